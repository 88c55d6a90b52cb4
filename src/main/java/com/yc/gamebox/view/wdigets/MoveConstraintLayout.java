/*
 * A layout the user can drag with a finger. Moves shift its translation by the change in raw
 * pointer position, and a short press counts as a click. On release after a drag, the view is
 * snapped back inside the screen margins. lastRawX and lastRawY carry the previous pointer
 * position from one event to the next.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.utils.ScreenUtil;

public class MoveConstraintLayout extends ConstraintLayout {

    public MoveConstraintLayout(Context context) {
        super(context);
    }

    public MoveConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int lastRawX;
    public int lastRawY;
    public int downRawX = 0, downRawY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Deltas use the position saved at the end of the previous event, so moving the finger
        // from 300 to 320 shifts the translation by 20 px.
        int dx = x - lastRawX;
        int dy = y - lastRawY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                setTranslationX((int) (getTranslationX() + dx));
                setTranslationY((int) (getTranslationY() + dy));
            }
            break;
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                // Down events and click-sized up events go to the superclass so normal click
                // handling still fires; move events never do.
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                // A release within 15 raw pixels of the down point on both axes counts as a click.
                if (Math.abs(event.getRawX() - downRawX) < 15 && Math.abs(event.getRawY() - downRawY) < 15) {
                    //这是点击
                    super.onTouchEvent(event);
                } else {
                    //这是移动
                    if (event.getRawX() < getWidth()) {
                        setX(0);
                    }
                    if (event.getRawY() - getHeight() < ScreenUtil.dip2px(getContext(), 20)) {
                        setY(ScreenUtil.dip2px(getContext(), 20));
                    }
                    WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    if (manager != null) {
                        int width = manager.getDefaultDisplay().getWidth();
                        // The edge tests compare the finger's raw position, not the view's. With a
                        // 1080 px wide screen and a 200 px view, a release at x 950 is past 880,
                        // so the view is pinned at x 880.
                        if ((width - getWidth()) < event.getRawX()) {
                            setX(width - getWidth());
                        }
                        int height = manager.getDefaultDisplay().getHeight();
                        if ((height - getHeight() - ScreenUtil.dip2px(getContext(), 75)) < event.getRawY()) {
                            setY(height - getHeight() - ScreenUtil.dip2px(getContext(), 75));
                        }
                    }
                }
                break;
            default:
                break;

        }
        lastRawX = x;
        lastRawY = y;
        // Returning true consumes every event, so the rest of the gesture keeps coming to this
        // view.
        return true;
    }
}
