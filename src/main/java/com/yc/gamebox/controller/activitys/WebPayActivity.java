package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.model.engin.WebSeeAdCallBackEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.GameWebView;

import java.util.HashMap;

/*处理微信、支付宝网页支付的跳转*/
public class WebPayActivity extends BaseActivity implements GameWebView.GameWebViewListener {

    @BindView(R.id.webview)
    public GameWebView mWebView;
    public String url;
    public WebSeeAdCallBackEngin adCallbackEngin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @Override
    public void initViews() {
        setFullScreen();
        mLoadingDialog.show("支付请求中...");
        url = getIntent().getStringExtra("url");
        mWebView.setGameWebViewListener(this);
        HashMap<String, String> map = new HashMap<>();
        // Every load carries this Referer. onShouldOverrideUrlLoading adds it again for https
        // navigation, which would otherwise load without it.
        map.put("Referer", "http://www.shandw.com");
        mWebView.loadUrl(url, map);
    }

    @Override
    public void onDestroy() {
        CommonUtils.destoryWebView(mWebView);
        super.onDestroy();
    }

    /**
     * 离开页面时关闭加载框并结束支付页
     */
    @Override
    public void onPause() {
        // Finishing here means any interruption, such as the payment app opening, closes this page
        // along with its dialog.
        super.onPause();
        mLoadingDialog.dismiss();
        finish();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onPageFinished() {


    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) { //支付链接交给对应的支付App处理
            try {
                // isPaySuccess only records whether a matching app is installed: one package for
                // weixin links, or either of two packages for alipay links.
                boolean isPaySuccess = false;
                if (url.startsWith("weixin://wap/pay?")) {
                    if (DownloadUtils.isPackageInstalled(this, "com.tencent.mm")) { //微信平台
                        isPaySuccess = true;
                    }
                } else {
                    if (DownloadUtils.isPackageInstalled(this, "com.alipay.android.app")
                            || DownloadUtils.isPackageInstalled(this, "com.eg.android.AlipayGphone")) { //支付宝
                        isPaySuccess = true;
                    }
                }
                if (isPaySuccess) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastCompat.show(this, "客官，请先安装支付App哦~", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastCompat.show(this, "客官，请先安装支付App哦~", Toast.LENGTH_SHORT);
            }
            // Payment links are always consumed here, whether or not an app was opened.
            return true;
        }
        //https 链接带上 Referer 重新加载
        if (url.startsWith("https")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Referer", "http://www.shandw.com");
            // Returning true after this load keeps the web view from also loading the URL without
            // the header.
            webView.loadUrl(url, map);
            return true;
        }
        return false;
    }
}
