/*
 * Shows hot search games as icon-and-title tiles. Each list entering through setNewInstance or
 * addData first goes through setGameInfos. That clears each non-null item's set-game-info flag and
 * passes every element to DownloadManager.setGameInfo before the base adapter stores the list.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SecrchHotAdapter extends BaseQuickAdapter<GameInfo,BaseViewHolder> {
    public SecrchHotAdapter(List<GameInfo> data) {
        super(R.layout.item_secrch_hot, data);
    }

    @Override
    public void addData(@NotNull Collection<? extends GameInfo> newData) {
        // newData must be a List because of the cast; its items are prepared before they are
        // appended.
        setGameInfos((List<GameInfo>) newData);
        super.addData(newData);
    }

    /**
     * A null list is ignored.
     */
    public void setGameInfos(List<GameInfo> list) {
        if (list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            GameInfo gameInfo = list.get(i);
            if (gameInfo != null)
                gameInfo.setSetGameInfo(false);
            DownloadManager.setGameInfo(list.get(i), getContext());
        }
    }

    @Override
    public void setNewInstance(@Nullable List<GameInfo> list) {
        // Items are prepared in place before the base adapter takes the same list.
        setGameInfos(list);
        super.setNewInstance(list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GameInfo gameInfo) {
        // Rows whose item or icon is null are not bound here, and the title is set only together
        // with the icon.
        if(gameInfo!=null&&gameInfo.getIco()!=null){
            Glide.with(getContext())
                    .load(gameInfo.getIco())
                    .placeholder(R.mipmap.default_game)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into((ImageView) holder.getView(R.id.iv_secrch_hot_icon));

            holder.setText(R.id.tv_secrch_hot_title,gameInfo.getName());
        }

    }
}
