/*
 * Lists experience levels, one rate string per level, and labels each row "Lv" plus its 1-based
 * position, with alternating white and light gray rows.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpLevelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExpLevelAdapter(@Nullable List<String> data) {
        super(R.layout.item_exp_level, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String levelInfo) {
        int layoutPosition = holder.getLayoutPosition();
        // Only the last row hides its bottom divider view_line_2.
        if (layoutPosition == (getItemCount() - 1)) {
            holder.getView(R.id.view_line_2).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_line_2).setVisibility(View.VISIBLE);
        }

        // Even positions get white and odd positions get #F9F9F9.
        if (layoutPosition % 2 == 0) {
            holder.getView(R.id.cl_root).setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.getView(R.id.cl_root).setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        // The level number comes from the row position and not from the data, so position 0 shows
        // "Lv1" and position 4 shows "Lv5". The list order must therefore match level order.
        holder.setText(R.id.tv_level, "Lv" + (layoutPosition + 1));
        holder.setText(R.id.tv_exp_rate, levelInfo);
    }
}
