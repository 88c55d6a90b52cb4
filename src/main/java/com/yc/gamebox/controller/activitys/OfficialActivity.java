package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.MsgIndexBean;
import com.yc.gamebox.model.bean.MsgOfficialDetailBean;
import com.yc.gamebox.model.bean.MsgOfficialListBean;
import com.yc.gamebox.model.engin.MsgOfficialListEngine;
import com.yc.gamebox.view.adapters.OfficialMsgAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * Paged list of official messages. Pull-to-refresh goes back to page 1. Scrolling to the end asks
 * for the next page, and the rows of each page are appended.
 */
public class OfficialActivity extends BaseNavBackActivity {

    @BindView(R.id.rv_msg_official)
    public RecyclerView mMsgOfficialRv;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshSrl;

    public OfficialMsgAdapter adapter;


    public MsgOfficialListEngine listEngine;

    /**
     * 1-based page number, sent as a string. While it is 1, a reply replaces the list instead of
     * appending to it.
     */
    public int page = 1;
    /**
     * A page with fewer rows than this is taken as the last one. For example, 7 rows is less than
     * 10, so load-more ends.
     */
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_official;
    }

    @Override
    public String getPageName() {
        return "官方消息";
    }
    @Override
    public void initVars() {
        listEngine = new MsgOfficialListEngine(this);
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(v -> OfficialActivity.this.finish());
        adapter = new OfficialMsgAdapter(R.layout.item_official_msg, null);

        //设置刷新监听事件
        mRefreshSrl.setOnRefreshListener(this::resetToFirstPage);
        mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27"));
        //设置分页监听事件
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page number rises before the request, so loadData asks for the new page.
            page++;
            loadData();
        });

        mMsgOfficialRv.setAdapter(adapter);
        mMsgOfficialRv.setLayoutManager(new LinearLayoutManagerCompat(OfficialActivity.this, RecyclerView.VERTICAL, false));

        //空消息显示
        if (adapter.getData().size() == 0)
            adapter.setEmptyView(R.layout.view_no_msg);

        // The row is marked read and redrawn before the detail screen opens, so it shows as read
        // on return without a reload.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            ((MsgOfficialDetailBean) baseAdapter.getData().get(position)).setRead("1");
            baseAdapter.notifyItemChanged(position);
            Intent intent = new Intent(OfficialActivity.this, OfficialDetailActivity.class);
            intent.putExtra("id", ((MsgOfficialDetailBean) baseAdapter.getData().get(position)).getId());
            OfficialActivity.this.startActivity(intent);
            UserActionLog.sendLog(OfficialActivity.this, "点击访问", "官方消息", "?id=" + ((MsgOfficialDetailBean) baseAdapter.getData().get(position)).getId());

        });
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listEngine != null) listEngine.cancel();
        // Only when started through start() with an index bean that has unread official news. That
        // count is zeroed and the bean is posted on EventBus. The badge changes only for a
        // logged-in user whose init info exists.
        MsgIndexBean msgIndexBean = (MsgIndexBean) getIntent().getSerializableExtra("msg_index_bean");
        if (msgIndexBean == null) {
            return;
        }
        if (msgIndexBean.getOfficeNewsUnread() > 0) {
            msgIndexBean.setOfficeNewsUnread(0);
            EventBus.getDefault().post(msgIndexBean);
            if (App.getApp().isLogin()) {
                if (App.getApp().getInitInfo() != null) {
                    App.getApp().getInitInfo().setBadge(msgIndexBean.getAllMsgNumber());
                }
            }
        }
    }

    public static void start(Context context, MsgIndexBean msgIndexBean) {
        Intent entryIntent = new Intent(context, OfficialActivity.class);
        entryIntent.putExtra("msg_index_bean", msgIndexBean);
        context.startActivity(entryIntent);
    }

    /**
     * 请求消息参数重置,并重新请求第一页消息数据
     */
    private void resetToFirstPage() {
        // Setting page first makes success() replace the shown rows rather than add to them.
        page = 1;
        loadData();
        adapter.removeAllFooterView();
        // Load-more may sit in an end or failure state from earlier paging, so it is switched back
        // on for the fresh list.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }


    /**
     * 分页失败显示
     */
    @Override
    public void fail() {
        // With no rows shown, the no-network view takes the list's place. Otherwise only the
        // load-more footer reports the failure, and the rows stay.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) page--;
        }
    }

    private void loadData() {
        // Only page 1 shows the spinner. A user's pull has already set it, so it is not set again.
        if (page == 1 && !mRefreshSrl.isRefreshing()) {
            mRefreshSrl.setRefreshing(true);
        }
        listEngine.getMsgList(page + "").subscribe(new Observer<ResultInfo<MsgOfficialListBean>>() {
            @Override
            public void onCompleted() {
                mRefreshSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshSrl.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<MsgOfficialListBean> resultInfo) {
                // Code 1 means success. There, null data or an empty list goes to empty(); any
                // other reply goes to fail().
                if (resultInfo != null && resultInfo.getCode() == 1) {
                    if (resultInfo.getData() == null || resultInfo.getData().getList().size() == 0) {
                        empty();
                    } else {
                        success(resultInfo);
                    }
                } else {
                    fail();
                }

            }
        });
    }

    @Override
    public void success(Object info) {
        ResultInfo<MsgOfficialListBean> resultInfo = (ResultInfo<MsgOfficialListBean>) info;
        List<MsgOfficialDetailBean> list = resultInfo.getData().getList();
        if (page == 1) {
            this.adapter.setNewInstance(list);
        } else {
            this.adapter.addData(list);
        }
        if (list.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        // Empty on the first page shows the no-message view. An empty later page means the
        // previous page was the last.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_no_msg);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
