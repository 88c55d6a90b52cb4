package com.yc.gamebox.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.youth.banner.indicator.BaseIndicator;

public class DashIndicator extends BaseIndicator {
    public DashIndicator(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = config.getIndicatorSize();
        // Zero or one page draws nothing, matching onMeasure.
        if (size <= 1) {
            return;
        }

        float left = 0;
        for (int i = 0; i < size; i++) {
            if (config.getCurrentPosition() == i) {
                mPaint.setColor(config.getSelectedColor());
            } else {
                mPaint.setColor(config.getNormalColor());
            }

            RectF rectF = null;
            int width;
            if (config.getCurrentPosition() == i) {
                width = config.getSelectedWidth();
            } else {
                width = config.getNormalWidth();
            }

            rectF = new RectF(left, 0, left+width, config.getHeight());
            // The next left edge adds (this width + space) to the current one. With width 10 and space 5 that
            // gives 15, 30, 45.
            left += width + config.getIndicatorSpace();

            canvas.drawRoundRect(rectF, config.getRadius(), config.getRadius(), mPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Every dot is measured at normal width, plus the selected dot's extra width. With count
        // 3, normal 10, space 5 and selected 20: 30 + 10 + 10 = 50.
        int measureWidth = count * config.getNormalWidth() + (count - 1) * config.getIndicatorSpace() + (config.getSelectedWidth() - config.getNormalWidth());
        int measureHeight = config.getHeight();
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
