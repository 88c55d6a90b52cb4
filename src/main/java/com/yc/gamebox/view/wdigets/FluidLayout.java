/*
 * Flow layout: onMeasure and onLayout walk the non-GONE children in the same way, adding each
 * child's width plus its horizontal margins to the current row and starting a new row when the
 * total would pass the width inside padding. onMeasure sums row heights, but only while fewer than
 * maxLines breaks have been counted, and onLayout positions at most maxLines rows. Inside a row,
 * each child is placed at the top, bottom or centre of the row height, using its own gravity or
 * else the layout's gravity. The rows and rowHeights lists are rebuilt on every layout pass.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.yc.gamebox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout: children fill a row left to right and wrap when the next one, margins included,
 * exceeds the content width.
 */
public class FluidLayout extends ViewGroup {

    /**
     * Fallback gravity for children whose LayoutParams gravity is negative.
     */
    @ViewDebug.ExportedProperty(category = "measurement", flagMapping = { // 测量
            @ViewDebug.FlagToString(mask = Gravity.TOP, equals = Gravity.TOP, name = "TOP"),
            @ViewDebug.FlagToString(mask = Gravity.BOTTOM, equals = Gravity.BOTTOM, name = "BOTTOM"),
            @ViewDebug.FlagToString(mask = Gravity.CENTER, equals = Gravity.CENTER, name = "CENTER")
    }, formatToHexString = true)
    public int gravity = Gravity.TOP;


    public static class LayoutParams extends MarginLayoutParams {
        /**
         * -1 means "use the layout's gravity"; any non-negative value overrides it for this child.
         */
        @ViewDebug.ExportedProperty(category = "layout", mapping = {
                @ViewDebug.IntToString(from = Gravity.TOP, to = "TOP"),
                @ViewDebug.IntToString(from = Gravity.BOTTOM, to = "BOTTOM"),
                @ViewDebug.IntToString(from = Gravity.CENTER, to = "CENTER")
        })
        public int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            // Reads index 0 of fluidLayoutLayout, falling back to -1 so the child inherits the
            // layout's gravity.
            TypedArray array =
                    context.obtainStyledAttributes(attrs, R.styleable.fluidLayoutLayout);
            gravity = array.getInt(0, -1);
            array.recycle();
        }

        // these constructors have to be here because they aren't inherited from MarginLayoutParams
        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            gravity = source.gravity;
        }
    }

    /**
     * Zero or negative means no row limit.
     */
    public int maxLines;

    public FluidLayout(Context context) {
        this(context, null);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluidLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.fluidLayout);

        // Index 0 holds the gravity, and index 1 holds maxLines, which defaults to 0 (no limit).
        int index = array.getInt(0, -1);
        maxLines = array.getInt(1, 0);
        // With no gravity attribute the field stays Gravity.TOP.
        if (index >= 0) {
            setGravity(index);
        }

        array.recycle();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FluidLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Keeps margins when the source has them. The resulting gravity is -1.
     */
    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) return new FluidLayout.LayoutParams((MarginLayoutParams) p);
        return new FluidLayout.LayoutParams(p);
    }

    /**
     * Any other params are rejected so they get converted, which lets onMeasure and onLayout cast
     * every child's params to FluidLayout.LayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }


    /**
     * Triggers a new layout only when the value actually changes.
     */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    /**
     * Each entry is one row of children; rowHeights holds the matching tallest height including
     * vertical margins.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // layout
        rows.clear();
        rowHeights.clear();
        int width = getWidth();

        int height = 0;
        int row_width = 0;
        List<View> views = new ArrayList<>();

        int count = getChildCount();
        for(int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if(child.getVisibility()==GONE) continue;
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // For example, with a content width of 300 and children of 120 px with 10 px of
            // margins each, the rows hold 130, then 260, and the third child would make 390 > 300,
            // so it starts row two. A first child wider than the content width pushes an empty row
            // of height 0.
            if(childWidth + row_width + params.leftMargin + params.rightMargin > (width-getPaddingLeft()-getPaddingRight())) { // 我们需要一个新的排。
                rowHeights.add(height);
                rows.add(views);
                // The new row's height starts from the child that opened it.
                height = childHeight + params.topMargin + params.bottomMargin;
                row_width = 0;
                views = new ArrayList<>();
            }
            row_width += childWidth + params.leftMargin + params.rightMargin;
            height = Math.max(height, childHeight + params.topMargin + params.bottomMargin);
            views.add(child);
        }
        // The row still open when the loop ends is added here, so there is always at least one
        // row, even with no children.
        rowHeights.add(height);
        rows.add(views); // 添加最后一行的视图
        // 将视图分解成不同的行完毕

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int rowNum = rows.size();
        // Rows past maxLines are not positioned.
        if(maxLines > 0 && maxLines < rowNum){
            rowNum = maxLines;
        }

        for(int i = 0; i < rowNum; i++) { // 对每一行进行循环
            List<View> rowViews = rows.get(i);
            int rowHeight = rowHeights.get(i);
            int rowSize = rowViews.size();
            for(int j = 0; j < rowSize; j++) {
                View child = rowViews.get(j);
                if(child.getVisibility()==GONE) continue;
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                int gravity = params.gravity;
                if (gravity < 0) gravity = this.gravity;
                int childTop = paddingTop;
                // Only exact TOP, BOTTOM or CENTER match. Combined flags such as TOP|LEFT (51) fall through
                // and stay at the top.
                switch (gravity) {
                    case Gravity.TOP:
                        break;
                    case Gravity.BOTTOM:
                        // For example, with a row height of 60, no margins and a child 40 px tall,
                        // the child's top sits 20 px below the row's top, or 10 px below it for
                        // CENTER.
                        childTop = paddingTop + (rowHeight - params.topMargin - params.bottomMargin - child.getMeasuredHeight());
                        break;
                    case Gravity.CENTER:
                        childTop = paddingTop + ((rowHeight - params.topMargin - params.bottomMargin - child.getMeasuredHeight()) / 2);
                        break;
                }
                child.layout(
                        paddingLeft + params.leftMargin,
                        childTop + params.topMargin,
                        paddingLeft + params.leftMargin + child.getMeasuredWidth(),
                        childTop + params.topMargin + child.getMeasuredHeight());
                // Moves the x position past this child and its horizontal margins.
                paddingLeft += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            paddingLeft = getPaddingLeft(); // 当我们换一行时，我们需要重置左端的填充。
            // Each row starts below the sum of the previous row heights.
            paddingTop += rowHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max_width = 0;
        int max_height = 0;
        int current_width = 0;
        int current_height = 0;
        int line_count = 0;
        int wanted_width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted_height = MeasureSpec.getSize(heightMeasureSpec);
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);

        // 测量所有的孩子
        int count = getChildCount();
        for(int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if(child.getVisibility()==GONE) continue;
            // Children are measured against the layout's own specs, without taking margins or
            // padding into account.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //得到所有的参数
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // The same wrap rule as onLayout. line_count counts breaks, so the number of rows is
            // line_count + 1.
            if (current_width + childWidth > (wanted_width-getPaddingLeft()-getPaddingRight())) {
                // 我们需要一个新的排。
                max_width = Math.max(max_width, current_width); // 更新最大宽度
                current_width = childWidth; // 重置当前宽度
                // For example, with maxLines = 2 and row heights 40, 50 and 30, the first break
                // adds 40, the second adds 50, and the last row is skipped below because
                // line_count is 2, giving 90.
                if (maxLines <= 0 || line_count < maxLines) max_height += current_height; // 更新高度
                line_count++;
                current_height = childHeight;
            } else {
                // 如果子节点在同一行，我们只能找到它的大小。
                current_width += childWidth;
                current_height = Math.max(current_height, childHeight);
            }

        }
        // 如果这是最后一个孩子，也是最后一行
        max_width = Math.max(current_width, max_width);
        // Adds the last row only when the limit still allows it.
        if (maxLines <= 0 || line_count < maxLines) max_height += current_height;
        // Outside EXACTLY, the size is the widest row (or summed heights of laid-out rows) plus padding.
        if (width_mode != MeasureSpec.EXACTLY) wanted_width = max_width + getPaddingLeft() + getPaddingRight();
        if (height_mode != MeasureSpec.EXACTLY) wanted_height = max_height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(wanted_width, wanted_height);
    }
}
