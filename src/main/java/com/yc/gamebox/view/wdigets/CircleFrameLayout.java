/*
 * Rounds the corners of a FrameLayout by drawing the children into an offscreen layer and then
 * erasing the four corner areas outside a quarter circle of radius cornerRadius. dispatchDraw runs
 * the steps in a fixed order: save the layer, draw the children, draw the optional border, cut the
 * four corners, then restore. The three public style fields are read from XML attributes by
 * position, or stay at 0 when the view is built in code. A border is drawn only when the view is a
 * circle: the view is square and the radius is half its width.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yc.gamebox.R;

public class CircleFrameLayout extends FrameLayout {
    public float cornerRadius;
    public float borderWidth;
    public int borderColor;
    public Paint cornerPaint;
    public Paint layerPaint;

    public CircleFrameLayout(Context context) {
        this(context, null);
    }

    public CircleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleFrameLayout);
            // 圆角半径
            cornerRadius = ta.getDimension(2, 0);
            // 边框宽度 0为无
            borderWidth = ta.getDimension(1, 0);
            // 边框颜色
            borderColor = ta.getColor(0, Color.WHITE);
            ta.recycle();
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT clears the layer wherever this paint is opaque. The white colour only matters
        // for its full alpha, so each corner region becomes fully transparent.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The offscreen layer holds the children and the border. DST_OUT therefore erases only
        // what this view drew. Without the layer, the corners would punch through whatever lies
        // beneath the view in the window.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawBorder(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    private void drawBorder(Canvas canvas) {
        // getWidth() / 2 is integer division, so a 101 px wide view needs cornerRadius exactly
        // 50.0. The stroke is centred on the circle's edge and the corner cuts run after it, so
        // only the inner half of the stroke stays visible.
        if (borderWidth != 0 && getWidth() == getHeight() && cornerRadius == getWidth() / 2) {
            Paint bp = new Paint();
            bp.setAntiAlias(true);
            bp.setStrokeWidth(borderWidth);
            bp.setColor(borderColor);
            bp.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, bp);
        }
    }

    // 绘制左上角圆角
    private void drawTopLeftCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            // The path encloses the square from (0,0) to (r,r) minus the quarter disc centred at
            // (r,r). arcTo goes from angle -90, at (r,0), counterclockwise to -180, at (0,r). With
            // r = 20 this cuts the 20×20 corner outside the arc.
            Path path = new Path();
            path.moveTo(0, cornerRadius);
            path.lineTo(0, 0);
            path.lineTo(cornerRadius, 0);
            path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    // 绘制右上角圆角
    private void drawTopRightCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            float width = getWidth();
            Path path = new Path();
            path.moveTo(width - cornerRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, cornerRadius);
            // The arc starts at angle 0, which is point (width, r), and sweeps back to -90, which
            // is point (width - r, 0), closing the top-right corner region.
            path.arcTo(new RectF(width - cornerRadius * 2, 0, width, cornerRadius * 2), 0,
                    -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    // 绘制左下角圆角
    private void drawBottomLeftCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            float height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - cornerRadius);
            path.lineTo(0, height);
            path.lineTo(cornerRadius, height);
            // The arc runs from angle 90, at (r, height), to 180, at (0, height - r), bounding the
            // bottom-left cut.
            path.arcTo(new RectF(0, height - cornerRadius * 2, cornerRadius * 2, height), 90,
                    90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    // 绘制右下角圆角
    private void drawBottomRightCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            float width = getWidth();
            float height = getHeight();
            Path path = new Path();
            path.moveTo(width - cornerRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - cornerRadius);
            // The arc runs from angle 0, at (width, height - r), to 90, at (width - r, height).
            // The path then closes back along the corner edges.
            path.arcTo(new RectF(width - cornerRadius * 2, height - cornerRadius * 2, width,
                    height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }
}
