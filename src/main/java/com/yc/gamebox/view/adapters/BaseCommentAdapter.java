/*
 * Binds comment rows and sends their clicks to callbacks that the host screen sets. Every bound
 * row wires throttled click streams on the counters, the "more" button, the share and report
 * entries, the link, the avatar and the nickname. Counter, link, share and report clicks go to an
 * OnClickListener, and avatar and nickname clicks go to an item-child listener. Whether a row's
 * pop-up panel is open is kept on the CommentInfo itself, so a rebind can restore it and share or
 * report can close it. updateItem merges a like change and an optional new reply into the stored
 * comment with the same id, then refreshes that row.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.utils.CommonUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 评论
 */
public class BaseCommentAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Callbacks for a row's actions; only onNext also gets the row's adapter position, which
     * includes any header rows.
     */
    public interface OnClickListener {
        void onNext(CommentInfo commentInfo, int p);

        void onLike(CommentInfo commentInfo);

        void onClickShare(CommentInfo commentInfo);

        void onClickReport(CommentInfo commentInfo);

        void onClickLink(CommentInfo commentInfo);
    }


    /**
     * Either listener may be null, since every click handler checks it before calling, so a click
     * with no listener set does nothing.
     */
    public OnClickListener onClickListener;
    /**
     * Filled by the overridden setter below instead of the base class field, and only the avatar
     * and nickname clicks call it.
     */
    public OnItemChildClickListener mOnItemChildClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BaseCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCommentAdapter(int layoutResId, @Nullable List<CommentInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CommentInfo item) {
        // throttleFirst passes the first click and drops any others within the next 200 ms. The
        // comment counter and the tv_comment_show view both lead to onNext.
        RxView.clicks(baseViewHolder.getView(R.id.tv_comment_count)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (onClickListener != null) {
                onClickListener.onNext(item, baseViewHolder.getAdapterPosition());
            }
        });
        RxView.clicks(baseViewHolder.getView(R.id.tv_like_count)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (onClickListener != null) {
                onClickListener.onLike(item);
            }
        });
        RxView.clicks(baseViewHolder.getView(R.id.tv_comment_show)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (onClickListener != null) {
                onClickListener.onNext(item, baseViewHolder.getAdapterPosition());
            }
        });
        RxView.clicks(baseViewHolder.getView(R.id.iv_more)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // The open state is written to the item as well as the view, so a recycled row shows
            // the panel the way this comment left it.
            if (!item.isShowPop()) {
                item.setShowPop(true);
                baseViewHolder.getView(R.id.cl_pop).setVisibility(View.VISIBLE);
                CommonUtils.animate(baseViewHolder.getView(R.id.cl_pop));
            } else {
                item.setShowPop(false);
                baseViewHolder.getView(R.id.cl_pop).setVisibility(View.GONE);
            }
        });
        // Views are reused between comments, so the panel is set from the item's flag on every
        // bind rather than left as the last comment drew it.
        if (!item.isShowPop()) {
            baseViewHolder.getView(R.id.cl_pop).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.cl_pop).setVisibility(View.VISIBLE);
        }
        RxView.clicks(baseViewHolder.getView(R.id.tv_comment_share)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (onClickListener != null) {
                onClickListener.onClickShare(item);
            }
            // The panel is closed after the share callback runs, in both the item flag and the
            // view.
            item.setShowPop(false);
            baseViewHolder.getView(R.id.cl_pop).setVisibility(View.GONE);
        });
        RxView.clicks(baseViewHolder.getView(R.id.tv_comment_report)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (onClickListener != null) {
                onClickListener.onClickReport(item);
            }
            item.setShowPop(false);
            baseViewHolder.getView(R.id.cl_pop).setVisibility(View.GONE);
        });
        RxView.clicks(baseViewHolder.getView(R.id.tv_link_name)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (onClickListener != null) {
                onClickListener.onClickLink(item);
            }
        });
        RxView.clicks(baseViewHolder.getView(R.id.iv_avatar)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (mOnItemChildClickListener != null) {
                // The position is turned into a data index by subtracting header rows. For
                // example, with one header, layout position 3 gives index 2 in getData().
                mOnItemChildClickListener.onItemChildClick(this, baseViewHolder.getView(R.id.iv_avatar), baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        RxView.clicks(baseViewHolder.getView(R.id.tv_nick_name)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(this, baseViewHolder.getView(R.id.tv_nick_name), baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

    }


    /**
     * Stores the listener in this class's own field, which the avatar and nickname handlers read.
     */
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /**
     * Matches on id and copies the like flag and like count into the stored comment. The
     * argument's getId() must not be null, because equals is called on it. The result is an
     * adapter position. For example, with one header and a match at index 2, row 3 is refreshed
     * and 3 is returned. With no match, the result is the header count minus one, and nothing is
     * refreshed. A null argument returns -1.
     */
    public int updateItem(CommentInfo commentInfo) {
        if (commentInfo == null) return -1;
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            CommentInfo info = getData().get(i);
            if (commentInfo.getId().equals(info.getId())) {
                info.setIsUp(commentInfo.getIsUp());
                info.setUpNum(commentInfo.getUpNum());
                CommentInfo infoAdd = commentInfo.getAddReplyCommentInfo();
                if (infoAdd != null) {
                    // The reply is inserted at the front of the stored comment's reply list. The
                    // stored list must not be null.
                    getData().get(i).getReplyList().add(0, infoAdd);
                }
                position = i;
                break;
            }
        }
        // A miss leaves position at -1, so it becomes header count minus one, which the next check
        // uses to detect "not found".
        position = position + getHeaderLayoutCount();
        if (position != getHeaderLayoutCount() - 1) {
            notifyItemChanged(position);
        }

        return position;
    }
}
