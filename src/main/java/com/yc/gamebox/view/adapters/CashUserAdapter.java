/*
 * Lists users' cash-out entries, one row each: a circular avatar that falls back to the default
 * image, the nickname, the time, the amount in yuan and a status text given by the server data.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.CashUserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CashUserAdapter extends BaseQuickAdapter<CashUserInfo, BaseViewHolder> implements LoadMoreModule {


    public CashUserAdapter(@Nullable List<CashUserInfo> data) {
        super(R.layout.item_cash_user, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CashUserInfo item) {
        // The default avatar shows while the image loads and replaces it if the load fails.
        Glide.with(getContext()).load(item.getFace())
                .error(R.mipmap.avatar_default).placeholder(R.mipmap.avatar_default).circleCrop()
                .into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_nick_name, item.getNick_name());
        holder.setText(R.id.tv_time, item.getAdd_time());
        // The amount is followed by the yuan character, with no formatting applied to the number.
        holder.setText(R.id.tv_money, item.getMoney() + "元");
        holder.setText(R.id.tv_cash_state, item.getStatus_str());

    }


}
