/*
 * Adds the game icon, gift name, content and a remaining-percentage bar to what the base gift
 * adapter binds; the caller supplies the layout, which must contain these view ids.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GiftInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GiftAdapter extends BaseGiftAdapter {

    public GiftAdapter(int layoutResId, @Nullable List<GiftInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftInfo item) {
        super.convert(holder, item);

        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.default_game).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) holder.getView(R.id.iv_game_icon));
        // getPercent is a string such as "35.5%". The next line strips "%" and truncates to 35 for
        // the progress bar; a value that is not numeric after stripping throws
        // NumberFormatException.
        holder.setText(R.id.tv_gift_name,item.getName()).setText(R.id.tv_gift_content, item.getContent()).setText(R.id.tv_left_number, item.getPercent());
        ((ProgressBar) holder.getView(R.id.pb_gift_left)).setProgress((int) Float.parseFloat(item.getPercent().replace("%","")));
    }
}
