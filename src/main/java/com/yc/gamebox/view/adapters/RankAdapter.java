/*
 * Adds rank display on top of BaseGameProcessViewAdapter's game row. Layout positions 0 to 2 show
 * rank images, and later positions show their 1-based number as text. For each GameInfo it also
 * loads a rounded icon and shows the name, the score, an optional description and a subscript
 * image.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.List;

public class RankAdapter extends BaseGameProcessViewAdapter {

    public RankAdapter(List<GameInfo> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo gameCardInfo) {
        // The base class binds first, and the lines below then set the rank-specific views.
        super.convert(holder, gameCardInfo);
        // Visibility and padding are reset on every bind because holders are recycled. Without
        // this, a reused first row would keep its extra top padding.
        holder.getView(R.id.iv_ranking).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_ranking).setVisibility(View.INVISIBLE);
        holder.getView(R.id.cl_root).setPadding(0, 0, 0, 0);
        if (holder.getLayoutPosition() == 0) {
            // Only the first row gets 7dp of top padding, converted to pixels by
            // ScreenUtil.dip2px.
            holder.getView(R.id.cl_root).setPadding(0, ScreenUtil.dip2px(getContext(), 7.0F),0,0);
            ((ImageView) holder.getView(R.id.iv_ranking)).setImageResource(R.mipmap.ranking_one);
        } else if (holder.getLayoutPosition() == 1) {
            ((ImageView) holder.getView(R.id.iv_ranking)).setImageResource(R.mipmap.ranking_two);
        } else if (holder.getLayoutPosition() == 2) {
            ((ImageView) holder.getView(R.id.iv_ranking)).setImageResource(R.mipmap.ranking_three);
        } else {
            holder.getView(R.id.iv_ranking).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_ranking).setVisibility(View.VISIBLE);
            TextView mTvRanking=holder.getView(R.id.tv_ranking);
            // From position 99 the label has three digits (position 99 shows "100"), so uniform
            // auto-size shrinks the text to fit.
            if (holder.getLayoutPosition()>=99){
                TextViewCompat.setAutoSizeTextTypeWithDefaults(mTvRanking,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            }
            mTvRanking.setText((holder.getLayoutPosition() + 1) + "");
        }
        Glide.with(getContext()).load(gameCardInfo.getIco()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).placeholder(R.mipmap.default_game).into(((ImageView) holder.getView(R.id.iv_game_icon)));
        holder.setText(R.id.tv_name, gameCardInfo.getName());
        holder.setText(R.id.tv_scoring, gameCardInfo.getScore() + "分");
        // An empty description leaves the field blank. Otherwise " / " separates the description
        // from the score.
        if (gameCardInfo.getDesp().equals("")) {
            holder.setText(R.id.tv_introduction, "");
        } else {
            holder.setText(R.id.tv_introduction, " / " + gameCardInfo.getDesp());
        }
        Glide.with(getContext()).load(gameCardInfo.getSubscriptDrawable()).into((ImageView) holder.getView(R.id.iv_subscript));

    }
}
