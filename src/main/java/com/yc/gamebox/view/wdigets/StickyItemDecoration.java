package com.yc.gamebox.view.wdigets;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the rows of one view type (the group headers) in a StickyHeadContainer above the list.
 * Positions given to the container are adapter positions.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    public StickyHeadContainer mContainer;
    public int mStickyType;
    public OnStickyChangeListener mListener;

    public StickyItemDecoration(StickyHeadContainer container, int stickyType) {
        mContainer = container;
        mStickyType = stickyType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager) || mListener == null) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // The pinned header is the nearest header at or above the first visible row.
        int head = first;
        while (head >= 0 && adapter.getItemViewType(head) != mStickyType) {
            head--;
        }
        if (first < 0 || head < 0) {
            mListener.onInVisible();
            return;
        }
        mContainer.onDataChange(head);
        // The next header pushes the pinned one up once it reaches the container's bottom edge.
        int offset = 0;
        View below = parent.findChildViewUnder(parent.getWidth() / 2f, mContainer.getChildHeight() + 0.01f);
        if (below != null) {
            int pos = parent.getChildAdapterPosition(below);
            if (pos > head && pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == mStickyType && below.getTop() > 0) {
                offset = below.getTop() - mContainer.getChildHeight();
            }
        }
        mListener.onScrollable(offset);
    }

    public interface OnStickyChangeListener {
        /**
         * The next header's offset: 0 while the pinned header sits in place, negative while it is
         * pushed up.
         */
        void onScrollable(int offset);

        void onInVisible();
    }
}
