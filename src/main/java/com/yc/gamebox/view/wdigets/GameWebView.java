/*
 * Sets up a WebView once, in its constructor: JavaScript, DOM storage, file access and
 * wide-viewport layout. Page events go through its own WebViewClient and WebChromeClient to one
 * GameWebViewListener. The listener is read at each event, so it can be set or changed after
 * construction, and with none set, pages still load normally. needClear decides whether finished
 * pages clear the back history.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the app's own pages and H5 games: JavaScript and DOM storage on, page events passed
 * to a GameWebViewListener.
 */
public class GameWebView extends WebView {
    /**
     * May be null, and each event checks it first.
     */
    public GameWebViewListener listener;
    /**
     * When true, each finished page clears the back stack.
     */
    public boolean needClear = true;

    public GameWebView(Context context) {
        this(context, null);
    }

    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        // Wide viewport with overview mode scales a page built for a wider screen down to the
        // view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The listener gets the first say. Only when it returns false does the default
                // handling load the URL in this view.
                if (listener != null && listener.onShouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener hears of the finished page before any history is cleared.
                if (listener != null) {
                    listener.onPageFinished();
                }
                if (needClear) {
                    // With the history cleared after every finished page, back navigation inside
                    // the view has no earlier page to return to.
                    view.clearHistory();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main page counts; broken images or scripts do not.
                if (listener != null && request.isForMainFrame()) {
                    listener.onError();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener != null) {
                    // Progress runs from 0 to 100 as the page loads.
                    listener.onProgressChanged(newProgress);
                }
            }
        });
    }

    public void setGameWebViewListener(GameWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Pass false before loading when back navigation inside the view should keep working.
     */
    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    public interface GameWebViewListener {
        /**
         * Return true to consume the URL, false to let this view load it.
         */
        boolean onShouldOverrideUrlLoading(WebView view, String url);

        void onError();

        void onPageFinished();

        void onProgressChanged(int progress);
    }
}
