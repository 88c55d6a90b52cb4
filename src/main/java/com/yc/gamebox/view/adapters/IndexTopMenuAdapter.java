/*
 * Binds the top menu of category entries, each showing an icon and a title. Taps go through a
 * throttled RxView stream that maps the holder's position to a data index before the library's
 * item-click handling runs.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CategoryInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class IndexTopMenuAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

    public IndexTopMenuAdapter(List<CategoryInfo> data) {
        super(R.layout.item_main_top_menu, data);
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder holder, int viewType) {
        // Only one click per 500 ms window fires. Unbound holders (NO_POSITION) are ignored, and header
        // rows are subtracted before the item click is delivered.
        RxView.clicks(holder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(value -> {
                    // The position is read at click time, so it matches the row the holder
                    // currently shows and not the row it was first created for.
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // With one header, adapter position 1 becomes data index 0.
                    int pos = position - getHeaderLayoutCount();
                    setOnItemClick(holder.itemView, pos);
                });
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CategoryInfo item) {
        // The icon is loaded without rounding, and the default game image is its placeholder.
        Glide.with(getContext()).load(item.getIco()).placeholder(R.mipmap.default_game).into((ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_title, item.getName());
    }

}
