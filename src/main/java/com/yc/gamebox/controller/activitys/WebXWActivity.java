/*
 * Hosts a game's web page in a TaskWebView and links it to the native download flow. start passes
 * a GameInfo extra, and initViews reads it, registers this activity as the web view's listener,
 * exposes WebJsInterface to page scripts as "android" and loads the game link. The loading
 * callbacks switch between the progress bar, the web view and the retry view using the shared
 * pageLoaded flag: refresh sets it and onError clears it. Page scripts call InstallAPP to start a
 * download, and download events send progress back into the page through a script call.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.BaseAndroidInterface;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.yc.gamebox.view.wdigets.TaskWebView;
import com.yc.gamebox.xapk.utils.TextUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebXWActivity extends BaseActivity implements TaskWebView.TaskWebViewListener {

    @BindView(R.id.gwv_xw)
    public TaskWebView mWebView;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    @BindView(R.id.pb_process)
    public ProgressBar mPbProcess;
    @BindView(R.id.back_nav_bar)
    public BackNavBar mBackNavBar;

    /**
     * The game whose link is loaded. InstallAPP also changes it before queuing the download.
     */
    public GameInfo gameInfo;
    /**
     * True unless onError has fired since the last refresh. Once loading ends, it picks the web
     * view or the retry view.
     */
    public boolean pageLoaded = true;

    public static void start(Context context, GameInfo gameInfo){
        Intent intent = new Intent(context,WebXWActivity.class);
        intent.putExtra("gameInfo", gameInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_x_w;
    }

    @Override
    public void initViews() {
        // Without the extra there is nothing to load, so the activity closes. The return keeps the
        // later lines from dereferencing null.
        gameInfo = (GameInfo) getIntent().getSerializableExtra("gameInfo");
        if (gameInfo == null) {
            finish();
            return;
        }
        mWebView.setTaskWebViewListener(this);
        WebJsInterface webJsInterface = new WebJsInterface(this, mWebView);
        mWebView.addJavascriptInterface(webJsInterface, "android");
        refresh();
        mBackNavBar.setBackListener(v->finish());
        // Falls back to the plain name when the nickname is null or empty.
        mBackNavBar.setTitleCenter(TextUtils.isEmpty(gameInfo.getNickName()) ? gameInfo.getName() : gameInfo.getNickName());
        mViewNowifi.setOnClickListener(v-> refresh());
    }

    private void refresh() {
        if (gameInfo == null) return;
        // Set again before each load so an earlier error does not keep the retry view up after a
        // successful reload.
        pageLoaded = true;
        mWebView.post(() -> mWebView.loadUrl(gameInfo.getGameLinkUrl()));
        Log.i("aaaa", "refresh: "+gameInfo.getGameLinkUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        // Only events for this screen's game id are passed on. The percent is truncated, so 0.456
        // becomes 45, and is sent with the package name to the page's setProgress function.
        if (gameInfo.getId().equals(this.gameInfo.getId())) {
            int process = (int) (DownloadUtils.getDownloadProcess(gameInfo) * 100.0);
            mWebView.loadUrl("javascript:setProgress('" + this.gameInfo.getPackageName() + "'," + process + ")");
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        VUiKit.post(() -> {
            mPbProcess.setProgress(newProgress);
            // At 100 the bar hides and pageLoaded picks the web view or the retry view. Any lower
            // value shows only the progress bar.
            if (newProgress == 100) { //加载完毕
                mPbProcess.setVisibility(View.GONE);
                if (pageLoaded) {
                    mViewNowifi.setVisibility(View.GONE);
                    mPbProcess.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    mWebView.setVisibility(View.GONE);
                    mPbProcess.setVisibility(View.GONE);
                    mViewNowifi.setVisibility(View.VISIBLE);
                }

            } else {
                mPbProcess.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mViewNowifi.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Returns false for every URL, so this screen intercepts no navigation.
        return false;
    }

    @Override
    public void onError() {
        mPbProcess.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.VISIBLE);
        pageLoaded = false;
        mWebView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished() {
        VUiKit.post(() -> {
            if (pageLoaded) {
                mViewNowifi.setVisibility(View.GONE);
                mPbProcess.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            } else {
                mWebView.setVisibility(View.GONE);
                mPbProcess.setVisibility(View.GONE);
                mViewNowifi.setVisibility(View.VISIBLE);
            }
        });


    }

    public class WebJsInterface extends BaseAndroidInterface{

        public WebJsInterface(Context mContext, WebView mWebView) {
            super(mContext, mWebView);
        }

        @JavascriptInterface
        public void InstallAPP(String url) {
            VUiKit.post(() -> {
                // JavaScript bridge calls arrive off the main thread, so the work runs inside
                // VUiKit.post. A download starts only while the current page has the same host and
                // scheme as the game link.
                if (!isGameLinkPage(WebXWActivity.this.mWebView.getUrl())) {
                    return;
                }
                // The URL passed in by the page becomes the APK URL of the shared gameInfo, which
                // is marked as an XW game before it is queued.
                getGameInfo(WebXWActivity.this).setApkUrl(url);
                getGameInfo(WebXWActivity.this).setXWGame(true);
                DownloadManager.download(getGameInfo(WebXWActivity.this));
            });
        }

    }

    public static GameInfo getGameInfo(WebXWActivity webXWActivity) {
        return webXWActivity.gameInfo;
    }

    /**
     * Compares host and scheme without regard to case and ignores port and path. A null URL, or a
     * page with no host or scheme, gives false, so a page on the same host over a different scheme
     * is rejected.
     */
    private boolean isGameLinkPage(String pageUrl) {
        if (pageUrl == null || gameInfo == null || gameInfo.getGameLinkUrl() == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri game = Uri.parse(gameInfo.getGameLinkUrl());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(game.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(game.getScheme());
    }

}
