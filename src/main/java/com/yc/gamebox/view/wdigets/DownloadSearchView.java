/*
 * A header bar with a search button and a download-manager area with a count badge, which passes
 * taps on to a SearchListener. Clicks are wired once in initViews through RxView with a 300 ms
 * throttle. The listener is read on each click, so setOnSearchListener may be called at any time
 * afterwards.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;

import java.util.concurrent.TimeUnit;

public class DownloadSearchView extends BaseView {
    public SearchListener listener;
    @BindView(R.id.tv_download_badge)
    public TextView mBadgeTV;
    @BindView(R.id.ib_download)
    public ImageButton mDownloadIb;
    @BindView(R.id.fl_download)
    public FrameLayout mDownloadManagerFL;
    @BindView(R.id.ib_search)
    public ImageButton mSearchIb;

    public interface SearchListener {
        void onDownloadManagerClick();

        void onSearchClick(View view);
    }

    public DownloadSearchView(Context context) {
        super(context);
    }

    public DownloadSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // com.yc.gamebox.view.wdigets.BaseView
    public int getLayoutId() {
        return R.layout.view_download_search;
    }

    @Override // com.yc.gamebox.view.wdigets.BaseView
    public void initViews(Context context) {
        super.initViews(context);
        // throttleFirst passes the first click and drops further ones for 300 ms, so a double tap
        // fires only once.
        RxView.clicks(this.mSearchIb).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (this.listener != null) {
                this.listener.onSearchClick(this.mSearchIb);
            }
        });
        RxView.clicks(this.mDownloadManagerFL).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (listener != null) {
                listener.onDownloadManagerClick();
            }
        });
    }

    public void setBadge(int badge) {
        // Zero or negative counts hide the badge, though its text is still updated.
        this.mBadgeTV.setVisibility(badge > 0 ? VISIBLE : GONE);
        this.mBadgeTV.setText("" + badge);
    }

    public void setOnSearchListener(SearchListener l) {
        this.listener = l;
    }

    public int[] getDownloadManagerViewLocation() {
        int[] ints = new int[2];
        this.mDownloadManagerFL.getLocationInWindow(ints);
        ints[0] = ints[0] + ScreenUtil.dip2px(getContext(), 5.0f);
        // Window position of the download area, shifted right by dip2px(5) and up by half its
        // width plus dip2px(3). For example, at y 80 with width 48, y becomes 80 - 24 - dip2px(3).
        ints[1] = (ints[1] - (this.mDownloadManagerFL.getWidth() / 2)) - ScreenUtil.dip2px(getContext(), 3.0f);
        return ints;
    }
}
