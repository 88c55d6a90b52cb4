/*
 * Binds compact topic rows, where two marker items with an icon value of "more" or "up" become
 * expand and collapse controls with fixed icons and labels. Every other item loads its icon as a
 * circle through Glide. A request listener shows the name's first character as a badge when the
 * load fails and clears it when the load succeeds. Row taps are throttled and passed on with
 * positions adjusted for headers.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TopicInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopicTitleAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> implements LoadMoreModule {
    public TopicTitleAdapter(@Nullable List<TopicInfo> data) {
        super(R.layout.item_title_topic, data);
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder viewHolder, int viewType) {
        // Throttles taps by Config.CLICK_LIMIT and subtracts header rows before setOnItemClick, so
        // positions match the data list.
        RxView.clicks(viewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    int position = viewHolder.getAdapterPosition();
                    // Taps on a row with no adapter position, such as one being removed, are
                    // ignored.
                    if (position == RecyclerView.NO_POSITION) return;
                    position -= getHeaderLayoutCount();
                    setOnItemClick(viewHolder.itemView, position);
                });
    }



    @Override
    public void convert(@NotNull BaseViewHolder helper, TopicInfo item) {
        // A recycled row may carry a pending image load and a badge letter, so both are reset.
        Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_topic));
        helper.setText(R.id.tv_topic_ico, "");
        // The null check sends a null icon past both marker cases to the normal loading path.
        if (item.getIco() != null && item.getIco().equals("more")){
            helper.setImageResource(R.id.iv_topic, R.mipmap.icon_more);
            helper.setText(R.id.tv_topic, "更多");
            helper.setTextColor(R.id.tv_topic, 0xff999999);
            // The marker rows hide the counts and the normal branch shows them again, because a
            // view may be recycled from either kind.
            helper.setVisible(R.id.tv_hot, false);
            helper.setVisible(R.id.tv_comment, false);
        }else if(item.getIco() != null && item.getIco().equals("up")){
            helper.setImageResource(R.id.iv_topic, R.mipmap.icon_up);
            helper.setText(R.id.tv_topic, "收起");
            helper.setTextColor(R.id.tv_topic, 0xff999999);
            helper.setVisible(R.id.tv_hot, false);
            helper.setVisible(R.id.tv_comment, false);
        }else{
            // The listener returns false in both callbacks, so Glide still applies the error
            // drawable or the loaded image itself.
            Glide.with(getContext())
                    .load(item.getIco())
                    .centerCrop()
                    .circleCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On a failed load, the name's first character becomes the badge. An
                            // empty name leaves the badge blank.
                            if (item.getName().isEmpty()) {
                                helper.setText(R.id.tv_topic_ico, "");
                                return false;
                            }
                            // On failure, a name such as "topic" shows "T" over the default shape.
                            String tdPic = item.getName().substring(0, 1);
                            if(Character.isLetter(tdPic.charAt(0))){
                                helper.setText(R.id.tv_topic_ico, tdPic.toUpperCase());
                            }else{
                                helper.setText(R.id.tv_topic_ico, tdPic);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A successful load removes any badge left by an earlier failure on
                            // this view.
                            helper.setText(R.id.tv_topic_ico, "");
                            return false;
                        }
                    })
                    .error(R.drawable.shape_topic_deafult)
                    .placeholder(R.drawable.shape_topic_deafult)
                    .into((ImageView) helper.getView(R.id.iv_topic));
            helper.setVisible(R.id.tv_hot, true);
            helper.setVisible(R.id.tv_comment, true);
            helper.setText(R.id.tv_topic, item.getName());
            // Normal rows reset the dark text colour, since a recycled view may still hold the
            // grey marker colour.
            helper.setTextColor(R.id.tv_topic, 0xff222222);
            helper.setText(R.id.tv_hot, item.getShowNum());
            helper.setText(R.id.tv_comment, item.getDiscussNum());
        }
    }
}
