/*
 * Drives a task-center screen: it fetches an index of daily and new-user tasks and a separate
 * red-envelope task list through TaskCenterEngine, then renders both into bound views and two
 * RecyclerView adapters. initViews, pull-to-refresh and login events run both loadData and
 * loadHbTasksByOaid; the change-task button and onHideChanged rerun only the latter. Reward
 * actions share one path: a button or the claim dialog starts a rewarded video in showRewardAd,
 * the onComplete flag gates dispatchAction, which signs in, records a video watch or makes a
 * doubled claim, and each of those three ends in showRewardDialog on success. Dismissing that
 * dialog reloads the index, and the fields newTasks and dailySignWrapper hold the last accepted
 * responses that the click handlers read.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.listeners.Callback;
import com.kk.securityhttp.net.entry.Response;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.ad.core.AdCallback;
import com.yc.gamebox.ad.core.AdError;
import com.yc.gamebox.ad.core.AdType;
import com.yc.gamebox.ad.core.SAdSDK;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.activitys.HighProfitActivity;
import com.yc.gamebox.controller.activitys.HotTaskActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.WalletActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.controller.dialogs.RewardTaskSuccessDialog;
import com.yc.gamebox.controller.dialogs.TaskReceiveDialog;
import com.yc.gamebox.controller.dialogs.XWCashReconfirmDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SeeAdBean;
import com.yc.gamebox.model.bean.TaskBean;
import com.yc.gamebox.model.bean.TaskIndexBean;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.bean.XWDailySignTaskWrapper;
import com.yc.gamebox.model.engin.TaskCenterEngine;
import com.yc.gamebox.model.engin.XWGameInfo;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DailySignTaskAdapter;
import com.yc.gamebox.view.adapters.DailyTaskAdapter;
import com.yc.gamebox.view.wdigets.NoWiftView;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import app.dynamic.callback.CashOutObserver;

public class TaskIndexFragment extends BaseFragment {
    /**
     * Sentinel ids that travel through showRewardAd into dispatchAction; any id other than these
     * two is treated there as a task id and claimed with the doubled multiplier.
     */
    public static final int SEE_AD_TYPE = -1;
    public static final int SIGN_TYPE = -2;

    /**
     * Created in initVars and asked to cancel in onDestroy; each task request in this fragment
     * goes through it.
     */
    public TaskCenterEngine taskEngine;
    @BindView(R.id.ll_user_icon)
    public LinearLayout mLlUserIcon;
    @BindView(R.id.ll_user_name)
    public LinearLayout mLlUserName;
    @BindView(R.id.ll_user_sign)
    public LinearLayout mLlUserSign;
    @BindView(R.id.ll_user_wx)
    public LinearLayout mLlUserWx;
    @BindView(R.id.tv_score_detail)
    public TextView mTvScoreDetail;
    @BindView(R.id.cl_login)
    public ConstraintLayout mClLogin;
    @BindView(R.id.cl_logout)
    public ConstraintLayout mClLogout;
    @BindView(R.id.tv_video_now)
    public TextView mTvVideoNow;
    @BindView(R.id.rv_daily_task)
    public RecyclerView mRvDailyTask;
    @BindView(R.id.tv_new_name_score)
    public TextView mTvNewNameScore;
    @BindView(R.id.tv_name_btn)
    public TextView mTvNameBtn;
    @BindView(R.id.tv_new_sign_score)
    public TextView mTvNewSignScore;
    @BindView(R.id.tv_sign_btn)
    public TextView mTvSignBtn;
    @BindView(R.id.tv_new_wx_score)
    public TextView mTvNewWxScore;
    @BindView(R.id.tv_wx_btn)
    public TextView mTvWxBtn;

    @BindView(R.id.tv_new_icon_score)
    public TextView mTvNewIconScore;
    @BindView(R.id.tv_icon_btn)
    public TextView mTvIconBtn;
    @BindView(R.id.tv_point)
    public TextView mTvPoint;
    @BindView(R.id.tv_to_money)
    public TextView mTvToMoney;
    @BindView(R.id.tv_sign_desp)
    public TextView mTvSignDesp;
    @BindView(R.id.nsv_content)
    public NestedScrollView mNsvContent;
    @BindView(R.id.tv_daily_video_text)
    public TextView mTvDailyVideoText;
    @BindView(R.id.tv_daily_video_desp)
    public TextView mTvDailyVideoDesp;
    @BindView(R.id.rv_hb_task)
    public RecyclerView mRvHbTask;
    @BindView(R.id.tv_daily_hb_money)
    public TextView mTvDailyHbMoney;
    @BindView(R.id.tv_daily_hb_cash_desp)
    public TextView mTvDailyHbCashDesp;
    @BindView(R.id.tv_cash_now)
    public TextView mTvCashNow;
    @BindView(R.id.iv_change_task)
    public ImageView mIvChangeTask;
    @BindView(R.id.tv_change_task)
    public TextView mTvChangeTask;
    @BindView(R.id.cl_money_task)
    public ConstraintLayout mClMoneyTask;
    @BindView(R.id.tv_sign_now)
    public TextView mTvSignNow;
    @BindView(R.id.tv_my_join_task)
    public TextView mTvMyJoinTask;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;

    /**
     * Filled with the day-task list by success; its click listener is set up in initDailyTaskList.
     */
    public DailyTaskAdapter dailyTaskAdapter;
    public DailySignTaskAdapter dailySignAdapter;
    /**
     * Set only when the index returns exactly four new-user tasks, in the order icon, name, sign,
     * wx; the row clicks in onViewClicked index it by that order, and a later response of another
     * size leaves the old list in place.
     */
    public List<TaskBean> newTasks;

    /**
     * The last accepted red-envelope response; startCashOut reads its amount and
     * getDailySignWrapper exposes it to other classes.
     */
    public XWDailySignTaskWrapper dailySignWrapper;
    /**
     * Spins the change-task icon while loadHbTasks runs; every outcome of that request
     * (completion, error or rejected data) cancels it.
     */
    public RotateAnimation changeTaskAnimation;


    /**
     * Reset at the start of each rewarded video and set only by onComplete; onDismissed reads it
     * to decide whether the reward action runs.
     */
    public boolean rewardCompleted = false;

    /**
     * Success path shared by sign, see-ad and task claims: it stores the server's new point total
     * in the cached UserInfo when logged in, shows the earned score and total, and reloads the
     * index when the dialog closes so the buttons and counters reflect the new state.
     */
    private void showRewardDialog(SeeAdBean data) {
        //弹出提示框
        RewardTaskSuccessDialog dialog = new RewardTaskSuccessDialog(getContext());
        //保存用户积分
        if (App.getApp().isLogin()) {
            UserInfo info = UserInfoCache.getUserInfo();
            // Keeps the cached point in step with the server so later reads of UserInfoCache see
            // the new total.
            info.setPoint(data.getUserPoint());
            UserInfoCache.setUserInfo(info);
        }
        // A null point total is displayed as "0".
        dialog.show(data.getScore(), data.getUserPoint() == null ? "0" : data.getUserPoint());
        dialog.setOnDismissListener(dialog1 -> loadData());
    }

    /**
     * Does nothing when the fragment has no host; the cast assumes the host is MainActivity.
     */
    private void switchTab(int tab) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.tab(tab);
        }
    }


    /**
     * Offers two ways to claim: onNormal claims at once with multiplier 1, while onDouble first
     * plays a rewarded video and claims with multiplier 2 only if the video is watched to the end.
     */
    private void showTaskReceiveDialog(TaskBean item) {
        TaskReceiveDialog dialog = new TaskReceiveDialog(getContext());
        dialog.show();
        dialog.setTaskInfo(item);
        dialog.setOnReceiveClick(new TaskReceiveDialog.OnReceiveClick() {
            @Override
            public void onNormal(int id) {
                receiveTask(id, false);
            }

            @Override
            public void onDouble(int id) {
                //看广告，再领取
                showRewardAd(id);
            }
        });
    }

    /**
     * Sends 2 to the engine for a doubled claim and 1 for a normal one. On an accepted result the
     * reward dialog takes over; a rejected or failed request only shows a toast.
     */
    private void receiveTask(int id, boolean double_) {
        mLoadingDialog.show("领取中...");
        taskEngine.receiveTask(id, double_ ? 2 : 1).subscribe(new Observer<ResultInfo<SeeAdBean>>() {
            @Override
            public final void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public final void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "领取失败");
            }

            @Override
            public final void onNext(ResultInfo<SeeAdBean> t) {
                // A null result or any code other than 1 is a rejection; the server message is
                // shown when there is one, otherwise a generic failure text.
                if (t == null || t.getCode() != 1) {
                    mLoadingDialog.dismiss();
                    ToastCompat.show(getContext(), t == null ? "领取失败" : t.getMsg());
                    return;
                }
                showRewardDialog(t.getData());
            }
        });
    }


    /**
     * Builds the vertical day-task list with dividers; the adapter starts empty and success fills
     * it.
     */
    private void initDailyTaskList() {
        dailyTaskAdapter = new DailyTaskAdapter(null);
        mRvDailyTask.setAdapter(dailyTaskAdapter);
        mRvDailyTask.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        CommonUtils.setItemDivider(getContext(), mRvDailyTask);

        // Guests are sent to login. For state 1 the fixed task id picks the destination: 10 to 12
        // switch to tab 0, 13 opens the invite page, 14 opens the download manager, 22 to 24
        // switch to tab 4, and any other id does nothing. State 2 opens the claim dialog; other
        // states are ignored.
        dailyTaskAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!App.getApp().isLogin()) {
                ActivityUtils.startLogin(getContext());
                return;
            }
            TaskBean item = dailyTaskAdapter.getData().get(position);
            if (item.getState() == 1) {//前往完成
                switch (item.getId()) {
                    case 10:
                    case 11:
                    case 12:
                        switchTab(0);
                        break;
                    case 13:
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", Config.INVITE_FRIENDS_URL);
                        intent.putExtra("title", "邀请好友");
                        startActivity(intent);
                        UserActionLog.sendLog((BaseActivity) getContext(), "点击访问", "", "?name=邀请好友");
                        break;
                    case 14:
                        startActivity(new Intent(getContext(), DownloadManagerActivity.class));
                        UserActionLog.sendLog((BaseActivity) getContext(), "点击访问", "", "?name=启动游戏");
                        break;
                    case 22:
                    case 23:
                    case 24:
                        switchTab(4);
                        break;
                }
            } else if (item.getState() == 2) {//领取奖励
                showTaskReceiveDialog(item);
            }
        });
    }

    /**
     * Sets up the red-envelope task grid; the adapter starts empty and loadHbTasks fills it.
     */
    private void initDailySignList() {
        dailySignAdapter = new DailySignTaskAdapter(null);

        dailySignAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!App.getApp().isLogin()) {
                ActivityUtils.startLogin(getContext());
                return;
            }
            // Items with status 3 ignore clicks; others are converted to a GameInfo whose id is
            // the adid with a leading minus sign, so adid "123" becomes id "-123", and opened in
            // WebXWActivity.
            if (dailySignAdapter.getData().get(position).getStatus() != 3) {
                XWGameInfo info = dailySignAdapter.getData().get(position);
                GameInfo gameInfo = new GameInfo();
                gameInfo.setId("-".concat(info.getAdid()));
                gameInfo.setIco(info.getImgurl());
                gameInfo.setNickName(info.getAdname());
                gameInfo.setName(info.getAdnamecut());
                gameInfo.setGameLinkUrl(info.getAdlink());
                gameInfo.setPackageName(info.getPagename());
                WebXWActivity.start(getContext(), gameInfo);
                UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext()), "点击访问", "闲玩游戏详情", "?adid=" + info.getAdid());
            }
        });
        // Three columns laid out vertically.
        mRvHbTask.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        mRvHbTask.setAdapter(dailySignAdapter);
    }

    /**
     * Decides on login by the cached UserInfo rather than App.isLogin: with no cached user it
     * opens login, otherwise the profile editor.
     */
    private void goEditUserInfo() {
        if (UserInfoCache.getUserInfo() == null) {
            ActivityUtils.startLogin(getContext());
        } else {
            startActivity(new Intent(getContext(), EditUserInfoActivity.class));
            UserActionLog.sendLog((BaseActivity) getContext(), "点击访问", "", "?name=编辑资料");
        }
    }


    /**
     * Accepts a response only when its code is 1, data is present and both the day-task and
     * new-task lists are non-empty; anything else goes to fail. The refresh spinner is stopped on
     * completion and on error.
     */
    private void loadData() {
        taskEngine.getIndex().subscribe(new Observer<ResultInfo<TaskIndexBean>>() {
            @Override
            public final void onCompleted() {
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public final void onError(final Throwable e) {
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public final void onNext(ResultInfo<TaskIndexBean> info) {
                if (info != null
                        && info.getCode() == 1
                        && info.getData() != null
                        && info.getData().getDayTask().size() > 0
                        && info.getData().getNewTask().size() > 0) {
                    success(info);
                } else {
                    fail();
                }
            }
        });
    }

    /**
     * Runs once a rewarded video has been watched to the end. SIGN_TYPE signs in, SEE_AD_TYPE
     * records a video watch, and any other value is a task id claimed with the doubled multiplier;
     * the loading dialog shown here is closed by each action's observer.
     */
    private void dispatchAction(int id) {
        mLoadingDialog.show("请求中...");
        switch (id) {
            case SIGN_TYPE:
                performSign();
                break;
            case SEE_AD_TYPE:
                performSeeAd();
                break;
            default:
                receiveTask(id, true);
                break;
        }
    }

    /**
     * Checks three things before the confirm dialog: the user is logged in, a red-envelope
     * response has been loaded, and its cash-out amount is above zero. The request runs only after
     * the user confirms, and its result is handled by a CashOutObserver that is given this
     * fragment.
     */
    private void startCashOut() {
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        if (dailySignWrapper == null) {
            ToastCompat.show(getContext(), "数据异常，请刷新重试");
            return;
        }
        // The amount arrives as text; for example "0.00" parses to 0 and stops here with the
        // not-finished toast, while "0.30" passes.
        double money = Double.parseDouble(dailySignWrapper.getCashOutMoney());
        if (money <= 0) {
            ToastCompat.show(getContext(), "您还没有完成任务");
            return;
        }

        //弹框
        XWCashReconfirmDialog dialog = new XWCashReconfirmDialog(getContext());
        dialog.show();
        dialog.setTvCashDesp(dailySignWrapper.getCashOutMoney());
        dialog.setOnBtnClick(() -> {
            mLoadingDialog.show("领取中...");
            taskEngine.dailyCash().subscribe(new CashOutObserver(this));
        });

    }

    /**
     * Submits today's sign-in; a rejected code only shows a toast, and the loading dialog is
     * closed in onCompleted or onError.
     */
    private void performSign() {
        mLoadingDialog.show("签到中...");
        taskEngine.signNow().subscribe(new Observer<ResultInfo<SeeAdBean>>() {
            @Override
            public final void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public final void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "签到失败");
            }

            @Override
            public final void onNext(ResultInfo<SeeAdBean> rewardInfo) {
                if (rewardInfo == null || rewardInfo.getCode() != 1) {
                    String errMsg = rewardInfo == null ? "签到失败" : rewardInfo.getMsg();
                    ToastCompat.show(getContext(), errMsg);
                    return;
                }
                showRewardDialog(rewardInfo.getData());
            }
        });
    }


    /**
     * Reports a finished rewarded video to the server; it shows no loading dialog itself because
     * dispatchAction has already shown one that these callbacks close.
     */
    private void performSeeAd() {
        taskEngine.seeAd().subscribe(new Observer<ResultInfo<SeeAdBean>>() {
            @Override
            public final void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public final void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "请求失败");
            }

            @Override
            public final void onNext(ResultInfo<SeeAdBean> t) {
                if (t == null || t.getCode() != 1) {
                    String errMsg = t == null ? "请求失败" : t.getMsg();
                    ToastCompat.show(getContext(), errMsg);
                    return;
                }
                SeeAdBean data = t.getData();
                showRewardDialog(data);
            }
        });
    }

    /**
     * Plays a rewarded video and turns its callbacks into one decision: the action for id runs
     * only if onComplete fired before onDismissed. When no ad is available the loading dialog
     * closes and the ad error message is shown; a dismissal without completion closes it with the
     * task-not-finished toast.
     */
    private void showRewardAd(int id) {
        mLoadingDialog.show("加载中...");
        // Cleared for each run so a completion from an earlier video cannot unlock this one.
        rewardCompleted = false;
        SAdSDK.getImpl().showAd(getActivity(), AdType.VIDEO_REWARD, new AdCallback() {
            @Override
            public void onClick() {
                UserActionLog.sendLog((BaseActivity) getActivity(), "click", "穿山甲激励视频广告");
            }

            @Override
            public void onNoAd(AdError adError) {
                mLoadingDialog.dismiss();
                ToastCompat.showCenter((BaseActivity) getActivity(), "任务未完成" + adError.getMessage());
            }

            @Override
            public void onPresent() {
                //广告开始播放
                UserActionLog.sendLog((BaseActivity) getActivity(), "show", "穿山甲激励视频广告");
            }

            @Override
            public void onDismissed() {
                if (rewardCompleted) {
                    dispatchAction(id);
                } else {
                    mLoadingDialog.dismiss();
                    ToastCompat.showCenter(getContext(), "任务未完成");
                }
            }

            @Override
            public void onComplete() {
                rewardCompleted = true;
            }
        });
    }

    /**
     * Requests the red-envelope task list for a device identifier, which may be an empty string. A
     * null response, a code other than 1 or an empty item list counts as failure and leaves the
     * previous wrapper and grid data in place. On success the header and cash button depend on
     * getSignToday: 1 shows today's credited amount with a button that only toasts, any other
     * value shows the accumulated amount with a button that starts cash-out.
     */
    private void loadHbTasks(String oaid) {
        taskEngine.getDailyHbTask(oaid).subscribe(new Observer<ResultInfo<XWDailySignTaskWrapper>>() {
            @Override
            public final void onCompleted() {
                changeTaskAnimation.cancel();
            }

            @Override
            public final void onError(Throwable e) {
                changeTaskAnimation.cancel();
                ToastCompat.show(getContext(), "获取失败");
            }

            @Override
            public final void onNext(ResultInfo<XWDailySignTaskWrapper> response) {
                if (response == null || response.getCode() != 1 || response.getData().getItems().size() <= 0) {
                    changeTaskAnimation.cancel();
                    ToastCompat.show(getContext(), "获取失败");
                    return;
                }
                dailySignWrapper = response.getData();

                dailySignAdapter.setNewInstance(response.getData().getItems());

                // The cash button's listener is replaced on every accepted response, so its action
                // always matches the latest data.
                if (dailySignWrapper.getSignToday() == 1) {
                    mTvDailyHbMoney.setText("今日红包已到账【" + dailySignWrapper.getTodayCashOutMoney() + "元】");
                    mTvDailyHbCashDesp.setText("继续完成下方任务可获得积分，积分可提现");
                    mTvCashNow.setText("明日可提现");
                    mTvCashNow.setOnClickListener(view -> ToastCompat.show(getContext(), "明日可提现"));
                } else {
                    mTvDailyHbMoney.setText("今日红包已累计【" + dailySignWrapper.getCashOutMoney() + "元】");
                    mTvDailyHbCashDesp.setText("完成下方任务累积红包，提现秒到账");
                    mTvCashNow.setText("立即提现");
                    mTvCashNow.setOnClickListener(view -> startCashOut());
                }
            }
        });
    }

    /**
     * Picks the identifier by API level: on Android 10 (Q) and above it uses the stored App.oaid
     * when App reports it was obtained, otherwise asks App.getOaid asynchronously and sends an
     * empty string on failure; below Q it uses App.getDeviceId.
     */
    private void loadHbTasksByOaid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (App.isOAIDGetSucceed()) {
                loadHbTasks(App.oaid);
            } else {
                App.getOaid(getContext(), new Callback<String>() {
                    @Override
                    public void onFailure(Response response) {
                        loadHbTasks("");
                    }

                    @Override
                    public void onSuccess(String s) {
                        loadHbTasks(s);
                    }
                });
            }
        } else {
            loadHbTasks(App.getDeviceId(getContext()));
        }
    }

    /**
     * When the content is already visible a failed reload only shows a toast and keeps the old
     * data on screen; otherwise the no-network view is shown.
     */
    @Override
    public void fail() {
        if (mNsvContent.getVisibility() == View.VISIBLE) {
            ToastCompat.show(getContext(), "加载失败");
        } else {
            mViewNowifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds an endless 800 ms linear spin about the icon's centre, running from 360 to 0 degrees,
     * and creates the engine; loadHbTasks cancels this animation, so both must exist before any
     * load starts.
     */
    @Override
    public void initVars() {
        super.initVars();
        changeTaskAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        changeTaskAnimation.setRepeatCount(Animation.INFINITE);
        changeTaskAnimation.setRepeatMode(Animation.RESTART);
        changeTaskAnimation.setInterpolator(new LinearInterpolator());
        changeTaskAnimation.setDuration(800);
        mIvChangeTask.setAnimation(changeTaskAnimation);

        taskEngine = new TaskCenterEngine(getContext());
    }

    /**
     * Wires pull-to-refresh to both loads, creates both adapters and then starts both loads; the
     * adapters come first because the load callbacks write into them.
     */
    @Override
    public void initViews() {
        mSrlRefresh.setOnRefreshListener(() -> {
            mSrlRefresh.setRefreshing(true);
            loadData();
            loadHbTasksByOaid();
        });
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);

        initDailyTaskList();
        initDailySignList();
        loadData();
        loadHbTasksByOaid();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskEngine != null) {
            taskEngine.cancel();
        }
    }

    /**
     * Called on the main thread for each posted UserInfo event; both sections reload so logged-in
     * content replaces the guest view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo info) {
        loadHbTasksByOaid();
        loadData();
    }

    /**
     * Every click here requires login first, so a guest tapping any listed view, including
     * tv_login_now, goes to login. The four new-user rows act on their current button label: "去完成"
     * opens the matching editor (the wx row opens EditUserInfoDetailActivity with type 7), "领取"
     * opens the claim dialog for the task at the same index of newTasks only when it holds exactly
     * four, and "已完成" does nothing.
     */
    @OnClick({R.id.tv_score_detail, R.id.tv_sign_now, R.id.ll_change_task, R.id.tv_cash_now, R.id.tv_my_join_task, R.id.tv_video_now, R.id.ll_user_icon, R.id.ll_user_name,
            R.id.ll_user_sign, R.id.ll_user_wx, R.id.cl_money_task, R.id.tv_login_now})
    public void onViewClicked(View view) {
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.cl_money_task:
                startActivity(new Intent(getActivity(), HotTaskActivity.class));
                UserActionLog.sendLog(this, "点击访问", "", "?name=现金游戏");
                break;
            case R.id.tv_my_join_task:
                HighProfitActivity.start(getContext(), 2);
                UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext()), "点击访问", "高额赚");
                break;
            case R.id.ll_change_task:
                //旋转
                mIvChangeTask.startAnimation(changeTaskAnimation);
                loadHbTasksByOaid();
                break;
            case R.id.ll_user_icon:
                if (mTvIconBtn.getText().equals("去完成")) {
                    goEditUserInfo();
                } else if (mTvIconBtn.getText().equals("领取")) {
                    if (newTasks.size() == 4) {
                        //处理领取事件
                        showTaskReceiveDialog(newTasks.get(0));
                    } else {
                        ToastCompat.show(getContext(), "数据异常，请刷新重试");
                    }
                }
                break;
            case R.id.ll_user_name:
                if (mTvNameBtn.getText().equals("去完成")) {
                    goEditUserInfo();
                } else if (mTvNameBtn.getText().equals("领取")) {
                    if (newTasks.size() == 4) {
                        //处理领取事件
                        showTaskReceiveDialog(newTasks.get(1));
                    } else {
                        ToastCompat.show(getContext(), "数据异常，请刷新重试");
                    }
                }
                break;
            case R.id.ll_user_sign:
                if (mTvSignBtn.getText().equals("去完成")) {
                    goEditUserInfo();
                } else if (mTvSignBtn.getText().equals("领取")) {
                    if (newTasks.size() == 4) {
                        //处理领取事件
                        showTaskReceiveDialog(newTasks.get(2));
                    } else {
                        ToastCompat.show(getContext(), "数据异常，请刷新重试");
                    }
                }
                break;
            case R.id.ll_user_wx:
                if (mTvWxBtn.getText().equals("去完成")) {
                    Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
                    intent.putExtra("type", 7);
                    startActivity(intent);
                    UserActionLog.sendLog((BaseActivity) getContext(), "点击访问", "", "?name=绑定微信");
                } else if (mTvWxBtn.getText().equals("领取")) {
                    if (newTasks.size() == 4) {
                        //处理领取事件
                        showTaskReceiveDialog(newTasks.get(3));
                    } else {
                        ToastCompat.show(getContext(), "数据异常，请刷新重试");
                    }
                }
                break;
            case R.id.tv_score_detail:
                UserActionLog.sendLog((BaseActivity) getContext(), "点击访问", "", "?name=钱包");
                startActivity(new Intent(getContext(), WalletActivity.class));
                break;
            case R.id.tv_cash_now:
                startCashOut();
                break;
            case R.id.tv_video_now:
                // Both video tasks go through the rewarded video; the server call happens in
                // dispatchAction only after the video completes.
                showRewardAd(SEE_AD_TYPE);
                break;
            case R.id.tv_sign_now:
                showRewardAd(SIGN_TYPE);
                ToastCompat.show(getContext(), "看完广告完成签到~");
                break;
        }
    }

    /**
     * Reloads only the index, not the red-envelope list.
     */
    public void reloadPage() {
        loadData();
    }

    /**
     * The null check covers calls made before the views are bound.
     */
    public void scrollToTop() {
        if (mNsvContent != null) {
            mNsvContent.smoothScrollTo(0, 0);
        }
    }

    /**
     * Receives only responses that passed the checks in loadData, so the data and both task lists
     * are present. getTodaySign 0 leaves the sign button active, any other value greys it out; the
     * header then shows either the user's points or the guest login prompt.
     */
    @Override
    public void success(Object info) {
        ResultInfo<TaskIndexBean> rawInfo = (ResultInfo<TaskIndexBean>) info;
        TaskIndexBean data = rawInfo.getData();

        if (data.getTodaySign() == 0) {
            mTvSignNow.setTextColor(0xffffffff);
            mTvSignNow.setText("立即签到");
            mTvSignNow.setBackgroundResource(R.drawable.shape_login_tv_bg);
            mTvSignNow.setClickable(true);
        } else {
            mTvSignNow.setTextColor(0xff666666);
            mTvSignNow.setText("已签到");
            mTvSignNow.setBackgroundResource(R.drawable.shape_f6f6f6_round);
            // Making the view non-clickable stops the tv_sign_now click handler from running once
            // today's sign-in is done.
            mTvSignNow.setClickable(false);
        }

        if (App.getApp().isLogin()) {
            mClLogin.setVisibility(View.VISIBLE);
            mClLogout.setVisibility(View.GONE);
            mTvPoint.setText(String.valueOf(data.getUserPoint()));
            // Points are divided by the exchange rate from the init info and shown to two
            // decimals: 1000 points at rate 100 shows "≈10.00元". A missing or unparsable rate
            // leaves rate at 0, which clears the text instead of dividing.
            DecimalFormat df = new DecimalFormat("0.00");
            double rate = 0.0;
            try {
                rate = Double.parseDouble(App.getApp().getInitInfo().getExchange_rate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rate > 0) {
                mTvToMoney.setText("≈".concat(df.format(data.getUserPoint() / rate)).concat("元"));
            } else {
                mTvToMoney.setText("");
            }
            mTvSignDesp.setText(Html.fromHtml(data.getSignMsg()));
            // Removes the login listener that the guest branch sets on the same view.
            mTvSignDesp.setOnClickListener(null);
        } else {
            mClLogin.setVisibility(View.GONE);
            mClLogout.setVisibility(View.VISIBLE);
            mTvSignDesp.setText(Html.fromHtml("您还未登录，马上去<font color='#FF9C27'>登陆~</font>"));
            mTvSignDesp.setOnClickListener(view -> ActivityUtils.startLogin(getContext()));
        }

        int mTaskSeeVideo = data.getTaskSeeVideoNum();//今日任务总次数
        int mSeeVideoNum = data.getSeeVideoNum();//已经看了多少次
        int mSeeVideoPoint = data.getSeeVideoPoint();//每次分数


        // With 2 of 5 videos watched today this reads "看视频赚现金今日(2/5)".
        String daily_video_text = "看视频赚现金今日(" + mSeeVideoNum + "/" + mTaskSeeVideo + ")";
        mTvDailyVideoText.setText(daily_video_text);
        String daily_video_desp = mSeeVideoPoint + "积分/次";
        mTvDailyVideoDesp.setText(daily_video_desp);


        // Only a list of exactly four fills the rows; any other size leaves the rows and newTasks
        // as they were.
        if (data.getNewTask().size() == 4) {
            newTasks = data.getNewTask();

            //头像显示
            TaskBean iconItem = data.getNewTask().get(0);
            mTvNewIconScore.setText("+" + iconItem.getPoint());
            // State 3 means done, 2 means claimable and anything else means still to do; the label
            // set here is the text onViewClicked compares against when the row is tapped.
            if (iconItem.getState() == 3) {
                mTvIconBtn.setText("已完成");
                mTvIconBtn.setTextColor(0xFFFFFFFF);
                mTvIconBtn.setBackgroundResource(R.drawable.shape_new_task_btn_finish_1);
            } else if (iconItem.getState() == 2) {
                mTvIconBtn.setText("领取");
                mTvIconBtn.setTextColor(getResources().getColor(R.color.new_task_1));
                mTvIconBtn.setBackgroundResource(R.drawable.shape_new_task_btn_receive);
            } else {
                mTvIconBtn.setText("去完成");
                mTvIconBtn.setTextColor(0xFFFFFFFF);
                mTvIconBtn.setBackgroundResource(R.drawable.shape_new_task_btn_normal);
            }


            //名称显示
            TaskBean nameItem = data.getNewTask().get(1);
            mTvNewNameScore.setText("+" + nameItem.getPoint());
            if (nameItem.getState() == 3) {
                mTvNameBtn.setText("已完成");
                mTvNameBtn.setTextColor(0xFFFFFFFF);
                mTvNameBtn.setBackgroundResource(R.drawable.shape_new_task_btn_finish_2);
            } else if (nameItem.getState() == 2) {
                mTvNameBtn.setText("领取");
                mTvNameBtn.setTextColor(getResources().getColor(R.color.new_task_2));
                mTvNameBtn.setBackgroundResource(R.drawable.shape_new_task_btn_receive);
            } else {
                mTvNameBtn.setText("去完成");
                mTvNameBtn.setTextColor(0xFFFFFFFF);
                mTvNameBtn.setBackgroundResource(R.drawable.shape_new_task_btn_normal);
            }
            TaskBean signItem = data.getNewTask().get(2);
            mTvNewSignScore.setText("+" + signItem.getPoint());
            if (signItem.getState() == 3) {
                mTvSignBtn.setText("已完成");
                mTvSignBtn.setTextColor(0xFFFFFFFF);
                mTvSignBtn.setBackgroundResource(R.drawable.shape_new_task_btn_finish_3);
            } else if (signItem.getState() == 2) {
                mTvSignBtn.setText("领取");
                mTvSignBtn.setTextColor(getResources().getColor(R.color.new_task_3));
                mTvSignBtn.setBackgroundResource(R.drawable.shape_new_task_btn_receive);
            } else {
                mTvSignBtn.setText("去完成");
                mTvSignBtn.setTextColor(0xFFFFFFFF);
                mTvSignBtn.setBackgroundResource(R.drawable.shape_new_task_btn_normal);
            }
            TaskBean wxItem = data.getNewTask().get(3);
            mTvNewWxScore.setText("+" + wxItem.getPoint());
            if (wxItem.getState() == 3) {
                mTvWxBtn.setText("已完成");
                mTvWxBtn.setTextColor(0xFFFFFFFF);
                mTvWxBtn.setBackgroundResource(R.drawable.shape_new_task_btn_finish_4);
            } else if (wxItem.getState() == 2) {
                mTvWxBtn.setText("领取");
                mTvWxBtn.setTextColor(getResources().getColor(R.color.new_task_4));
                mTvWxBtn.setBackgroundResource(R.drawable.shape_new_task_btn_receive);
            } else {
                mTvWxBtn.setText("去完成");
                mTvWxBtn.setTextColor(0xFFFFFFFF);
                mTvWxBtn.setBackgroundResource(R.drawable.shape_new_task_btn_normal);
            }

        }

        // Replaces the whole day-task list with the one from this response.
        if (data.getDayTask().size() > 0) {
            dailyTaskAdapter.setNewInstance(data.getDayTask());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_index;
    }

    @Override
    public String getPageName() {
        return "赚现金页";
    }

    /**
     * Refreshes only the red-envelope list, not the index.
     */
    public void onHideChanged() {
        loadHbTasksByOaid();
    }


    /**
     * Static entry points that let other classes run the private loads or read the last
     * red-envelope response of a given instance.
     */
    public static void refreshIndex(TaskIndexFragment fragment) { fragment.loadData(); }
    public static void loadHbTasksByOaid(TaskIndexFragment fragment) { fragment.loadHbTasksByOaid(); }
    public static XWDailySignTaskWrapper getDailySignWrapper(TaskIndexFragment fragment) { return fragment.dailySignWrapper; }
}
