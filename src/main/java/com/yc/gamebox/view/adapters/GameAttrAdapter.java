/*
 * Shows a game's tags, each as an icon with corners rounded by 20 pixels and the tag name.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.TagInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameAttrAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {
    public GameAttrAdapter(List<TagInfo> data) {
        super(R.layout.item_game_attr, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, TagInfo tagInfo) {
        // A null tag returns early without clearing the views, so a recycled holder keeps the icon
        // and name of the tag it showed before.
        if (tagInfo == null) {
            return;
        }
        Glide.with(getContext())
                .load(tagInfo.getIco())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) baseViewHolder.getView(R.id.iv_icon));
        baseViewHolder.setText(R.id.tv_name, tagInfo.getTagName());
    }

}
