/*
 * Shows each PointInfo as a row of title, date and amount text, with tv_used hidden. The caller
 * chooses the layout, and LoadMoreModule turns on the base class's paging footer.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.PointInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PointAdapter extends BaseQuickAdapter<PointInfo, BaseViewHolder> implements LoadMoreModule {
    public PointAdapter(int layoutResId, @Nullable List<PointInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PointInfo item) {
        helper.setText(R.id.tv_way, item.getTitle());
        helper.setText(R.id.tv_time, item.getAdd_date());
        helper.setText(R.id.tv_number, item.getNum_str());
        // This runs on every bind, so recycled rows never show the view.
        helper.setVisible(R.id.tv_used,false);
    }
}
