/*
 * Binds gift rows in the item_vgift layout: name, a Glide-loaded icon with 20px rounded corners
 * and a default placeholder, and the remaining count.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GiftInfo;

import java.util.List;

public class GiftVAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {
    public GiftVAdapter(List<GiftInfo> data) {
        super(R.layout.item_vgift, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftInfo giftInfo) {
        holder.setText(R.id.tv_name, giftInfo.getName());
        Glide.with(getContext()).load(giftInfo.getIco()).placeholder(R.mipmap.default_game).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) holder.getView(R.id.iv_gift_icon));
        // Example: a remainNum of 12 renders "剩余12份", with the number in orange.
        holder.setText(R.id.tv_number, Html.fromHtml("剩余<font color='#ff9b27'>"+ giftInfo.getRemainNum() +"</font>份"));
    }
}
