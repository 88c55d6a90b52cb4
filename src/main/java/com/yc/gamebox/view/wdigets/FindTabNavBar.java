/*
 * Shows a bar with a search button, a download-manager frame with a count badge, a message frame
 * with its own badge, and the mIbHongbao button with its mTvHongbao label. Taps on search, the
 * download frame and mIbHongbao all go to one SearchListener, and taps on the message frame go to
 * a separate OnMsgListener. Each click handler reads its listener field when the click arrives and
 * skips the click while the field is null, so listeners can be set or replaced at any time. The
 * host pushes badge counts and user info in, and can ask for the screen positions of the download
 * frame and mIbHongbao.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.UserInfo;

import java.util.concurrent.TimeUnit;

public class FindTabNavBar extends BaseView {

    @BindView(R.id.ib_search)
    public ImageButton mSearchIb;
    @BindView(R.id.tv_download_badge)
    public TextView mBadgeTV;
    @BindView(R.id.fl_download)
    public FrameLayout mDownloadManagerFL;
    /**
     * Receives three kinds of click: search, download manager and mIbHongbao.
     */
    public SearchListener searchListener;

    @BindView(R.id.tv_msg_badge)
    public TextView tvMsgBadge;

    public OnMsgListener msgListener;

    @BindView(R.id.fl_msg)
    public FrameLayout flMsg;

    @BindView(R.id.ib_hongbao)
    public ImageButton mIbHongbao;

    @BindView(R.id.tv_hongbao)
    public TextView mTvHongbao;

    public FindTabNavBar(Context context) {
        super(context);
    }

    public FindTabNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute at index 12 of tab_item is read. Its default of false leaves the
        // message frame as the layout declares it. This code can make the frame visible but never
        // hides it, and the one-argument constructor skips the attribute entirely.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        boolean hasMsg = typedArray.getBoolean(12, false);
        typedArray.recycle();
        if(null != flMsg && hasMsg)
            flMsg.setVisibility(VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navbar_find_tab;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);

        // throttleFirst passes the first click and drops any others within the next 300 ms, so a
        // quick double tap gives one callback.
        RxView.clicks(mSearchIb)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (searchListener != null) {
                        searchListener.onSearchClick(mSearchIb);
                    }
                });

        // Download-frame taps are reported through searchListener, not a listener of their own.
        RxView.clicks(mDownloadManagerFL)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (searchListener != null) {
                        searchListener.onDownloadManagerClick();
                    }
                });

        RxView.clicks(flMsg)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (msgListener != null) {
                        msgListener.onMsgClick();
                    }
                });

        RxView.clicks(mIbHongbao)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (searchListener != null) {
                        searchListener.onHongbaoClick();
                    }
                });
    }

    /**
     * The text is set even when the badge is hidden. setBadge(3) shows "3", while setBadge(0) or
     * any negative count hides the badge and still writes the number.
     */
    public void setBadge(int data) {
        mBadgeTV.setVisibility(data > 0 ? VISIBLE : GONE);
        mBadgeTV.setText(data + "");
    }

    public void setMsgBadge(int data){
        tvMsgBadge.setVisibility(data > 0 ? VISIBLE : GONE);
        tvMsgBadge.setText(data + "");
    }

    /**
     * Returns window coordinates adjusted to a point near the download frame. With a window
     * position of (300, 40), a width of 60 px and 3 dp equal to 9 px, y becomes 40 - 30 - 9 = 1,
     * and x grows by 5 dp.
     */
    public int[] getDownloadManagerViewLocation() {
        int[] location = new int[2];
        mDownloadManagerFL.getLocationInWindow(location);
        location[0] += ScreenUtil.dip2px(getContext(), 5);
        location[1] = location[1] - mDownloadManagerFL.getWidth() / 2 - ScreenUtil.dip2px(getContext(), 3);
        return location;
    }

    /**
     * Returns the centre of mIbHongbao in its parent's coordinates, including any translation,
     * because getX/getY are used. For example, x = 100 and width = 48 give 124.
     */
    public float[] getHBLocation(){
        float[] xy = new float[2];
        xy[0] = mIbHongbao.getX() + mIbHongbao.getWidth() / 2f;
        xy[1] = mIbHongbao.getY() + mIbHongbao.getHeight() / 2f;
        return xy;
    }

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnMsgListener(OnMsgListener msgListener){
        this.msgListener = msgListener;
    }

    /**
     * The && short-circuits, so info is only read when the user is logged in. A null info is
     * tolerated only in the logged-out case.
     */
    public void setUserInfo(UserInfo info){
        //如果用户登录 已经领取红包和签到 则不在显示红包icon
        if(App.getApp().isLogin() && info.getNew_user_hongbao() == 1 && info.getIsSign() == 1){
            mIbHongbao.setVisibility(GONE);
            mTvHongbao.setVisibility(GONE);
        }else{
            mIbHongbao.setVisibility(VISIBLE);
            mTvHongbao.setVisibility(VISIBLE);
        }
    }


    public interface SearchListener {
        void onSearchClick(View view);

        void onDownloadManagerClick();

        void onHongbaoClick();
    }

    public interface OnMsgListener {
        void onMsgClick();
    }
}
