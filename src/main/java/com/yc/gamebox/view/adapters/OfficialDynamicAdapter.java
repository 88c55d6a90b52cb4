/*
 * Binds official news rows, each with a one-character label and a title.
 */
package com.yc.gamebox.view.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.DynamicInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OfficialDynamicAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {


    public OfficialDynamicAdapter(@Nullable List<DynamicInfo> data) {
        super(R.layout.item_official_dynamic, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DynamicInfo item) {
        final TextView tvIcon = helper.getView(R.id.tv_icon);

        // Label type 1 gets "官" on the official background; any other value gets "顶" on the
        // recommend background. Both branches set the text and the background, so recycled rows
        // never keep the old label.
        if (item.getLabelType() == 1) {
            tvIcon.setText("官");
            tvIcon.setBackgroundResource(R.drawable.shape_official_bg);
        } else {
            tvIcon.setBackgroundResource(R.drawable.shape_recommend_bg);
            tvIcon.setText("顶");
        }
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
