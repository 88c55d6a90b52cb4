/*
 * Shows each game's cover image as a rounded picture, with no text and no click handling beyond
 * the library's defaults.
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

import java.util.List;

public class IndexImageAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {
    public IndexImageAdapter(List<GameInfo> data) {
        super(R.layout.item_image, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo item) {
        // The cover is loaded rather than the icon, with a fixed 5 px corner radius. The banner
        // placeholder shows until the image arrives.
        Glide.with(getContext()).load(item.getCover())
                .placeholder(R.mipmap.banner_default)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into((ImageView) holder.getView(R.id.iv_icon));
    }
}
