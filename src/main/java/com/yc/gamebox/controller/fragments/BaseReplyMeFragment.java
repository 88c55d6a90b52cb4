/*
 * Paged reply list backed by a ReplyMeEngin built from the subclass's getLoadUrl. initViews
 * attaches pull-to-refresh and load-more, then starts loading page 1. Each request's result goes
 * to success, empty or fail, which fill or append adapter data, show a no-data or no-network view,
 * and keep the page counter in step with what was loaded. Item clicks open comment details. The
 * adapter's other callbacks open a game or special detail screen or a user's personal center,
 * logging each action.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.CommentListInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.ReplyMeEngin;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.SpecialUtils;
import com.yc.gamebox.view.adapters.ReplyMeAdapter;

import java.util.List;

import rx.Subscriber;

public abstract class BaseReplyMeFragment extends BaseFragment {
    /**
     * page is the next page to request, counted from 1; pageSize also decides when the list has
     * ended.
     */
    public int pageSize = 10, page = 1;
    /**
     * Page reached before the latest pull-to-refresh, restored if that refresh fails while items
     * are shown.
     */
    private int pageBeforeRefresh = 1;
    public ReplyMeEngin engin;
    public ReplyMeAdapter adapter;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview_reply_me)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reply_me;
    }

    @Override
    public void initVars() {
        // Runs before initViews, because BaseFragment calls initVars first, so engin exists when
        // the first load starts.
        engin = new ReplyMeEngin(getContext(), getLoadUrl());
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this::refreshData);
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        // The adapter must exist before loadData, since results are written into it.
        setupAdapter();
        mRefreshLayout.setRefreshing(true);
        loadData();
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page advances first so loadData requests the next one; fail steps it back.
            page++;
            loadData();
        });
    }

    public void refreshData() {
        // For example, at page 3 a refresh saves 3 and requests page 1; if that fails while items
        // are on screen, fail puts page back to 3.
        pageBeforeRefresh = page;
        page = 1;
        loadData();
    }

    @Override
    public void success(Object result) {
        List<CommentInfo> list = ((ResultInfo<CommentListInfo>) result).getData().getList();
        // Page 1 replaces the list, on the initial load or a refresh; later pages append.
        if (page == 1) {
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        // A short page ends paging. With pageSize 10, 7 items stop load-more; exactly 10 leave it
        // open, so another request may follow, and an empty answer to it goes to empty.
        if (list.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        // An empty answer with nothing shown yields the no-data view; with items already shown, it
        // only means there are no more pages.
        if ((adapter.getData().size() == 0)) {
            adapter.setNewInstance(null);
            View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText("没有回复");
            adapter.setEmptyView(view);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // With nothing on screen the no-network view is shown and page is left unchanged.
        if ((adapter.getData().size() == 0)) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            // A failed refresh of page 1 restores the page reached before it.
            page = page == 1 ? pageBeforeRefresh : page - 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engin != null) {
            engin.cancel();
        }
    }

    public abstract String getLoadUrl();

    private void loadData() {
        // onNext sends a code-1 answer with a non-empty list to success, a code-1 answer with a
        // null or empty list to empty, and anything else to fail. onError also calls fail. Both
        // onError and onCompleted stop the refresh spinner.
        engin.getInfo(page, pageSize).subscribe(new Subscriber<ResultInfo<CommentListInfo>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<CommentListInfo> resultInfo) {
                if (resultInfo != null && resultInfo.getCode() == 1) {
                    if (resultInfo.getData() == null || resultInfo.getData().getList() == null || resultInfo.getData().getList().size() == 0) {
                        BaseReplyMeFragment.this.empty();
                    } else {
                        success(resultInfo);
                    }
                } else {
                    fail();
                }
            }
        });
    }

    /**
     * Static entry used by the adapter's onToOriginal callback to reach the private
     * openCommentDetails.
     */
    public static void jumpToOriginal(BaseReplyMeFragment fragment, CommentInfo info) {
        fragment.openCommentDetails(info);
    }

    private void setupAdapter() {
        adapter = new ReplyMeAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new ReplyMeAdapter.OnClickListener() {
            @Override
            public void onToGame(CommentInfo info) {
                if (info == null) {
                    return;
                }
                GameInfo gameInfo = info.getGameInfo();
                SpecialInfo specialInfo = info.getSpecialInfo();
                if (gameInfo == null && specialInfo == null) {
                    return;
                }

                // Game info wins when both are present, and the logged id comes from the same
                // source.
                if (gameInfo != null) {
                    GameUtils.startGameDetailActivity(getContext(), gameInfo);
                    UserActionLog.sendLog(0, gameInfo.getId());
                } else {
                    SpecialUtils.startSpecialDetailActivity(getContext(), specialInfo.getId());
                }
                UserActionLog.sendLog(BaseReplyMeFragment.this, "点击子条目", "游戏详情", "?game_id=" + (gameInfo != null ? gameInfo.getId() : specialInfo.getId()));
            }

            @Override
            public void onToOriginal(CommentInfo item) {
                BaseReplyMeFragment.jumpToOriginal(BaseReplyMeFragment.this, item);
            }

            @Override
            public void toUserCenter(CommentInfo item) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(item.getUserId());
                userInfo.setNick_name(item.getNickName());
                PersonalCenterActivity.start(getContext(), userInfo);
                UserActionLog.sendLog(BaseReplyMeFragment.this, "点击访问", "", "?user_id=" + item.getUserId());
            }
        });
        // The lambda's adapter parameter shadows the field; items are cast to CommentInfo.
        adapter.setOnItemClickListener((adapter, view, position) -> openCommentDetails((CommentInfo) adapter.getData().get(position)));
    }

    private void openCommentDetails(CommentInfo info) {
        // A comment without an id shows a pending-review toast instead of opening details.
        if (TextUtils.isEmpty(info.getId())) {
            ToastCompat.show(getContext(), "评论待审核");
            return;
        }
        GameInfo gameInfo = info.getGameInfo();
        SpecialInfo specialInfo = info.getSpecialInfo();
        if (gameInfo == null && specialInfo == null) {
            return;
        }
        // The game or special set of reply-list, add and up URLs is chosen by which info the
        // comment carries; the details screen receives the comment id.
        if (gameInfo != null) {
            CommentDetailsActivity.startCommentDetailsActivity(getContext(), info.getCommentId(), Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL, Config.COMMENT_UP_GAME_URL);
        } else {
            CommentDetailsActivity.startCommentDetailsActivity(getContext(), info.getCommentId(), Config.COMMENT_REPLY_LIST_SPECIAL_URL, Config.COMMENT_ADD_SPECIAL_URL, Config.COMMENT_UP_SPECIAL_URL);
        }
        UserActionLog.sendLog(this, "点击子条目", "评论详情", "?comment_id=" + info.getCommentId());
    }
}
