/*
 * Shows the user's clock-in participation record: three summary totals and a list that
 * ClockInEngine loads page by page. loadData requests whatever page pageIndex holds.
 * Pull-to-refresh resets pageIndex to 1, the adapter's load-more listener increases it, and
 * replies for a page that is no longer current are dropped. Each reply ends in success, empty or
 * fail, which replace the list, append to it, end load-more or show an empty view depending on
 * whether the adapter already holds rows.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.model.bean.ClockScoreList;
import com.yc.gamebox.model.bean.ClockUserInfo;
import com.yc.gamebox.model.engin.ClockInEngine;
import com.yc.gamebox.view.adapters.RecordAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.util.List;

import rx.Observer;

public class ClockInMyRecordActivity extends BaseActivity{

  @BindView(R.id.nav_back)
  public BackNavBar mBackNavBar;
  @BindView(R.id.tv_pay)
  public TextView   mTvPay;
  @BindView(R.id.tv_earn)
  public TextView   mTvEarn;
  @BindView(R.id.tv_success)
  public TextView   mTvSuccess;
  @BindView(R.id.rv_record)
  public RecyclerView mRvRecord;
  @BindView(R.id.srl_refresh)
  public SwipeRefreshLayout mSrlRefresh;
  public RecordAdapter adapter;
  public ClockInEngine engine;
  /**
   * Page being requested, starting at 1; load-more increases it and a failed load past page 1
   * rolls it back.
   */
  public int           pageIndex      = 1;


  private void loadData() {
    // Captured so the callbacks can spot a stale reply. If a refresh resets pageIndex to 1 while
    // page 3 is loading, page 3's reply sees 3 != 1 and is ignored.
    final int page = pageIndex;
    // The swipe spinner shows only for the first page; later pages use the load-more footer
    // instead.
    mSrlRefresh.setRefreshing(pageIndex==1);
    engine.getScoreList(pageIndex).subscribe(new Observer<ResultInfo<ClockScoreList>>() {
      @Override
      public void onCompleted() {
        if (page != pageIndex) {
          return;
        }
        // onNext never stops the spinner, so it is stopped here once the stream completes.
        mSrlRefresh.setRefreshing(false);
      }

      @Override
      public void onError(Throwable e) {
        if (page != pageIndex) {
          return;
        }
        mSrlRefresh.setRefreshing(false);
        // Rolling back makes the next load-more ask for the same page again: page 3 fails,
        // pageIndex returns to 2, and the next scroll raises it to 3 again.
        if (page > 1) {
          pageIndex--;
        }
        fail();
      }

      @Override
      public void onNext(ResultInfo<ClockScoreList> result) {
        if (page != pageIndex) {
          return;
        }
        // Any reply whose code is not 1 counts as a failure and gets the same rollback as an
        // error.
        if (result == null || result.getCode() != 1) {
          if (page > 1) {
            pageIndex--;
          }
          fail();
        } else {
          ClockScoreList data = result.getData();
          if(data.getList().size()==0){
             // An empty first page clears rows left from before the refresh, so empty() finds no
             // data and shows the no-record view.
             if (page == 1) {
               adapter.setNewInstance(null);
             }
             empty();
          }else{
             success(result);
          }
        }
      }
    });
  }

  private void setupRecyclerView() {
    adapter = new RecordAdapter(null);
    mRvRecord.setAdapter(adapter);
    mRvRecord.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
    adapter.getLoadMoreModule().setOnLoadMoreListener(()->{
      pageIndex++;
      loadData();
    });
  }

  @Override
  public void empty() {
    // With no rows the no-data view is shown; when rows exist, an empty page only ends load-more.
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(new NoDataView(getContext(), "还没有参与记录"));
    } else {
      adapter.getLoadMoreModule().loadMoreEnd();
    }
  }

  @Override
  public void fail() {
    // With nothing loaded, the no-network layout becomes the empty view; otherwise the load-more
    // footer is put in its failed state.
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(R.layout.view_nowifi);
    } else {
      adapter.getLoadMoreModule().loadMoreFail();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_clock_in_my_record;
  }


  @Override
  public void initVars() {
    engine = new ClockInEngine(getContext());
  }

  @Override
  public void initViews() {
    setFullScreen();
    mBackNavBar.setBackListener(v -> finish());
    mSrlRefresh.setOnRefreshListener(() -> {
      pageIndex = 1;
      loadData();
      // Load-more is enabled again after a refresh so paging can continue from page 1.
      adapter.getLoadMoreModule().setEnableLoadMore(true);
    });
    mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
    setupRecyclerView();
    loadData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // engine is null only if initVars never ran.
    if (engine != null) {
      engine.cancel();
    }
  }

  @OnClick(R.id.tv_see_more)
  public void onViewClicked() {
    startActivity(new Intent(getContext(), WalletActivity.class));
  }

  @Override
  public void success(Object obj) {
    ResultInfo<ClockScoreList> result = (ResultInfo<ClockScoreList>) obj;
    ClockScoreList data = result.getData();
    mTvPay.setText(data.getInvestment());
    mTvEarn.setText(data.getIncome());
    mTvSuccess.setText(data.getSuccessDay());
    List<ClockUserInfo> list = data.getList();
    // Page 1 replaces the list and later pages append to it; the three totals are overwritten from
    // every reply.
    if (pageIndex == 1) {
      adapter.setNewInstance(list);
    } else {
      adapter.addData(list);
    }
    // A page with fewer than 10 items is treated as the last one. A full page of 10 always allows
    // one more request, and that request may come back empty.
    if (list.size() < 10) {
      adapter.getLoadMoreModule().loadMoreEnd();
    } else {
      adapter.getLoadMoreModule().loadMoreComplete();
    }
  }
}
