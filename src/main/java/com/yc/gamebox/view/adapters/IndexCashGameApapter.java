/*
 * Binds games that pay cash: the icon, badge, name, up to three tags, the size, a description, and
 * the money a game's points are worth at the app's exchange rate. Item clicks arrive through an
 * RxView stream instead of the library's default listener. throttleFirst lets the first tap
 * through and drops the rest for Config.CLICK_LIMIT milliseconds; the tap's position is then
 * turned into a data index before item-click handling.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class IndexCashGameApapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

    public IndexCashGameApapter(List<GameInfo> data) {
        super(R.layout.item_cash_game, data);
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder holder, int viewType) {
        RxView.clicks(holder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(value -> {
                    // The position is read when the click arrives, so a reused holder reports the
                    // row it currently shows.
                    final int position = holder.getAdapterPosition();
                    // NO_POSITION means the holder no longer has an adapter position, e.g. while it is
                    // being removed.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // getAdapterPosition counts header rows, and subtracting getHeaderLayoutCount
                    // turns it into a data-list index. For example, one header and position 3 give
                    // data index 2.
                    int pos = position - getHeaderLayoutCount();
                    setOnItemClick(holder.itemView, pos);
                });
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GameInfo item) {
        Glide.with(getContext())
                .load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        Glide.with(getContext()).load(item.getSubscriptDrawable()).into((ImageView) holder.getView(R.id.iv_subscript));
        holder.setText(R.id.tv_name, item.getName());

        TextView tv_category[] = new TextView[]{
                holder.findView(R.id.tv_category1),
                holder.findView(R.id.tv_category2),
                holder.findView(R.id.tv_category3)
        };
        for(int i=0;i<tv_category.length;i++){
            // Tag i fills slot i only when the list has more than i entries; any slot without a
            // tag is hidden.
            if(item.getTagInfo()!= null && item.getTagInfo().size()>i){
                tv_category[i].setVisibility(View.VISIBLE);
                tv_category[i].setText(item.getTagInfo().get(i).getTagName());
            } else {
                tv_category[i].setVisibility(View.GONE);
            }
        }
        //游戏大小
        if(item.getSize() != 0) {
            holder.setText(R.id.tv_game_size, DownloadUtils.getHrSize(item.getSize()));
        } else {
            // A size of 0 leaves the label blank instead of formatting zero through
            // DownloadUtils.getHrSize.
            holder.setText(R.id.tv_game_size, "");
        }
        holder.setText(R.id.tv_game_desp, item.getDesp());

        // Both strings are parsed as int, so non-numeric text throws NumberFormatException. The
        // float cast makes the division fractional: point "250" at rate "100" gives "2.5元", and
        // "300" gives "3.0元". A rate of "0" yields Infinity, or NaN when the points are also 0.
        float earnMoney =  (float) Integer.parseInt(item.getPoint()) / Integer.parseInt(App.getApp().getInitInfo().getExchange_rate()) + 0;
        holder.setText(R.id.tv_earn_money, earnMoney + "元");
    }

}
