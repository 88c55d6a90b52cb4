/*
 * Wraps the support pull-to-refresh layout so that it stops claiming a gesture once that gesture
 * turns out to be horizontal. A gesture counts as horizontal when its horizontal travel from the
 * down point passes the touch slop and exceeds its vertical travel. From then until the finger
 * lifts, child views get the touch stream. Every other event is left to the parent's own
 * interception logic.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// 下拉刷新组件，横向滑动时不拦截触摸事件
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    public float downY;
    public float downX;
    public boolean horizontalDragging;
    public final int touchSlop;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system's minimum movement before a touch counts as a drag, in pixels scaled for
        // screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录手指按下时的位置
                downY = ev.getY();
                downX = ev.getX();
                //初始化标志
                horizontalDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //已判定为横向滑动时不拦截
                if (horizontalDragging) {
                    return false;
                }
                //获取当前手指的位置
                float y = ev.getY();
                float x = ev.getX();
                float diffY = Math.abs(y - downY);
                float diffX = Math.abs(x - downX);
                // With a slop of 16 px, moving from (100,100) to (120,105) gives diffX 20 > 16 and
                // 20 > diffY 5, so the gesture is marked horizontal.
                if (diffX > touchSlop && diffX > diffY) {
                    horizontalDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalDragging = false;
                break;
        }
        // Down, up, cancel and non-horizontal moves still reach the parent, so its refresh
        // tracking sees each gesture begin and end.
        return super.onInterceptTouchEvent(ev);
    }
}
