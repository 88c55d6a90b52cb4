/*
 * Shows one ranking of users, chosen by rankId, with pull-to-refresh, paging and follow buttons.
 * initViews sets up the list and its listeners, then loads page 1. loadData first applies cached
 * data, then asks UserRankEngine and routes the reply to success, empty or fail. These switch
 * between the list, a no-data view and a no-network view. A follow toggle goes through
 * FollowEngine, adjusts the cached follow count and posts a FansSubInfo, which onSub applies to
 * matching rows. Login events reload page 1, and UserRankIdInfo events scroll the matching list to
 * the top.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.bean.UserRankIdInfo;
import com.yc.gamebox.model.bean.UserRankWrapper;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.UserRankEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.UserRankAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.yc.gamebox.view.wdigets.ViewPagerSwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class UserRankChildFragment extends BaseFragment {
    @BindView(R.id.tv_rank_title)
    public TextView mRankTitleTv;
    @BindView(R.id.rv_user_rank)
    public RecyclerView mUserRankRv;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    @BindView(R.id.view_nodata)
    public NoDataView mViewNodata;
    @BindView(R.id.srl_refresh)
    public ViewPagerSwipeRefreshLayout mSrlRefresh;

    /**
     * Page of the last or next request. Refresh and login reset it to 1, load-more raises it, and
     * fail lowers it when rows are already shown.
     */
    public int page = 1;
    public UserRankEngine engine;
    public UserRankAdapter adapter;
    public FollowEngine followEngine;
    /**
     * Sent with every rank request, and compared in onScrollTop so that only the list for the
     * given rank scrolls.
     */
    public int rankId;

    public UserRankChildFragment(int id) {
        this.rankId = id;
    }

    @Override
    public void empty() {
        // With no rows the no-data view replaces the list. With rows the footer is marked as
        // ended, so no further pages are requested.
        if (adapter.getData().size() == 0) {
            mViewNowifi.setVisibility(View.GONE);
            mViewNodata.setVisibility(View.VISIBLE);
            mUserRankRv.setVisibility(View.GONE);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // With no rows the no-network view replaces the list and page is left as it was. With rows
        // the footer shows the failure and page steps back, so if page 2 fails the next load-more
        // asks for 2 again.
        if (adapter.getData().size() == 0) {
            mViewNowifi.setVisibility(View.VISIBLE);
            mViewNodata.setVisibility(View.GONE);
            mUserRankRv.setVisibility(View.GONE);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void initVars() {
        engine = new UserRankEngine(getContext());
    }

    @Override
    public void initViews() {
        initRecyclerView();
        mViewNodata.setMessage("暂无数据");
        // Pull-to-refresh restarts at page 1, turns load-more back on because loadMoreEnd may have
        // turned it off, and removes any footer views.
        mSrlRefresh.setOnRefreshListener(() -> {
            page = 1;
            loadData(true);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.removeAllFooterView();
        });
        // ARGB colour for the spinner, the same orange used for the logged-out title.
        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData(false);
        });
        page = 1;
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending rank requests once the views are gone, since their callbacks touch those
        // views.
        engine.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_rank_child;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        page = 1;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollTop(UserRankIdInfo info) {
        if (rankId == info.getId()) {
            if (mUserRankRv != null) {
                mUserRankRv.smoothScrollToPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo info) {
        // Looks for the row whose user id equals the followed id and copies both follow flags onto
        // it. It redraws that row with the payload "1" and stops at the first match.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUser_id().equals(info.getFollow_id())) {
                UserInfo userInfo = adapter.getData().get(i);
                userInfo.setIsMyFollow(info.getIs_my_follow());
                userInfo.setIsMyFans(info.getIs_my_fans());
                adapter.notifyItemChanged(i, "1");
                break;
            }
        }
    }

    @OnClick(R.id.tv_rank_title)
    public void onViewClicked() {
        // Opens the login screen only when no one is logged in; when logged in, tapping the title
        // does nothing.
        if (!App.getApp().isLogin()) {
            this.startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void success(Object object) {
        mUserRankRv.setVisibility(View.VISIBLE);
        mViewNodata.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.GONE);
        UserRankWrapper userRankWrapper = ((ResultInfo<UserRankWrapper>) object).getData();
        // When logged in, the server title is shown as HTML in grey. Otherwise a fixed login
        // prompt is shown in orange.
        if (App.getApp().isLogin()) {
            mRankTitleTv.setTextColor(0xff666666);
            mRankTitleTv.setText(Html.fromHtml(userRankWrapper.getTitle()));
        } else {
            mRankTitleTv.setText("您还未登录，去登录查看自己的排名~");
            mRankTitleTv.setTextColor(0xffff9b27);
        }
        List<UserInfo> userInfoList = userRankWrapper.getList();
        if (page == 1) {
            adapter.setNewInstance(userInfoList);
        } else {
            adapter.addData(userInfoList);
        }
        // A page with fewer than 10 users ends paging. For example, 4 users call loadMoreEnd,
        // while 10 users leave load-more active for the next page.
        if (userInfoList.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void initRecyclerView() {
        adapter = new UserRankAdapter(null);
        mUserRankRv.setAdapter(adapter);
        mUserRankRv.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        CommonUtils.setItemDividerWithNoPadding(getContext(), mUserRankRv);
        adapter.setOnItemChildClickListener((baseAdapter, view, i) -> {
            // The log records the state the click will switch to. Unfollowing needs a confirmation
            // dialog first, while following is sent at once.
            if (view.getId() == R.id.tv_follow) {
                UserActionLog.sendLog(this, "点击关注", "", "?is_my_follow=" + (adapter.getData().get(i).getIsMyFollow() == 1 ? 0 : 1));
                if (adapter.getData().get(i).getIsMyFollow() == 1) {
                    DynamicTipDialog tipDialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                    tipDialog.setOnBtnClickListener(() -> toggleFollow(i));
                    tipDialog.show();
                } else {
                    toggleFollow(i);
                }
            }
        });
        adapter.setOnItemClickListener((baseAdapter, view, i) -> {
            UserInfo userInfo = adapter.getData().get(i);
            PersonalCenterActivity.start(getContext(), userInfo);
            UserActionLog.sendLog(this, "点击访问", "", "?user_id=" + userInfo.getUser_id());
        });
    }

    /**
     * 添加或取消关注
     */
    private void toggleFollow(int position) {
        // The follow engine is created on first use, so it exists only once a follow button has
        // been used.
        if (followEngine == null) {
            followEngine = new FollowEngine(getContext());
        }
        final UserInfo user = adapter.getData().get(position);
        final int follow = user.getIsMyFollow() == 1 ? 0 : 1; //区分是关注还是取消关注的请求
        followEngine.follow(user.getUser_id(), follow).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<String> result) {
                // Only code 1 changes anything: the row's flag flips, the cached follow count
                // moves by one (for example 5 becomes 6 on follow), the cache is saved, the row is
                // redrawn and the change is posted. Errors and other codes leave the row as it
                // was.
                if (result.getCode() == 1) {
                    user.setIsMyFollow(follow);
                    UserInfo userInfoCache = UserInfoCache.getUserInfo();
                    if (follow == 1) {
                        userInfoCache.setFollowNum((userInfoCache.getFollowNum() + 1));
                    } else {
                        userInfoCache.setFollowNum((userInfoCache.getFollowNum() - 1));
                    }
                    UserInfoCache.setUserInfo(userInfoCache);
                    adapter.notifyItemChanged(position, "1");
                    //发出订阅事件
                    FansSubInfo fansSubInfo = new FansSubInfo();
                    fansSubInfo.setFollow_id(user.getUser_id());
                    fansSubInfo.setIs_my_fans(user.getIsMyFans());
                    fansSubInfo.setIs_my_follow(user.getIsMyFollow());
                    // Any subscribed fragment listing the same user, including onSub here, gets
                    // the new follow flags.
                    EventBus.getDefault().post(fansSubInfo);
                }
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // Applies the cached rank data through loadCache before the network reply arrives, so
        // earlier data can appear while the request is pending.
        loadCache(Config.USER_RANK_URL, new TypeReference<ResultInfo<UserRankWrapper>>() {
        }.getType());
        mSrlRefresh.setRefreshing(isRefresh);
        // The sign is sent as an empty string when no one is logged in.
        String sign = App.getApp().isLogin() ? UserInfoCache.getUserInfo().getSign() : "";
        engine.getUserRankInfo(sign, rankId, page).subscribe(new Observer<ResultInfo<UserRankWrapper>>() {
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
            public void onNext(ResultInfo<UserRankWrapper> resultInfo) {
                // A null reply or null data goes to fail and an empty list goes to empty.
                // Otherwise page 1 is cached under the URL followed by the page number, and the
                // reply goes to success.
                if (resultInfo == null || resultInfo.getData() == null) {
                    fail();
                } else {
                    if (resultInfo.getData().getList().size() == 0) {
                        empty();
                    } else {
                        if (page == 1) {
                            CacheUtils.setCache(Config.USER_RANK_URL + page, resultInfo);
                        }
                        success(resultInfo);
                    }
                }
            }
        });
    }
    /**
     * Static entry point that runs toggleFollow on the given fragment for the row at position.
     */
    public static void toggleFollowAt(UserRankChildFragment fragment, int position) { fragment.toggleFollow(position); }
}
