/*
 * Binds collected topic rows like a topic list, plus a check box icon per row driven by each
 * SpecialInfo's isShowCheckBar and isChecked fields. convert draws it during normal binding;
 * notifyItemCheckBar redraws it for one row in place after those fields change, without reloading
 * the image or text.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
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

public class SpecialCollectAdapter extends BaseQuickAdapter<SpecialInfo, BaseViewHolder> implements LoadMoreModule {
    public SpecialCollectAdapter(@Nullable List data) {
        super(R.layout.item_special_collect,data);
    }

    public void notifyItemCheckBar(int position){
        // Positions at or past the end are ignored. The same number serves as data index and view
        // position, and the row must be on screen, as the view found is used directly.
        if (getData().size()>position){
            SpecialInfo info = getData().get(position);
            ImageView v = (ImageView) getViewByPosition(position,R.id.iv_checkbar);
            if (info.isShowCheckBar){
                v.setVisibility(View.VISIBLE);
                if (info.isChecked){
                    Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(v);
                }else{
                    Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(v);
                }
            }else {
                v.setVisibility(View.GONE);
            }
        }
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
        ImageView v = helper.getView(R.id.iv_checkbar);
        // Hidden check boxes use GONE, so they take no layout space; visible ones show the
        // selected or default icon from isChecked.
        if (item.isShowCheckBar){
            v.setVisibility(View.VISIBLE);
            if (item.isChecked){
                Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(v);
            }else{
                Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(v);
            }
        }else {
            v.setVisibility(View.GONE);
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)helper.itemView.getLayoutParams();
        // Only the first adapter row gets a 10dp top margin; others are reset to 0 because holders
        // are recycled.
        if(helper.getAdapterPosition()==0){
            lp.topMargin = ScreenUtil.dip2px(getContext(),10);
        }else{
            lp.topMargin = ScreenUtil.dip2px(getContext(),0);
        }
        helper.itemView.setLayoutParams(lp);
    }
}
