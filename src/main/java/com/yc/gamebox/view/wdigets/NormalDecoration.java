/*
 * Adds a solid coloured band of dividerHeight pixels under every attached RecyclerView child.
 * getItemOffsets grows each item's bottom offset by that height, and onDraw fills the same strip
 * with the paint's colour before the children are drawn.
 */
package com.yc.gamebox.view.wdigets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NormalDecoration extends RecyclerView.ItemDecoration {

    //分割线绘制的画笔
    public Paint paint;

    //分割线的高度
    public int dividerHeight;
    /**
     * Horizontal inset in pixels on each side of the band. The two-argument constructor leaves it
     * at 0.
     */
    public int padding;

    public NormalDecoration(int color, int dividerHeight) {
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    public NormalDecoration(int color, int dividerHeight, int padding) {
        this.padding = padding;
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom += dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();

        Rect rect = new Rect();
        rect.left = parent.getPaddingLeft() + padding;
        // The band spans the list width inside its padding, less padding on each side. For
        // example, width 1080, no list padding and padding 30 give left 30 and right 1050.
        rect.right = parent.getWidth() - parent.getPaddingRight() - padding;

        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            rect.top = childAt.getBottom();
            rect.bottom = rect.top + dividerHeight;
            c.drawRect(rect, paint);
        }
    }
}
