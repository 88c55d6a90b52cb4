/*
 * Makes items of one view type span a whole row in grid-based RecyclerView layouts. For a
 * GridLayoutManager, onAttachedToRecyclerView wraps the current SpanSizeLookup so matching
 * positions take the full span count and other positions keep their previous size. For a
 * StaggeredGridLayoutManager, onViewAttachedToWindow marks each attached holder full-span when its
 * type matches. Each method is meant to be called from the adapter callback of the same name,
 * after the layout manager has been set.
 */
package com.yc.gamebox.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 1、GridLayoutManager && GridLayoutManager.SpanSizeLookup
 * 2， RecyclerView.ViewHolder && StaggeredGridLayoutManager.LayoutParams
 */
public class FullSpanUtil {
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int viewType) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;

            // The existing lookup is captured before being replaced, so non-matching positions
            // still get their earlier span size, or 1 if there was none.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getItemViewType(position) == viewType ? gridManager.getSpanCount() :
                            spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int viewType) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // The flag is set on every attach, not only when it is true, so a recycled holder that
            // now shows a different type is reset.
            p.setFullSpan(adapter.getItemViewType(holder.getLayoutPosition()) == viewType);

        }


    }
}
