/*
 * Shows report reasons as selectable rows, where a tap toggles the checked flag on the ReasonInfo
 * items themselves and tapping an unchecked row clears every other checked flag.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.ReasonInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class ReportAdapter extends BaseQuickAdapter<ReasonInfo, BaseViewHolder> {
    public ReportAdapter(List<ReasonInfo> data) {
        super(R.layout.item_report, data);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, ReasonInfo info) {
        holder.setText(R.id.tv_report, info.getReason());

        // The check icon is chosen from the item's flag on every bind, so any refresh after a flag
        // change redraws it.
        if (!info.isChecked()) {
            ((ImageView) holder.getView(R.id.iv_checkbar)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.edit_icon_default));
        } else {
            ((ImageView) holder.getView(R.id.iv_checkbar)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.edit_icon_sel));
        }

        RxView.clicks(holder.getView(R.id.cl_report))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(cl_report -> {
                    // Tapping a checked row only unchecks it and redraws that row; tapping an
                    // unchecked one clears all flags, checks it and redraws the whole list. For
                    // example, with A checked, tapping B leaves only B checked.
                    if (info.isChecked()) {
                        info.setChecked(false);
                        notifyItemChanged(getItemPosition(info));
                    } else {
                        for (int j = 0; j < getData().size(); j++) {
                            if (getData().get(j).isChecked()) {
                                getData().get(j).setChecked(false);
                            }
                        }
                        info.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
    }
}
