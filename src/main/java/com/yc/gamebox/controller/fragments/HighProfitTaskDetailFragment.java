/*
 * Shows a paged list of games for the ad type given to the constructor, in a RecyclerView with
 * pull-to-refresh and load-more. Each load goes through loadDeviceId, which picks a device id and
 * then calls loadData to request the current page from XWGameEngine.getXWGameList. On API 29 and
 * above the id comes from the OAID, which may have to be fetched first; below that it comes from
 * App.getDeviceId. The result goes to success, empty or fail, which replace or append items, or
 * set an empty view or a load-more state depending on whether the list already has items. Refresh
 * resets page to 1, load-more raises it, and fail lowers it.
 */
package com.yc.gamebox.controller.fragments;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.listeners.Callback;
import com.kk.securityhttp.net.entry.Response;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.XWGameEngine;
import com.yc.gamebox.model.engin.XWGameInfo;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.HighProfitAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.util.List;

import rx.Observer;

/**
 * <p>高眩赚--任务列表的任务 Fragment</p>
 *
 */
public class HighProfitTaskDetailFragment extends BaseFragment {

    @BindView(R.id.rv_task)
    public RecyclerView mRvTask;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    /**
     * Fixed at construction; sent with every request and compared by scrollToTop.
     */
    public String adType;
    public String deviceId = "";
    /**
     * 1-based page number. Page 1 replaces the list and any higher page appends to it.
     */
    public int page = 1;

    public HighProfitTaskDetailFragment(String adtype) {
        this.adType = adtype;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_high_profit_task_detail;
    }

    /**
     * Rolls page back so the next load-more asks for the same page again: if page 3 fails, page
     * drops to 2 and the next load-more requests 3. With no items the no-network layout becomes
     * the empty view; otherwise the load-more footer shows a failure.
     */
    @Override
    public void fail() {
        super.fail();
        if (page > 1) {
            page--;
        }
        if (adapter.getData().size()==0)
            adapter.setEmptyView(R.layout.view_nowifi);
        else adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * With no items, a no-data view becomes the empty view; otherwise load-more ends. page is not
     * rolled back here.
     */
    @Override
    public void empty() {
        super.empty();
        if (adapter.getData().size()==0)
            adapter.setEmptyView(new NoDataView(getContext(),"没有游戏"));
        else adapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * data must be a ResultInfo holding a list of XWGameInfo. Fewer than 10 items ends load-more:
     * 7 items stop paging, while 10 allow another page.
     */
    @Override
    public void success(Object data) {
        ResultInfo<List<XWGameInfo>> info = (ResultInfo<List<XWGameInfo>>) data;
        List<XWGameInfo> xwGameInfoList = info.getData();
        if (page==1) adapter.setNewInstance(xwGameInfoList);
        else adapter.addData(xwGameInfoList);
        if (xwGameInfoList.size()<10)adapter.getLoadMoreModule().loadMoreEnd();
        else adapter.getLoadMoreModule().loadMoreComplete();
    }

    public XWGameEngine engine;

    @Override
    public void initVars() {
        super.initVars();
        engine = new XWGameEngine(getContext());
    }

    @Override
    public void initViews() {
        initList();
        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        // Refresh restarts at page 1 and re-enables load-more, which an earlier loadMoreEnd may
        // have turned off.
        mSrlRefresh.setOnRefreshListener(() -> {
            page = 1;
            loadDeviceId();
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        });
        loadDeviceId();
    }

    public HighProfitAdapter adapter;

    private void initList() {
        adapter = new HighProfitAdapter(null);
        mRvTask.setAdapter(adapter);
        mRvTask.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // page is raised before the request is sent; fail lowers it again if the request
            // fails.
            page++;
            loadDeviceId();
        });
        CommonUtils.setItemDivider(getContext(),mRvTask);
        // Logged-in users open a web page for a GameInfo built from the tapped item; other users
        // get a prompt and are sent to the login screen.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if (App.getApp().isLogin()) {
                //打开详情页面
                XWGameInfo gameInfo = adapter.getData().get(position);
                GameInfo rawGame = new GameInfo();
                // For example, an adid of "123" becomes the id "-123".
                rawGame.setId("-".concat(gameInfo.getAdid())); //广告游戏id设置为负数
                rawGame.setIco(gameInfo.getImgurl());
                rawGame.setNickName(gameInfo.getAdname());
                rawGame.setName(gameInfo.getAdnamecut());
                rawGame.setGameLinkUrl(gameInfo.getAdlink());
                rawGame.setPackageName(gameInfo.getPagename());
                WebXWActivity.start(getContext(), rawGame);
                UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext()), "点击访问",
                        "闲玩游戏详情", "?adid=" + gameInfo.getAdid());
            }else {
                ToastCompat.show(getContext(),"请先登录");
                ActivityUtils.startLogin(getContext());
            }
        });
    }

    /**
     * If fetching the OAID fails, the spinner stops, a toast asks the user to pull to retry, and
     * fail runs without any request being sent.
     */
    private void loadDeviceId() {
        if (Build.VERSION.SDK_INT >= 29) { // android 10.0 get oaid
            //oaid获取方式是异步回调的，所以需要等待获取完成
            if (App.isOAIDGetSucceed()) {
                deviceId = App.oaid;
                loadData();
            } else {
                App.getOaid(getContext(), new Callback<String>(){
                    @Override
                    public void onSuccess(String s) {
                        deviceId = s;
                        // loadData is posted through VUiKit rather than called directly inside the
                        // callback.
                        VUiKit.post(() -> {
                            loadData();
                        });
                    }
                    @Override
                    public void onFailure(Response response) {
                        mSrlRefresh.setRefreshing(false);
                        ToastCompat.show(getContext(),"获取设备信息失败，请下拉刷新重试");
                        fail();
                    }
                });
            }
        } else {
            deviceId =  App.getDeviceId(getContext());
            loadData();
        }
    }

    private void loadData() {
        // The refresh spinner shows only for page 1; later pages rely on the adapter's load-more
        // footer.
        mSrlRefresh.setRefreshing(page==1);
        engine.getXWGameList(deviceId,adType,page+"")
                .subscribe(new Observer<ResultInfo<List<XWGameInfo>>>() {
            @Override
            public void onCompleted() {
                // The spinner is cleared on both completion and error, so it stops whatever the
                // outcome.
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mSrlRefresh.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<XWGameInfo>> info) {
                // A null result or a code other than 1 is handled the same way as a transport
                // error.
                if (info==null || info.getCode()!=1){
                    fail();
                    return;
                }
                // No items calls empty, which for later pages ends load-more rather than showing
                // the no-data view.
                if (info.getData() == null || info.getData().size() == 0) {
                    empty();
                    return;
                }
                success(info);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine!=null)engine.cancel();
    }

    /**
     * Scrolls only when type matches this fragment's adType and its views are bound.
     */
    public void scrollToTop(String type) {
        if (type.equals(adType) && mRvTask!=null)mRvTask.smoothScrollToPosition(0);
    }

    public String getAdtype() {
        return adType;
    }
}
