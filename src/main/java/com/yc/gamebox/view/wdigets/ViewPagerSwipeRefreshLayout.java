/*
 * Does the same pull-to-refresh interception as the vertical variant, and can also be built from
 * code without attributes. On each press it records the down point and clears the horizontal flag.
 * On each move it compares horizontal travel with the touch slop and with vertical travel. Once a
 * gesture is judged horizontal, it returns false for the rest of that gesture so children handle
 * it. Coordinate reads are wrapped so that an exception is only printed instead of propagating.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ViewPagerSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The down point is overwritten on every ACTION_DOWN and read on each later move of the same
     * gesture.
     */
    public float downX = 0, downY = 0;
    public int touchSlop;
    public boolean horizontalDragging;

    /**
     * Goes through the two-argument constructor, which sets touchSlop from the system touch slop.
     */
    public ViewPagerSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set once here, from the system touch slop for this context.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    downX = event.getX();
                    downY = event.getY();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //初始化标志
                horizontalDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //已判定为横向滑动时不拦截
                if (horizontalDragging) {
                    return false;
                }
                //获取当前手指的位置
                float x = 0, y = 0;
                try {
                    x = event.getX();
                    y = event.getY();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float offsetX = Math.abs(x - downX);
                float offsetY = Math.abs(y - downY);
                // With a slop of 16 px, a down at (50,200) and a move to (80,190) give offsetX 30
                // and offsetY 10, so the gesture is marked horizontal.
                if (offsetX > touchSlop && offsetX > offsetY) {
                    horizontalDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing on up or cancel means the flag never carries over into the next touch.
                horizontalDragging = false;
                break;
        }
        // Events not marked horizontal fall through to the parent, which decides whether to start
        // the refresh pull.
        return super.onInterceptTouchEvent(event);
    }
}
