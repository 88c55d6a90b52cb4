/*
 * Binds daily-discovery games on top of BaseGameAdapter, adding the name, a rounded icon, a badge
 * and the package size after the base binding. It also overrides getDownloadButtonTextSize to
 * return 11.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;

public class IndexDayFindGameAdapter extends BaseGameAdapter {

    public IndexDayFindGameAdapter(List<GameInfo> data) {
        super(R.layout.item_daily_discovery, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo item) {
        // The base class binds its part of the row first; the lines below fill the views specific
        // to item_daily_discovery.
        super.convert(holder, item);
        holder.setText(R.id.tv_name, item.getName());

        // The 20 radius is in pixels. No error image is set, only a placeholder.
        Glide.with(getContext())
                .load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        Glide.with(getContext()).load(item.getSubscriptDrawable()).into((ImageView) holder.getView(R.id.iv_subscript));
        //游戏大小
        holder.setText(R.id.tv_pkg_size, DownloadUtils.getHrSize(item.getSize()));
    }

    @Override
    public int getDownloadButtonTextSize() {
        // Replaces the inherited download-button text size for this layout. The unit is whatever
        // unit the base class applies the value in.
        return 11;
    }

}
