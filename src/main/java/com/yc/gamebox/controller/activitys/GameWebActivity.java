/*
 * Full-screen host for a game page. It loads the "url" extra into a GameWebView and hides the
 * loading view once the page finishes or progress passes 70. The back icon closes the screen, and
 * payment or https navigations are handed to WebPayActivity.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.GameWebView;

import java.util.concurrent.TimeUnit;

public class GameWebActivity extends BaseActivity implements GameWebView.GameWebViewListener {

    //webview
    @BindView(R.id.webview)
    public GameWebView mWebView;
    //返回键
    @BindView(R.id.iv_game_back)
    public ImageView mBackGameIv;
    //加载中
    @BindView(R.id.dlv_loading)
    public DefaultLoadingView loadingView;
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_web;
    }

    @Override
    public void initViews() {
        setFullScreen();
        url = getIntent().getStringExtra("url");
        // throttleFirst lets only the first click in each 200 ms window reach finish().
        RxView.clicks(mBackGameIv)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> finish());
        mWebView.setGameWebViewListener(this);
        mWebView.loadUrl(url);
    }
    @Override
    public void onDestroy() {
        // The web view is torn down before super.onDestroy runs.
        CommonUtils.destoryWebView(mWebView);
        super.onDestroy();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onPageFinished() {
        VUiKit.post(() -> {
            loadingView.dismiss();
        });
    }

    @Override
    public void onProgressChanged(int newProgress) {
        VUiKit.post(() -> {
            // Progress is compared strictly, so 71 dismisses the loading view and 70 does not.
            if (newProgress > 70) {
                loadingView.dismiss();
            }
        });
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Every https URL, not only the payment schemes, opens WebPayActivity. Returning true
        // keeps this web view from loading it, while http and other schemes load here.
        if (url.startsWith("weixin://wap/pay?")
                || url.startsWith("alipay")
                || url.startsWith("https")) {
            Intent intent = new Intent(GameWebActivity.this, WebPayActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
