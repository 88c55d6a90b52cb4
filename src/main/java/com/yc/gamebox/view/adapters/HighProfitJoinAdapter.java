/*
 * Binds each HighProfitJoinInfo row of a paged list: a game icon with corners of 7 dp converted to
 * pixels through ScreenUtil, the name, days left, total and earned amounts, and up to two reward
 * blocks. Implementing LoadMoreModule lets the BaseQuickAdapter library attach its load-more
 * handling to this adapter. The reward blocks are shown or hidden on every bind, so a recycled row
 * never keeps the blocks of an earlier item.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.HighProfitJoinInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HighProfitJoinAdapter extends BaseQuickAdapter<HighProfitJoinInfo, BaseViewHolder> implements LoadMoreModule {

    public HighProfitJoinAdapter(@Nullable List<HighProfitJoinInfo> data) {
        super(R.layout.item_high_profit_join, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, HighProfitJoinInfo item) {
        // The separator line is hidden only at layout position 0, so the first row has no line
        // above it. It is set in both directions because holders are reused.
        holder.getView(R.id.view_line).setVisibility(holder.getLayoutPosition() == 0?View.GONE:View.VISIBLE);
        //图片
        Glide.with(getContext()).load(item.getImgurl())
                .error(R.mipmap.default_game)
                .placeholder(R.mipmap.default_game)
                .apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        //名称
        holder.setText(R.id.tv_game_name,item.getAdnamecut());
        //游戏天数
        holder.setText(R.id.tv_game_desp, "剩余"+item.getRemaind_day()+"天");
        //累计赚取
        holder.setText(R.id.tv_total_score, item.getShowmoney()+"元");
        //已赚取
        holder.setText(R.id.tv_earn_score, "已赚"+item.getEarnmoney()+"元");

        //标签1
        if(item.getAward().getGe()!=null && !item.getAward().getGe().getMoney().isEmpty() && !item.getAward().getGe().getEvent().isEmpty()){
            // This branch runs only when getGe() is non-null and both its money and event strings
            // are non-empty. A reward with either field empty goes to the else branch and hides
            // the whole ll_4 block.
            holder.getView(R.id.ll_4).setVisibility(View.VISIBLE);
            // The money string is shown as given behind a ￥ sign; for example, money "1.5" becomes
            // "￥1.5".
            holder.setText(R.id.tv_score_4, "￥"+item.getAward().getGe().getMoney());
            holder.setText(R.id.tv_score_4_desp, item.getAward().getGe().getEvent());
        }else{
            // Hiding is needed because a recycled holder may still show this block from a previous
            // item.
            holder.getView(R.id.ll_4).setVisibility(View.GONE);
        }

        // The Cz reward follows the same rule as Ge, but it fills the ll_1 block and its
        // tv_score_1 texts.
        if(item.getAward().getCz()!=null && !item.getAward().getCz().getMoney().isEmpty() && !item.getAward().getCz().getEvent().isEmpty()){
            holder.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_score_1, "￥"+item.getAward().getCz().getMoney());
            holder.setText(R.id.tv_score_1_desp, item.getAward().getCz().getEvent());
        }else{
            holder.getView(R.id.ll_1).setVisibility(View.GONE);
        }
    }
}
