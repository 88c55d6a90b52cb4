package com.yc.gamebox.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * TextPaint.setLetterSpacing needs API 21.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LetterSpacingSpan extends MetricAffectingSpan {

    /**
     * This is in ems, the unit TextPaint.setLetterSpacing takes.
     */
    public float letterSpacing;

    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyLetterSpacing(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        // Spacing is also applied while measuring, so layout widths match the drawn text.
        applyLetterSpacing(textPaint);
    }

    private void applyLetterSpacing(TextPaint textPaint) {
        textPaint.setLetterSpacing(letterSpacing);
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }
}
