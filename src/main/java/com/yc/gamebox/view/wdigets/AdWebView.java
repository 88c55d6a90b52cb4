package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GameWebView for the H5 ad cards, without scroll bars. Its hosts show the card at progress 100
 * and hide it on an error.
 */
public class AdWebView extends GameWebView {

    public AdWebView(Context context) {
        this(context, null);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdWebViewListener(AdWebViewListener listener) {
        setGameWebViewListener(listener);
    }

    public interface AdWebViewListener extends GameWebViewListener {
    }
}
