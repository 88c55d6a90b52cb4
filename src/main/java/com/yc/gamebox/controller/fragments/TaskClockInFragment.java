/*
 * Drives a daily clock-in challenge screen: loadData fetches the index through ClockInEngine, and
 * success fills the header, the overlapping avatar row and the previous issue's results, then
 * hands the user's state to applyStatus. applyStatus stores that state in status and sets the
 * action button, starting a one-second countdown for timed states that reloads when it runs out.
 * Taps on the action button go through momentJoin, which uses the stored status and timeRange to
 * send a clock-in request, open the join screen or show a toast. Pull-to-refresh, EventBus events,
 * dialog dismissals and the end of a countdown all re-enter loadData.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.kk.utils.VUiKit;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.ClockInMyRecordActivity;
import com.yc.gamebox.controller.dialogs.ClockInMissDialog;
import com.yc.gamebox.controller.dialogs.ClockInRuleDialog;
import com.yc.gamebox.controller.dialogs.ClockInSuccessDialog;
import com.yc.gamebox.model.bean.ClockIndexBean;
import com.yc.gamebox.model.bean.ClockInfo;
import com.yc.gamebox.model.bean.ClockUserInfo;
import com.yc.gamebox.model.bean.LastIssueInfo;
import com.yc.gamebox.model.bean.ThisIssueInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.ClockInEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.wdigets.NoWiftView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class TaskClockInFragment extends BaseFragment {

    @BindView(R.id.sv_content)
    public NestedScrollView mSVContent;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    @BindView(R.id.tv_title_desp)
    public TextView mTvTitleDesp;
    @BindView(R.id.tv_point_count)
    public TextView mTvPointCount;
    @BindView(R.id.tv_user_count)
    public TextView mTvUserCount;
    @BindView(R.id.fl_faces)
    public FrameLayout mFlFaces;
    @BindView(R.id.cl_3)
    public ConstraintLayout mCl3;

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_rule)
    public TextView mTvRule;
    @BindView(R.id.tv_join_now)
    public TextView mTvJoinNow;
    @BindView(R.id.tv_my_score)
    public TextView mTvMyScore;

    @BindView(R.id.tv_fail_and_success)
    public TextView mTvFailAndSuccess;
    @BindView(R.id.cl_time)
    public ConstraintLayout mClTime;
    @BindView(R.id.cl_luck)
    public ConstraintLayout mClLuck;
    @BindView(R.id.cl_continue)
    public ConstraintLayout mClContinue;
    @BindView(R.id.ll_last)
    public LinearLayout mLlLast;
    @BindView(R.id.ll_step)
    public LinearLayout mLlStep;
    @BindView(R.id.cl_last)
    public ConstraintLayout mClLast;

    @BindView(R.id.iv_1)
    public ImageView mIv1;
    @BindView(R.id.iv_2)
    public ImageView mIv2;
    @BindView(R.id.iv_3)
    public ImageView mIv3;

    @BindView(R.id.iv_sign_time_user)
    public ImageView mIvSignTimeUser;
    @BindView(R.id.iv_sign_luck_user)
    public ImageView mIvSignLuckUser;
    @BindView(R.id.iv_sign_continue_user)
    public ImageView mIvSignContinueUser;

    @BindView(R.id.tv_last_time_user)
    public TextView mTvLastTimeUser;
    @BindView(R.id.tv_last_time_desp)
    public TextView mTvLastTimeDesp;
    @BindView(R.id.tv_last_luck_user)
    public TextView mTvLastLuckUser;
    @BindView(R.id.tv_last_luck_desp)
    public TextView mTvLastLuckDesp;
    @BindView(R.id.tv_last_continue_user)
    public TextView mTvLastContinueUser;
    @BindView(R.id.tv_last_continue_desp)
    public TextView mTvLastContinueDesp;

    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNoWifi;

    @BindView(R.id.view_line)
    public View mViewLine;

    /**
     * Built in initVars and used by both loadData and requestClockIn, so initVars has to run
     * before either of them.
     */
    public ClockInEngine clockInEngine;

    /**
     * Set true only in loadData's onCompleted and reset in onDestroyView, so initData fetches at
     * most once per view until a reload is forced another way.
     */
    public boolean dataLoaded = false;

    /**
     * 1：打卡。2：立即打卡。3：打卡结束。
     * 4：参与挑战。
     */
    public int status = ClockIndexBean.ClockMyState.TODAY_NOT_CLOCK_IN;
    /**
     * The single scheduled countdown tick; non-null means a chain is running, and setting it to
     * null makes the next tick end the chain instead of re-posting itself.
     */
    public Runnable countDownTask;
    /**
     * Seconds left, decremented before each display; applyStatus may overwrite it while a chain is
     * already ticking, and that chain then counts from the new value.
     */
    public int countDown;
    /**
     * Built as start + "-" + end in success and passed to the join screen and the success dialog;
     * it stays null until the first successful load.
     */
    public String timeRange;

    @Override

    public void initVars() {
        super.initVars();
        // Needs the fragment's context, so it is created here rather than at field declaration.
        clockInEngine = new ClockInEngine(getContext());
    }

    @Override
    public void initViews() {
        // loadData switches the spinner on and off itself, so reloads started from code show the
        // same indicator as a pull.
        mSrlRefresh.setOnRefreshListener(() -> loadData());
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
    }

    @Override
    public void onDestroyView() {
        // A tick that is already posted sees the null at its next run and stops re-posting;
        // resetting the flag lets initData fetch again for a new view.
        countDownTask = null;
        dataLoaded = false;
        super.onDestroyView();
    }

    public void scrollToTop() {
    }

    public void initData() {
        // After the first completed load, further fetches come only from refresh, events, dialog
        // dismissals or a finished countdown.
        if (!dataLoaded) {
            loadData();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_clock_in;
    }

    @Override
    public void success(Object info) {
        mSVContent.setVisibility(View.VISIBLE);
        mViewNoWifi.setVisibility(View.GONE);
        // The cast is unchecked; loadData passes only responses whose code is 1, so the data is
        // taken as present here.
        ClockIndexBean data = ((ResultInfo<ClockIndexBean>) info).getData();
        ThisIssueInfo.TimeBean clockTime = data.getIssue().getClockTime();
        // If the start string were "7" and the end "8", timeRange becomes "7-8" and the title
        // reads 明日7点-8点打卡.
        timeRange = clockTime.getStartString() + "-" + clockTime.getEndString();
        String th =
                "明日" + clockTime.getStartString() + "点-" + clockTime.getEndString() + "点打卡\n可随机瓜分奖金（元）";
        mTvTitleDesp.setText(th);
        mTvPointCount.setText(String.valueOf(data.getIssue().getClockMoney()));
        showUserFaces(data.getIssue().getUsers());
        String s1 = "已有" + data.getIssue().getClockNum() + "人参加";
        mTvUserCount.setText(s1);
        LastIssueInfo lastIssue = data.getLastIssue();
        // The two counts are wrapped in font tags so that Html.fromHtml colours success orange and
        // failure red inside one TextView.
        String s = "<font color='#FF9C27'>" + lastIssue.getSuccessCount() + "</font>人成功 | " +
                "<font color='#F61E1E'>" + lastIssue.getFailCount() + "</font>人失败";
        mTvFailAndSuccess.setText(Html.fromHtml(s));
        // Each of the three previous-issue winners is optional; when one is null, its avatar and
        // texts keep whatever an earlier load or the layout set.
        ClockUserInfo first = lastIssue.getUsers().getFirst();
        if (first != null) {
            Glide.with(getContext())
                    .load(first.getFace())
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .circleCrop()
                    .into(mIvSignTimeUser);
            mTvLastTimeUser.setText(first.getNick_name());
            mTvLastTimeDesp.setText(first.getDesc());
        }
        ClockUserInfo most = lastIssue.getUsers().getMost();
        if (most != null) {
            Glide.with(getContext())
                    .load(most.getFace())
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .circleCrop()
                    .into(mIvSignLuckUser);
            mTvLastLuckUser.setText(most.getNick_name());
            mTvLastLuckDesp.setText(most.getDesc());
        }
        ClockUserInfo continues = lastIssue.getUsers().getContinues();
        if (continues != null) {
            Glide.with(getContext())
                    .load(continues.getFace())
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .circleCrop()
                    .into(mIvSignContinueUser);
            mTvLastContinueUser.setText(continues.getNick_name());
            mTvLastContinueDesp.setText(continues.getDesc());
        }
        // Runs last so that status and the button text are updated only after all the other views
        // hold the new data.
        applyStatus(data);

    }

    @Override
    public void fail() {
        // Only swaps visibility; stopping the refresh spinner is left to the caller in loadData.
        mSVContent.setVisibility(View.GONE);
        mViewNoWifi.setVisibility(View.VISIBLE);
    }


    /**
     * Any UserInfo posted on EventBus, delivered on the main thread, triggers a refetch so the
     * button state matches the new login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo info) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinSuccess(ClockIndexBean bean) {
        loadData();
    }

    /**
     * The login check comes first; after that the branch depends on the status stored by the last
     * applyStatus, which before any load is the default TODAY_NOT_CLOCK_IN, so the join screen can
     * open with timeRange still null.
     */
    private void momentJoin() {
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        // Only this state sends a clock-in request; two states show the same "time not reached"
        // toast and two others open the join screen.
        if (status == ClockIndexBean.ClockMyState.YESTERDAY_CLOCK_IN_TIME_NOT_END) {
            requestClockIn();
        } else if (status == ClockIndexBean.ClockMyState.YESTERDAY_CLOCK_IN_TIME_NOT_START) {
            ToastCompat.show(getContext(), "打卡时间未到");
        } else if (status == ClockIndexBean.ClockMyState.YESTERDAY_CLOCK_IN_TIME_END) {
            ActivityUtils.toJoinClockInActivity(getContext(), timeRange);
        } else if (status == ClockIndexBean.ClockMyState.TODAY_NOT_CLOCK_IN) {
            ActivityUtils.toJoinClockInActivity(getContext(), timeRange);
        } else if (status == ClockIndexBean.ClockMyState.TODAY_CLOCK_IN) {
            ToastCompat.show(getContext(), "打卡时间未到");
        }
    }

    private void requestClockIn() {
        // The loading dialog is closed in both onCompleted and onError, so every way the request
        // ends removes it.
        mLoadingDialog.show("请求中...");
        clockInEngine.clockIn().subscribe(new Observer<ResultInfo<ClockInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "请求失败");
            }

            @Override
            public void onNext(ResultInfo<ClockInfo> info) {
                // A null response, a code other than 1 or missing data all end here, showing the
                // server message when there is a response and a generic text otherwise.
                if (info == null || info.getCode() != 1 || info.getData() == null) {
                    ToastCompat.show(getContext(), info == null ? "请求失败" : info.getMsg());
                    return;
                }
                ClockInSuccessDialog dialog = new ClockInSuccessDialog(getContext(), info.getData(),
                        timeRange);
                dialog.show();
                // Closing the success dialog reloads the index, so the button moves on from the
                // clock-in state.
                dialog.setOnDismissListener(dialog1 -> loadData());
            }
        });
    }

    private void loadData() {
        mSrlRefresh.setRefreshing(true);
        clockInEngine.getClockIndex().subscribe(new Observer<ResultInfo<ClockIndexBean>>() {
            @Override
            public void onCompleted() {
                // Runs once the stream completes, including after a non-1 code has gone to fail(),
                // so such a response also counts as loaded: initData will not retry it, but
                // pull-to-refresh will.
                dataLoaded = true;
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // dataLoaded is not set on this path, so a later initData call tries again.
                fail();
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onNext(ResultInfo<ClockIndexBean> info) {
                if (info == null || info.getCode() != 1) {
                    fail();
                    String h = "请求失败，请重试";
                    // The server text replaces the generic retry message unless it is null or
                    // contains that host substring.
                    if (info != null && info.getMsg() != null && !info.getMsg().contains("a.host.example")) {
                        h = info.getMsg();
                    }
                    ToastCompat.show(getContext(), h);
                } else {
                    success(info);
                }
            }
        });
    }

    @OnClick({R.id.tv_join_now,
            R.id.tv_my_score,
            R.id.tv_rule,
            R.id.cl_time,
            R.id.cl_luck,
            R.id.cl_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_join_now:
                momentJoin();
                break;
            case R.id.tv_my_score:
                // Opening the record screen needs a login, and the same login screen as momentJoin
                // is shown otherwise.
                if (!App.getApp().isLogin()) {
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                startActivity(new Intent(getContext(), ClockInMyRecordActivity.class));
                break;
            case R.id.tv_rule:
                new ClockInRuleDialog(getContext()).show();
                break;

        }
    }

    /**
     * Rebuilds the row of at most six 22dp round avatars, each with a 1dp white border, offset
     * 18dp apart so that neighbours overlap by 4dp.
     */
    private void showUserFaces(List<ClockUserInfo> list) {
        mFlFaces.removeAllViews();
        // With three users the start margins are 0, 18 and 36dp; an empty list adds nothing.
        for (int i = 0; i < Math.min(list.size(), 6); i++) {
            SuperTextView textView = new SuperTextView(getContext());
            textView.setCorner(ScreenUtil.dip2px(getContext(), 11));
            textView.setStrokeColor(Color.WHITE);
            textView.setUrlImage(list.get(i).getFace());
            textView.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ScreenUtil.dip2px(getContext(), 22), ScreenUtil.dip2px(getContext(), 22));
            lp.setMarginStart(ScreenUtil.dip2px(getContext(), i * 18));
            textView.setLayoutParams(lp);
            // Inserting at index 0 makes each new avatar the first child, so it is drawn beneath
            // the earlier ones and the leftmost avatar stays on top.
            mFlFaces.addView(textView, 0);
        }
        // The "more" marker appears once there are six users or more, so it also shows with
        // exactly six.
        if (list.size() >= 6) {
            SuperTextView textView = new SuperTextView(getContext());
            textView.setCorner(ScreenUtil.dip2px(getContext(), 11));
            textView.setStrokeColor(Color.WHITE);
            textView.setDrawable(R.mipmap.sign_more);
            textView.setDrawableAsBackground(true);
            textView.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ScreenUtil.dip2px(getContext(), 22), ScreenUtil.dip2px(getContext(), 22));
            // With six or more users this margin is 6 × 18 = 108dp, just right of the last avatar,
            // and index 0 puts the marker under all of them.
            lp.setMarginStart(ScreenUtil.dip2px(getContext(), Math.min(list.size(), 6) * 18));
            textView.setLayoutParams(lp);
            mFlFaces.addView(textView, 0);
        }

    }

    private void applyStatus(ClockIndexBean data) {
        ClockIndexBean.ClockMyState my = data.getMy();
        // Stored before the switch so that momentJoin sees the state even for branches that only
        // change the text.
        status = my.getStatus();

        switch (my.getStatus()) {
            case ClockIndexBean.ClockMyState.YESTERDAY_CLOCK_IN_TIME_NOT_START:
            case ClockIndexBean.ClockMyState.TODAY_CLOCK_IN:
                //打卡倒计时
                countDown = my.getCountDown();
                // A new chain is built only when none is running; otherwise the running chain
                // keeps ticking from the new countDown, since two chains would each decrement and
                // the display would drop two seconds every second.
                if (countDownTask == null) {
                    // Worked example: with countDown 3, the first run shows 2, then 1 and 0 one
                    // second apart; the next tick makes it -1, so the chain clears itself and
                    // reloads about three seconds after it started.
                    countDownTask = () -> {
                        countDown--;
                        // The chain also ends if countDownTask has been cleared. That path goes
                        // through the else branch too, so clearing the field still triggers one
                        // more loadData() while the view stands.
                        if (countDown >= 0 && countDownTask != null) {
                            String desp = "打卡倒计时 " + CommonUtils.getCountDownTime(countDown);
                            mTvJoinNow.setText(desp);
                            VUiKit.postDelayed(1000, countDownTask);
                        } else {
                            countDownTask = null;
                            if (getView() != null) {
                                loadData();
                            }
                        }
                    };
                    // Runs at once rather than after a delay, so the button text is set
                    // immediately and already shows countDown minus one.
                    countDownTask.run();
                }
                break;
            case ClockIndexBean.ClockMyState.YESTERDAY_CLOCK_IN_TIME_NOT_END:
                //可打卡 -- 显示剩 xx 秒
                countDown =
                        (int) (data.getIssue().getClockTime().getEndLong() - System.currentTimeMillis()) / 1000;
                if (countDownTask == null) {
                    countDownTask = () -> {
                        countDown--;
                        if (countDown >= 0 && countDownTask != null) {
                            String desp = "立即打卡 " + CommonUtils.getCountDownTime(countDown);
                            mTvJoinNow.setText(desp);
                            VUiKit.postDelayed(1000, countDownTask);
                        } else {
                            countDownTask = null;
                            if (getView() != null) {
                                loadData();
                            }
                        }
                    };
                    countDownTask.run();
                }
                break;
            case ClockIndexBean.ClockMyState.YESTERDAY_CLOCK_IN_TIME_END:
                //打卡已结束
                countDownTask = null;
                mTvJoinNow.setText("立即参与挑战");
                ClockInMissDialog dialog = new ClockInMissDialog(getContext(),
                        data.getIssue().getClockTime());
                dialog.show();
                // The miss dialog appears on every load that returns this state, and closing it
                // fetches the index again.
                dialog.setOnDismissListener(dialog1 -> loadData());
                break;
            case ClockIndexBean.ClockMyState.TODAY_NOT_CLOCK_IN:
                //参与挑战
                countDownTask = null;
                mTvJoinNow.setText("立即参与挑战");
                break;
        }
    }
}
