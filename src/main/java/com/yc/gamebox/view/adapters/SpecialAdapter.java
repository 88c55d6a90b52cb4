/*
 * Binds topic rows: a cover image loaded at a fixed size, a title and a description, with extra
 * space above the first row.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.SpecialInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpecialAdapter extends BaseQuickAdapter<SpecialInfo, BaseViewHolder> implements LoadMoreModule {
    public SpecialAdapter(@Nullable List data) {
        super(R.layout.item_special,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SpecialInfo item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.topic_default)
                .error(R.mipmap.topic_default)
                .override(ScreenUtil.dip2px(getContext(),330),ScreenUtil.dip2px(getContext(),168))
                .into((ImageView) helper.getView(R.id.iv_topic));
        helper.setText(R.id.tv_topic_title, item.getName());
        helper.setText(R.id.tv_topic_desp, item.getDesp());
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)helper.itemView.getLayoutParams();
        // Adapter position 0 gets a 10dp top margin and all others 0; the else branch resets the
        // margin on recycled holders.
        if(helper.getAdapterPosition()==0){
            lp.topMargin = ScreenUtil.dip2px(getContext(),10);
        }else{
            lp.topMargin = ScreenUtil.dip2px(getContext(),0);
        }
        helper.itemView.setLayoutParams(lp);
    }
}
