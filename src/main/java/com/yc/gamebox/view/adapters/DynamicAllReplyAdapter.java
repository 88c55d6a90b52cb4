/*
 * Binds the reply rows of a post. Each row shows the author's avatar and name, an optional
 * reply-to name, a poster badge when the author's id equals posterUserId, the time, the text, the
 * device version, the reply count, the like state and an optional image grid. Avatar and name taps
 * go to the listener stored by setOnItemChildClickListener, like taps go to likeListener with the
 * item, and row taps go through the base adapter's item-click path; all of them are throttled by
 * Config.CLICK_LIMIT. Grid sizing waits until Glide decodes the first image, and a view tag drops
 * results that arrive after the row is rebound. updateItem redraws one like count in place without
 * a rebind.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.model.bean.DynamicDetailCommentInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements LoadMoreModule so the base adapter can attach paged loading to this list.
 */
public class DynamicAllReplyAdapter extends BaseQuickAdapter<DynamicDetailCommentInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * User id of the post's author, compared by equals with each reply's user id to decide the
     * poster badge; while it is null or empty, no badge is shown.
     */
    public String posterUserId;

    public DynamicAllReplyAdapter(@Nullable List<DynamicDetailCommentInfo> data) {
        super(R.layout.item_dynamic_all_reply, data);
    }

    /**
     * Replaces the list, and the poster id only when id is non-empty; a null or empty id keeps the
     * previous one, so badges still follow the earlier author.
     */
    public void setNewInstance(List<DynamicDetailCommentInfo> list, String id) {
        if (!TextUtils.isEmpty(id)) {
            this.posterUserId = id;
        }
        super.setNewInstance(list);
    }

    /**
     * Callback for like taps; it receives the bound item and leaves any state change and redraw to
     * the caller, for example through updateItem.
     */
    public interface OnClickListener {
        void like(DynamicDetailCommentInfo detailCommentInfo);
    }

    public OnClickListener likeListener;

    public void setOnClickListener(OnClickListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Kept here rather than passed to the base class, so child clicks reach it only through the
     * avatar and name handlers set up in convert.
     */
    public OnItemChildClickListener mOnItemChildClickListener;

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /**
     * Replaces the base row-click binding with one that lets through at most one click per
     * Config.CLICK_LIMIT milliseconds.
     */
    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder viewHolder, int viewType) {
        RxView.clicks(viewHolder.itemView)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    int position = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder no longer maps to adapter data, for example
                    // while it is being removed, so the click is dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Converts the adapter position to a data index; with one header, adapter
                    // position 3 becomes item 2.
                    int p = position - getHeaderLayoutCount();
                    setOnItemClick(viewHolder.itemView, p);
                });
    }

    /**
     * Matches by id and redraws only the like view of rows that are currently laid out; the data
     * list is not changed, so a later full rebind draws whatever the stored item holds.
     */
    public void updateItem(DynamicDetailCommentInfo detailCommentInfo) {
        if (detailCommentInfo == null || TextUtils.isEmpty(detailCommentInfo.getId())) {
            return;
        }
        List<DynamicDetailCommentInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (detailCommentInfo.getId().equals(data.get(i).getId())) {
                // getViewByPosition takes an adapter position, hence the header offset; rows that
                // are not laid out give null and are skipped, and since the loop never breaks,
                // duplicate ids are each redrawn.
                TextView tvLike = (TextView) getViewByPosition(getHeaderLayoutCount() + i, R.id.tv_like);
                if (tvLike != null) {
                    bindLikeState(tvLike, detailCommentInfo);
                }
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DynamicDetailCommentInfo item) {
        Glide.with(getContext())
                .load(item.getFace())
                .error(R.mipmap.avatar_default)
                .placeholder(R.mipmap.avatar_default)
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_avatar));
        RxView.clicks(helper.getView(R.id.iv_avatar))
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (mOnItemChildClickListener != null) {
                // The index is the layout position minus the header count, read at the time of the
                // tap.
                mOnItemChildClickListener.onItemChildClick(this, helper.getView(R.id.iv_avatar), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks(helper.getView(R.id.tv_name))
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(this, helper.getView(R.id.tv_name), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        helper.setText(R.id.tv_name, item.getNickName());
        String nickName = item.getReplyNickName();
        TextView tvRespondentName = helper.getView(R.id.tv_respondent_name);
        TextView tvPoster = helper.getView(R.id.tv_poster_start);
        TextView tvReply = helper.getView(R.id.tv_reply);
        // Without a reply-to name, the reply label and the name are hidden; the poster badge is
        // hidden here too, but the check below sets it again and so decides it.
        if (TextUtils.isEmpty(nickName)) {
            tvPoster.setVisibility(View.GONE);
            tvRespondentName.setVisibility(View.GONE);
            tvReply.setVisibility(View.GONE);
        } else {
            tvRespondentName.setText(nickName);
            tvRespondentName.setVisibility(View.VISIBLE);
            tvReply.setVisibility(View.VISIBLE);
        }
        // The badge appears only when posterUserId is non-empty and equals this reply's user id.
        if (!TextUtils.isEmpty(posterUserId) && posterUserId.equals(item.getUserId())) {
            tvPoster.setVisibility(View.VISIBLE);
        } else {
            tvPoster.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, DateUtils.time2FromToday(item.getAddTime()));
        helper.setText(R.id.tv_desp, item.getContent());
        helper.setText(R.id.tv_phone, item.getSysVersion());
        // Negative reply counts show as "0".
        helper.setText(R.id.tv_comment, item.getReplyNum() < 0 ? "0" : String.valueOf(item.getReplyNum()));
        TextView tvLike = helper.getView(R.id.tv_like);
        bindLikeState(tvLike, item);
        RecyclerView rvContentReply = helper.getView(R.id.rv_content_reply);
        List<String> imgUrls = item.getImgUrls();
        // Tags the grid with this item before any load starts; the callbacks compare by identity,
        // so a load that finishes after the view is rebound to another item is ignored.
        rvContentReply.setTag(R.id.rv_content_reply, item);
        // Only the first URL is checked: if it is empty, the grid stays hidden even when later
        // URLs exist.
        if (imgUrls != null && imgUrls.size() > 0 && !TextUtils.isEmpty(imgUrls.get(0))) {
            rvContentReply.setVisibility(View.VISIBLE);
            PicAdapter picAdapter = new PicAdapter(imgUrls);
            // Tapping a grid image opens the gallery at that index over the adapter's full URL
            // list.
            picAdapter.setOnItemChildClickListener((adapter, view, position) -> GameImageGalleryActivity.start2(CommonUtils.findActivity(getContext()), position, picAdapter.getData()));
            // The first image is decoded as a bitmap only to read its width and height; the
            // literal "aaaa" loads the app logo resource instead of a URL.
            Glide.with(getContext())
                    .asBitmap()
                    .load(imgUrls.get(0).equals("aaaa") ? R.mipmap.app_logo : imgUrls.get(0))
                    .error(R.mipmap.word_le)
                    .placeholder(R.mipmap.word_le)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (rvContentReply.getTag(R.id.rv_content_reply) == item) {
                                setupPicGrid(resource, rvContentReply, picAdapter);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (rvContentReply.getTag(R.id.rv_content_reply) == item) {
                                // On failure the grid is still attached, just without the size
                                // that setupPicGrid would apply.
                                attachPicGrid(rvContentReply, picAdapter);
                            }
                        }

                        // The bitmap is not kept after onResourceReady, so there is nothing here
                        // to release.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });


        } else {
            rvContentReply.setVisibility(View.GONE);
        }

        // Like taps pass the item unchanged to likeListener; nothing is redrawn until the caller
        // calls updateItem or rebinds.
        RxView.clicks(tvLike).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (likeListener != null) {
                likeListener.like(item);
            }
        });
        View viewLine = helper.getView(R.id.view_reply_line);
        // The divider is hidden at layout position 1 and shown everywhere else; both branches are
        // needed because holders are recycled.
        if (helper.getLayoutPosition() == 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * An isUp of 1 draws orange text with the selected icon; any other value draws gray text with
     * the default icon. The icon goes in the first (left) drawable slot, and a negative count
     * shows as "0".
     */
    private void bindLikeState(TextView tvLike, DynamicDetailCommentInfo item) {
        if (item.getIsUp() == 1) { //已点赞
            tvLike.setTextColor(0xFFFF9C27);
            Drawable top = getContext().getDrawable(R.mipmap.dynamic_reply_like_sel);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
        } else {
            tvLike.setTextColor(0xFFA3A3A3);
            Drawable top = getContext().getDrawable(R.mipmap.dynamic_reply_like_default);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
        }
        tvLike.setText(item.getUpNum() < 0 ? "0" : String.valueOf(item.getUpNum()));
    }

    /**
     * Fixes one side at 230dp according to shape: wider images fix the width, taller ones the
     * height, square ones both. For example, a 1200x800 image sets only the width. The grid is
     * then attached.
     */
    private void setupPicGrid(Bitmap resource, RecyclerView rvContent, PicAdapter dynamicContentAdapter) {
        if (resource.getWidth() > resource.getHeight()) {
            dynamicContentAdapter.setImageWidth(ScreenUtil.dip2px(getContext(), 230));
        } else if (resource.getWidth() < resource.getHeight()) {
            dynamicContentAdapter.setImageHeight(ScreenUtil.dip2px(getContext(), 230));
        } else {
            dynamicContentAdapter.setImageHeight(ScreenUtil.dip2px(getContext(), 230));
            dynamicContentAdapter.setImageWidth(ScreenUtil.dip2px(getContext(), 230));
        }
        attachPicGrid(rvContent, dynamicContentAdapter);
    }

    /**
     * The layout manager reports no vertical scrolling and nested scrolling is turned off, so the
     * grid does not scroll vertically by itself inside the row.
     */
    private void attachPicGrid(RecyclerView rvContent, PicAdapter dynamicContentAdapter) {
        rvContent.setLayoutManager(new LinearLayoutManagerCompat(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setAdapter(dynamicContentAdapter);
    }
}
