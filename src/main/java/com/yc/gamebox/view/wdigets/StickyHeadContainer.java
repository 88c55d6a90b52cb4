package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the pinned copy of a list's group header (its one child). StickyItemDecoration reports
 * which header is pinned and how far the next header pushes it up.
 */
public class StickyHeadContainer extends FrameLayout {
    public DataCallback mDataCallback;
    public int mLastPosition = -1;

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * Asks the callback to fill the header only when the pinned position changes.
     */
    public void onDataChange(int position) {
        if (position != mLastPosition && mDataCallback != null) {
            mDataCallback.onDataChange(position);
        }
        mLastPosition = position;
    }

    /**
     * Shifts the header up by -offset pixels, 0 puts it back in place.
     */
    public void scrollChild(int offset) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(offset);
        }
    }

    /**
     * Forgets the pinned position, so the next onDataChange refills the header.
     */
    public void reset() {
        mLastPosition = -1;
    }

    public int getChildHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}
