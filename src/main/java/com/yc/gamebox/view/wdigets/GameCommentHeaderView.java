/*
 * Header above a game's comment list that shows an aggregate score with a star image and five
 * per-star progress bars, the current user's own comment in a one-item list, and two buttons for
 * choosing the sort order. The host feeds it through loadScoreData and loadCommentData, and gets
 * events back through the nested OnClickListener set with setOnClickListener. Sort-button clicks,
 * likes and deletions of the own comment go to that listener, while taps on the avatar, name, item
 * or reply open activities directly. updateItem and deleteMyComment act on the adapter that setRv
 * installs, so they do nothing before a comment has been loaded.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.ScoreInfo;
import com.yc.gamebox.model.bean.ScoreListInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.CommentUtils;
import com.yc.gamebox.view.adapters.BaseCommentAdapter;
import com.yc.gamebox.view.adapters.CommentGameUserAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameCommentHeaderView extends ConstraintLayout {
    @BindView(R.id.tv_score_num)
    public TextView tvScoreNum;
    @BindView(R.id.iv_score_star)
    public ImageView ivScoreStar;
    @BindView(R.id.sp_five)
    public ScoreProcessView spFive;
    @BindView(R.id.sp_four)
    public ScoreProcessView spFour;
    @BindView(R.id.sp_three)
    public ScoreProcessView spThree;
    @BindView(R.id.sp_two)
    public ScoreProcessView spTwo;
    @BindView(R.id.sp_one)
    public ScoreProcessView spOne;
    @BindView(R.id.cl_score)
    public ConstraintLayout clScore;
    @BindView(R.id.rl_my_comment)
    public RecyclerView mMyCommentRv;
    @BindView(R.id.tv_user_comment)
    public TextView tvUserComment;
    @BindView(R.id.tv_new_reply)
    public TextView tvNewReply;
    @BindView(R.id.tv_new_comment)
    public TextView tvNewComment;
    /**
     * Receiver for sort, like and delete events; every call site checks it for null, so events
     * that arrive before setOnClickListener are dropped.
     */
    public OnClickListener clickListener;
    /**
     * Origin tag stored by loadCommentData and passed to CommentUtils.comment2Download when a link
     * in the own comment is tapped.
     */
    public String source;

    /**
     * Inflates the header layout into this view and then binds the annotated fields; the fields
     * are usable only after bind returns.
     */
    public GameCommentHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.view_game_comment_head, this);
        ButterKnife.bind(this);
    }

    /**
     * Hides the score block when info is null, its score is 0, or its per-star list is null or
     * empty; otherwise it fills in the number, the star image and the bars. In both cases it then
     * attaches the throttled sort-button click handlers, so those buttons respond only after a
     * score has been loaded.
     */
    private void showScore(ScoreInfo info) {
        if (info == null || info.getScore() == 0 || info.getList() == null || info.getList().size() == 0) {
            clScore.setVisibility(GONE);
        } else {
            clScore.setVisibility(VISIBLE);

            double score = info.getScore();
            List<ScoreListInfo> scoreList = info.getList();
            tvScoreNum.setText(String.valueOf(score));
            // The star image is picked by score thresholds: above 8.9 gives five stars, above 8
            // four, above 4 three, above 2 two, and anything else the zero image. For example, 8.5
            // gives four stars, 7.5 gives three and 1.5 gives the zero image.
            int starId = R.mipmap.download_big_star_zero;
            if (score > 8.9) {
                starId = R.mipmap.download_big_star_five;
            } else if (score > 8) {
                starId = R.mipmap.download_big_star_four;
            } else if (score > 6 || score > 4) {
                starId = R.mipmap.download_big_star_three;
            } else if (score > 2) {
                starId = R.mipmap.download_big_star_two;
            }
            ivScoreStar.setImageDrawable(getResources().getDrawable(starId));

            //处理进度条
            ScoreProcessView[] spArray = {spOne, spTwo, spThree, spFour, spFive};
            // A count of 0 is replaced by 1 so the division below never divides by zero; the label
            // is updated only when the real count is positive.
            int allScore = info.getCount() == 0 ? 1 : info.getCount();
            for (int i = 0; i < scoreList.size(); i++) {
                ScoreListInfo processInfo = scoreList.get(i);
                // Each bar gets that star's entry count divided by the total count.
                double process = processInfo.getNum() / allScore;
                spArray[processInfo.getStar() - 1].setProcess(process);
            }

            if (info.getCount() > 0) {
                tvUserComment.setText("用户评价(" + allScore + ")");
            }
        }

        // Both buttons accept at most one click per 200 ms; tvNewReply sends true and tvNewComment
        // sends false, matching the isNew flag of setOrderTypeSelect.
        RxView.clicks(tvNewReply)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (clickListener != null) {
                        clickListener.onClickOrderType(true);
                    }
                });
        RxView.clicks(tvNewComment)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (clickListener != null) {
                        clickListener.onClickOrderType(false);
                    }
                });
    }

    /**
     * Shows the given comment, flagged as the user's own, as the only item of a new
     * CommentGameUserAdapter; a null comment hides the list instead. Each call replaces the
     * adapter together with all its listeners.
     */
    private void setRv(CommentInfo commentInfo) {
        if (commentInfo != null) {
            List<CommentInfo> infos = new ArrayList<>();
            commentInfo.setMyComment(true);
            infos.add(commentInfo);
            CommentGameUserAdapter adapter = new CommentGameUserAdapter(infos);
            mMyCommentRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mMyCommentRv.setAdapter(adapter);
            adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_user:
                    case R.id.tv_user_name:
                        UserInfo userInfo = new UserInfo();
                        // Builds a minimal UserInfo from the tapped item's id and nick name, which
                        // is all PersonalCenterActivity.start receives here.
                        userInfo.setUser_id(adapter.getData().get(position).getUserId());
                        userInfo.setNick_name(adapter.getData().get(position).getNickName());
                        PersonalCenterActivity.start(getContext(), userInfo);
                        break;
                }
            });

            adapter.setOnClickListener(new BaseCommentAdapter.OnClickListener() {
                @Override
                public void onClickShare(CommentInfo info) {

                }

                @Override
                public void onLike(CommentInfo info) {
                    if (clickListener != null) {
                        clickListener.onClickLike(info);
                    }
                }

                @Override
                public void onNext(CommentInfo info, int position) {
                    // Opens the details screen for the comment's id with the game comment URLs
                    // from Config; the item click further down passes the same arguments.
                    CommentDetailsActivity.startCommentDetailsActivity(getContext(), info.getId(), Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL, Config.COMMENT_UP_GAME_URL, true);
                }

                @Override
                public void onClickReport(CommentInfo info) {

                }

                @Override
                public void onClickLink(CommentInfo link) {
                    CommentUtils.comment2Download(getContext(), link, source);
                }
            });
            adapter.setOnDeleteListener(info -> {
                if (clickListener != null) {
                    clickListener.onDelMyComment(info);
                }
            });

            adapter.setOnItemClickListener((baseAdapter, view, position) ->
                    CommentDetailsActivity.startCommentDetailsActivity(getContext(), ((CommentInfo) baseAdapter.getData().get(position)).getId(), Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL, Config.COMMENT_UP_GAME_URL, true));
        } else {
            mMyCommentRv.setVisibility(GONE);
        }
    }

    /**
     * Empties the list by giving the adapter a null data set; the instanceof test also covers a
     * missing adapter.
     */
    public void deleteMyComment() {
        if (mMyCommentRv.getAdapter() != null && mMyCommentRv.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) mMyCommentRv.getAdapter()).setNewInstance(null);
        }
    }

    /**
     * The source tag is stored even when the data is skipped. A comment without an id is treated
     * as absent and leaves the list as it was, unlike setRv's null branch, which hides it.
     */
    public void loadCommentData(CommentInfo data, String fromType) {
        source = fromType;
        if (data != null && !TextUtils.isEmpty(data.getId())) {
            setRv(data);
        }
    }

    /**
     * Null data is ignored, so the score block keeps its previous state and the sort buttons get
     * no handlers.
     */
    public void loadScoreData(ScoreInfo data) {
        if (data != null) {
            showScore(data);
        }
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * With isNew true, tvNewReply gets the orange left shape and white text while tvNewComment
     * turns grey with black text; false does the reverse.
     */
    public void setOrderTypeSelect(boolean isNew) {
        if (isNew) {
            tvNewReply.setTextColor(getResources().getColor(R.color.white));
            tvNewReply.setBackground(getResources().getDrawable(R.drawable.shape_comment_btn_left_orange));
            tvNewComment.setTextColor(getResources().getColor(R.color.black));
            tvNewComment.setBackground(getResources().getDrawable(R.drawable.shape_comment_btn_right_gray));
        } else {
            tvNewComment.setTextColor(getResources().getColor(R.color.white));
            tvNewComment.setBackground(getResources().getDrawable(R.drawable.shape_comment_btn_right_orange));
            tvNewReply.setTextColor(getResources().getColor(R.color.black));
            tvNewReply.setBackground(getResources().getDrawable(R.drawable.shape_comment_btn_left_gray));
        }
    }

    /**
     * 更新数据
     */
    public void updateItem(CommentInfo data) {
        // When the ids match, copies only the up count and isUp flag into the displayed own
        // comment and redraws position 0. data and its id must be non-null whenever an item is
        // shown, and the cast assumes the adapter that setRv installed.
        CommentGameUserAdapter adapter = (CommentGameUserAdapter) mMyCommentRv.getAdapter();
        if (adapter != null && adapter.getData().size() > 0) {
            CommentInfo commentInfo = adapter.getData().get(0);
            if (data.getId().equals(commentInfo.getId())) {
                commentInfo.setUpNum(data.getUpNum());
                commentInfo.setIsUp(data.getIsUp());
                adapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Callbacks the host implements; isNew is true for the newest-reply button.
     */
    public interface OnClickListener {

        void onClickOrderType(boolean isNew);

        void onDelMyComment(CommentInfo commentInfo);

        void onClickLike(CommentInfo commentInfo);
    }
}
