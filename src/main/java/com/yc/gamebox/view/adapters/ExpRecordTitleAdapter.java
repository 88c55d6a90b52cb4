/*
 * Renders the experience record grouped by date. Each group row shows the date and the total
 * experience gained, and it hosts a nested RecyclerView. That nested list gets a new
 * ExpRecordChildAdapter over the group's task list each time the row is bound. The separator above
 * the first group is hidden, and the last group gets different padding.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.model.bean.ExpTaskInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpRecordTitleAdapter extends BaseQuickAdapter<ExpTaskInfo, BaseViewHolder> {
    public ExpRecordTitleAdapter(@Nullable List<ExpTaskInfo> data) {
        super(R.layout.item_exp_record_title, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ExpTaskInfo task) {
        baseViewHolder.setText(R.id.tv_time, task.getDate());
        baseViewHolder.setText(R.id.tv_exp_total, "+" + task.getExp_total() + "经验");
        // The first group has no separator line above it.
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
        RecyclerView childRecyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_exp_child);
        // The child adapter is rebuilt on each bind because a recycled holder may now show a
        // different group.
        childRecyclerView.setAdapter(new ExpRecordChildAdapter(task.getList()));
        childRecyclerView.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        // The last group gets 10dp bottom padding and keeps its left padding. Its top and right
        // padding are set to 0.
        // Other groups get back the layout's own padding.
        View root = baseViewHolder.getView(R.id.cl_root);
        // The layout's own padding is stored once, on the first bind, in a view tag keyed by
        // R.id.cl_root. This happens before any change, so later binds can restore it after a
        // recycled holder held the last group.
        if (!(root.getTag(R.id.cl_root) instanceof int[])) {
            root.setTag(R.id.cl_root, new int[]{root.getPaddingLeft(), root.getPaddingTop(),
                    root.getPaddingRight(), root.getPaddingBottom()});
        }
        // For example, with a layout padding of 12px on all sides, the last group becomes (12, 0,
        // 0, 10dp) and any other group gets back (12, 12, 12, 12).
        int[] padding = (int[]) root.getTag(R.id.cl_root);
        if (baseViewHolder.getLayoutPosition() == getItemCount() - 1) {
            // The left value read here is always the stored left padding, because no branch
            // changes the left side.
            int paddingLeft = baseViewHolder.getView(R.id.cl_root).getPaddingLeft();
            baseViewHolder.getView(R.id.cl_root).setPadding(paddingLeft, 0, 0, ScreenUtil.dip2px(getContext(), 10));
        } else {
            root.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
    }
}
