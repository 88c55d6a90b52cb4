/*
 * Binds ReceiveMsgBean entries into rows showing avatar, nickname, relative time, action text and
 * quoted content, with paging from LoadMoreModule. Row taps and long presses are rebound through
 * throttled RxView streams, which report data-list positions to the base class's item handlers.
 * Avatar and name taps go to the listener stored by setOnItemChildClickListener. The divider is
 * hidden on the first row.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ReceiveMsgBean;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReceiveUpAdapter extends BaseQuickAdapter<ReceiveMsgBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set only through the overridden setOnItemChildClickListener and read by the avatar and name
     * handlers. While it is null, those taps do nothing.
     */
    public OnItemChildClickListener itemChildClickListener;

    public ReceiveUpAdapter(@Nullable List<ReceiveMsgBean> data) {
        super(R.layout.item_receive_up, data);
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder viewHolder, int viewType) {
        RxView.clicks(viewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            position -= getHeaderLayoutCount();
            setOnItemClick(viewHolder.itemView, position);
        });
        RxView.longClicks(viewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            position -= getHeaderLayoutCount();
            setOnItemLongClick(viewHolder.itemView, position);
        });
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ReceiveMsgBean mInfo) {
        // The same default avatar is shown while loading and when the load fails.
        Glide.with(getContext()).load(mInfo.getFace())
                .error(R.mipmap.avatar_default)
                .placeholder(R.mipmap.avatar_default).centerCrop()
                .circleCrop().into((ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, mInfo.getNickName());
        // The avatar and name handlers subtract the header count the same way the row clicks do,
        // so all positions index the data list.
        RxView.clicks(helper.getView(R.id.iv_avatar)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.iv_avatar)
                        , helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks(helper.getView(R.id.tv_name)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.tv_name)
                        , helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        // Appending "000" to the number's decimal text scales it by 1000 before DateUtils formats
        // it; for example, 1600000000 becomes "1600000000000".
        helper.setText(R.id.tv_time, DateUtils.date2FromNowTime2(mInfo.getAddTime()+"000"));
        helper.setText(R.id.tv_desp, mInfo.getActionContent());
        TextView mTvOriginalContent = helper.getView(R.id.tv_original_content);
        // The content first passes through CommonUtils.getStringWithNoLink and then gets a colored
        // prefix label. Html.fromHtml parses the whole string, so any markup in the content is
        // interpreted as well.
        mTvOriginalContent.setText(Html.fromHtml("<font color='#427FC3'>原文："+"</font>"+ CommonUtils.getStringWithNoLink(mInfo.getContent())));
        //分割线
        View mViewLineDivider = helper.getView(R.id.view_line_divider);
        // The first row by layout position has no divider above it.
        if(helper.getLayoutPosition()==0){
            mViewLineDivider.setVisibility(View.GONE);
        }else {
            mViewLineDivider.setVisibility(View.VISIBLE);
        }
    }
}
