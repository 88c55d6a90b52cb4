/*
 * Draws a drawable between RecyclerView children and reserves room for it, in a horizontal or
 * vertical list. The drawable comes from the theme's listDivider attribute unless setDrawable
 * replaces it. getItemOffsets makes every item one divider thicker on its bottom or right side,
 * and onDraw paints the divider inside that space. Fluent setters choose how many leading and
 * trailing attached children get no divider and, in vertical mode, how far the line is inset from
 * each side.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的ItemDecoration，可设置分隔线的样式、边距以及首尾不绘制分隔线的个数
 */
public class MyItemDivider extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;
    public static final String TAG = "DividerItem";
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * May be null when the theme lacks listDivider. In that case onDraw draws nothing and
     * getItemOffsets reserves zero space.
     */
    public Drawable mDivider;         // 分割线
    public int mOrientation;          // HORIZONTAL/VERTICAL
    /**
     * Counts attached children from the end, not adapter positions. At 0, every trailing child
     * gets a divider.
     */
    public int countNotDraw = 0;      // 末尾不画分割线的个数
    public int headNotDraw = 0;      // 顶部不画分割线的个数
    /**
     * Both draw passes reuse this Rect to receive each child's decorated bounds, so no Rect is
     * allocated per child per frame.
     */
    public final Rect mBounds = new Rect();
    public int padding = 0;

    public MyItemDivider(@NonNull Context context, int orientation) {
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        mDivider = ta.getDrawable(0);
        if (mDivider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        ta.recycle();
        setOrientation(orientation);
    }

    /**
     * 设置 recyclerView 尾部不绘制分割线的个数
     */
    public MyItemDivider setCountNotDraw(int countNotDraw) {
        this.countNotDraw = countNotDraw;
        return this;
    }

    /**
     * 设置 recyclerView 顶部不绘制分割线的个数
     */
    public MyItemDivider setHeadNotDraw(int headNotDraw) {
        this.headNotDraw = headNotDraw;
        return this;
    }

    public int getCountNotDraw() {
        return countNotDraw;
    }


    public int getPadding() {
        return padding;
    }

    public MyItemDivider setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    public MyItemDivider setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
        return this;
    }

    @Nullable
    public Drawable getDrawable() {
        return this.mDivider;
    }

    /**
     * 绘制水平分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // When the list clips to its padding, dividers are clipped to the padded area and span
        // only its height. Otherwise they run the full height of the list.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        // Draws after each child except the last countNotDraw attached ones; headNotDraw and
        // padding play no part here. If countNotDraw is at least childCount, the loop does not
        // run.
        for (int i = 0; i < childCount - countNotDraw; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationX keeps the divider on a child that is being animated sideways.
            // The divider fills the last intrinsic-width pixels of the child's decorated bounds,
            // which is the space getItemOffsets reserved.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * 绘制垂直分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int countNotDrawTem = countNotDraw;
        int headNotDrawTem = 0;
        final int childCount = parent.getChildCount();
        // With more than one child, a view tagged "footer" inside the child at index childCount -
        // countNotDraw skips one more trailing child, and a "head" tag inside the first child
        // skips that child too. Example: 10 children, countNotDraw 1, and child 9 holds the footer
        // tag, so countNotDrawTem is 2 and dividers go under children 0 to 7. With countNotDraw 0
        // the index equals childCount, so getChildAt gives null and the footer check is passed
        // over.
        if (childCount > 1) {
            View childFoot = parent.getChildAt(childCount - countNotDraw);
            if (childFoot != null) {
                if (childFoot.findViewWithTag("footer") != null) {
                    countNotDrawTem += 1;
                }
            }
            View childHead = parent.getChildAt(0);
            if (childHead != null) {
                if (childHead.findViewWithTag("head") != null) {
                    headNotDrawTem = 1;
                }
            }
        }
        for (int i = headNotDrawTem + headNotDraw; i < childCount - countNotDrawTem; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            // The line is inset by padding at both ends and sits in the last intrinsic-height
            // pixels of the child's bounds, the room getItemOffsets added below it. translationY
            // keeps it moving with an animated child.
            mDivider.setBounds(left + padding, top, right - padding, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (VERTICAL == mOrientation) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Every item gets the full offset, including those the draw passes skip, so skipped
        // positions keep an empty gap of the same size.
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
