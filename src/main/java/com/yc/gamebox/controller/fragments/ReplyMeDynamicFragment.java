/*
 * Shows a paged message list in a RecyclerView with pull-to-refresh and load-more. initViews sets
 * up the refresh listener and the adapter, then starts the first load; loadData asks the engine
 * for the current page and routes the response to success, empty or fail. The page field is shared
 * by all of them: refresh resets it to 1, load-more increments it before loading, and fail steps
 * it back so the failed page is requested again. Tapping a row opens the dynamic detail for the
 * message's target id; tapping the avatar or nickname opens the sender's personal center and logs
 * the visit.
 */
package com.yc.gamebox.controller.fragments;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.ReceiveMsgBean;
import com.yc.gamebox.model.bean.ReceiveMsgWrapper;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicReplyMeMsgEngine;
import com.yc.gamebox.view.adapters.ReceiveUpAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.util.List;

import rx.Observer;

public class ReplyMeDynamicFragment extends BaseFragment {
    @BindView(R.id.rv_up)
    public RecyclerView mRvUp;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    /**
     * 1-based page number sent to the engine; success and empty treat page 1 as a fresh list
     * rather than one to append to.
     */
    public int page = 1;
    public DynamicReplyMeMsgEngine msgEngine;
    public ReceiveUpAdapter receiveUpAdapter;

    private void loadData() {
        // The spinner is stopped in both terminal callbacks, onCompleted after a normal result and
        // onError when the request fails.
        msgEngine.getList(page)
                .subscribe(new Observer<ResultInfo<ReceiveMsgWrapper>>() {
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
                    public void onNext(ResultInfo<ReceiveMsgWrapper> result) {
                        // Only code 1 counts as success; an empty list goes to empty, which tells
                        // a blank first page from the end of later pages.
                        if (result.getCode() == 1) {
                            if (result.getData().getList().size() == 0) {
                                empty();
                            } else {
                                success(result);
                            }
                        } else {
                            fail();
                        }
                    }
                });
    }

    private void initAdapter() {
        // Starts with no rows; success fills it with setNewInstance or addData.
        receiveUpAdapter = new ReceiveUpAdapter(null);
        mRvUp.setAdapter(receiveUpAdapter);
        mRvUp.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        receiveUpAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen gets a DynamicInfo that carries only the message's target id.
            ReceiveMsgBean item = receiveUpAdapter.getData().get(position);
            DynamicInfo dynamicInfo = new DynamicInfo();
            dynamicInfo.setId(item.getTargetId());
            DynamicDetailActivity.start(getContext(), dynamicInfo);
        });
        receiveUpAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_head:
                case R.id.tv_nick:
                    // Avatar and nickname share one case, so both open the same sender profile
                    // built from the sender id and nickname.
                    ReceiveMsgBean item = receiveUpAdapter.getData().get(position);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUser_id(item.getSenderId());
                    userInfo.setNick_name(item.getNickName());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    // The sender id travels as a query string in the log entry.
                    UserActionLog.sendLog(this, "点击访问", "", "?user_id=" + item.getSenderId());
                    break;
            }
        });

        NoDataView noDataView = new NoDataView(getContext());
        noDataView.setMessage("暂无消息");
        receiveUpAdapter.setEmptyView(noDataView);

        // The page is advanced before loading; if that page fails, fail steps it back.
        receiveUpAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
    }

    @Override
    public void empty() {
        // An empty first page clears any old rows and shows the empty view. Otherwise an empty page
        // just marks load-more as finished.
        if (page == 1 || receiveUpAdapter.getData().size() == 0) {
            receiveUpAdapter.setNewInstance(null);
            NoDataView noDataView = new NoDataView(getContext());
            noDataView.setMessage("暂无消息");
            receiveUpAdapter.setEmptyView(noDataView);
        } else {
            receiveUpAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // With no rows, the no-network layout takes the place of the list. With rows, only the
        // load-more footer shows the failure and a later page is restored; for example, a failed page 3
        // returns page to 2, so the next scroll requests 3 again.
        if (receiveUpAdapter.getData().size() == 0) {
            receiveUpAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            receiveUpAdapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) page--;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_up;
    }

    @Override
    public void initVars() {
        msgEngine = new DynamicReplyMeMsgEngine(getContext());
    }

    @Override
    public void initViews() {
        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        mSrlRefresh.setOnRefreshListener(() -> {
            page = 1;
            loadData();
        });
        initAdapter();
        // setRefreshing does not call the refresh listener, so the first load shows the spinner
        // here and calls loadData directly.
        mSrlRefresh.setRefreshing(true);
        loadData();
    }

    @Override
    public void success(Object result) {
        // Unchecked cast: loadData only passes a ResultInfo<ReceiveMsgWrapper> here.
        List<ReceiveMsgBean> data = ((ResultInfo<ReceiveMsgWrapper>) result).getData().getList();
        // Page 1 replaces all rows, so a pull-to-refresh drops the old list; later pages append to
        // it.
        if (page == 1)
            receiveUpAdapter.setNewInstance(data);
        else
            receiveUpAdapter.addData(data);
        // fewer than a full page (10 items) means there is nothing more to load
        if (data.size() < 10)
            receiveUpAdapter.getLoadMoreModule().loadMoreEnd();
        else
            receiveUpAdapter.getLoadMoreModule().loadMoreComplete();
    }
}
