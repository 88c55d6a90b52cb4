package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every callback receives view holders, not indices, whatever the parameter names say.
 */
public interface ItemTouchHelperAdapter {

    /**
     * 交换位置
     */
     void onItemMove(RecyclerView.ViewHolder srcPosition, RecyclerView.ViewHolder targetPosition);

     void onItemDelete(RecyclerView.ViewHolder position);


     void onItemSelect(RecyclerView.ViewHolder position);

     void onItemClear(RecyclerView.ViewHolder position);
}
