/*
 * Hosts a GameWebView inside a pull-to-refresh layout showing an H5 game page. Each load asks
 * TaskEngin for the page URL and loads it when the response code is 1. Web view callbacks hide the
 * progress bar, then either reveal the page and disable pull-to-refresh, or on error hide the page
 * and re-enable pull-to-refresh for a retry. Link taps open GameWebActivity once the page has been
 * finished for two seconds.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.GameWebActivity;
import com.yc.gamebox.model.bean.GameSDKConfigInfo;
import com.yc.gamebox.model.engin.TaskEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.wdigets.GameWebView;

import rx.Subscriber;

public class GameWebFragment extends BaseFragment implements GameWebView.GameWebViewListener {

    @BindView(R.id.gwv_task)
    public GameWebView mTaskGwv;

    @BindView(R.id.pb_process)
    public ProgressBar mProcessPb;

    /**
     * Replaced by the URL from each successful server response before refresh loads it.
     */
    public String url;

    /**
     * Cleared by onError so that a progress of 100 does not reveal a failed page; refresh sets it
     * back to true.
     */
    public boolean showWebView = true;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;


    public GameWebFragment() {
    }

    public GameWebFragment(String url) {
        this.url = url;
    }

    @Override
    public void initViews() {
        mTaskGwv.setGameWebViewListener(this);
        mTaskGwv.setNeedClear(false);
        mSrlRefresh.setOnRefreshListener(() -> {
            loadData(true);
        });
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
        // The first load keeps the cache, while pull-to-refresh passes true to clear cache and
        // history first.
        loadData(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_web;
    }

    @Override
    public void onProgressChanged(int progress) {
        VUiKit.post(() -> {
            mProcessPb.setProgress(progress);
            // At 100 the bar is hidden, and unless an error occurred the page is shown and
            // pull-to-refresh disabled.
            if (mProcessPb.getProgress() == 100) {
                mProcessPb.setVisibility(View.GONE);
                if (showWebView) {
                    mTaskGwv.setVisibility(View.VISIBLE);
                    mSrlRefresh.setEnabled(false);
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return "闪玩游戏";
    }

    /**
     * Stays false until 2000 ms after onPageFinished; before then, URL loads stay inside this web
     * view.
     */
    public boolean pageReady;

    @Override
    public void onPageFinished() {
        VUiKit.post(() -> {
            mProcessPb.setVisibility(View.GONE);
            // mLoadingDialog comes from BaseFragment.
            mLoadingDialog.dismiss();
        });
        VUiKit.postDelayed(2000, () -> pageReady = true);
    }

    @Override
    public void onError() {
        VUiKit.post(() -> {
            showWebView = false;
            mSrlRefresh.setEnabled(true);
            mTaskGwv.setVisibility(View.GONE);
            mProcessPb.setVisibility(View.GONE);
        });
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the URL was handled elsewhere; false lets it load in
        // place.
        if (pageReady) {
            Intent intent = new Intent(getActivity(), GameWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    private void loadData(final boolean refresh) {
        mSrlRefresh.setRefreshing(true);
        TaskEngin taskEngin = new TaskEngin(getActivity());
        taskEngin.getH5GameUrl().subscribe(new Subscriber<ResultInfo<GameSDKConfigInfo>>() {
            @Override
            public void onCompleted() {
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onNext(ResultInfo<GameSDKConfigInfo> configInfoResultInfo) {
                // A null response or any other code leaves the current page untouched.
                if (configInfoResultInfo != null && configInfoResultInfo.getCode() == 1) {
                    GameSDKConfigInfo gameSDKConfigInfo = configInfoResultInfo.getData();
                    url = gameSDKConfigInfo.getUrl();
                    refresh(refresh);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the superclass teardown runs.
        CommonUtils.destoryWebView(mTaskGwv);
        super.onDestroy();
    }

    /**
     * 刷新
     */
    public void refresh(boolean clear) {
        if (clear) {
            mTaskGwv.clearCache(true);
            mTaskGwv.clearHistory();
        }
        showWebView = true;
        mTaskGwv.loadUrl(url);
    }

    /**
     * 网页内是否还能后退
     */
    public boolean onBackPressed() {
        // Only reports whether back history exists; the caller must call goBack itself.
        if (mTaskGwv != null && mTaskGwv.canGoBack()) {
            return true;
        }
        return false;
    }

    public void goBack() {
        if (mTaskGwv != null) {
            mTaskGwv.goBack();
        }
    }
}
