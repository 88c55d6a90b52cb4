/*
 * Lists games for a daily-find section, each row showing the name, the time since the version
 * update, and a rounded icon. Clicks go through a throttled RxView stream, which converts the
 * holder position to a data index before calling the library's item-click handling.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IndexDayFindV6Adapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

    public IndexDayFindV6Adapter(@Nullable List<GameInfo> data) {
        super(R.layout.item_index_day_find_v6, data);
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder holder, int viewType) {
        // Only one click per 500 ms reaches the handler. Holders at NO_POSITION are ignored, and header
        // rows are subtracted so pos indexes the data list.
        RxView.clicks(holder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(value -> {
                    // The position is read when the click arrives, not when the listener is
                    // attached, so a reused holder reports the row it shows now.
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int pos = position - getHeaderLayoutCount();
                    setOnItemClick(holder.itemView, pos);
                });
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GameInfo item) {
        holder.setText(R.id.tv_game_name, item.getName());
        // DateUtils.getTimeFromToday turns the item's version update time into text measured from
        // today.
        holder.setText(R.id.tv_update_time, DateUtils.getTimeFromToday(item.getVersionUpdTime()));
        // The corner radius is 7 dp converted to pixels, so it stays the same size across screen
        // densities; at density 3 it is 21 px. The default game image shows while the icon loads
        // and when loading fails.
        Glide.with(getContext())
                .load(item.getIco())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .into((ImageView) holder.getView(R.id.iv_game_icon));
    }

}
