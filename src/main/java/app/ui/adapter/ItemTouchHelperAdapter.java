/*
 * Callbacks an adapter implements so that touch handling can report moving, deleting, selecting
 * and clearing its rows.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every callback receives view holders, not indices.
 */
public interface ItemTouchHelperAdapter {

    /**
     * 交换位置
     */
     void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

     void onItemDelete(RecyclerView.ViewHolder holder);


     void onItemSelect(RecyclerView.ViewHolder holder);

     void onItemClear(RecyclerView.ViewHolder holder);
}
