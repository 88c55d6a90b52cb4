/*
 * Binds rows of the main game list and supports load-more. The base class binds the download state
 * first, then this adapter fills in the name, rounded icon, corner badge, up to three tags,
 * description and size. A search keyword set through setNewInstance is highlighted in each name.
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
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MainGameAdapter extends BaseGameProcessViewAdapter  implements LoadMoreModule {

    public String keyword = "";

    public MainGameAdapter(List<GameInfo> listInfo) {
        super(R.layout.item_game_main,listInfo );
    }

    /**
     * Stores the trimmed keyword before replacing the data, so rows bound by the refresh already
     * use it; keyword must not be null.
     */
    public void setNewInstance(@Nullable List<GameInfo> list, String keyword){
        this.keyword = keyword.trim();
        super.setNewInstance(list);
    }
    @Override
    public void convert(BaseViewHolder helper, GameInfo item) {
        super.convert(helper, item);
        String name = item.getName();
        // Highlighting is case-sensitive and String.replace wraps every occurrence, so in a name
        // like "Star War Star" with keyword "Star" both "Star" parts are colored; with an empty
        // keyword the plain name is set.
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
        // All three tag views are set on every bind, so recycled rows drop old tags; with two
        // tags, views 0 and 1 show them and view 2 is gone.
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

    }
}
