/*
 * Shows suggested search words, one string per row, set unchanged into the row's text view in list
 * order.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SecrchWordApapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SecrchWordApapter(List<String> data) {
        super(R.layout.item_secrch_word, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String name) {

        holder.setText(R.id.tv_secrch_word,name);

    }
}
