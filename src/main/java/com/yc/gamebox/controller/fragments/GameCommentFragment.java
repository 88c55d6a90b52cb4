/*
 * Shows a game's (or, under SpecialCommentActivity, a special topic's) comment list with paging,
 * pull-to-refresh and a header holding the score, the user's own comment and the sort switch.
 * initViews builds the adapter and header, then calls loadData; every load reads the shared page,
 * orderType, filter and pageSize fields, and the reply is routed to success, empty or fail, which
 * either replace or append list rows. Likes, deletions and refreshes go through engines and are
 * mirrored into the list and header, partly by EventBus events. headerView only exists after
 * initViews, so loadLocalData and the handlers that touch it need that step first.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.ReportCommentActivity;
import com.yc.gamebox.controller.activitys.SpecialCommentActivity;
import com.yc.gamebox.controller.dialogs.DelMyCommentDialog;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.CommentListInfo;
import com.yc.gamebox.model.bean.DelMyCommentBean;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.ScoreInfo;
import com.yc.gamebox.model.bean.TaskInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.CommentDeleteEngin;
import com.yc.gamebox.model.engin.CommentListEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommentUtils;
import com.yc.gamebox.view.adapters.BaseCommentAdapter;
import com.yc.gamebox.view.adapters.CommentGameUserAdapter;
import com.yc.gamebox.view.wdigets.GameCommentHeaderView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

/**
 * 游戏评论列表
 */
public class GameCommentFragment extends CommentBaseFragment {

    @BindView(R.id.rv_game_comment)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in initAdapter; null until initViews has run.
     */
    public GameCommentHeaderView headerView;

    public String listUrl;     // 列表的路径地址
    public final String replyOrderType = "reply";     // 回复排序列表
    public final String commentOrderType = "comment"; // 评论排序列表
    /**
     * Starts on reply ordering; the header switch flips it between the two constants.
     */
    public String orderType = replyOrderType;
    public String filter = "0"; // 默认传0
    /**
     * 1-based page index; it is reset to 1 on refresh or reordering, raised by load-more and
     * lowered again by fail.
     */
    public int page = 1;
    public int pageSize = 10;
    public CommentListEngin commentListEngin;

    public String gameId = "";
    public ScoreInfo scoreInfo;

    public Subscription subscription;
    public GameInfo gameInfo;
    public CommentDeleteEngin commentDeleteEngin;

    public GameCommentFragment() {
    }

    /**
     * A non-null gameInfo wins: its id is used and the gameId argument is ignored.
     */
    public GameCommentFragment(GameInfo gameInfo, String gameId) {
        this.gameInfo = gameInfo;
        if (gameInfo != null) {
            this.gameId = gameInfo.getId();
        } else {
            this.gameId = gameId;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_comment;
    }

    @Override
    public void initVars() {
        super.initVars();
        // The host activity picks the endpoint, so the same fragment serves game comments and
        // special-topic comments.
        if (getActivity() instanceof SpecialCommentActivity) {
            listUrl = Config.COMMENT_LIST_SPECIAL_URL;
        } else {
            listUrl = Config.COMMENT_LIST_GAME_URL;
        }
        commentListEngin = new CommentListEngin(getContext(), listUrl);

        commentDeleteEngin = new CommentDeleteEngin(getContext());
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this::handRefreshData);
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));

        initAdapter();

        loadData();
    }

    // 点赞或取消点赞
    private void toggleUp(CommentInfo comment) {
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        // Flips the like state: "0" becomes "1", and any other value becomes "0".
        String isUp = "0".equals(comment.getIsUp()) ? "1" : "0";
        mCommentUpEngin.getInfo(comment.getId(), isUp).subscribe(new Subscriber<ResultInfo<TaskInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "点赞失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<TaskInfo> resultInfo) {
                // A failed or non-1 reply leaves the comment as it was, so the UI shows no change.
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    return;
                }
                int upNum = comment.getUpNum();
                if ("1".equals(isUp)) {
                    upNum++;
                } else {
                    upNum--;
                }
                // Clamps the count so an un-like on a stale zero count gives 0 instead of -1.
                if (upNum < 0) {
                    upNum = 0;
                }
                int point = resultInfo.getData().getPoint();
                // A positive point reward from the like is announced in a dialog.
                if (point > 0) {
                    showPointDialog(point);
                }
                comment.setIsUp(isUp);
                comment.setUpNum(upNum);
                headerView.updateItem(comment);
                // Broadcasts the updated comment so CommentInfo subscribers, such as
                // updateCommentInfo here while it is registered, bring their copies in line.
                EventBus.getDefault().post(comment);
            }
        });
    }

    // 初始化列表adapter
    private void initAdapter() {
        mBaseCommentAdapter = new CommentGameUserAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerCompat(getActivity()));
        mRecyclerView.setAdapter(mBaseCommentAdapter);
        // Keeps the header (score, own comment, sort switch) visible when the empty or no-network
        // view is shown.
        mBaseCommentAdapter.setHeaderWithEmptyEnable(true);
        headerView = new GameCommentHeaderView(getContext());
        // Tapping the avatar or nickname opens that commenter's personal center, built from the
        // row's user id and nickname.
        mBaseCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_head:
                case R.id.tv_nick_name:
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUser_id(mBaseCommentAdapter.getData().get(position).getUserId());
                    userInfo.setNick_name(mBaseCommentAdapter.getData().get(position).getNickName());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
            }
        });
        headerView.setOnClickListener(new GameCommentHeaderView.OnClickListener() {
            @Override
            public void onClickOrderType(boolean isReply) {
                // Picking the ordering that is already active returns early and skips a reload.
                if (isReply) {
                    if (orderType.equals(replyOrderType)) {
                        return;
                    }
                    orderType = replyOrderType;
                } else {
                    if (orderType.equals(commentOrderType)) {
                        return;
                    }
                    orderType = commentOrderType;
                }
                headerView.setOrderTypeSelect(isReply);
                // Going back to page 1 makes success replace the list instead of appending the
                // newly ordered rows.
                page = 1;
                mRefreshLayout.setRefreshing(true);
                loadData();
            }

            @Override
            public void onClickLike(CommentInfo commentInfo) {
                toggleUp(commentInfo);
            }

            @Override
            public void onDelMyComment(CommentInfo comment) {

                // Deletion happens only after the dialog is confirmed.
                DelMyCommentDialog delMyCommentDialog = new DelMyCommentDialog(getContext());
                delMyCommentDialog.setonClickListener(
                        () -> deleteMyComment(comment)
                );
                delMyCommentDialog.show();
            }
        });

        mBaseCommentAdapter.addHeaderView(headerView);

        mBaseCommentAdapter.setOnClickListener(new BaseCommentAdapter.OnClickListener() {
            @Override
            public void onLike(CommentInfo comment) {
                doLike(comment);
            }

            @Override
            public void onNext(CommentInfo comment, int position) {
                // Game endpoints are the default; under SpecialCommentActivity the special-topic
                // reply-list, add and like URLs are used. The item-click and reply handlers below
                // repeat this choice.
                String listUrl = Config.COMMENT_REPLY_LIST_GAME_URL;
                String addUrl = Config.COMMENT_ADD_GAME_URL;
                String upUrl = Config.COMMENT_UP_GAME_URL;
                if (getActivity() instanceof SpecialCommentActivity) {
                    listUrl = Config.COMMENT_REPLY_LIST_SPECIAL_URL;
                    addUrl = Config.COMMENT_ADD_SPECIAL_URL;
                    upUrl = Config.COMMENT_UP_SPECIAL_URL;
                }
                CommentDetailsActivity.startCommentDetailsActivity(getContext(), comment.getId(), listUrl, addUrl, upUrl);
            }

            @Override
            public void onClickReport(CommentInfo comment) {
                // Reporting needs a game id; without one the tap is ignored.
                if (TextUtils.isEmpty(gameId)) {
                    return;
                }
                ReportCommentActivity.startReportCommentActivity(getActivity(),
                        2,
                        gameId,
                        comment.getNickName(),
                        comment.getContent());
            }

            @Override
            public void onClickShare(CommentInfo comment) {
                // Sharing needs the full GameInfo; a fragment built from only an id cannot share.
                if (gameInfo == null) {
                    return;
                }

                toShare(gameInfo, comment);
            }

            @Override
            public void onClickLink(CommentInfo comment) {
                CommentUtils.comment2Download(getContext(), comment, gameInfo == null ? "" : gameInfo.getIco());
            }
        });

        mBaseCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            String listUrl = Config.COMMENT_REPLY_LIST_GAME_URL;
            String addUrl = Config.COMMENT_ADD_GAME_URL;
            String upUrl = Config.COMMENT_UP_GAME_URL;
            if (getActivity() instanceof SpecialCommentActivity) {
                listUrl = Config.COMMENT_REPLY_LIST_SPECIAL_URL;
                addUrl = Config.COMMENT_ADD_SPECIAL_URL;
                upUrl = Config.COMMENT_UP_SPECIAL_URL;
            }

            CommentListInfo commentListInfo = new CommentListInfo();
            commentListInfo.setCommentInfo(((List<CommentInfo>) adapter.getData()).get(position));
            commentListInfo.setGameInfo(gameInfo);
            CommentDetailsActivity.startCommentDetailsActivity(getContext(), commentListInfo, listUrl, addUrl, upUrl);
        });
        // The page is advanced before loading; if the load fails, fail() steps it back so the next
        // load-more asks for the same page again.
        mBaseCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page += 1;
            loadData();
        });
        ((CommentGameUserAdapter) mBaseCommentAdapter).setOnClickReplyListener(new CommentGameUserAdapter.OnClickReplyListener() {
            @Override
            public void onClickReply(CommentInfo comment, int position) {
                // Ignores taps whose index falls outside the reply list. For example, with 2
                // replies, position 2 returns.
                if (comment == null
                        || comment.getReplyList() == null
                        || comment.getReplyList().size() <= position) {
                    return;
                }
                String listUrl = Config.COMMENT_REPLY_LIST_GAME_URL;
                String addUrl = Config.COMMENT_ADD_GAME_URL;
                String upUrl = Config.COMMENT_UP_GAME_URL;
                if (getActivity() instanceof SpecialCommentActivity) {
                    listUrl = Config.COMMENT_REPLY_LIST_SPECIAL_URL;
                    addUrl = Config.COMMENT_ADD_SPECIAL_URL;
                    upUrl = Config.COMMENT_UP_SPECIAL_URL;
                }
                // 转入评论详情页，直接回复该评论

                CommentInfo selectCommentInfo = comment.getReplyList().get(position);
                CommentListInfo commentListInfo = new CommentListInfo();
                commentListInfo.setCommentInfo(comment);
                commentListInfo.setGameInfo(gameInfo);
                // Opens the parent comment's details with the tapped reply preselected as the
                // reply target.
                CommentDetailsActivity.startCommentDetailsActivity(getContext(), commentListInfo, listUrl, addUrl, upUrl, selectCommentInfo);
            }
        });

    }

    // 加载数据
    private void loadData() {
        // The subscription is kept so a refresh or onDestroy can cancel a request that is still
        // running.
        subscription = commentListEngin
                .getInfo(gameId, "", filter, orderType, page, pageSize)
                .subscribe(new Subscriber<ResultInfo<CommentListInfo>>() {

                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        mRefreshLayout.setRefreshing(false);
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<CommentListInfo> resultInfo) {
                        if (resultInfo == null || resultInfo.getCode() != 1) {
                            fail();
                            return;
                        }
                        if (resultInfo.getData() == null) {
                            empty();
                            return;
                        }

                        // The user's own comment goes to the header before the empty check, so it
                        // still shows when the list itself has no rows.
                        if (resultInfo.getData().getMycomment() != null) {
                            loadMyComment(resultInfo);
                        }
                        if (resultInfo.getData().getList() == null || resultInfo.getData().getList().size() == 0) {
                            empty();
                            return;
                        }

                        success(resultInfo);
                    }
                });
    }

    private void deleteMyComment(CommentInfo comment) {
        // Deletion needs both a game id and a logged-in user; without login, the login screen
        // opens instead.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        mLoadingDialog.show("处理中...");
        commentDeleteEngin.getInfo(gameId, comment.getId()).subscribe(new Subscriber<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    return;
                }

                // Only a code-1 reply clears the own-comment slot in the header; on failure it
                // stays.
                headerView.deleteMyComment();
            }
        });
    }

    /**
     * 加载自己的评论
     */
    private void loadMyComment(ResultInfo<CommentListInfo> resultInfo) {
        CommentListInfo data = resultInfo.getData();
        if (data == null) {
            return;
        }
        if (headerView == null) {
            return;
        }
        CommentInfo mycomment = resultInfo.getData().getMycomment();
        String gameIcoUrl = gameInfo != null ? gameInfo.getIco() : "";
        headerView.loadCommentData(mycomment, gameIcoUrl);

    }

    /**
     * 下拉刷新
     */
    private void handRefreshData() {
        // Cancels any running page request so its result cannot land after the page is reset to 1.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        page = 1;
        loadData();
    }

    /**
     * Pushes the score stored by setGameScoreInfo into the header, so both setGameScoreInfo and
     * initViews must come first.
     */
    public void loadLocalData() {
        headerView.loadScoreData(scoreInfo);
    }

    @Override
    public void success(Object object) {
        ResultInfo<CommentListInfo> resultInfo = (ResultInfo<CommentListInfo>) object;
        CommentListInfo commentListInfo = resultInfo.getData();
        // getCount is the server's total, not the size of this page; only a SpecialCommentActivity
        // host shows it, in its title.
        int size = commentListInfo.getCount(); // 所有条数
        if (getActivity() instanceof SpecialCommentActivity) {
            ((SpecialCommentActivity) getActivity()).setTitle("共" + size + "条评论");
        }
        List<CommentInfo> temps = commentListInfo.getList();
        if (page == 1) {
            mBaseCommentAdapter.setNewInstance(temps);
        } else {
            mBaseCommentAdapter.addData(temps);
        }
        // A page shorter than pageSize means there is nothing further. With pageSize 10, 7 rows
        // end paging, while 10 rows leave load-more on.
        if (temps.size() < pageSize) {
            mBaseCommentAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mBaseCommentAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        // When nothing is listed yet or page 1 came back empty, the "no data" layout replaces the
        // list. Otherwise this was a later page that came back empty, so paging stops.
        if (page == 1 || mBaseCommentAdapter.getData().size() == 0) {
            mBaseCommentAdapter.setNewInstance(null);
            mBaseCommentAdapter.setEmptyView(R.layout.view_nodata_fix);
        } else {
            mBaseCommentAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // With no rows yet, the no-network view replaces the list; otherwise the load-more footer
        // shows a failure.
        if (mBaseCommentAdapter.getData().size() == 0) {
            mBaseCommentAdapter.setEmptyView(R.layout.view_nowifi_fix);
        } else {
            mBaseCommentAdapter.getLoadMoreModule().loadMoreFail();
            // Undoes the increment made by load-more. For example, a failed page 3 sets page back
            // to 2, so the next load-more asks for 3 again.
            if (page > 1) {
                page--;
            }
        }
    }

    public void setGameScoreInfo(ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the list engine's work and drops the list subscription so no callbacks reach the
        // destroyed views.
        if (commentListEngin != null) {
            commentListEngin.cancel();
        }

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUser(UserInfo user) {
        // A UserInfo event while logged in reloads from page 1, so the own-comment header and like
        // states match the current user.
        if (App.getApp().isLogin()) {
            mRefreshLayout.setRefreshing(true);
            handRefreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentInfo(DelMyCommentBean delMyCommentBean) {
        if (headerView != null) {
            headerView.deleteMyComment();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentInfo(CommentInfo commentInfo) {
        // Comments without an id cannot be matched to a row, so they are skipped.
        if (mBaseCommentAdapter == null || TextUtils.isEmpty(commentInfo.getId())) {
            return;
        }
        mBaseCommentAdapter.updateItem(commentInfo);
        // The header keeps its own copy of comments, so it is updated too whenever a header is
        // attached.
        if (mBaseCommentAdapter.hasHeaderLayout()) {
            if (headerView != null) {
                headerView.updateItem(commentInfo);
            }
        }
    }
}
