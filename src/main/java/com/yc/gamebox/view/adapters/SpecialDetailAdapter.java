/*
 * Extends BaseGameProcessViewAdapter's row binding for a topic's game list, adding a star rating,
 * the score text, a rounded icon, the name and the description.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.List;

public class SpecialDetailAdapter extends BaseGameProcessViewAdapter {

    public SpecialDetailAdapter(List<GameInfo> data) {
        super(R.layout.item_special_detail_list,data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameInfo item) {
        super.convert(helper, item);
        // The score arrives as a string; parseFloat throws on null or non-numeric text. Halving
        // maps it onto the bar: "8.6" sets a rating of 4.3.
        float score = Float.parseFloat(item.getScore());
        RatingBar starBar = helper.getView(R.id.rb_star);
        starBar.setRating(score / 2);
        // The label keeps the unhalved string, so it reads 8.6 while the bar shows 4.3.
        helper.setText(R.id.tv_score,item.getScore());
        Glide.with(getContext())
                .load(item.getIco())
                .error(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(),7))))
                .placeholder(R.mipmap.default_game)
                .into((ImageView) helper.getView(R.id.iv_game_icon));
        helper.setText(R.id.tv_game_name,item.getName());
        helper.setText(R.id.tv_desp,item.getDesp());
    }
}
