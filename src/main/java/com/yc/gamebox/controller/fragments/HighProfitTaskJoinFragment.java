/*
 * Lists, page by page, the tasks this device has joined, fetched from XWGameEngine by device id,
 * with pull-to-refresh and load-more. Every load goes through fetchDeviceId, which picks the id
 * source by SDK level: on API 29 and up it uses the app's OAID, waiting for an asynchronous lookup
 * when none is available yet, and below that it uses App.getDeviceId. loadData then requests the
 * current page and routes the reply to empty, fail or success, which set or append adapter data
 * and drive the load-more footer. The shared page counter is raised before a load-more and rolled
 * back in fail. A login event resets to page 1 and reloads.
 */
package com.yc.gamebox.controller.fragments;

import android.os.Build;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.listeners.Callback;
import com.kk.securityhttp.net.entry.Response;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.HighProfitJoinInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.XWGameEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.HighProfitJoinAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class HighProfitTaskJoinFragment extends BaseFragment {
    //参与任务
    @BindView(R.id.rv_join)
    public RecyclerView mRvJoin;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    public HighProfitJoinAdapter joinAdapter;
    public XWGameEngine engine;
    /**
     * 1-based page sent to the server. Refresh and login reset it to 1, load-more raises it before
     * loading, and fail lowers it again while above 1.
     */
    public int page = 1;
    /**
     * Refilled on every fetchDeviceId call before any request is made.
     */
    public String deviceId = "";

    @Override
    public void initVars() {
        super.initVars();
        engine = new XWGameEngine(getContext());
    }

    @Override
    public void initViews() {
        setupList();
        mSrlRefresh.setColorSchemeColors(0xFFff9b27);
        mSrlRefresh.setOnRefreshListener(() -> {
            page = 1;
            fetchDeviceId();
            // Turns load-more back on, so a list that earlier hit its last page can page again
            // after the refresh.
            joinAdapter.getLoadMoreModule().setEnableLoadMore(true);
        });
        fetchDeviceId();
    }

    private void fetchDeviceId() {
        if (Build.VERSION.SDK_INT >= 29) {
            // When the OAID is already known, the cached value is used and the load starts at
            // once.
            if (App.isOAIDGetSucceed()) {
                deviceId = App.oaid;
                loadData();
            } else {
                App.getOaid(getContext(), new Callback<String>() {
                    @Override
                    public void onSuccess(String o) {
                        deviceId = o;
                        // Goes through the static reloadData helper, which calls loadData on this
                        // instance.
                        reloadData(HighProfitTaskJoinFragment.this);
                    }

                    @Override
                    public void onFailure(Response response) {
                        // With no device id no request is made. The spinner is stopped here, and
                        // fail either rolls back the page or shows the no-network view.
                        mSrlRefresh.setRefreshing(false);
                        ToastCompat.show(getContext(), "获取设备信息失败，请下拉刷新重试");
                        fail();
                    }
                });
            }
        } else {
            deviceId = App.getDeviceId(getContext());
            loadData();
        }
    }

    private void loadData() {
        // The spinner shows only for the first page; later pages use the adapter's load-more
        // footer.
        mSrlRefresh.setRefreshing(page == 1);
        engine.getJoinGameList(deviceId, "-2", page + "")
                .subscribe(new Observer<ResultInfo<List<HighProfitJoinInfo>>>() {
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
                    public void onNext(ResultInfo<List<HighProfitJoinInfo>> listResultInfo) {
                        // Only code 1 counts as success. A null reply or any other code goes to
                        // fail, and a null or empty list goes to empty.
                        if (listResultInfo != null && listResultInfo.getCode() == 1) {
                            if (listResultInfo.getData() == null || listResultInfo.getData().size() == 0) {
                                empty();
                            } else {
                                success(listResultInfo);
                            }
                        } else {
                            fail();
                        }
                    }
                });
    }

    private void setupList() {
        joinAdapter = new HighProfitJoinAdapter(null);
        mRvJoin.setAdapter(joinAdapter);
        mRvJoin.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        joinAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opening a task requires login; otherwise the login screen opens and the click stops
            // here.
            if (!App.getApp().isLogin()) {
                ActivityUtils.startLogin(getContext());
                ToastCompat.show(getContext(), "请先登录");
                return;
            }
            HighProfitJoinInfo info = joinAdapter.getData().get(position);
            GameInfo gameInfo = new GameInfo();
            // The id is the adid prefixed with "-", e.g. adid 123 gives "-123".
            gameInfo.setId( "-" +info.getAdid());
            gameInfo.setIco(info.getImgurl());
            gameInfo.setNickName(info.getAdname());
            gameInfo.setName(info.getAdnamecut());
            gameInfo.setGameLinkUrl(info.getAdlink());
            gameInfo.setPackageName(info.getPagename());
            WebXWActivity.start(getContext(),gameInfo);
            UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext()),"点击访问","闲玩游戏详情","?adid=" + info.getAdid());
            UserActionLog.sendLog(this, "点击","高额赚我参与的","?game_id=" + info.getAdid());
        });
        joinAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Raised before fetching; fail restores it if the request goes wrong.
            page++;
            fetchDeviceId();
        });
    }

    @Override
    public void empty() {
        super.empty();
        // A first page with no items clears any old list, so a refresh does not leave stale tasks
        // on screen.
        if (page == 1) {
            joinAdapter.setNewInstance(null);
        }
        if (joinAdapter.getData().size() == 0) {
            // The empty view depends on login: a logged-in user sees a no-tasks message, while
            // others get a prompt whose click opens login.
            if(App.getApp().isLogin()) {
                joinAdapter.setEmptyView(new NoDataView(getContext(), "还没有参与任务"));
            }else{
                ViewGroup noDataView  = new NoDataView(getContext(), "请先登录");
                noDataView.setOnClickListener(view -> ActivityUtils.startLogin(getContext()));
                joinAdapter.setEmptyView(noDataView);
            }
        } else {
            // An empty later page means the list has already ended.
            joinAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public static void reloadData(HighProfitTaskJoinFragment fragment) {
        fragment.loadData();
    }

    @Override
    public void fail() {
        super.fail();
        // Undoes the load-more increment so the next attempt asks for the same page; page 1 is
        // never lowered.
        if (page > 1) {
            page--;
        }
        // With nothing shown, the whole list becomes the no-network layout; otherwise only the
        // footer shows failure and offers a retry.
        if (joinAdapter.getData().size() == 0) {
            joinAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            joinAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void success(Object data) {
        // Unchecked cast; loadData passes only ResultInfo<List<HighProfitJoinInfo>> here.
        ResultInfo<List<HighProfitJoinInfo>> resultInfo = (ResultInfo<List<HighProfitJoinInfo>>) data;
        List<HighProfitJoinInfo> list = resultInfo.getData();
        if (page == 1) {
            joinAdapter.setNewInstance(list);
        } else {
            joinAdapter.addData(list);
        }
        // Fewer than 10 items is taken as the last page: 7 items call loadMoreEnd, while exactly
        // 10 call loadMoreComplete, and the next request may then come back empty and reach
        // empty().
        if (list.size() < 10) {
            joinAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            joinAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_high_profit_join_task;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo info) {
        page = 1;
        fetchDeviceId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            // Cancels the engine's requests so their callbacks do not reach a destroyed fragment.
            engine.cancel();
        }
    }

    public void scrollToTop() {
        // Does nothing while the list view is not bound.
        if (mRvJoin != null) {
            mRvJoin.smoothScrollToPosition(0);
        }
    }
}
