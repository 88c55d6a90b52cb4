/*
 * Binds topic rows with an icon or letter badge, a name, view and discussion counts, a new-topic
 * tag and an optional subscribe button. Row taps are throttled and sent through the base adapter's
 * item-click path. Subscribe taps go to the child click listener stored here. A rebind with a
 * payload redraws only the subscribe button, so a subscription change can update one row without
 * reloading its image.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> implements LoadMoreModule {
    public OnItemChildClickListener childClickListener;
    /**
     * Fixed at construction; when false, every row hides its subscribe button.
     */
    public boolean showSubscribe = false;

    public TopicAdapter(@Nullable List<TopicInfo> data, boolean showSubscribe) {
        super(R.layout.item_topic, data);
        this.showSubscribe = showSubscribe;
    }

    private void bindSubscribe(BaseViewHolder helper, TopicInfo item){
        TextView view = helper.getView(R.id.tv_sub);
        if (showSubscribe){
            view.setVisibility(View.VISIBLE);
            // getSub of 1 means subscribed; any other value shows the orange subscribe prompt.
            if (item.getSub() == 1){
                view.setTextColor(0xff666666);
                view.setText("已订阅");
                view.setBackgroundResource(R.drawable.shape_sub_sel);
            }else{
                view.setTextColor(0xffff9b27);
                view.setText("订阅");
                view.setBackgroundResource(R.drawable.shape_sub_normal);
            }
            // The listener is looked up at tap time, so one set after binding still gets taps; the
            // reported position is the layout position at that moment.
            RxView.clicks(view).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                if (childClickListener!=null){
                    childClickListener.onItemChildClick(this, view, helper.getLayoutPosition());
                }
            });
        }else{
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder viewHolder, int viewType) {
        // Replaces the base class's tap wiring with a throttled one. The adapter position is
        // shifted by the header count, so with one header a tap on adapter position 3 reports data
        // index 2.
        RxView.clicks(viewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
            int position = viewHolder.getAdapterPosition();
            // A row being removed or not yet laid out has no position, and its taps are dropped.
            if (position == RecyclerView.NO_POSITION) return;
            position -= getHeaderLayoutCount();
            setOnItemClick(viewHolder.itemView, position);
        });
    }

    @Override
    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TopicInfo item) {
        bindSubscribe(helper, item);
        ImageView view = helper.getView(R.id.iv_topic);
        // Without an icon URL, a default background is shown with the name's first character as a
        // badge.
        if (TextUtils.isEmpty(item.getIco())){
            view.setImageDrawable(getContext().getDrawable(R.mipmap.release_topic_bg));
            if (TextUtils.isEmpty(item.getName())){
                // An empty name shows no badge letter; the rest of the row is still bound.
                helper.setText(R.id.tv_topic_ico, "");
            }else{
                // Only the first char is taken: a letter is upper-cased, so "abc" gives "A", while
                // a digit or CJK character is shown as it is.
                String tdPic =item.getName().substring(0, 1);
                if(Character.isLetter(tdPic.charAt(0))){
                    helper.setText(R.id.tv_topic_ico, tdPic.toUpperCase());
                }else{
                    helper.setText(R.id.tv_topic_ico, tdPic);
                }
            }
        }else {
            // The badge is cleared so a recycled row does not keep a letter over the loaded image.
            helper.setText(R.id.tv_topic_ico, "");
            Glide.with(getContext())
                    .load(item.getIco())
                    .error(R.mipmap.release_topic_bg)
                    .placeholder(R.mipmap.release_topic_bg)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                    .into(view);
        }
        helper.setText(R.id.tv_topic_name, item.getName());
        helper.setText(R.id.tv_hot, item.getShowNum());
        helper.setText(R.id.tv_comment, item.getDiscussNum());
        // getIsNew of 1 shows the new tag in place of the counts block; any other value shows the
        // counts.
        if (item.getIsNew() == 1){
            helper.setVisible(R.id.tv_new_topic, true);
            helper.setVisible(R.id.ll_des, false);
        }else{
            helper.setVisible(R.id.tv_new_topic, false);
            helper.setVisible(R.id.ll_des, true);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // An empty payload list means a full bind through the base class, which ends in convert.
        // Any payload refreshes only the subscribe state of the item at position.
        if (payloads.size() == 0){
            super.onBindViewHolder(holder, position);
        }else{
            bindSubscribe(holder, getData().get(position));
        }
    }
}
