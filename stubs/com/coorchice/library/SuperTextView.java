/* Stand-in for SuperTextView (com.coorchice.library), not served here: a TextView with rounded corners, a stroke and a drawable or URL image. */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private float mCorner;
    private float mStrokeWidth;
    private int mStrokeColor;
    private Drawable mDrawable;
    private boolean mDrawableAsBackground;
    private String mUrl;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setCorner(float corner) {
        mCorner = corner;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        invalidate();
        return this;
    }

    public SuperTextView setDrawable(int drawableRes) {
        return setDrawable(getContext().getDrawable(drawableRes));
    }

    public SuperTextView setDrawable(Drawable drawable) {
        mDrawable = drawable;
        invalidate();
        return this;
    }

    public SuperTextView setDrawableAsBackground(boolean drawableAsBackground) {
        mDrawableAsBackground = drawableAsBackground;
        invalidate();
        return this;
    }

    /** The image fills the view, as a background, once loaded. */
    public SuperTextView setUrlImage(final String url) {
        mUrl = url;
        mDrawableAsBackground = true;
        ImageEngine.load(getContext(), url, drawable -> {
            if (url != null && url.equals(mUrl)) {
                setDrawable(drawable);
            }
        });
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStrokeWidth / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPath.reset();
        mPath.addRoundRect(mRect, mCorner, mCorner, Path.Direction.CW);
        if (mDrawable != null) {
            canvas.save();
            if (mDrawableAsBackground) {
                canvas.clipPath(mPath);
                mDrawable.setBounds(0, 0, getWidth(), getHeight());
            } else {
                int w = mDrawable.getIntrinsicWidth();
                int h = mDrawable.getIntrinsicHeight();
                int l = (getWidth() - w) / 2;
                int t = (getHeight() - h) / 2;
                mDrawable.setBounds(l, t, l + w, t + h);
            }
            mDrawable.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
        if (mStrokeWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setColor(mStrokeColor);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
