/*
 * Shows the header of a comment-details screen: avatar, name, date, content with an optional link,
 * like and reply counts, sort toggles and game-play details. The constructor inflates the layout
 * and binds the views. loadData fills every view from a CommentInfo and wires throttled clicks,
 * most of which are forwarded to an OnClickHeadListener. The remaining public methods update
 * single parts afterwards, such as the like style, the like text, the reply count and the sort
 * highlight. setReplyCountAdd works from the reply count currently shown, so it depends on the
 * count loadData displayed last.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;

import java.util.concurrent.TimeUnit;

/**
 * 评论详情的头布局
 */
public class CommentDetailsHeadView extends ConstraintLayout {
    /**
     * All fields below are filled by ButterKnife.bind in the constructor through the generated
     * CommentDetailsHeadView_ViewBinding.
     */
    @BindView(R.id.iv_icon_comment_details)
    public ImageView ivIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_link_name)
    public TextView tvLinkName;
    @BindView(R.id.tv_like_count)
    public TextView tvLikeCount;
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.cl_title)
    public ConstraintLayout clTitle;
    @BindView(R.id.tv_sort_down)
    public TextView tvSortDown;
    @BindView(R.id.view_sort_line)
    public View viewSortLine;
    @BindView(R.id.tv_sort_up)
    public TextView tvSortUp;
    @BindView(R.id.tv_user_comment)
    public TextView tvUserComment;
    @BindView(R.id.cl_index)
    public ConstraintLayout clIndex;
    @BindView(R.id.tv_user_level)
    public TextView tvUserLevel;
    @BindView(R.id.tv_play_time)
    public TextView tvPlayTime;
    @BindView(R.id.iv_star)
    public ImageView ivStar;
    @BindView(R.id.tv_from)
    public TextView tvFrom;
    @BindView(R.id.tv_title_sub)
    public TextView tvTitleSub;

    /**
     * Every forwarding click subscription calls this directly. Set it with setOnClickHeadListener
     * before the user can tap, or a click will throw inside the subscriber.
     */
    public OnClickHeadListener listener;

    public CommentDetailsHeadView(Context context) {
        super(context);
        // The layout must be inflated into this view before bind runs, because binding looks the
        // views up among this view's children.
        inflate(context, R.layout.view_comment_details_head, this);
        ButterKnife.bind(this);
    }

    /**
     * 更改点赞UI
     *
     * @param state "0":未点赞样式 ; 其他:已点赞样式
     */
    public void changLikeUi(String state) {
        // Only the exact string "0" selects the unliked style. null and any other string get the
        // liked style. The count text itself is left unchanged.
        if ("0".equals(state)) {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                    tvLikeCount.getContext()
                            .getDrawable(R.mipmap.download_icon_love_default),
                    null, null, null);
            tvLikeCount.setTextColor(getResources().getColor(R.color.gray));
        } else {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                    tvLikeCount.getContext()
                            .getDrawable(R.mipmap.download_icon_love_sel), null, null, null);
            tvLikeCount.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    public void loadData(CommentInfo commentInfo, int replyCount, boolean isOwn) {
        if (commentInfo == null) return;
        // throttleFirst passes the first tap and drops further taps inside the window. For likes,
        // taps at 0 ms and 1000 ms fire once, and another at 1600 ms fires again. Each lambda
        // captures this call's commentInfo and isOwn.
        RxView.clicks(tvLikeCount).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClickDoLike());
        RxView.clicks(tvCommentCount).throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClickAddReply());
        RxView.clicks(tvShare).throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClickShare(commentInfo));
        RxView.clicks(tvSortDown).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClickSortDown());
        RxView.clicks(tvSortUp).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClickSortUp());
        RxView.clicks(clTitle).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClickTitle());
        RxView.clicks(tvTitleSub).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClickTitleSub(commentInfo, isOwn));
        RxView.clicks(tvLinkName).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClickLink(commentInfo));
        // Taps on the name and the avatar skip the listener. They open the personal centre with a
        // UserInfo holding only the comment's nickname and user id.
        RxView.clicks(tvName).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(commentInfo.getNickName());
                    userInfo.setUser_id(commentInfo.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                });
        RxView.clicks(ivIcon).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(commentInfo.getNickName());
                    userInfo.setUser_id(commentInfo.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                });
        // The circle crop is applied after the base options. The default avatar covers both the
        // loading and the failed state.
        RequestOptions circleTransform = RequestOptions.circleCropTransform();
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.avatar_default)
                .centerCrop()
                .error(R.mipmap.avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(commentInfo.getFace())
                .apply(options)
                .apply(circleTransform)
                .into(ivIcon);
        tvName.setText(TextUtils.isEmpty(commentInfo.getNickName()) ? "匿名用户" :
                commentInfo.getNickName());
        tvDate.setText(DateUtils.date2FromNowTime(commentInfo.getAddTime()));
        String linkName = commentInfo.getLinkName();
        if (TextUtils.isEmpty(commentInfo.getLinkUrl()) || TextUtils.isEmpty(linkName)) {
            tvContent.setText(commentInfo.getContent());
            tvLinkName.setVisibility(GONE);
        } else {
            // Names over 22 characters become the first 11, "...", and the last 6, so a
            // 30-character name shows as 20 characters. A name of exactly 22 characters is kept
            // whole.
            if (linkName.length() > 22) {
                linkName = linkName.substring(0, 11) + "..."
                        + linkName.substring(linkName.length() - 6);
            }
            tvContent.setText("11" + linkName + "  " + commentInfo.getContent());
            // The shortened name goes both into the content string and into tvLinkName, so the two
            // always match.
            tvLinkName.setText(linkName);
            tvLinkName.setVisibility(VISIBLE);
        }
        // When isOwn is false nothing is changed here, so tvTitleSub keeps whatever text and icon
        // it already has.
        if (isOwn) {
            tvTitleSub.setText("删除");
            tvTitleSub.setCompoundDrawablesWithIntrinsicBounds(
                    getContext().getDrawable(R.mipmap.comment_icon_del_light), null,
                    null, null);
        }
        int upNum = commentInfo.getUpNum();
        // Negative like counts are clamped and written back into commentInfo, so -3 becomes 0. A
        // zero count shows as empty text rather than "0".
        if (upNum <= 0) {
            upNum = 0;
            commentInfo.setUpNum(upNum);
            tvLikeCount.setText("");
        } else {
            tvLikeCount.setText(String.valueOf(upNum));
        }
        String isUp = commentInfo.getIsUp();
        // An empty isUp hides the like control entirely; otherwise its style follows changLikeUi.
        if (TextUtils.isEmpty(isUp)) {
            tvLikeCount.setVisibility(GONE);
        } else {
            tvLikeCount.setVisibility(VISIBLE);
            changLikeUi(isUp);
        }
        setCommentCount(replyCount);
        // The play details appear only for game comments. Negative playTime or level skip their
        // views, leaving any earlier text in place. Without a gameId, all three are cleared and
        // the level is hidden.
        if (!TextUtils.isEmpty(commentInfo.getGameId())) {
            if (!TextUtils.isEmpty(commentInfo.getSysVersion())) {
                tvFrom.setText("来自:" + commentInfo.getSysVersion());
            }
            if (commentInfo.getPlayTime() >= 0) {
                tvPlayTime.setText("已玩:" + DateUtils.timestamp2Hour(commentInfo.getPlayTime()));
            }
            if (commentInfo.getLevel() >= 0) {
                String s = commentInfo.getLevel() + "";
                tvUserLevel.setVisibility(VISIBLE);
                tvUserLevel.setText(s);
            }
        } else {
            tvFrom.setText("");
            tvPlayTime.setText("");
            tvUserLevel.setVisibility(GONE);
        }
        ivStar.setImageDrawable(getContext().getDrawable(CommonUtils.getRankRes(commentInfo.getCommentRank())));
    }

    /**
     * Sets the raw text and leaves the like style alone, so callers pair it with changLikeUi when
     * the state changes.
     */
    public void setLikeCount(String likeCount) {
        tvLikeCount.setText(likeCount);
    }

    public void setOnClickHeadListener(com.yc.gamebox.view.wdigets.CommentDetailsHeadView.OnClickHeadListener onClickHeadListener) {
        listener = onClickHeadListener;
    }

    /**
     * 评论数加一
     */
    public void setReplyCountAdd() {
        // Reads the count back from the screen. Empty text counts as 0, so "" becomes 1 and "5"
        // becomes 6, with the header showing "用户评价(6)". Text that does not parse is ignored and
        // nothing changes.
        String ori = tvCommentCount.getText().toString().trim();
        ori = TextUtils.isEmpty(ori) ? "0" : ori;
        try {
            setCommentCount(Integer.parseInt(ori) + 1);
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置排序UI
     *
     * @param sortUp true:升序 ; false:降序
     */
    public void setSortUpUi(boolean sortUp) {
        // Only recolours the two labels. The listener is not called, so the host must pass the
        // order it actually applied.
        if (sortUp) {
            tvSortUp.setTextColor(getResources().getColor(R.color.orange));
            tvSortDown.setTextColor(getResources().getColor(R.color.gray));
        } else {
            tvSortUp.setTextColor(getResources().getColor(R.color.gray));
            tvSortDown.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    private void setCommentCount(int count) {
        // For zero or negative counts the header drops the parentheses and the reply count shows
        // empty text, which setReplyCountAdd later reads as 0.
        if (count > 0) {
            tvUserComment.setText("用户评价(" + count + ")");
            tvCommentCount.setText(String.valueOf(count));
        } else {
            tvUserComment.setText("用户评价");
            tvCommentCount.setText("");
        }
    }

    /**
     * onClickDoLike and onClickAddReply carry no arguments, so the host keeps its own reference to
     * the comment being shown.
     */
    public interface OnClickHeadListener {
        void onClickDoLike();

        void onClickAddReply();

        void onClickShare(CommentInfo commentInfo);

        void onClickSortDown();

        void onClickSortUp();

        void onClickTitle();

        void onClickTitleSub(CommentInfo commentInfo, boolean isOwn);

        void onClickLink(CommentInfo commentInfo);
    }
}
