/*
 * Shows the withdrawal page: a header of withdrawal options above a pageable list of users who
 * have cashed out, loaded through CashoutPageEngine by both swipe-to-refresh and load-more, which
 * share the currentPage counter. Each response is routed to success, empty or fail, and each of
 * these branches on whether currentPage is 1 to replace the list or append to it. A page-1
 * response also pushes the point balance into UserInfoCache and the header. A withdraw tap runs a
 * chain of checks (points, then the download-game task or sign-in days, then an optional reward-ad
 * prompt) before startCashOut checks account binding and submits.
 */
package com.yc.gamebox.controller.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.ad.core.AdType;
import com.yc.gamebox.ad.core.SAdSDK;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.BindPhoneDialog;
import com.yc.gamebox.controller.dialogs.BindWxDialog;
import com.yc.gamebox.controller.dialogs.CashDownloadGameDialog;
import com.yc.gamebox.controller.dialogs.CashIntroDialog;
import com.yc.gamebox.controller.dialogs.PointNotEnoughDialog;
import com.yc.gamebox.controller.dialogs.SignNotEnoughDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CashGameBean;
import com.yc.gamebox.model.bean.CashUserInfo;
import com.yc.gamebox.model.bean.CashoutPageInfo;
import com.yc.gamebox.model.bean.EventBusCashDownloadTaskFail;
import com.yc.gamebox.model.bean.EventBusCashDownloadTaskSuccess;
import com.yc.gamebox.model.bean.MoneyChangedEvent;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.bean.WithdrawalInfo;
import com.yc.gamebox.model.engin.CashoutPageEngine;
import com.yc.gamebox.model.engin.DoCashoutEngine;
import com.yc.gamebox.model.engin.GetCashGamesEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CashUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.ContactUtil;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.CashUserAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.CashHeadView;
import com.yc.gamebox.view.wdigets.NoDataView;

import app.controller.callbacks.activity.CashAdCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class CashActivity extends BaseNavBackActivity {

    @BindView(R.id.ib_nav_back)
    public BackNavBar mBackNavBar;
    @BindView(R.id.rv_cash_list)
    public RecyclerView mRvCashList;
    @BindView(R.id.tv_not_enough_tip)
    public TextView mTvNotEnoughTip;
    @BindView(R.id.tv_withdrawal)
    public TextView mTvWithdrawal;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    public CashUserAdapter userAdapter;
    public CashoutPageEngine cashoutPageEngine;
    public DoCashoutEngine doCashoutEngine;
    public CashHeadView headView;
    /**
     * 1-based page index shared by refresh, load-more and the result callbacks; callbacks read it
     * when the response arrives, so they branch on the page in effect at that moment.
     */
    public int currentPage = 1;
    /**
     * Last page-1 response; checkSignRequirement refuses to open the sign dialog while it is null
     * or has no withdrawal options.
     */
    public CashoutPageInfo pageInfo;
    public GetCashGamesEngine cashGamesEngine;
    /**
     * Created on the first download check and reused afterwards; onDownloadTaskSuccess acts only
     * while it is showing.
     */
    public CashDownloadGameDialog downloadGameDialog;
    public boolean checking = false;
    /**
     * Option chosen at the last withdraw tap; startCashOut and the bind dialogs use this field
     * rather than a parameter, so it must be set before the cash-out chain runs.
     */
    public WithdrawalInfo selectedWithdrawal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    public String getPageName() {
        return "提现";
    }

    @Override
    public void initVars() {
        cashoutPageEngine = new CashoutPageEngine(this);
        doCashoutEngine = new DoCashoutEngine(this);
    }

    @Override
    public void initViews() {
        // The list and header must exist before loadData, because its callbacks write into
        // userAdapter and headView.
        setupCashList();
        loadData();
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
        mSrlRefresh.setOnRefreshListener(() -> {
            // Refresh restarts at page 1 so success replaces the rows instead of appending them.
            currentPage = 1;
            loadData();
        });
    }

    private void setupCashList() {
        headView = new CashHeadView(getContext());
        headView.setTag("head");
        headView.setOnCashHeadClick(new CashHeadView.OnCashHeadClick() {
            @Override
            public void onWxHbClick() {
                ActivityUtils.toSignPage(getContext());
            }

            @Override
            public void onMoreMoneyClick(WithdrawalInfo item) {

            }

            @Override
            public void onDetailCLick() {
                // Finishing first means pressing back in the wallet does not return to this page.
                finish();
                startActivity(new Intent(getContext(),WalletActivity.class));
            }
        });
        userAdapter = new CashUserAdapter(null);
        // Keeps the header visible while the empty view shows; fail on page 1 turns this off and
        // success turns it back on.
        userAdapter.setHeaderWithEmptyEnable(true);
        userAdapter.setHeaderView(headView);
        mRvCashList.setAdapter(userAdapter);
        mRvCashList.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        CommonUtils.setItemDivider(getContext(), mRvCashList);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfo userInfo = new UserInfo();
            userInfo.setNick_name(userAdapter.getData().get(position).getNick_name());
            userInfo.setUser_id(userAdapter.getData().get(position).getUser_id());
            PersonalCenterActivity.start(getContext(), userInfo);

            UserActionLog.sendLog(this, "点击访问", "", "?user_id=" + userInfo.getUser_id());
        });
        userAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before loading; fail steps it back if that request fails.
            currentPage++;
            loadData();
        });
    }

    private void loadData() {
        // Only a page-1 load shows the spinner; onCompleted and onError both clear it.
        if (currentPage == 1) {
            mSrlRefresh.setRefreshing(true);
        }
        cashoutPageEngine.getPageInfo(currentPage).subscribe(new rx.Observer<ResultInfo<CashoutPageInfo>>() {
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
            public void onNext(ResultInfo<CashoutPageInfo> resultInfo) {
                // A result is accepted only when its code equals 1; a null result or any other
                // code goes to fail, and a null payload goes to empty.
                if (null != resultInfo && resultInfo.getCode() == 1) {
                    if (null != resultInfo.getData()) {
                        // Only page 1 refreshes the header and balance; later pages only add rows.
                        // A pull-to-refresh updates the header and replaces the rows, while
                        // load-more at page 3 only appends.
                        if (currentPage == 1) {
                            UserInfo userInfo = UserInfoCache.getUserInfo();
                            userInfo.setPoint(resultInfo.getData().getPoint());
                            onPageInfoLoaded(resultInfo.getData());
                            pageInfo = resultInfo.getData();
                        }
                        success(resultInfo);
                    } else {
                        empty();
                    }

                } else {
                    fail();
                }
            }
        });

    }

    /**
     * Writes the returned point balance back into the cache, then posts MoneyChangedEvent and
     * refreshes the task fragment so other screens pick up the same balance.
     */
    private void onPageInfoLoaded(CashoutPageInfo data) {
        headView.setInfo(data);

        UserInfo userInfo = UserInfoCache.getUserInfo();
        userInfo.setPoint(data.getPoint());
        UserInfoCache.setUserInfo(userInfo);
        EventBus.getDefault().post(new MoneyChangedEvent());
        CommonUtils.refreshTaskFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashSuccess(WithdrawalInfo info) {
        if (info != null) {
            currentPage = 1;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskSuccess(EventBusCashDownloadTaskSuccess event) {
        if (downloadGameDialog != null && downloadGameDialog.isShowing() && selectedWithdrawal != null) {
            downloadGameDialog.dismiss();
            checkDownloadGames(selectedWithdrawal);
        }
        
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskFail(EventBusCashDownloadTaskFail event) {
        ToastCompat.show(this, "任务未完成");
    }

    @Override
    public void fail() {
        super.fail();

        // A page-1 failure hides the header and swaps in the no-network view; a later page only
        // marks load-more as failed.
        if (currentPage == 1) {
            userAdapter.setHeaderWithEmptyEnable(false);
            userAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            // The failed page is requested again when the user retries load-more.
            currentPage--;
            userAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void empty() {
        super.empty();
        // Page 1 with no data clears the rows and shows a no-data view; a later page with no data
        // ends load-more.
        if (currentPage == 1) {
            userAdapter.setNewInstance(null);
            userAdapter.setEmptyView(new NoDataView(getContext(), "还没有人提现"));
        } else {
            userAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @OnClick({R.id.ib_kf, R.id.ib_tip, R.id.tv_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_kf:
                ContactUtil.chatWithKf(getContext());
                break;
            case R.id.ib_tip:
                new CashIntroDialog(getContext()).show();
                break;
            case R.id.tv_withdrawal:
                if (headView == null) return;
                selectedWithdrawal = headView.getSelectWithdrawalInfo();
                if (selectedWithdrawal == null) {
                    ToastCompat.show(getContext(), "数据异常，请下拉刷新重试");
                    return;
                }
                // With a balance of 500 and need_gold 300 the tap proceeds. A ploy of 1 routes to
                // the download-game check; any other value routes to the sign-in check.
                if (hasEnoughPoints(selectedWithdrawal)) {
                    if (selectedWithdrawal.getPloy() == 1) {
                        checkDownloadGames(selectedWithdrawal);
                    } else {
                        checkSignRequirement(selectedWithdrawal);
                    }
                } else {
                    new PointNotEnoughDialog(this).show();
                }
                break;
            default:
                break;
        }
    }

    private boolean hasEnoughPoints(WithdrawalInfo item) {
        // The cached point value is a string, parsed here and compared with need_gold; an equal
        // amount counts as enough.
        return Integer.parseInt(UserInfoCache.getUserInfo().getPoint()) >= item.getNeed_gold();
    }

    private void checkSignRequirement(WithdrawalInfo item) {
        // With sign_day 3 and sign_day_need 5 the sign dialog opens. Once the days suffice, see_ad
        // 1 shows the ad prompt first; any other value cashes out directly.
        if (item.getSign_day() >= item.getSign_day_need()) {
            if (item.getSee_ad() == 1) {
                showAdConfirmDialog(item);
            } else {
                startCashOut();
            }
        } else {
            if (pageInfo == null || pageInfo.getWithdrawalList() == null || pageInfo.getWithdrawalList().size()==0){
                ToastCompat.show(getContext(),"数据异常，请下拉刷新重试");
                return;
            }

            new SignNotEnoughDialog(this, item).show();
        }
    }

    /**
     * The positive button starts a rewarded video with a CashAdCallback bound to this activity,
     * and the negative button only dismisses and logs; neither button calls startCashOut directly.
     */
    private void showAdConfirmDialog(WithdrawalInfo item) {
        final AlertDialog builder = new AlertDialog.Builder(this)
            .setMessage("当前选择提现金额需观看一次广告才可提现，是否观看广告？")
            .setTitle("提示")
            .setNegativeButton("不了", (dialog, which) -> {
                dialog.dismiss();
                UserActionLog.sendLog(this, "点击", "不看广告", "?money=" + item.getAmount());
            })
            .setPositiveButton("观看", (dialog, which) -> {
                dialog.dismiss();
                UserActionLog.sendLog(this, "点击", "看广告", "?money=" + item.getAmount());
                SAdSDK.getImpl().showAd(this, AdType.VIDEO_REWARD, new CashAdCallback(this));
                UserActionLog.sendLog(this, "request", "穿山甲激励视频广告");
            })
            .create();
        // Tapping outside cannot dismiss the prompt, so the user must choose one of the buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        // AlertDialog returns its buttons only once it has been shown, so the colours are set
        // after show.
        builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        builder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xFFFF9B27);
    }

    // Accessors used by the reward-ad callback.
    public static boolean isChecking(CashActivity activity) {
        return activity.checking;
    }

    /**
     * Returns the value it stored so a caller can set the flag and test it in one expression.
     */
    public static boolean setChecking(CashActivity activity, boolean checking) {
        activity.checking = checking;
        return checking;
    }

    /**
     * Static entry point to the private startCashOut, acting on the activity's current
     * selectedWithdrawal.
     */
    public static void triggerCashOut(CashActivity activity) {
        activity.startCashOut();
    }

    /**
     * Checks run in order: an empty open_id opens the WeChat binding dialog, then an empty mobile
     * opens the phone dialog, then needSMSSign 1 opens the verification page with type 8.
     * Otherwise the withdrawal is submitted. For example, a set open_id with an empty mobile shows
     * BindPhoneDialog.
     */
    private void startCashOut() {
        if (UserInfoCache.getUserInfo().getOpen_id().equals("")) {
            new BindWxDialog(this, selectedWithdrawal).show();
        } else if (UserInfoCache.getUserInfo().getMobile().equals("")) {
            new BindPhoneDialog(this, selectedWithdrawal).show();
        } else if (selectedWithdrawal.getNeedSMSSign() == 1) {
            Intent intent = new Intent(CashActivity.this, EditUserInfoDetailActivity.class);
            intent.putExtra("type", 8);
            intent.putExtra("cash", selectedWithdrawal);
            startActivity(intent);
        } else {
            CashUtils.doCashOut(getContext(), selectedWithdrawal, new CashUtils.CashCallBack() {
                @Override
                public void onSuccess() {
                    // Posting the option back on EventBus lets onCashSuccess reload page 1.
                    EventBus.getDefault().post(selectedWithdrawal);
                    startActivity(new Intent(getContext(), CommitSuccessActivity.class));
                }

                @Override
                public void onError(String msg) {
                    ToastCompat.show(getContext(), msg);
                }
            });

        }
    }

    private void checkDownloadGames(WithdrawalInfo item) {
        // The loading dialog opens before the request, and every branch of onNext and onError
        // closes it; onCompleted does not.
        mLoadingDialog.show("检测中...");

        if (downloadGameDialog == null) {
            downloadGameDialog = new CashDownloadGameDialog(this);
        }

        if (cashGamesEngine == null) {
            cashGamesEngine = new GetCashGamesEngine(this);
        }

        cashGamesEngine.getGameList().subscribe(new Observer<ResultInfo<CashGameBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<CashGameBean> resultInfo) {
                if (null != resultInfo && resultInfo.getCode() == 1) {

                    // Having already cashed out today is checked first. Next, enough downloads
                    // skip the sign-in check and go straight to the ad prompt. For example,
                    // down_count 2 against must_down_count 3 opens the game dialog.
                    if (resultInfo.getData().getToday_cash_out() == 1) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(CashActivity.this, "今天已经提现过");
                    } else if (resultInfo.getData().getDown_count() >= resultInfo.getData().getMust_down_count()) {
                        mLoadingDialog.dismiss();
                        showAdConfirmDialog(item);
                    } else {
                        mLoadingDialog.dismiss();
                        downloadGameDialog.show();
                        downloadGameDialog.setCashGameBean(resultInfo.getData());
                    }
                } else {
                    mLoadingDialog.dismiss();
                    ToastCompat.show(CashActivity.this, "请求失败");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each engine is cancelled only if it was created; cashGamesEngine stays null unless a
        // download check ran.
        if (cashoutPageEngine != null) {
            cashoutPageEngine.cancel();
        }
        if (doCashoutEngine != null) {
            doCashoutEngine.cancel();
        }
        if (cashGamesEngine != null) {
            cashGamesEngine.cancel();
        }
    }

    @Override
    public void success(Object object) {
        // Restores the header-with-empty mode that a page-1 failure switched off.
        if (!userAdapter.getHeaderWithEmptyEnable()) {
            userAdapter.setHeaderWithEmptyEnable(true);
        }
        List<CashUserInfo> list = ((ResultInfo<CashoutPageInfo>) object).getData().getUserList();
        if (currentPage == 1) {
            userAdapter.setNewInstance(list);
        } else {
            userAdapter.addData(list);
        }

        // Fewer than 10 rows marks the last page: 7 rows end load-more, while 10 rows leave it
        // open for the next page.
        if (list.size() < 10) {
            userAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            userAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }
}
