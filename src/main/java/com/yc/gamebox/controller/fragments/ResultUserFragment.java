/*
 * Shows user search results for the host SearchActivity's keyword. Results come from SearchEngine
 * ten at a time into a FansSubAdapter, with pull-to-refresh and load-more sharing the page
 * counter. Each row has a follow button: unfollowing asks for confirmation first, and toggleFollow
 * checks login, calls FollowEngine, and on success updates the row, the cached user's follow count
 * and the row's fan count before posting a FansSubInfo event. onSub applies such events, including
 * its own, to matching rows, and onLogin reloads the list from page 1.
 */
package com.yc.gamebox.controller.fragments;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.SearchEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.FansSubAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 搜索用户结果
 */
public class ResultUserFragment extends BaseFragment {
    @BindView(R.id.rv_user)
    public RecyclerView mRvUser;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    public FansSubAdapter fansAdapter;

    /**
     * 1-based page; fail() steps it back after a load-more failure so that the next load-more asks
     * for the same page again.
     */
    public int page = 1;
    public SearchEngine searchEngine;
    public FollowEngine followEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_user;
    }

    @Override
    public void initVars() {
        searchEngine = new SearchEngine(getContext());
        // Both engines are cancelled in onDestroy when they exist.
        followEngine = new FollowEngine(getContext());
    }

    @Override
    public void initViews() {
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
        mSrlRefresh.setOnRefreshListener(this::refresh);
        initAdapter();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchEngine != null) {
            searchEngine.cancel();
        }
        if (followEngine != null) {
            followEngine.cancel();
        }
    }

    private void loadData() {
        SearchActivity activity = (SearchActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The spinner is shown only for the first page; later pages use the load-more footer.
        mSrlRefresh.setRefreshing(page == 1);
        // The server filters by keyword; the page size of 10 matches the under-10 end check in
        // applyUsers.
        searchEngine.getUserList(activity.getKeyWord(), page, 10).subscribe(new Observer<ResultInfo<List<UserInfo>>>() {
            @Override
            public void onCompleted() {
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mSrlRefresh.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<UserInfo>> result) {
                // Only code 1 counts as success; a null result or any other code goes to fail().
                if (result != null && result.getCode() == 1) {
                    if (result.getData() == null || result.getData().size() == 0) {
                        empty();
                    } else {
                        displayUsers(result.getData());
                    }
                } else {
                    fail();
                }
            }
        });
    }


    private void initAdapter() {
        fansAdapter = new FansSubAdapter(null, true);
        mRvUser.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        mRvUser.setAdapter(fansAdapter);
        // Only the tv_sub child view, the follow button, reacts to child clicks.
        fansAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_sub) {
                // Logs the requested state rather than the current one: a row that is followed (1)
                // logs 0.
                int is_my_follow = fansAdapter.getData().get(position).getIsMyFollow() == 1 ? 0 : 1;
                UserActionLog.sendLog(this, "点击关注", "", "?is_my_follow=" + is_my_follow);
                // A row that is already followed needs confirmation before it is unfollowed; one
                // that is not followed is followed at once.
                if (fansAdapter.getData().get(position).getIsMyFollow() == 1) {
                    // 取消关注前先确认
                    DynamicTipDialog dialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                    // The position captured when the dialog opens is the one used when the user
                    // confirms.
                    dialog.setOnBtnClickListener(() -> toggleFollow(position));
                    dialog.show();
                } else {
                    toggleFollow(position);
                }
            }
        });
        CommonUtils.setItemDivider(getContext(), mRvUser);
        fansAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
        fansAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The profile page receives a UserInfo built with only the id and nick name.
            UserInfo userInfo = new UserInfo();
            userInfo.setUser_id(fansAdapter.getData().get(position).getId());
            userInfo.setNick_name(fansAdapter.getData().get(position).getNick_name());
            PersonalCenterActivity.start(getContext(), userInfo);
        });
    }

    private void toggleFollow(int position) {
        // Without a login, the login screen opens, a toast asks the user to sign in, and no
        // request is sent.
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            ToastCompat.show(getContext(), "请先登录");
            return;
        }
        // This is the adapter's own object, so the setters below change the displayed row in
        // place.
        UserInfo userInfo = fansAdapter.getData().get(position);
        // follow is the target state: 1 to follow and 0 to unfollow.
        int follow = userInfo.getIsMyFollow() == 1 ? 0 : 1;
        followEngine.follow(userInfo.getId(), follow).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onNext(ResultInfo<String> result) {
                if (result.getCode() == 1) {
                    userInfo.setIsMyFollow(follow);
                    // Keeps the counts in step: following adds 1 to the signed-in user's follow
                    // count and 1 to the row's fans (5 becomes 6); unfollowing subtracts 1 from
                    // each.
                    UserInfo user = UserInfoCache.getUserInfo();
                    if (follow == 1) {
                        user.setFollowNum(user.getFollowNum() + 1);
                        userInfo.setFansNum(userInfo.getFansNum() + 1);
                    } else {
                        user.setFollowNum(user.getFollowNum() - 1);
                        userInfo.setFansNum(userInfo.getFansNum() - 1);
                    }
                    UserInfoCache.setUserInfo(user);
                    // Notifies with a payload, so the row is rebound through the payload path
                    // rather than fully.
                    fansAdapter.notifyItemChanged(position, "1");
                    // The event carries the follow id and new flags so that onSub and other
                    // subscribers can sync their copies.
                    FansSubInfo event = new FansSubInfo();
                    event.setFollow_id(userInfo.getFollowId());
                    event.setIs_my_fans(userInfo.getIsMyFans());
                    event.setIs_my_follow(userInfo.getIsMyFollow());
                    EventBus.getDefault().post(event);
                } else {
                    ToastCompat.show(getContext(), result.getMsg());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error only shows a toast; the row's follow state is left unchanged.
                ToastCompat.show(getContext(), "网络异常，请稍后再试");
            }
        });
    }

    private void displayUsers(List<UserInfo> data) {
        applyUsers(data);
    }

    private void applyUsers(List<UserInfo> data) {
        if (page == 1) {
            fansAdapter.setNewInstance(data);
        } else {
            fansAdapter.addData(data);
        }
        // A page with fewer than 10 users is taken as the last one; for example, page 3 returning
        // 7 ends load-more.
        if (data.size() < 10) {
            fansAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            fansAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        if (page == 1) {
            // Clears old results on page 1 so that the no-user view can appear.
            fansAdapter.setNewInstance(null);
        }
        if (fansAdapter.getData().size() == 0) {
            fansAdapter.setEmptyView(new NoDataView(getContext(), "没有相关用户"));
        } else {
            fansAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        if (fansAdapter.getData().size() == 0) {
            fansAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            fansAdapter.getLoadMoreModule().loadMoreFail();
            // Rolls the page back so that a retry refetches the page that failed; page never drops
            // below 1.
            if (page > 1) page--;
        }
    }

    public void refresh() {
        if (searchEngine == null) {
            return;
        }
        page = 1;
        loadData();
        // Load-more is enabled again so that paging can resume after an earlier loadMoreEnd.
        fansAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        // A login reloads from page 1 so that the follow flags reflect the signed-in user.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo event) {
        // Events can arrive before initViews has created the adapter.
        if (fansAdapter == null) {
            return;
        }
        // Checks every row, and each row whose user id equals the event's follow id gets the new
        // follow flag and a payload refresh.
        for (int i = 0; i < fansAdapter.getData().size(); i++) {
            UserInfo userInfo = fansAdapter.getData().get(i);
            if (userInfo.getUser_id().equals(event.getFollow_id())) {
                userInfo.setIsMyFollow(event.getIs_my_follow());
                fansAdapter.notifyItemChanged(i, "1");
            }
        }
    }

    /**
     * Static entry to toggleFollow for a given fragment and row, with the same login check and
     * request.
     */
    public static void toggleFollowAt(ResultUserFragment fragment, int position) { fragment.toggleFollow(position); }
}
