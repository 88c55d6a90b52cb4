/*
 * Binds GameInfo rows of a hot-task list on top of BaseGameProcessViewAdapter, adding an icon, a
 * corner badge, the name and the point reward.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.List;

public class HotTaskAdapter extends BaseGameProcessViewAdapter {

    public HotTaskAdapter(List<GameInfo> data) {
        super(R.layout.item_hot_task, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo item) {
        // The base class binds its part of the row first; the lines below fill the views specific
        // to item_hot_task.
        super.convert(holder, item);
        // RoundedCorners takes pixels, so 20 is a fixed pixel radius rather than dp. The default
        // game image serves as both the placeholder and the error image.
        Glide.with(getContext())
                .load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        Glide.with(getContext()).load(item.getSubscriptDrawable()).into((ImageView) holder.getView(R.id.iv_subscript));
        holder.setText(R.id.tv_game_name, item.getName());
        // Points are shown as "+" followed by the point string and 积分; for example, "50" becomes
        // "+50积分".
        holder.setText(R.id.tv_point, "+"+item.getPoint()+"积分");
    }
}
