/*
 * Binds the task entries under one date group of the experience record: each row shows the task
 * description and "+N经验" from exp_num. A new instance is created for each group by
 * ExpRecordTitleAdapter.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.ExpTaskInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpRecordChildAdapter extends BaseQuickAdapter<ExpTaskInfo, BaseViewHolder> {
    public ExpRecordChildAdapter(@Nullable List<ExpTaskInfo> data) {
        super(R.layout.item_exp_record_child, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ExpTaskInfo task) {
        baseViewHolder.setText(R.id.tv_task_name, task.getDesp());
        baseViewHolder.setText(R.id.tv_exp_detail, "+" + task.getExp_num() + "经验");
    }
}
