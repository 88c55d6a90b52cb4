/*
 * Binds SpecialInfo entries to item_category_subject cards showing an image and a name. Item
 * clicks go through a throttled RxView stream in place of the library's default binding, and each
 * card's side margins depend on whether it is first, last or in between.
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
import com.yc.gamebox.model.bean.SpecialInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class CategorySubjectAdapter extends BaseQuickAdapter<SpecialInfo, BaseViewHolder> {
    public CategorySubjectAdapter(List<SpecialInfo> data) {
        super(R.layout.item_category_subject, data);
    }


    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder viewHolder, int viewType) {
        // throttleFirst lets the first tap through and drops further taps for Config.CLICK_LIMIT
        // milliseconds.
        RxView.clicks(viewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            int position = viewHolder.getAdapterPosition();
            // A holder that is no longer bound to a row reports NO_POSITION, and such taps are
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Header views come before data rows, so the header count is subtracted to get the
            // data index passed on to the item click listener.
            position = position - getHeaderLayoutCount();
            setOnItemClick(viewHolder.itemView, position);
        });
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SpecialInfo item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        // Both margins are set in every branch because the layout params are reused by recycled
        // views. First card: 15dp left, 0 right; last: 10dp left, 15dp right; others: 10dp left, 0
        // right. A one-card list takes the first branch and gets no right margin.
        if (helper.getAdapterPosition() == 0) {
            lp.leftMargin = ScreenUtil.dip2px(getContext(), 15);
            lp.rightMargin = 0;
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            lp.rightMargin = ScreenUtil.dip2px(getContext(), 15);
            lp.leftMargin = ScreenUtil.dip2px(getContext(), 10);
        } else {
            lp.leftMargin = ScreenUtil.dip2px(getContext(), 10);
            lp.rightMargin = 0;
        }
        helper.itemView.setLayoutParams(lp);
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.banner_default)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) helper.getView(R.id.iv_icon));

        helper.setText(R.id.tv_des, item.getName());

    }
}
