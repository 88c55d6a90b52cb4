/*
 * Decides, for each gesture, whether ancestors may intercept touches. ACTION_DOWN records the
 * start point and blocks them. Each ACTION_MOVE past touch slop either releases them or keeps them
 * blocked, depending on the dominant axis and on whether the first child can still scroll that
 * way. touchStartX and touchStartY are the only state shared between events and hold meaning only
 * after a DOWN.
 */
package com.yc.gamebox.view.wdigets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Keeps an enclosing ViewPager2 from taking touch events while the wrapped child
 * can still scroll in the pager's direction.
 */
class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr){
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Finger movement is opposite to scroll direction, so a positive delta such as 12f gives
        // -1, asking whether the child can scroll back toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientation values.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> false
        }
    }

    private fun getChild() = if (childCount>0) getChildAt(0) else null

    /**
     * Walks up the view ancestors to find the enclosing view pager.
     */
    private fun getParentViewPager(): ViewPager2?{
       var v: View? = parent as? View
       while (v != null && v !is ViewPager2) v = v.parent as? View
       return v as? ViewPager2
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        updateParentIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }

    private fun updateParentIntercept(ev: MotionEvent) {
        val viewpager = getParentViewPager() ?: return
        val orientation = viewpager.orientation

        // If the child cannot scroll either way along the pager's axis, the pager keeps its normal
        // control of the gesture.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return


        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.x
            touchStartY = ev.y
            // The direct parent passes this request on up to every ancestor, including the pager.
            parent.requestDisallowInterceptTouchEvent(true)
            return
        }

        if (ev.action == MotionEvent.ACTION_MOVE) {
            val newX = ev.x - touchStartX;
            val newY = ev.y - touchStartY;
            val isViewPagerHorizontal =  orientation == ORIENTATION_HORIZONTAL
            // Halving movement along the pager's axis favours the cross axis: in a horizontal
            // pager, dx 40 and dy 25 scale to 20 and 25, so the gesture counts as vertical.
            val scaledDX = newX.absoluteValue * if(isViewPagerHorizontal) 0.5f else 1f;
            val scaledDY = newY.absoluteValue * if(isViewPagerHorizontal) 1f else 0.5f;
            if(scaledDX > touchSlop || scaledDY > touchSlop){
                // True when the gesture runs across the pager's axis, as in the example above, so
                // ancestors are allowed to intercept.
                if(isViewPagerHorizontal == scaledDY > scaledDX){
                    parent.requestDisallowInterceptTouchEvent(false)
                }else{
                    // Along the pager's axis, the child keeps the gesture only while it can scroll
                    // in the finger's direction; at its edge the pager may take over to change
                    // page.
                    if(canChildScroll(orientation, if (isViewPagerHorizontal) newX else newY)) parent.requestDisallowInterceptTouchEvent(true)
                    else parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }
}
