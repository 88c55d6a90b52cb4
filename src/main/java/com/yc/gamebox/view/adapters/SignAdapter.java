/*
 * Shows one row per WithdrawalInfo, each with the same fixed icon and the item's amount as its
 * text; nothing drawn depends on row position.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.WithdrawalInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SignAdapter extends BaseQuickAdapter<WithdrawalInfo, BaseViewHolder> {

    public SignAdapter(@Nullable List<WithdrawalInfo> data) {
        super(R.layout.item_sign, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, WithdrawalInfo item) {
        helper.setImageResource(R.id.iv_pic, R.mipmap.icon_hb_sigb);
        helper.setText(R.id.tv_money, item.getAmount());
    }
}
