/*
 * Home screen navigation bar with hongbao, search, download manager and message buttons, plus two
 * count badges. initViews sets the icons and wires each button through a 300 ms click throttle to
 * searchListener or msgListener. Those listeners are read at click time, so they may be set later.
 * setUserInfo reads the login state and init info from App to show or hide the hongbao pieces and
 * set the download badge. setBadge shows that badge only while the download button is visible, so
 * calling hideDownload first keeps it hidden. Two position helpers give points for the download
 * and hongbao buttons.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.UserInfo;

import java.util.concurrent.TimeUnit;

public class HomeNavBar extends BaseView {


    @BindView(R.id.ib_hongbao)
    public ImageButton mHongbaoIB;

    /**
     * 搜索部分横线View
     */
    @BindView(R.id.view_line)
    public View mLineView;

    @BindView(R.id.ib_search)
    public ImageButton mSearchIb;

    @BindView(R.id.tv_hongbao)
    public TextView mHongBaoTv;

    @BindView(R.id.fl_download)
    public FrameLayout mDownloadManagerFL;

    @BindView(R.id.tv_download_badge)
    public TextView mBadgeTV;


    @BindView(R.id.ib_download)
    public ImageButton mDownloadIb;

    @BindView(R.id.tv_msg_badge)
    public TextView mTvMsgBadge;


    @BindView(R.id.ib_msg)
    public ImageButton mIbMsg;

    @BindView(R.id.fl_msg)
    public FrameLayout mFlMsg;

    /**
     * Receives search, download manager and hongbao clicks; while null, those clicks are ignored.
     */
    public SearchListener searchListener;


    public HomeNavBar(Context context) {
        super(context);
    }

    public HomeNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        // Index 8 of the tab_item styleable is read as text. Only the exact text "false" hides the
        // line; a missing attribute or an unbound mLineView leaves it as laid out.
        CharSequence isTopAttr = typedArray.getText(8);
        if (isTopAttr != null && mLineView != null && isTopAttr.equals("false")) {
            mLineView.setVisibility(View.GONE);
        }
        typedArray.recycle();
        // Only this constructor applies the login state at creation; the single-argument one
        // leaves that to a later setUserInfo call.
        setUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.navbar_home;
    }

    /**
     * Returns the download manager frame's window coordinates, moved 5 dp right and moved up by
     * half its width plus 3 dp. Example: window position (100, 40), width 60 px and 3 px per dp
     * give (115, 40 - 30 - 9) = (115, 1).
     */
    public int[] getDownloadManagerViewLocation() {
        // 获取下载管理按钮在窗口中的位置
        int[] location = new int[2];
        mDownloadManagerFL.getLocationInWindow(location);
        location[0] = location[0] + ScreenUtil.dip2px(getContext(), 5);
        location[1] =
                location[1] - mDownloadManagerFL.getWidth() / 2 - ScreenUtil.dip2px(getContext(), 3);
        return location;
    }

    /**
     * Returns the centre of the hongbao button in its parent's coordinates, since getX and getY
     * are parent-relative. For example, x 20 with width 48 gives 44.
     */
    public float[] getHBLocation() {
        // x
        float x = mHongbaoIB.getX() + mHongbaoIB.getWidth() / 2f;
        //y
        float y = mHongbaoIB.getY() + mHongbaoIB.getHeight() / 2f;
        return new float[]{x, y};
    }


    /**
     * Hides the download button, badge and frame. Once the button is GONE, setBadge keeps the
     * badge hidden for any count.
     */
    public void hideDownload() {
        mDownloadIb.setVisibility(View.GONE);
        mBadgeTV.setVisibility(View.GONE);
        mDownloadManagerFL.setVisibility(View.GONE);
    }

    public void hideMsg() {
        mIbMsg.setVisibility(View.GONE);
        mTvMsgBadge.setVisibility(View.GONE);
        mFlMsg.setVisibility(View.GONE);
    }

    public void setLineView(boolean isVisible) {
        mLineView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);

        mHongbaoIB.setIcon(ContextCompat.getDrawable(getContext(), R.mipmap.nav_red));
        mSearchIb.setIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_search));

        // throttleFirst passes the first click and drops any further clicks within the next 300
        // ms. The listener is looked up on each click.
        RxView.clicks(mHongbaoIB).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (searchListener != null) {
                searchListener.onHonbaoClick();
            }
        });

        RxView.clicks(mSearchIb).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (searchListener != null) {
                searchListener.onSearchClick(mSearchIb);
            }
        });

        RxView.clicks(mDownloadManagerFL).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (searchListener != null) {
                        searchListener.onDownloadManagerClick();
                    }
                });

        // The message button goes to msgListener rather than searchListener, and is throttled the
        // same way.
        RxView.clicks(mIbMsg).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (msgListener != null) {
                msgListener.onMsgClick();
            }
        });
    }

    /**
     * 设置用户信息，刷新当前用户的红包组件和下载徽章
     */
    public void setUserInfo() {
        // When logged out, the hongbao button and label are shown and the download badge is
        // cleared. When logged in, they are hidden only if both the new-user hongbao flag and the
        // sign flag equal 1; otherwise their visibility is left as it was.
        if (App.getApp()
                .isLogin()) {
            UserInfo userInfo = App.getApp()
                    .getUserInfo();
            if (userInfo.getNew_user_hongbao() == 1 && userInfo.getIsSign() == 1) {
                mHongbaoIB.setVisibility(GONE);
                mHongBaoTv.setVisibility(GONE);
            }
            // The badge count falls back to 0 when no init info is loaded.
            int badge = 0;
            if (App.getApp()
                    .isLogin() && App.getApp()
                    .getInitInfo() != null) {
                badge = App.getApp()
                        .getInitInfo()
                        .getBadge();
            }

            setBadge(badge);
        } else {
            mHongbaoIB.setVisibility(VISIBLE);
            mHongBaoTv.setVisibility(VISIBLE);
            setBadge(0);
        }
    }

    /**
     * 设置下载徽章
     *
     * @param badge 纯数字，大于0且下载按钮可见时显示
     */
    public void setBadge(int badge) {
        // The badge is visible only when the download button is VISIBLE and badge > 0, so badge 3
        // with the button hidden stays GONE. The text is set either way, so a 0 or negative count
        // is still written.
        mBadgeTV.setVisibility(mDownloadIb.getVisibility() == VISIBLE && badge > 0 ? VISIBLE :
                GONE);
        mBadgeTV.setText(badge + "");
    }

    /**
     * 设置消息徽章
     *
     * @param badge 纯数字，大于0时显示
     */
    public void setMsgBadge(int badge) {
        // Unlike setBadge, this does not check the message button's visibility before showing the
        // badge.
        mTvMsgBadge.setVisibility(badge > 0 ? VISIBLE : GONE);
        mTvMsgBadge.setText(String.valueOf(badge));
    }

    /**
     * 设置为黑色样式
     */
    public void setBlackStyle() {
        // Only the search and download icons and the background change; the hongbao and message
        // icons keep theirs.
        mSearchIb.setIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_search));
        mDownloadIb.setIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_download));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置为白色样式
     */
    public void setWhiteStyle() {
        mSearchIb.setIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_search_white));
        mDownloadIb.setIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_download_white));
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 设置搜索监听
     *
     * @param listener 监听
     */
    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Receives message button clicks; while null, they are ignored.
     */
    public OnMsgListener msgListener;

    public void setOnMsgListener(OnMsgListener listener) {
        this.msgListener = listener;
    }


    /**
     * Callbacks for the search, download manager and hongbao buttons, called from the throttled
     * click streams set up in initViews.
     */
    public interface SearchListener {
        /**
         * 首页导航栏的搜索按钮被点击
         *
         * @param v 搜索按钮
         */
        void onSearchClick(View v);

        void onDownloadManagerClick();

        void onHonbaoClick();
    }


    public interface OnMsgListener {
        void onMsgClick();
    }
}
