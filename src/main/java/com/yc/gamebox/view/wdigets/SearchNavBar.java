/*
 * Top navigation bar with a back button, a title, an optional centre selector, a search button and
 * a download-manager entry with a numeric badge. The attribute constructor styles the bar from the
 * tab_item styleable. It also subscribes throttled click streams that forward to three separately
 * set listeners, and seeds the badge from the cached "downloading" list. Listeners are read at
 * click time, so they can be set later. The one-argument constructor does no styling, no click
 * wiring and no badge setup.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.utils.GameUtils;

import java.util.concurrent.TimeUnit;

public class SearchNavBar extends BaseView {
    private BackListener backListener;

    @BindView(R.id.cl_back_root)
    ConstraintLayout mBackRootCl;
    @BindView(R.id.cl_back)
    ConstraintLayout mBackCL;
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.view_line)
    View mLineView;

    @BindView(R.id.fl_download_manager)
    FrameLayout mDownloadManagerFl;
    @BindView(R.id.ib_search)
    ImageButton mSearchIb;
    @BindView(R.id.tv_download_badge)
    TextView mBadgeTV;

    @BindView(R.id.ll_back)
    LinearLayout mBackBtn;
    @BindView(R.id.iv_back)
    ImageView mBackIv;

    @BindView(R.id.cl_title_select)
    ConstraintLayout mTitleSelectCl;
    @BindView(R.id.tv_title_select)
    TextView mTitleSelectTv;

    private OnClickCentreListener onClickCentreListener;
    private SubListener subListener;

    @Override
    public int getLayoutId() {
        return R.layout.navbar_search;
    }

    public SearchNavBar(Context context) {
        super(context);
    }

    public SearchNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        // Styleable indices 18 and 19 give the title text and its color; the text is applied only
        // when present, and the color defaults to black.
        CharSequence title = a.getText(18);
        if (title != null && mTitleTV != null) {
            mTitleTV.setText(title);
        }
        int textColor = a.getColor(19, Color.BLACK);
        mTitleTV.setTextColor(textColor);

        // The back icon is white only when the index-4 color equals Color.WHITE exactly; any other
        // color, including the black default, gets the black icon.
        int imageNormalColor = a.getColor(4, Color.BLACK);
        if (imageNormalColor == Color.WHITE) {
            mBackIv.setImageResource(R.mipmap.icon_nav_back_white);
        } else {
            mBackIv.setImageResource(R.mipmap.icon_nav_back_black);
        }

        // The background color comes from index 0 and defaults to white.
        int bgColor = a.getColor(0, Color.WHITE);
        Drawable bgDrawable = new ColorDrawable(bgColor);
        mBackRootCl.setBackground(bgDrawable);

        // The divider is hidden only when index 8 holds exactly the text "false"; a missing or
        // different value leaves it visible.
        CharSequence badgeText = a.getText(8);
        if (!TextUtils.isEmpty(badgeText)) {
            if (mLineView != null && badgeText.equals("false")) {
                mLineView.setVisibility(GONE);
            }
        }


        boolean isShowSearch = a.getBoolean(10, false);
        // Recycled after the last read; the TypedArray can't be read past this point.
        a.recycle();
        // The centre selector shows only when index 10 is true, and it is hidden by default.
        if (!isShowSearch) {
            mTitleSelectCl.setVisibility(GONE);
        }

        // Each click stream keeps the first tap and drops repeats within 200 ms. The back listener
        // receives mBackCL, not the clicked mBackBtn.
        RxView.clicks(mBackBtn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (backListener != null)
                        backListener.onBack(mBackCL);
                });

        RxView.clicks(mDownloadManagerFl)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (subListener != null)
                        subListener.onDownloadManagerClick();
                });

        RxView.clicks(mSearchIb)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (subListener != null) {
                        subListener.onSearchClick(mSearchIb);
                    }
                });

        RxView.clicks(mTitleSelectCl)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (onClickCentreListener != null) {
                        onClickCentreListener.onClickCentreTitle(mTitleSelectCl);
                    }
                });

        //初始化角标
        setBadge(GameUtils.getGameInfoCache("downloading").size());
    }


    public void setTitle(String title) {
        mTitleTV.setText(title);
    }

    /**
     * Sets the selector text first and then its arrow state.
     */
    public void setCentreTitle(String title, boolean isOpen) {
        setCentreTitle(title);
        setCentreTitle(isOpen);
    }

    /**
     * 下载角标
     *
     * @param number 角标数字，不大于0时隐藏
     */

    public void setBadge(int number) {
        mBadgeTV.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden, so 0 leaves "0" in the gone view, while 3
        // shows a visible "3".
        mBadgeTV.setText(number + "");
    }

    public interface BackListener {
        void onBack(View view);
    }

    public void setBackListener(BackListener listener) {
        backListener = listener;
    }

    /**
     * 设置透传回调
     */
    public interface SubListener {
        void onDownloadManagerClick();

        void onSearchClick(View target);
    }

    /**
     * 点击回调
     */
    public interface OnClickCentreListener {
        void onClickCentreTitle(View view);
    }

    public void setOnClickCentreListener(OnClickCentreListener listener) {
        onClickCentreListener = listener;
    }

    public void setSubListener(SubListener listener) {
        subListener = listener;
    }

    /**
     * Returns the download entry's window position, shifted right by dip2px(11) and moved to half
     * its height above its top plus dip2px(7). For example, with left 900, top 60, height 120 and
     * dip2px giving 33 and 21, the result is x = 933 and y = 60 - 60 + 21 = 21.
     */
    public int[] getDownloadManagerViewLocation() {
        int[] location = new int[2];
        mDownloadManagerFl.getLocationInWindow(location);
        location[0] = location[0] + ScreenUtil.dip2px(getContext(), 11);
        location[1] = location[1] - mDownloadManagerFl.getHeight() / 2 + ScreenUtil.dip2px(getContext(), 7);
        return location;
    }

    public void setCentreTitle(String title) {
        mTitleSelectTv.setText(title);
    }

    /**
     * The right-side arrow points up when open and down when closed; the zero arguments leave the
     * other three sides without a drawable.
     */
    public void setCentreTitle(boolean isOpen) {
        if (isOpen) {
            mTitleSelectTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_up, 0);
        } else {
            mTitleSelectTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down, 0);
        }
    }

}
