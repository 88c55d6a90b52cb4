/*
 * Shows a URL in a TaskWebView. When the user is logged in, the cached sign is appended to the
 * URL. Progress, error and finish callbacks drive the refresh spinner and choose between the
 * WebView and a no-network view once loading reaches 100. Pull-to-refresh is enabled only while
 * the page is scrolled to the top. A UserInfo posted on EventBus reloads the page so the new sign
 * is used.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.yc.gamebox.view.wdigets.TaskWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends BaseFragment implements TaskWebView.TaskWebViewListener {

    @BindView(R.id.gwv_task)
    public TaskWebView mWebView;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    /**
     * Set only by the one-argument constructor; refresh reads it on every load.
     */
    public String url;
    /**
     * Reset to true on each load and set to false by onError; read when progress reaches 100.
     */
    public boolean loadSuccess = true;

    public WebFragment(String url) {
        this.url = url;
    }

    public WebFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initViews() {

        // 设置 WebView 事件监听器
        mWebView.setTaskWebViewListener(this);
        mSrlRefresh.setOnRefreshListener(() -> refresh());
        // 设置刷新控件的颜色
        mSrlRefresh.setColorSchemeColors(Color.rgb(0xff,0x9b,0x27));
        // 根据 WebView 的滚动状态设置刷新控件的可用状态
        mWebView.getViewTreeObserver().addOnScrollChangedListener(() -> mSrlRefresh.setEnabled(mWebView.getScrollY() == 0));

        refresh();
    }

    /**
     * 刷新加载网页内容的方法，并在需要时标记加载成功状态为 true。
     */
    private void refresh() {
        // 获取url
        String url = App.getApp().isLogin() ? this.url.concat("?sign=").concat(UserInfoCache.getUserInfo().getSign()) : this.url;
        // 加载
        mWebView.loadUrl(url);
        // Cleared here for each new load, so an error from an earlier load does not hide the new
        // page.
        loadSuccess = true;
    }

    @Override
    public void onProgressChanged(int progress) {
        // Every progress report turns the spinner on; only 100 turns it off.
        mSrlRefresh.setRefreshing(true);
        if (progress == 100) {
            mSrlRefresh.setRefreshing(false);
            // Which view shows is decided only at 100, from whether onError fired during this
            // load.
            if (loadSuccess) {
                mWebView.setVisibility(View.VISIBLE);
                mViewNowifi.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.GONE);
                mViewNowifi.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the link itself.
        return false;
    }

    @Override
    public void onError() {
        loadSuccess = false;
        // Only the flag and spinner change here; the view swap waits for progress 100.
        mSrlRefresh.setRefreshing(false);
    }

    @Override
    public void onPageFinished() {
        mSrlRefresh.setRefreshing(false);
    }

    /**
     * Delivered on the main thread; any UserInfo event reloads with the sign now in the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        refresh();
    }
}
