/*
 * Binds game rows the way the main list adapter does, with the same row layout, but the row at
 * layout position 0 also shows a large cover image and its description, which makes the first game
 * a featured card. A keyword passed to setNewInstance is highlighted in game names, and the base
 * class binds the download state first.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MainGameV6Adapter extends BaseGameProcessViewAdapter {



    public String keyword = "";

    public MainGameV6Adapter(List<GameInfo> listInfo) {
        super(R.layout.item_game_main,listInfo );
    }

    /**
     * Trims and stores the keyword before replacing the data, so the binds that follow use it;
     * keyword must not be null.
     */
    public void setNewInstance(@Nullable List<GameInfo> list, String keyword){
        this.keyword = keyword.trim();
        super.setNewInstance(list);
    }
    @Override
    public void convert(BaseViewHolder helper, GameInfo item) {
        super.convert(helper, item);
        String name = item.getName();
        // Wraps every case-sensitive match in an orange font tag and renders the result as HTML;
        // for example, "Hero" in "Hero Quest" becomes a colored "Hero" followed by " Quest".
        if(!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(name) && name.contains(keyword)){
            name = name.replace(keyword,"<font color='#ff9b27'>" + keyword + "</font>");
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(Html.fromHtml(name));
        }else {
            helper.setText(R.id.tv_name,name);
        }
        Glide.with(getContext()).load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) helper.getView(R.id.iv_game_icon));
        Glide.with(getContext()).load(item.getSubscriptDrawable())
                .into((ImageView) helper.getView(R.id.iv_subscript));
        TextView[] tvs = {helper.findView(R.id.tv_category1),
                helper.findView(R.id.tv_category2),
                helper.findView(R.id.tv_category3)};
        // Shows the first three tags, one per view, and hides the unused views, so with one tag
        // only the first view stays visible.
        for (int i=0;i<3;i++){
            if(item.getTagInfo() != null && item.getTagInfo().size() > i){
                tvs[i].setText(item.getTagInfo().get(i).getTagName());
                tvs[i].setVisibility(View.VISIBLE);
            }else {
                tvs[i].setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_desp, item.getDesp());
        helper.setText(R.id.tv_game_size,DownloadUtils.getHrSize(item.getSize()));
        // The check uses the layout position, so the featured card follows whatever row is on top;
        // the cover gets 7dp corners converted to pixels and shows the banner default image while
        // loading or on error.
        if (helper.getLayoutPosition() == 0) {
            ImageView iv_game_big_view = (ImageView) helper.getView(R.id.iv_game_big_view);
            helper.getView(R.id.cv_big_image).setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getCover())
                    .error(R.mipmap.banner_default)
                    .placeholder(R.mipmap.banner_default)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                    .into(iv_game_big_view);
            helper.setVisible(R.id.tv_big_view_desp, true);
            helper.setText(R.id.tv_big_view_desp, item.getDesp());
        } else {
            helper.getView(R.id.cv_big_image).setVisibility(View.GONE);
            helper.getView(R.id.tv_big_view_desp).setVisibility(View.GONE);
        }

    }
}
