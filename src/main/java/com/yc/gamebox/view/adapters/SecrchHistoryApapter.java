/*
 * Shows recent search terms as rows; each string is bound unchanged into the row's text view, so
 * list order is display order.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SecrchHistoryApapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SecrchHistoryApapter(List<String> data) {
        super(R.layout.item_history_secrch, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String name) {

        holder.setText(R.id.tv_secrch_recent_name,name);

    }
}
