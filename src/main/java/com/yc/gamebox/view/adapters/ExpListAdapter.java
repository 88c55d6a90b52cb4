/*
 * Lists experience tasks with their title, a reward text such as "+20经验值" and a state message. The
 * state is gray when it equals "已完成" and orange otherwise. Rows alternate white and #F9F9F9, and
 * the last row hides its divider.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.ExpTaskInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpListAdapter extends BaseQuickAdapter<ExpTaskInfo, BaseViewHolder> {

    public ExpListAdapter(@Nullable List<ExpTaskInfo> data) {
        super(R.layout.item_exp_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ExpTaskInfo expTaskInfo) {
        holder.setText(R.id.tv_task_desp, expTaskInfo.getTitle());
        holder.setText(R.id.tv_exp_number, "+" + expTaskInfo.getExp_num() + "经验值");
        // Literal backslash-n pairs in the state message become real line breaks. The completion
        // check below compares the raw message.
        holder.setText(R.id.tv_task_state, expTaskInfo.getState_msg().replace("\\n", "\n"));
        if (expTaskInfo.getState_msg().equals("已完成")) {
            holder.setTextColor(R.id.tv_task_state, Color.parseColor("#9A9A9A"));
        } else {
            holder.setTextColor(R.id.tv_task_state, Color.parseColor("#ff9c27"));
        }
        // The background colour is chosen by the parity of the layout position: position 0 is
        // white and position 1 is #F9F9F9.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.getView(R.id.cl_root).setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.getView(R.id.cl_root).setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        // Only the last row hides view_line_3.
        if (holder.getLayoutPosition() == (getItemCount() - 1)) {
            holder.getView(R.id.view_line_3).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_line_3).setVisibility(View.VISIBLE);
        }
    }
}
