/*
 * Renders the head row of a comment thread. setData copies one DynamicDetailCommentInfo into the
 * avatar, name, time, content, device, reply-count and like views, and picks an image layout from
 * the number of image URLs. initViews wires throttled clicks on like, comment, name and avatar to
 * OnHeadViewClickListener; the listener is read at click time, so it may be set before or after
 * initViews. updateItem refreshes only the like view after a like changes. With exactly one image,
 * the layout is set later, in Glide's callback, once the bitmap has decoded or failed.
 */
package com.yc.gamebox.view.wdigets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.model.bean.DynamicDetailCommentInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.view.adapters.PicAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DynamicCommentRVHeadView extends BaseView {
    @BindView(R.id.iv_user_icon_comment) public ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name_comment) public TextView mTvUserName;
    @BindView(R.id.tv_time_comment) public TextView mTvTime;
    @BindView(R.id.tv_desp_comment) public TextView mDtvContent;
    @BindView(R.id.rv_content_comment) public RecyclerView mRvContent;
    @BindView(R.id.tv_phone_comment) public TextView mTvPhone;
    @BindView(R.id.tv_comment_comment) public TextView mTvComment;
    @BindView(R.id.tv_like_comment) public TextView mTvLike;

    /**
     * Holds the item from the last setData call; updateItem does not replace it.
     */
    public DynamicDetailCommentInfo commentInfo;

    public DynamicCommentRVHeadView(Context context) {
        super(context);
    }



    @Override
    public int getLayoutId() {
        return R.layout.view_dynamic_comment_rv_head;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // throttleFirst passes the first click and drops any others within Config.CLICK_LIMIT
        // milliseconds, so a fast double tap reports like() once; the null check drops clicks that
        // arrive before a listener is set.
        RxView.clicks(mTvLike).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (headViewClickListener != null) {
                headViewClickListener.like();
            }
        });
        RxView.clicks(mTvComment).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (headViewClickListener != null) {
                headViewClickListener.comment();
            }
        });
        // Name and avatar both report user(), so either one leads to the same action.
        RxView.clicks(mTvUserName).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (headViewClickListener != null) {
                headViewClickListener.user();
            }
        });
        RxView.clicks(mIvUserIcon).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (headViewClickListener != null) {
                headViewClickListener.user();
            }
        });
    }

    /**
     * 设置数据*/
    public void setData(DynamicDetailCommentInfo info) {
        this.commentInfo=info;
        // When the face URL is empty Glide is skipped and the view keeps its current image;
        // otherwise the default avatar shows while loading and on error.
        if (!TextUtils.isEmpty(info.getFace())){
            Glide.with(getContext()).load(info.getFace()).centerCrop().circleCrop().error(R.mipmap.avatar_default).placeholder(R.mipmap.avatar_default).into(mIvUserIcon);
        }

        mTvUserName.setText(info.getNickName());
        String time = DateUtils.time2FromToday(info.getAddTime());
        mTvTime.setText(time);
        mDtvContent.setText(info.getContent());
        bindImages(mRvContent, info.getImgUrls());
        mTvPhone.setText(info.getSysVersion());
        // Negative reply counts display as 0, e.g. -1 gives "0" and 12 gives "12".
        mTvComment.setText(info.getReplyNum() < 0 ? "0" : String.valueOf(info.getReplyNum()));
        bindLikeState(mTvLike, info);

    }

    /**
     * Chooses a layout by URL count: null or empty hides the list; one image is sized from its
     * decoded bitmap; two use a 2-column grid of 163dp squares; three or more use a 3-column grid
     * of 107dp squares. A tap on a child opens the gallery at that position with the adapter's
     * whole list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindImages(RecyclerView rvImages, @Nullable List<String> imgUrls) {
        if (imgUrls == null || imgUrls.size() == 0) {
            rvImages.setVisibility(GONE);
        } else {
            rvImages.setVisibility(VISIBLE);
            // A new adapter is built on every call, so the list never keeps the images of an
            // earlier setData.
            PicAdapter adapter = new PicAdapter(imgUrls);
            adapter.setOnItemChildClickListener((baseAdapter, view, pos) ->
                    GameImageGalleryActivity.start2(CommonUtils.findActivity(getContext()), pos, adapter.getData())
            );
            // Here the adapter is attached only inside the Glide callbacks, after the size is
            // known or the load has failed.
            if (imgUrls.size() == 1) {
                //单图场景, 特殊处理
               Glide.with(getContext()).asBitmap().load(imgUrls.get(0)).error(R.mipmap.word_le).placeholder(R.mipmap.word_le).into(new CustomTarget<Bitmap>() {
                   @Override
                   public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                       applyBitmapToView(DynamicCommentRVHeadView.this, resource, rvImages, adapter);
                   }

                   @Override
                   public void onLoadFailed(@Nullable Drawable errorDrawable) {
                       // On failure the image is still attached through the linear list, with no
                       // size set on the adapter.
                       attachPicGrid(rvImages, adapter);
                   }

                   @Override
                   public void onLoadCleared(@Nullable Drawable placeholder) {
                   }
               });
            }else if (imgUrls.size() == 2) {
                //双图场景, 特殊处理
                adapter.setImageHeight(ScreenUtil.dip2px(getContext(), 163));
                adapter.setImageWidth(ScreenUtil.dip2px(getContext(), 163));
                adapter.setCrop(true);
                // Refusing vertical scroll and turning off nested scrolling keeps the grid from
                // scrolling on its own, so drags go to the enclosing scroll.
                rvImages.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvImages.setNestedScrollingEnabled(false);
                rvImages.setAdapter(adapter);
            } else {
                // Three or more images, e.g. 5 URLs, fill rows of 3, giving rows of 3 and 2.
                adapter.setImageHeight(ScreenUtil.dip2px(getContext(), 107));
                adapter.setImageWidth(ScreenUtil.dip2px(getContext(), 107));
                adapter.setCrop(true);
                rvImages.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvImages.setNestedScrollingEnabled(false);
                rvImages.setAdapter(adapter);
            }
        }
    }



    /**
     * An isUp value of 1 counts as liked and gets the first color and the selected icon; any other
     * value gets the second color and the default icon. Negative like counts display as 0.
     */
    private void bindLikeState(TextView tvLike, DynamicDetailCommentInfo info) {
        if (info.getIsUp() == 1) {
            tvLike.setTextColor(0xFFFF9C27);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.dynamic_reply_like_sel), null, null, null);
        } else {
            tvLike.setTextColor(0xFFA3A3A3);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.dynamic_reply_like_default), null, null, null);
        }
        tvLike.setText(info.getUpNum() < 0 ? "0" : String.valueOf(info.getUpNum()));
    }

    /**
     * Only the like color, icon and count are redrawn from info; the other views and commentInfo
     * keep what setData set.
     */
    public void updateItem(DynamicDetailCommentInfo info) {
        bindLikeState(mTvLike, info);
    }

    /**
     * May stay null; each click handler checks it before calling.
     */
    public OnHeadViewClickListener headViewClickListener;

    public void setOnHeadViewClickListener(OnHeadViewClickListener headViewClickListener) {
        this.headViewClickListener = headViewClickListener;
    }

    public interface OnHeadViewClickListener {

        void like();

        void comment();

        void user();
    }
    /**
     * Forwards the decoded bitmap to holder's configureImageAdapter; the single-image Glide target
     * calls this.
     */
    public static void applyBitmapToView(DynamicCommentRVHeadView holder,Bitmap resource, RecyclerView rvImages, PicAdapter adapter) {
        holder.configureImageAdapter(resource, rvImages, adapter);
    }

    /**
     * Sets 230dp on the bitmap's longer side and leaves the other side to the adapter. For
     * example, 400x300 sets only the width, 300x400 only the height, and 300x300 both. The list is
     * then attached.
     */
    private void configureImageAdapter(Bitmap resource, RecyclerView rvImages, PicAdapter adapter) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        if (width > height) {
            adapter.setImageWidth(ScreenUtil.dip2px(getContext(), 230));
        } else if (width < height) {
            adapter.setImageHeight(ScreenUtil.dip2px(getContext(), 230));
        } else {
            adapter.setImageHeight(ScreenUtil.dip2px(getContext(), 230));
            adapter.setImageWidth(ScreenUtil.dip2px(getContext(), 230));
        }
        attachPicGrid(rvImages, adapter);
    }

    private void attachPicGrid(RecyclerView rvImages, PicAdapter adapter) {
        // Only the single-image case and its load failure reach this method; vertical scroll is
        // blocked as in the grids.
        rvImages.setLayoutManager(new LinearLayoutManagerCompat(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvImages.setNestedScrollingEnabled(false);
        rvImages.setAdapter(adapter);
    }
}
