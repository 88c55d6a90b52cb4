package com.yc.gamebox.helper;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 *
 * 功能：可点击的spannablestring，去下滑线
 */

public abstract class ClickableSpanNoUnderline extends ClickableSpan {

    /**
     * 去掉下滑线
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        // super applies the link colour and underline first, so these overrides must come after
        // it.
        super.updateDrawState(tp);
        // This keeps the span's text in the link colour; only the underline is removed.
        tp.setColor(tp.linkColor);
        tp.setUnderlineText(false);
    }
}
