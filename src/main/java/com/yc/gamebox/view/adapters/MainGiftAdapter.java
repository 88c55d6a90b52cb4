/*
 * Binds gift-pack rows and supports load-more: after the base gift binding it sets the gift name,
 * the rounded icon, an HTML description and a count line.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GiftInfo;

import java.util.List;

public class MainGiftAdapter extends BaseGiftAdapter implements LoadMoreModule {


    public MainGiftAdapter(List<GiftInfo> list) {
        super(R.layout.item_gift_main,list);
    }



    @Override
    public void convert(BaseViewHolder helper, GiftInfo item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_name, item.getName());
        Glide.with(getContext()).load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) helper.getView(R.id.iv_gift_icon));
         helper.setText(R.id.tv_desp,Html.fromHtml("<font size='13px'>" + item.getDesp()+"</font>"));
        // The claimed count is total minus remaining, so number 100 and remainNum 30 gives 70; the
        // remaining count is shown in orange.
        helper.setText(R.id.tv_number,Html.fromHtml("剩余<font color='#ff9b27' size='13px'>" + item.getRemainNum()+"</font>  已领"+(item.getNumber() - item.getRemainNum() )+"份"));

    }
}
