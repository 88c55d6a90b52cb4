/*
 * Lets the user reorder items of a DynamicPostAdapter by long-press drag in any direction, with
 * swiping turned off. Each move first checks that neither the dragged nor the target item equals
 * the Uri parsed from "default"; if both pass, it forwards to dragListener.onItemMove and reports
 * the move to ItemTouchHelper. Pick-up and release are passed to the listener's onItemSelect and
 * onItemClear.
 */
package com.yc.gamebox.view.adapters;

import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemTouchHelperAdapter;

/**
 * 拖动事件实现类
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Must be a DynamicPostAdapter as well as an ItemTouchHelperAdapter, because onMove casts it
     * to read the Uri list.
     */
    public ItemTouchHelperAdapter dragListener;


    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * @param recyclerView
     * @param viewHolder   触摸到的视图
     * @return 在Item视图被选中时所支持的拖动与滑动方向标志
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // 上下左右拖动
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // 不支持滑动
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    //移动会调用
/*
viewHolder.getAdapterPosition()拖动的position
target.getAdapterPosition()相对于拖动到原始目标Position
 */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // 获取viewHolder的原始位置 就是拖着的那个
        final int fromPosition = viewHolder.getAdapterPosition();
        //获取target的原始位置 就是拖到的target位置的
        final int toPosition = target.getAdapterPosition();
        // 获取被拖动的item
        Uri uri  = ((DynamicPostAdapter)dragListener).getData().get(fromPosition);
        // 获取目标位置的item
        Uri uri1  = ((DynamicPostAdapter)dragListener).getData().get(toPosition);
        // Uri equality compares the parsed string, so an entry built from "default" neither moves
        // nor lets another item be dropped onto its slot; returning false leaves the list as it
        // was.
        if (uri!=null&&uri.equals(Uri.parse("default"))){
            return false;
        }
        if (uri1!=null&&uri1.equals(Uri.parse("default"))){
            return false;
        }

        dragListener.onItemMove(viewHolder, target);
        return true;
    }

    // 滑动某个item时候调用
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }


    // 是否支持长按
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }


    // 是否支持侧滑
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /*
     * 拖动状态改变的时调用
     * */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // This is also called with the idle state when a drag ends, so onItemSelect fires only
        // when an item is picked up.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            dragListener.onItemSelect(viewHolder);
        }

    }


    /*
     * 取消选中状态的时候调用
     * */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // While the RecyclerView is computing a layout, onItemClear is skipped, so a release
        // during a layout pass never reaches the listener.
        if (!recyclerView.isComputingLayout()) {
            dragListener.onItemClear(viewHolder);
        }



    }

}
