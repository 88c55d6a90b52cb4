/*
 * Binds a feed of posts into a RecyclerView using two row layouts: one for original posts, and one
 * for forwarded posts that embed the forwarded post's text and images. convert decides which
 * buttons show from the noBtn and delBtn flags and the login state, then branches on the item
 * type. Both content paths fill an image grid and end in bindCommonViews, which sets the counters,
 * avatar and name and wires throttled click handlers. A single image is sized once its bitmap
 * loads; two images use a 2-column grid and three or more use 3 columns. Partial binds with
 * payloads refresh only the follow, reward, reply and like views.
 */
package com.yc.gamebox.view.adapters;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.DynamicTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicAdapter extends BaseMultiItemQuickAdapter<DynamicInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Kept here rather than in the base adapter because setOnItemChildClickListener is overridden
     * to store it; every child click below reads this field, so a null listener silently drops
     * those clicks.
     */
    public OnItemChildClickListener itemChildClickListener;
    /**
     * Shows the delete button and hides follow on every row, but noBtn wins over it in convert.
     */
    public boolean delBtn = false;
    public boolean noBtn = false;

    /**
     * Each item's type must be Dynamic or Forward; the registered layouts must both contain every
     * view id used below, since the shared binders look them up unconditionally.
     */
    public DynamicAdapter(@Nullable List<DynamicInfo> data) {
        super(data);
        addItemType(DynamicInfo.Dynamic, R.layout.item_dynamic);
        addItemType(DynamicInfo.Forward, R.layout.item_dynamic_forward);
    }

    /**
     * Zero or negative reply counts show empty text instead of a number.
     */
    private void bindReplyCount(BaseViewHolder helper, DynamicInfo item) {
        TextView commentView = helper.getView(R.id.tv_comment);

        int replyNum = item.getReplyNum();
        if (replyNum <= 0) {
            commentView.setText("");
        } else {
            commentView.setText(String.valueOf(replyNum));
        }
    }

    /**
     * Text, colour and icon are all set in both branches so a recycled row never keeps the other
     * state's look.
     */
    private void bindRewardButton(BaseViewHolder helper, DynamicInfo item) {
        TextView rewardTv = helper.getView(R.id.tv_reward);

        if (item.getIsReward() == 1) {
            rewardTv.setText("已打赏");
            rewardTv.setTextColor(0xFFFF9C27);
            rewardTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.dynamic_reply_reward_sel), null, null, null);
        } else {
            rewardTv.setText("打赏");
            rewardTv.setTextColor(0xFF999999);
            rewardTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.dynamic_reply_reward_default), null, null, null);
        }
    }

    /**
     * Text size is reset in every branch because the mutual-follow label uses a smaller size (10dp
     * against 13dp), and a recycled view would otherwise keep it.
     */
    private void bindFollowButton(BaseViewHolder helper, DynamicInfo item) {
        TextView followTv = helper.getView(R.id.tv_follow);

        if (item.getIsMyFollow() == 1) {
            if (item.getIsMyFans() == 1) {
                followTv.setText("相互关注");
                followTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else {
                followTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                followTv.setText("已关注");
            }
            followTv.setTextColor(0xFF666666);
            followTv.setBackgroundResource(R.drawable.shape_f6f6f6_round);
        } else {
            followTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            followTv.setText("关注");
            followTv.setTextColor(0xFFFFFFFF);
            followTv.setBackgroundResource(R.drawable.shape_login_tv_bg);
        }
    }

    /**
     * Picks the display size from the loaded bitmap's shape. For example, a 900x200 bitmap is
     * wider than three times its height (900 > 600), so it is cropped to 220x110dp; a 600x400
     * bitmap only gets a 110dp height; a square one gets 230x230dp.
     */
    private void sizeSingleImage(Bitmap bitmap, RecyclerView imgRv, PicAdapter picAdapter) {
        if (bitmap.getWidth() > bitmap.getHeight()) {
            if (bitmap.getWidth() > bitmap.getHeight() * 3) {
                picAdapter.setCrop(true);
                picAdapter.setImageWidth(ScreenUtil.dip2px(getContext(), 220));
                picAdapter.setImageHeight(ScreenUtil.dip2px(getContext(), 110));
            } else {
                picAdapter.setImageHeight(ScreenUtil.dip2px(getContext(), 110));
            }
        } else if (bitmap.getWidth() < bitmap.getHeight()) {
            if (bitmap.getHeight() > bitmap.getWidth() * 3) {
                picAdapter.setCrop(true);
                picAdapter.setImageWidth(ScreenUtil.dip2px(getContext(), 110));
                picAdapter.setImageHeight(ScreenUtil.dip2px(getContext(), 220));
            } else {
                picAdapter.setImageWidth(ScreenUtil.dip2px(getContext(), 110));
            }
        } else {
            picAdapter.setImageHeight(ScreenUtil.dip2px(getContext(), 230));
            picAdapter.setImageWidth(ScreenUtil.dip2px(getContext(), 230));
        }
        attachPicGrid(imgRv, picAdapter);
    }

    /**
     * Vertical scrolling is disabled and nested scrolling turned off so the inner image list never
     * scrolls on its own and the outer feed handles the gesture.
     */
    private void attachPicGrid(RecyclerView imgRv, PicAdapter picAdapter) {
        imgRv.setLayoutManager(new LinearLayoutManagerCompat(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        imgRv.setNestedScrollingEnabled(false);
        imgRv.setAdapter(picAdapter);
    }

    private void bindForwardContent(BaseViewHolder helper, DynamicInfo item) {
        DynamicTextView contentTv = helper.getView(R.id.dtv_content);
        CommonUtils.setupDynamicTextView(contentTv, this, helper, item);
        contentTv.setDynamicText(item.getContent());

        DynamicTextView forwardTv = helper.getView(R.id.dtv_forward);

        if (item.getForward() != null) {
            helper.getView(R.id.cl_forward_content).setVisibility(View.VISIBLE);
            CommonUtils.setupDynamicTextView2(forwardTv, this, helper, item.getForward());
            forwardTv.setDynamicText("@" + item.getForward().getNickName() + ": " + item.getForward().getContent());

            if (item.getForward().getImgUrls() == null || item.getForward().getImgUrls().size() == 0) {
                helper.getView(R.id.rv_content).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rv_content).setVisibility(View.VISIBLE);
            }
            bindImageList(helper.getView(R.id.rv_content), item.getForward().getImgUrls(), helper, true);
        } else {
            helper.getView(R.id.cl_forward_content).setVisibility(View.GONE);
        }
        bindCommonViews(helper, item);
    }

    /**
     * Shows the content grid only when there is at least one image URL; null and empty lists both
     * hide it.
     */
    private void bindNormalContent(BaseViewHolder helper, DynamicInfo item) {
        DynamicTextView contentTv = helper.getView(R.id.dtv_content);
        CommonUtils.setupDynamicTextView(contentTv, this, helper, item);
        contentTv.setDynamicText(item.getContent());

        if (item.getImgUrls() == null || item.getImgUrls().size() == 0) {
            helper.getView(R.id.rv_content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rv_content).setVisibility(View.VISIBLE);
        }
        bindImageList(helper.getView(R.id.rv_content), item.getImgUrls(), helper, false);
        bindCommonViews(helper, item);
    }

    /**
     * The list itself is stored as the view's tag so that asynchronous image callbacks can tell
     * whether this view has since been rebound to a different item.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindImageList(RecyclerView imgRv, List<String> imgList, BaseViewHolder holder, boolean fwd) {
        imgRv.setTag(imgList);
        if (imgList == null || imgList.size() == 0) {
            imgRv.setVisibility(View.GONE);
        } else {
            imgRv.setVisibility(View.VISIBLE);
        }
        // On ACTION_UP a touch on the grid is routed as if the card were tapped: for forwarded
        // posts it reports a child click on the forward container, otherwise an item click on the
        // row. Returning true consumes every event the grid passes to this listener.
        imgRv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (fwd) {
                    if (getListener() != null) {
                        getListener().onItemChildClick(this, holder.getView(R.id.cl_forward_content), holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                } else {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(this, holder.itemView, holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                }
            }
            return true;
        });
        // A null list stops here, after visibility and the touch handler are set, so no adapter is
        // created.
        if (imgList == null) {
            return;
        }
        PicAdapter picAdapter = new PicAdapter(imgList);
        // Tapping a picture opens the gallery at that picture's index with the whole list.
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> GameImageGalleryActivity.start2(CommonUtils.findActivity(getContext()), position, picAdapter.getData()));

        if (imgList.size() == 1) {
            // 单张图片：加载后按宽高比确定显示尺寸
            imgRv.setAdapter(null);
            Glide.with(getContext()).asBitmap().load(imgList.get(0)).error(R.mipmap.word_le).placeholder(R.mipmap.word_le).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Compares by identity with the current tag; if the row was recycled for
                    // another item before loading finished, the result is ignored.
                    if (imgRv.getTag() == imgList) {
                        sizeSingleImage(resource, imgRv, picAdapter);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure the grid is still attached, without the size adjustments, so the
                    // row is not left empty.
                    if (imgRv.getTag() == imgList) {
                        attachPicGrid(imgRv, picAdapter);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else if (imgList.size() == 2) {
            // Each cell is half of the screen width minus 32dp. On a 1080px screen at density 3
            // that is (1080 - 96) / 2 = 492px square.
            int imgWH = (ScreenUtil.getWidth(getContext()) - ScreenUtil.dip2px(getContext(), 32)) / 2;
            picAdapter.setImageHeight(imgWH);
            picAdapter.setImageWidth(imgWH);
            picAdapter.setCrop(true);

            imgRv.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            imgRv.setNestedScrollingEnabled(false);
            imgRv.setAdapter(picAdapter);
        } else {
            // Three columns share the screen width minus 34dp, e.g. (1080 - 102) / 3 = 326px per
            // cell on a 1080px, density 3 screen; any count above two uses this layout.
            int imgWH = (ScreenUtil.getWidth(getContext()) - ScreenUtil.dip2px(getContext(), 34)) / 3;
            picAdapter.setImageHeight(imgWH);
            picAdapter.setImageWidth(imgWH);
            picAdapter.setCrop(true);

            imgRv.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            imgRv.setNestedScrollingEnabled(false);
            imgRv.setAdapter(picAdapter);
        }
    }

    private void bindLikeButton(BaseViewHolder helper, DynamicInfo item) {
        TextView likeTv = helper.getView(R.id.tv_like);

        if (item.getIsUp() == 1) {
            likeTv.setTextColor(0xFFFF9C27);
            likeTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.dynamic_reply_like_sel), null, null, null);
        } else {
            likeTv.setTextColor(0xFFA3A3A3);
            likeTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.dynamic_reply_like_default), null, null, null);
        }
        // A negative like count is shown as "0".
        likeTv.setText(item.getUpNum() < 0 ? "0" : String.valueOf(item.getUpNum()));
    }

    /**
     * Shared by both row types and by nothing else in the full bind path; the four small binders
     * here are the same ones reused for payload updates.
     */
    private void bindCommonViews(BaseViewHolder helper, DynamicInfo item) {
        bindRewardButton(helper, item);
        bindReplyCount(helper, item);
        bindLikeButton(helper, item);
        bindFollowButton(helper, item);

        Glide.with(getContext()).load(item.getFace()).error(R.mipmap.avatar_default).placeholder(R.mipmap.avatar_default).circleCrop().into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickName());

        // Each handler is throttled by Config.CLICK_LIMIT milliseconds so only the first of rapid
        // taps goes through. The position is read at click time and made relative to the data list
        // by subtracting the header count.
        RxView.clicks(helper.getView(R.id.iv_head)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.iv_head), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks(helper.getView(R.id.tv_name)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.tv_name), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        // tv_phone is filled from the item's system version string.
        helper.setText(R.id.tv_time, DateUtils.time2FromToday(item.getAddTime()));
        helper.setText(R.id.tv_phone, item.getSysVersion());

        RxView.clicks(helper.getView(R.id.iv_del_btn)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.iv_del_btn), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks(helper.getView(R.id.tv_follow)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.tv_follow), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks(helper.getView(R.id.tv_reward)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.tv_reward), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks(helper.getView(R.id.tv_like)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, helper.getView(R.id.tv_like), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * Replaces the base adapter's row click wiring with throttled clicks and long clicks.
     * Positions come from getAdapterPosition, so a holder that is no longer in the adapter reports
     * NO_POSITION and is ignored.
     */
    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder baseViewHolder, int i) {
        RxView.clicks(baseViewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            int listPosition = baseViewHolder.getAdapterPosition();
            if (listPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The second check catches a row that maps to -1 after removing headers. For example,
            // adapter position 0 with one header gives 0 - 1 = -1, which equals NO_POSITION, so
            // the click is dropped.
            listPosition -= getHeaderLayoutCount();
            if (listPosition == RecyclerView.NO_POSITION) {
                return;
            }
            setOnItemClick(baseViewHolder.itemView, listPosition);
        });

        RxView.longClicks(baseViewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            int listPosition = baseViewHolder.getAdapterPosition();
            if (listPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listPosition -= getHeaderLayoutCount();
            if (listPosition == RecyclerView.NO_POSITION) {
                return;
            }
            setOnItemLongClick(baseViewHolder.itemView, listPosition);
        });
    }

    public OnItemChildClickListener getListener() {
        return itemChildClickListener;
    }

    /**
     * Takes effect only on rows bound after the call; already bound rows keep their buttons until
     * they are rebound.
     */
    public void setDelBtn(boolean isShow) {
        this.delBtn = isShow;
    }

    public void setNoBtn(boolean isShow) {
        this.noBtn = isShow;
    }

    /**
     * Overrides the base setter so the listener lands in this adapter's own field, which all
     * throttled child clicks and the forward-grid touch use.
     */
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.itemChildClickListener = onItemChildClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DynamicInfo item) {
        // Assumes the root view's layout params are RecyclerView.LayoutParams; otherwise the cast
        // fails.
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
        // The first data row, after any headers, gets no top margin; every other row is spaced
        // 10dp from the one above.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            params.topMargin = 0;
        } else {
            params.topMargin = ScreenUtil.dip2px(getContext(), 10);
        }
        constraintLayout.setLayoutParams(params);

        // Order matters: noBtn hides both buttons even when delBtn is set; with neither flag,
        // follow is hidden only on the logged-in user's own posts.
        if (noBtn) {
            helper.getView(R.id.iv_del_btn).setVisibility(View.GONE);
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
        } else if (delBtn) {
            helper.getView(R.id.iv_del_btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_del_btn).setVisibility(View.GONE);
            // The user ID comparison runs only when logged in, so the cached user info is read
            // only in that case.
            if (App.getApp().isLogin() && UserInfoCache.getUserInfo().getUser_id().equals(item.getUserId())) {
                helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            }
        }

        if (helper.getItemViewType() == DynamicInfo.Dynamic) {
            bindNormalContent(helper, item);
        } else {
            bindForwardContent(helper, item);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // Without payloads this falls back to a full bind. With payloads it refreshes only the
        // four counter and button views, and only when the root view's tag equals "item";
        // otherwise the payload bind does nothing.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else if (holder.getView(R.id.cl_root).getTag() != null && holder.getView(R.id.cl_root).getTag().equals("item")) {
            // The position includes headers, so the header count is subtracted to index the data
            // list.
            DynamicInfo message = getData().get(position - getHeaderLayoutCount());
            bindFollowButton(holder, message);
            bindRewardButton(holder, message);
            bindReplyCount(holder, message);
            bindLikeButton(holder, message);
        }
    }


}
