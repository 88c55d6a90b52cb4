/*
 * Binds a two-per-row grid of recommended games. Each cell's margins depend on whether its adapter
 * position is even or odd, and its cover width is set to half of the screen width minus 40 dp.
 * Clicks are throttled and converted to data indices before they reach the item-click handler.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class IndexYouLikeGameApapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

    public IndexYouLikeGameApapter(List<GameInfo> data) {
        super(R.layout.item_game_like, data);
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder holder, int viewType) {
        RxView.clicks(holder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(value -> {
                    // The position is read when the click arrives, so a reused holder reports its
                    // current row.
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Subtracting getHeaderLayoutCount turns the adapter position into an index
                    // into the data list.
                    int pos = position - getHeaderLayoutCount();
                    setOnItemClick(holder.itemView, pos);
                });
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GameInfo item) {
        View v = holder.itemView;
        // This cast needs the item view to be a direct child of a RecyclerView.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        // getAdapterPosition includes header rows, so with one header the parity is flipped
        // relative to the data index. Even positions get no side margins, and odd positions get a
        // 5 dp left margin.
        if(holder.getAdapterPosition() % 2 == 0){
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }else{
            lp.leftMargin = ScreenUtil.dip2px(getContext(), 5);
            lp.rightMargin = 0;
        }
        // Both margins are reassigned on every bind because a reused view keeps the values from
        // its last row.
        v.setLayoutParams(lp);

        // For example, a 1080 px screen at density 3 gives (1080 - 120) / 2 = 480 px. The integer
        // division drops half a pixel when the difference is odd.
        int width = (ScreenUtil.getWidth(getContext()) - ScreenUtil.dip2px(getContext(), 40)) / 2;
        ImageView container = holder.findView(R.id.iv_game_icon);
        ViewGroup.LayoutParams lp2 = container.getLayoutParams();
        lp2.width = width;
        container.setLayoutParams(lp2);

        Glide.with(getContext()).load(item.getCover())
                .placeholder(R.mipmap.banner_default)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_desp, item.getDesp());
    }

}
