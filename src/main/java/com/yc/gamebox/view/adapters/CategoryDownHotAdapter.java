/*
 * Binds a list of GameInfo rows to the item_category_down_hot layout, one row per game, showing
 * its name, a rounded icon and a subscript image, both images loaded with Glide.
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

public class CategoryDownHotAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {
        public CategoryDownHotAdapter(List<GameInfo> data) {
            super(R.layout.item_category_down_hot, data);
        }

        @Override
        public void convert(BaseViewHolder helper, GameInfo item) {
            helper.setText(R.id.tv_name,item.getName());
            // The icon is clipped to 20-pixel rounded corners and shows the default game image
            // until its load finishes; the subscript image below gets no placeholder or transform.
            Glide.with(getContext()).load(item.getIco()).placeholder(R.mipmap.default_game).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) helper.getView(R.id.iv_game_icon));
            Glide.with(getContext()).load(item.getSubscriptDrawable()).into((ImageView) helper.getView(R.id.iv_subscript));
        }

    }
