/*
 * Lists cash-out records, one row each, showing a state label, the payout method, the date, the
 * amount with a yuan sign and the points it used.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.CashoutInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CashAdapter extends BaseQuickAdapter<CashoutInfo, BaseViewHolder> implements LoadMoreModule {


    public CashAdapter(int layoutResId, @Nullable List<CashoutInfo> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CashoutInfo item) {
        String type = item.getTitle();
        // The state label is made visible on every bind, so a reused row always shows it.
        baseViewHolder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        // Only status "2" counts as under review, and any other value shows as issued. getStatus()
        // must not be null. The colours are ARGB values, orange for review and green for issued.
        if (item.getStatus().equals("2")) {
            baseViewHolder.setText(R.id.tv_state, "（审核中）");
            baseViewHolder.setTextColor(R.id.tv_state, 0xFFFF9C27);
        } else {
            baseViewHolder.setText(R.id.tv_state, "（已发放）");
            baseViewHolder.setTextColor(R.id.tv_state, 0xFF06B955);
        }
        baseViewHolder.setText(R.id.tv_way, type);
        baseViewHolder.setText(R.id.tv_time, item.getAdd_date());
        baseViewHolder.setText(R.id.tv_number, "￥" + item.getMoney());
        baseViewHolder.setText(R.id.tv_used, "（消耗" + item.getUse_point() + "积分）");

    }


}
