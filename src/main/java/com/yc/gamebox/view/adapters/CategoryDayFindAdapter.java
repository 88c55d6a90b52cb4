/*
 * Binds the "today's finds" game cards on the category page: the name, an icon with rounded
 * corners, a corner badge image and the package size in readable units. It has no download state
 * or click wiring of its own.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;

//分类-今日发现-适配器
public class CategoryDayFindAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

    public CategoryDayFindAdapter(List<GameInfo> data) {
        super(R.layout.item_category_day_find, data);
    }


    @Override
    public void convert(BaseViewHolder holder, GameInfo item) {
        holder.setText(R.id.tv_name, item.getName());
        // RoundedCorners takes its radius in pixels, so the corners do not scale with screen
        // density. The default game image shows while the icon loads.
        Glide.with(getContext()).load(item.getIco()).placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        // The badge is loaded with no placeholder, so the view has no image until the load
        // finishes.
        Glide.with(getContext()).load(item.getSubscriptDrawable()).into((ImageView) holder.getView(R.id.iv_subscript));
        // getHrSize turns the raw size into readable text for the size label.
        holder.setText(R.id.tv_pkg_size, DownloadUtils.getHrSize(item.getSize()));


    }


}
