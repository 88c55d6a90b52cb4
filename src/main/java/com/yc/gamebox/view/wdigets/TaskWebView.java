/*
 * A WebView that installs its own page and chrome clients and relays their events to one optional
 * TaskWebViewListener: page finished, load or SSL errors, URL interception and loading progress.
 * Every constructor passes the context through createCompatContext first. The listener and the
 * needClear flag are plain fields read when each callback fires, so either can be changed while a
 * page loads and takes effect on the next event.
 */
package com.yc.gamebox.view.wdigets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TaskWebView extends WebView {
    /**
     * When true, each finished page clears the back history, so back navigation never reaches
     * earlier pages.
     */
    public boolean needClear = true;
    public TaskWebViewListener listener;

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    public void setTaskWebViewListener(TaskWebViewListener listener) {
        this.listener = listener;
    }

    public interface TaskWebViewListener {
        void onPageFinished();

        void onError();

        /**
         * Return true to consume the URL; false lets the WebView handle it as usual.
         */
        boolean onShouldOverrideUrlLoading(WebView view, String url);

        void onProgressChanged(int newProgress);
    }

    public TaskWebView(Context context, AttributeSet attrs) {
        // Settings and clients are installed only in this constructor; the other constructors keep
        // the platform defaults and never notify the listener.
        super(createCompatContext(context), attrs);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // App cache and DOM storage are on, but this cache mode makes loads skip cached responses
        // and go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setDefaultTextEncodingName("UTF-8");

        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null){
                    listener.onPageFinished();
                }
                // History is cleared after the listener is told, so the listener can still read
                // the history of the page just loaded.
                if (needClear){
                    view.clearHistory();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (listener != null){
                    listener.onError();
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load. The listener then gets the same
                // onError as any other failure, with no detail of the certificate problem.
                super.onReceivedSslError(view, handler, error);
                if (listener != null){
                    listener.onError();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // With no listener, or when it declines, the framework default decides whether the
                // WebView loads the URL itself.
                if (listener != null){
                    //调用listener的方法进行逻辑拦截返回
                    if (listener.onShouldOverrideUrlLoading(view,url)){
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Both onReceivedError overloads feed the same onError, which carries no error
                // code or URL.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (listener != null){
                    listener.onError();
                }

            }
        });
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress is passed on as given, from 0 to 100.
                super.onProgressChanged(view, newProgress);
                if (listener != null){
                    listener.onProgressChanged(newProgress);
                }
            }
        });
    }



    public TaskWebView(Context context) {
        super(createCompatContext(context));
    }

    public TaskWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public TaskWebView(Context context, AttributeSet attrs, int defStyleAttr,
                                                                int defStyleRes) {
        super(createCompatContext(context), attrs, defStyleAttr, defStyleRes);
    }


    public static Context createCompatContext(Context context) {
        // For API 21 and 22 the WebView is built on a context derived with an empty Configuration;
        // on every other level the given context is used unchanged.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {//5.0 到 5.1.1 使用新的配置 Context
            context = context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
