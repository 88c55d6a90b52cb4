/*
 * Shows ClockUserInfo records as rows of date, state text and amount, with LoadMoreModule paging.
 * getIs_clock picks one of three text colors for the state and amount views. Values other than 0,
 * 1 or 2 set no color, so a recycled holder keeps the colors from its previous bind.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.ClockUserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecordAdapter extends BaseQuickAdapter<ClockUserInfo, BaseViewHolder> implements LoadMoreModule {

    public RecordAdapter(@Nullable List<ClockUserInfo> data) {
        super(R.layout.item_record, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClockUserInfo item) {
        helper.setText(R.id.tv_time, item.getAdd_date());
        helper.setText(R.id.tv_state, item.getClock_str());
        helper.setText(R.id.tv_money, item.getClock_money());
        // Each branch gives the state and money views the same color, so the two always match for
        // a given value.
        if (item.getIs_clock() == 0) {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#000000"));
        } else if (item.getIs_clock() == 1) {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#09B857"));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#09B857"));
        } else if (item.getIs_clock() == 2) {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#F84C3E"));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#F84C3E"));
        }
    }
}
