/*
 * Binds a list of plain strings to item_comment_add rows, setting each string as the text of
 * tv_des, with no click handling of its own.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommentAddAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentAddAdapter(List<String> data) {
        super(R.layout.item_comment_add, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_des, item);
    }
}
