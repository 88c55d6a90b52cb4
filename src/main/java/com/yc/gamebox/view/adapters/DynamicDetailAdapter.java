/*
 * Binds the top-level comments of a post detail list: avatar, name, time, optional text, an image
 * grid, a nested list of replies, like state and a more button. Row clicks and long clicks are
 * throttled and go through the base adapter's item paths, while avatar, name, like and more taps
 * are sent with their data index to the listener stored by setOnItemChildClickListener. Taps on a
 * nested reply go to childRecyclerViewItemListener with both the parent comment and the reply. The
 * image grid is attached only after Glide decodes the first image, and a view tag holding the
 * current PicAdapter makes late results from earlier binds do nothing. updateItem redraws one like
 * count in place.
 */
package com.yc.gamebox.view.adapters;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.controller.fragments.AllCommentDialogFragment;
import com.yc.gamebox.model.bean.DynamicDetailCommentInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements LoadMoreModule so the base adapter can attach paged loading to this list.
 */
public class DynamicDetailAdapter extends BaseQuickAdapter<DynamicDetailCommentInfo, BaseViewHolder> implements LoadMoreModule {

    public DynamicDetailAdapter(@Nullable List<DynamicDetailCommentInfo> data) {
        super(R.layout.item_dynamic_detail, data);
    }

    public interface OnChildRecyclerViewItemListener {
        void onClickItem(DynamicDetailCommentInfo parent, DynamicDetailCommentInfo child);
    }

    /**
     * Receives taps on nested replies, together with the top-level comment that owns them.
     */
    public OnChildRecyclerViewItemListener childRecyclerViewItemListener;

    public void setOnChildRecyclerViewItemListener(OnChildRecyclerViewItemListener childRecyclerViewItemListener) {
        this.childRecyclerViewItemListener = childRecyclerViewItemListener;
    }

    /**
     * Held here instead of in the base class; it is fed only by the avatar, name, like and more
     * taps wired in convert.
     */
    public OnItemChildClickListener itemChildClickListener;

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    /**
     * Two throttled streams: clicks go to the base item-click path and long clicks to the base
     * long-click path. Both drop NO_POSITION and subtract the header count, so with one header,
     * adapter position 3 reports item 2.
     */
    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder viewHolder, int viewType) {
        RxView.clicks(viewHolder.itemView)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int p = position - getHeaderLayoutCount();
                    setOnItemClick(viewHolder.itemView, p);
                });

        // Long clicks are throttled on their own stream, so a click and a long click each have a
        // separate window.
        RxView.longClicks(viewHolder.itemView)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int p = position - getHeaderLayoutCount();
                    setOnItemLongClick(viewHolder.itemView, p);
                });
    }

    /**
     * Matches by id and redraws only the like views of rows that are laid out; the data list is
     * left unchanged, and every matching row is updated because the loop never breaks.
     */
    public void updateItem(DynamicDetailCommentInfo detailCommentInfo) {
        if (detailCommentInfo == null || TextUtils.isEmpty(detailCommentInfo.getId())) {
            return;
        }
        List<DynamicDetailCommentInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (detailCommentInfo.getId().equals(data.get(i).getId())) {
                // The header offset turns the data index into an adapter position; rows that are
                // not on screen give null and are skipped.
                TextView tvLike = (TextView) getViewByPosition(getHeaderLayoutCount() + i, R.id.tv_like);
                if (tvLike != null) {
                    bindLikeState(tvLike, detailCommentInfo);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, DynamicDetailCommentInfo item) {
        Glide.with(getContext())
                .load(item.getFace())
                .centerCrop()
                .circleCrop()
                .error(R.mipmap.avatar_default)
                .placeholder(R.mipmap.avatar_default)
                .into((ImageView) helper.getView(R.id.iv_avatar));
        RxView.clicks(helper.getView(R.id.iv_avatar))
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(v -> {
            // The index is the layout position minus the header count, read at the time of the
            // tap.
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.iv_avatar), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks(helper.getView(R.id.tv_name))
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.tv_name), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_time, DateUtils.time2FromToday(item.getAddTime()));
        TextView tvDesp = helper.getView(R.id.tv_desp);
        // Both branches set visibility because holders are recycled; empty content hides the text
        // view.
        if (TextUtils.isEmpty(item.getContent())) {
            tvDesp.setVisibility(View.GONE);
        } else {
            tvDesp.setVisibility(View.VISIBLE);
            tvDesp.setText(item.getContent());
        }
        RecyclerView rvContent = helper.getView(R.id.rv_content);
        List<String> imgUrls = item.getImgUrls();
        // Only the first URL is checked; if it is empty, the grid is hidden even when later URLs
        // exist.
        if (imgUrls != null && imgUrls.size() > 0 && !TextUtils.isEmpty(imgUrls.get(0))) {
            rvContent.setVisibility(View.VISIBLE);
            PicAdapter picAdapter = new PicAdapter(imgUrls);
            // Tapping a grid image opens the gallery at that index over the adapter's full URL
            // list.
            picAdapter.setOnItemChildClickListener((adapter, view, position) -> GameImageGalleryActivity.start2(CommonUtils.findActivity(getContext()), position, picAdapter.getData()));
            // The first image is loaded only to read its shape, and the grid's adapter is attached
            // once that bitmap arrives, or without sizing if it fails to load.
            rvContent.setTag(R.id.rv_content, picAdapter);
            Glide.with(getContext())
                    .asBitmap()
                    .load(imgUrls.get(0))
                    .error(R.mipmap.word_le)
                    .placeholder(R.mipmap.word_le)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // A new PicAdapter is made on every bind, so only the load started by
                            // the latest bind of this view passes the identity check.
                            if (rvContent.getTag(R.id.rv_content) == picAdapter) {
                                setupPicGrid(resource, rvContent, picAdapter);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (rvContent.getTag(R.id.rv_content) == picAdapter) {
                                attachPicGrid(rvContent, picAdapter);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        } else {
            rvContent.setVisibility(View.GONE);
            // Clearing the tag makes any load still pending from an earlier item on this view find
            // no match and leave the grid alone.
            rvContent.setTag(R.id.rv_content, null);
        }

        ConstraintLayout clCommentDetail = helper.getView(R.id.cl_comment_detail);
        // The reply section shows when either the reply list or the own-reply list has entries.
        if ((item.getReplyList() != null && item.getReplyList().size() > 0) || (item.getMyReplyList() != null && item.getMyReplyList().size() > 0)) {
            //子评论
            RecyclerView rvCommentDetail = helper.getView(R.id.rv_comment_detail);
            clCommentDetail.setVisibility(View.VISIBLE);
            List<DynamicDetailCommentInfo> detailCommentInfos = item.getReplyList();
            // A null reply list becomes a new empty list so that own replies can still be added.
            if (detailCommentInfos == null) {
                detailCommentInfos = new ArrayList<>();
            }
            List<DynamicDetailCommentInfo> replyMyInfos = item.getMyReplyList();
            // Each own reply is appended only when it is not already present, as judged by
            // its equals. This stops a rebind from adding the ones an earlier bind already
            // appended.
            if (replyMyInfos != null && replyMyInfos.size() > 0 && !detailCommentInfos.containsAll(replyMyInfos)) {
                for (DynamicDetailCommentInfo myInfo : replyMyInfos) {
                    if (!detailCommentInfos.contains(myInfo)) {
                        detailCommentInfos.add(myInfo);
                    }
                }
            }
            // A fresh reply adapter is built on every bind from the merged list of this item.
            DynamicDetailReplyAdapter replyAdapter = new DynamicDetailReplyAdapter(detailCommentInfos);
            rvCommentDetail.setAdapter(replyAdapter);
            rvCommentDetail.setLayoutManager(new LinearLayoutManager(getContext()));
            replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The position indexes the nested adapter's own data, which is passed with the
                    // parent item to the child listener.
                    DynamicDetailCommentInfo child = (DynamicDetailCommentInfo) adapter.getData().get(position);
                    if (childRecyclerViewItemListener != null) {
                        childRecyclerViewItemListener.onClickItem(item, child);
                    }
                }
            });
            TextView tvSeeAllComment = helper.getView(R.id.tv_see_all_comment);
            // The link shows only when the reply count is above two; for example, 5 gives "共5条回复
            // >". The count comes from getReplyNum, not from the list size, so it can differ from
            // the rows shown.
            if (item.getReplyNum() > 2) {
                tvSeeAllComment.setText(new StringBuilder().append("共").append(item.getReplyNum()).append("条回复 >").toString());
                tvSeeAllComment.setVisibility(View.VISIBLE);
                // Throttled at a fixed 200 ms instead of Config.CLICK_LIMIT.
                RxView.clicks(tvSeeAllComment)
                        .throttleFirst(200, TimeUnit.MILLISECONDS)
                        .subscribe(unit -> {
                            // The activity is found from the context; if none is found, nothing
                            // opens. Otherwise a dialog built with this item is shown under the
                            // tag "s".
                            FragmentActivity activity = (FragmentActivity) CommonUtils.findActivity(getContext());
                            if (activity != null) {
                                AllCommentDialogFragment allCommentDialogFragment = new AllCommentDialogFragment(getContext(), item);
                                allCommentDialogFragment.show(activity.getSupportFragmentManager(), "s");
                            }
                        });
            } else {
                tvSeeAllComment.setVisibility(View.GONE);
            }

        } else {
            clCommentDetail.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_phone, item.getSysVersion());
        TextView tvLike = helper.getView(R.id.tv_like);
        bindLikeState(tvLike, item);
        // The like tap is not handled here; it is sent as a child click with the like view, and
        // the caller can then change the state and call updateItem.
        RxView.clicks(helper.getView(R.id.tv_like))
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.tv_like), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks((ImageView) helper.getView(R.id.iv_more_detail))
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.iv_more_detail), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        View viewLine = helper.getView(R.id.view_detail_line);
        // The divider is hidden at layout position 1 and shown elsewhere; both branches are needed
        // because holders are recycled.
        if (helper.getLayoutPosition() == 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An isUp of 1 draws orange text with the selected icon; any other value draws gray text with
     * the default icon. The icon takes the first (left) drawable slot, and a negative count shows
     * as "0".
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
     * Fixes one side at 230dp: wider images fix the width, taller ones the height, square ones
     * both. For example, 800x1200 sets only the height. The grid is then attached.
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
     * The grid reports no vertical scrolling and has nested scrolling off, so it does not scroll
     * vertically by itself inside the row.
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
