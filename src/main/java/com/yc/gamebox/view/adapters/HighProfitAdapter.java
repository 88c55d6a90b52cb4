/*
 * Binds a paged list of XWGameInfo offers: icon, name, intro, trial info parsed as HTML, and
 * reward text. The earn button's look depends on ustatus: "0" gives a white "马上赚" label on a
 * filled background; any other value gives an orange "继续赚取" label on an outlined background.
 * Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more footer.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.engin.XWGameInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//高收益区
public class HighProfitAdapter extends BaseQuickAdapter<XWGameInfo, BaseViewHolder> implements LoadMoreModule {

    public HighProfitAdapter(@Nullable List<XWGameInfo> data) {
        super(R.layout.item_wx_game, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, XWGameInfo item) {
        // The corner radius is 7dp converted to pixels, so it scales with density; error and
        // placeholder both fall back to the default game icon.
        Glide.with(getContext()).load(item.getImgurl()).error(R.mipmap.default_game)
                .placeholder(R.mipmap.default_game).apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7)))).into((ImageView) holder.getView(R.id.iv_game_icon));
        holder.setText(R.id.tv_name, item.getAdnamecut());
        holder.setText(R.id.tv_game_desp, item.getIntro());
        TextView tv_game_intro = holder.getView(R.id.tv_game_intro);
        tv_game_intro.setText(Html.fromHtml(item.getTrialinfo()));

        // equals is called on getUstatus, so a null ustatus throws NullPointerException.
        if(item.getUstatus().equals("0")){
            holder.setText(R.id.tv_earn_desp,"马上赚");
            holder.setTextColor(R.id.tv_earn_desp,Color.WHITE);
            holder.setBackgroundResource(R.id.tv_earn_desp,R.drawable.shape_login_tv_bg);
        }else{
            holder.setText(R.id.tv_earn_desp,"继续赚取");
            // A fully opaque ARGB colour.
            holder.setTextColor(R.id.tv_earn_desp,0xFFff9c27);
            holder.setBackgroundResource(R.id.tv_earn_desp,R.drawable.shape_stroke_14_ff9c27);
        }
        holder.setText(R.id.tv_earn_money,item.getRewardInfo());
    }
}
