/*
 * Binds official message rows and supports load-more: each row gets a title, an image, a
 * description and an unread marker, and the caller supplies the row layout.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.MsgOfficialDetailBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OfficialMsgAdapter extends BaseQuickAdapter<MsgOfficialDetailBean, BaseViewHolder> implements LoadMoreModule {

    public OfficialMsgAdapter(int layoutResId, @Nullable List<MsgOfficialDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MsgOfficialDetailBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        // The official default image is shown while the image loads and when loading fails.
        Glide.with(getContext()).load(item.getImg())
                .apply(new RequestOptions()
                        .error(R.mipmap.official_default)
                        .placeholder(R.mipmap.official_default))
                .into((ImageView) helper.getView(R.id.iv_content));

        helper.setText(R.id.tv_content, item.getDesc());

        TextView tvReadState = helper.getView(R.id.tv_read_state);
        // The marker shows only when read equals "0" and hides for any other value; getRead must
        // not return null here.
        if (item.getRead().equals("0")) {
            tvReadState.setVisibility(View.VISIBLE);
        } else {
            tvReadState.setVisibility(View.GONE);
        }
    }


}
