package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.MsgIndexBean;
import com.yc.gamebox.model.bean.ReceiveMsgBean;
import com.yc.gamebox.model.bean.ReceiveMsgWrapper;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.ReceiveUpEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.ReceiveUpAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

// 收到的赞
public class ReceiveUpActivity extends BaseNavBackActivity {

    /**
     * Filled by the generated ReceiveUpActivity_ViewBinding; null after unbind.
     */
    @BindView(R.id.rv_up)
    public RecyclerView mRvUp;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    public ReceiveUpAdapter upAdapter;
    public ReceiveUpEngine upEngine;
    /**
     * Page number starting at 1. Pull-to-refresh resets it, load-more raises it, and fail() lowers
     * it again after a failed later page.
     */
    public int pageIndex = 1;

    /**
     * Passes the bean under "msg_index_bean"; onDestroy reads it back with the same key to clear
     * the unread count.
     */
    public static void start(Context context, MsgIndexBean bean) {
        Intent intent = new Intent(context, ReceiveUpActivity.class);
        intent.putExtra("msg_index_bean", bean);
        context.startActivity(intent);
    }

    @Override
    public void initVars() {
        upEngine = new ReceiveUpEngine(getContext());
    }

    @Override
    public void initViews() {
        mSrlRefresh.setColorSchemeColors(-25817);
        mSrlRefresh.setOnRefreshListener(() -> {
            // Setting page 1 before loading makes success() replace the list instead of appending
            // to it.
            pageIndex = 1;
            loadData();
        });
        setupRecyclerView();
        loadData();
    }

    private void setupRecyclerView() {
        upAdapter = new ReceiveUpAdapter(null);
        mRvUp.setAdapter(upAdapter);
        mRvUp.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        CommonUtils.setItemDivider(getContext(), mRvUp);

        // A row opens the dynamic detail, built from the message's target id alone.
        upAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReceiveMsgBean bean = upAdapter.getData().get(position);
            DynamicInfo info = new DynamicInfo();
            info.setId(bean.getTargetId());
            DynamicDetailActivity.start(getContext(), info);
        });
        NoDataView noDataView = new NoDataView(getContext());
        noDataView.setMessage("暂无消息");
        upAdapter.setEmptyView(noDataView);

        //设置加载更多
        upAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Raised before the request; if the request fails with rows already shown, fail()
            // lowers it so the next load-more asks for the same page.
            pageIndex++;
            loadData();
        });
        upAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the avatar and the name open the sender's profile; other child views do nothing
            // here.
            if (view.getId() == R.id.iv_head || view.getId() == R.id.tv_name) {
                ReceiveMsgBean bean = upAdapter.getData().get(position);
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(bean.getSenderId());
                userInfo.setNick_name(bean.getNickName());
                PersonalCenterActivity.start(getContext(), userInfo);
                UserActionLog.sendLog(ReceiveUpActivity.this, "点击访问", "", "?user_id=" + bean.getSenderId());
            }
        });
    }

    private void loadData() {
        // Only the first page shows the pull spinner; later pages use the adapter's load-more
        // footer.
        if (pageIndex == 1) mSrlRefresh.setRefreshing(true);
        upEngine.getList(pageIndex)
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
                    public void onNext(ResultInfo<ReceiveMsgWrapper> info) {
                        // Only code 1 counts as a result; any other code takes the fail() path.
                        if (info.getCode() == 1) {
                            // An empty page shows the no-data view if nothing is listed yet,
                            // otherwise it ends load-more.
                            if (info.getData().getList().size() == 0) {
                                empty();
                            } else success(info);
                        } else {
                            fail();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_likes_received;
    }

    @Override
    public void success(Object result) {
        // Called from onNext with the ResultInfo it received.
        ResultInfo<ReceiveMsgWrapper> info = (ResultInfo<ReceiveMsgWrapper>) result;
        List<ReceiveMsgBean> list = info.getData().getList();
        // Page 1 replaces the rows, later pages are appended.
        if (pageIndex == 1) upAdapter.setNewInstance(list);
        else upAdapter.addData(list);

        // A page shorter than 10 rows is taken as the last. For example, 7 rows end load-more,
        // while exactly 10 allow one more request, which may return empty.
        if (list.size() < 10)
            upAdapter.getLoadMoreModule().loadMoreEnd();
        else
            upAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void fail() {
        // With no rows, the no-network layout replaces the list. Otherwise the footer shows a
        // failure and the page is stepped back: a failed page 3 returns pageIndex to 2, so
        // retrying asks for 3 again.
        if (upAdapter.getData().size() == 0) {
            upAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            upAdapter.getLoadMoreModule().loadMoreFail();
            pageIndex--;
        }
    }

    @Override
    public void empty() {
        if (upAdapter.getData().size() == 0) {
            NoDataView noDataView = new NoDataView(getContext());
            noDataView.setMessage("暂无消息");
            upAdapter.setEmptyView(noDataView);
        } else {
            upAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != upEngine) {
            upEngine.cancel();
        }
        // Only when there were unread likes is the count zeroed, the bean posted to EventBus
        // subscribers, and the login badge set to the remaining total.
        MsgIndexBean bean = (MsgIndexBean) getIntent().getSerializableExtra("msg_index_bean");
        if (bean != null && bean.getUpUnread() > 0) {
            bean.setUpUnread(0);
            EventBus.getDefault().post(bean);
            // The badge is changed only when logged in and init info has been loaded.
            if (App.getApp().isLogin() && App.getApp().getInitInfo() != null)
                App.getApp().getInitInfo().setBadge(bean.getAllMsgNumber());
        }
    }
}
