/*
 * Binds GameInfo cells of the four-column grid inside each CategoryListAdapter section, showing
 * the game's name, a rounded icon with a default placeholder and a subscript image loaded with
 * Glide.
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

public class CategorySlideAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {
        public CategorySlideAdapter(List<GameInfo> data) {
            super(R.layout.item_category_slide, data);
        }

        @Override
        public void convert(BaseViewHolder helper, GameInfo item) {
            helper.setText(R.id.tv_name,item.getName());
            // The icon is clipped to 20-pixel rounded corners; taps on these cells are handled by
            // the outer adapter's listener, not here.
            Glide.with(getContext()).load(item.getIco()).placeholder(R.mipmap.default_game).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) helper.getView(R.id.iv_game_icon));
            Glide.with(getContext()).load(item.getSubscriptDrawable()).into((ImageView) helper.getView(R.id.iv_subscript));
        }

    }
