/*
 * Shows recommended game tiles, each with the game name and an icon with 7dp rounded corners.
 * While the icon loads, or if it fails, default_game is shown. A separate subscript badge image is
 * shown over each tile.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FineRecommendAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

    public FineRecommendAdapter(@Nullable List<GameInfo> data) {
        super(R.layout.item_fine_recommend, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, GameInfo gameInfo) {
        baseViewHolder.setText(R.id.tv_name, gameInfo.getName());
        // The placeholder and the error image are the same default_game picture, so a failed load
        // looks the same as one still in progress.
        Glide.with(getContext())
                .load(gameInfo.getIco())
                .error(R.mipmap.default_game)
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                .into((ImageView) baseViewHolder.getView(R.id.iv_icon));

        // The badge is loaded from getSubscriptDrawable with no placeholder or error image, so a
        // recycled tile keeps its old badge until the new load completes.
        Glide.with(getContext())
                .load(gameInfo.getSubscriptDrawable())
                .into((ImageView) baseViewHolder.getView(R.id.iv_subscript));

    }
}
