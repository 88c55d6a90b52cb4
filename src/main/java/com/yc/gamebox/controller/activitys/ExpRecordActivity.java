/*
 * Shows a swipe-to-refresh list of experience records. initViews wires the views and starts
 * loadData, which first tries a cached response for the record URL and then requests fresh data
 * through ExpListEngine. Each emitted result is routed to success, empty or fail, and those
 * callbacks decide whether the list, the no-data view or the no-network view is shown. The engine
 * is created lazily in loadData, shared across refreshes and cancelled in onDestroy.
 */
package com.yc.gamebox.controller.activitys;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ExpTaskInfo;
import com.yc.gamebox.model.engin.ExpListEngine;
import com.yc.gamebox.view.adapters.ExpRecordTitleAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;

import java.util.List;

import rx.Observer;

public class ExpRecordActivity extends BaseActivity {

    @BindView(R.id.bnb)
    public BackNavBar mBackNavBar;
    @BindView(R.id.tv_exp_title)
    public TextView mTitleTv;
    @BindView(R.id.rv_record)
    public RecyclerView mRecordRv;
    @BindView(R.id.view_nodata)
    public NoDataView mViewNodata;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    public ExpListEngine expListEngine;

    public ExpRecordTitleAdapter recordTitleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exp_record;
    }

    /**
     * Called once from initViews and again on every pull-to-refresh; after the first call the same
     * engine instance is reused.
     */
    private void loadData() {
        if (expListEngine == null)
            expListEngine = new ExpListEngine(this);

        // show the refresh indicator only when nothing was restored from cache
        if (!loadCache(Config.EXP_LIST_DETAIL_URL, new TypeReference<ResultInfo<List<ExpTaskInfo>>>() {}.getType()))
            mSrlRefresh.setRefreshing(true);

        // The refresh indicator is cleared on both completion and error. A null result or null
        // data counts as a failure, while an empty list goes to empty().
        expListEngine.getExpDetailList().subscribe(new Observer<ResultInfo<List<ExpTaskInfo>>>() {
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
            public void onNext(ResultInfo<List<ExpTaskInfo>> listResultInfo) {
                if (listResultInfo == null || listResultInfo.getData() == null)
                    fail();
                else {
                    if (listResultInfo.getData().size() == 0)
                        empty();
                    else
                        success(listResultInfo);
                }
            }
        });
    }

    /**
     * The adapter starts with a null data list, so rows arrive only when success replaces its
     * data.
     */
    private void initRecordList() {
        recordTitleAdapter = new ExpRecordTitleAdapter(null);
        mRecordRv.setAdapter(recordTitleAdapter);
        LinearLayoutManagerCompat linearLayoutManager = new LinearLayoutManagerCompat(this);
        mRecordRv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void empty() {
        // The no-data view appears only while the list is hidden and the adapter holds no rows. An
        // empty refresh after records were shown therefore leaves those records on screen.
        if (mRecordRv.getVisibility() == View.GONE
                && recordTitleAdapter.getData().size() == 0) {
            mViewNodata.setVisibility(View.VISIBLE);
            mViewNowifi.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail() {
        // This uses the same guard as empty(): once success has made the list visible, a later
        // failure keeps the old rows instead of switching to the no-network view.
        if (mRecordRv.getVisibility() == View.GONE) {
            mViewNodata.setVisibility(View.GONE);
            mViewNowifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        mViewNodata.setMessage("没有发现记录");

        mBackNavBar.setBackListener(v -> {
            finish();
        });
        mTitleTv.setText(Html.fromHtml("仅显示最近<font color=\"#FF9B26\">7</font>天的经验记录"));

        initRecordList();
        mSrlRefresh.setOnRefreshListener(() -> {
            loadData();
        });
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);

        // The first load runs after initRecordList, because success and empty both read
        // recordTitleAdapter.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request made by the engine that loadData created.
        expListEngine.cancel();
    }

    @Override
    public void success(Object data) {
        // Makes the list visible and hides both placeholders. Nothing shown here hides the list
        // again, so empty() and fail() do nothing from then on.
        mRecordRv.setVisibility(View.VISIBLE);
        mViewNowifi.setVisibility(View.GONE);
        mViewNodata.setVisibility(View.GONE);
        // The cast expects the whole ResultInfo wrapper, which is what onNext passes in, not just
        // the inner list.
        ResultInfo<List<ExpTaskInfo>> result = (ResultInfo<List<ExpTaskInfo>>) data;
        List<ExpTaskInfo> list = result.getData();
        recordTitleAdapter.setNewInstance(list);
    }
}
