/*
 * A popup that cannot be cancelled, for a game's points task. It shows the reward, a minute:second
 * timer and either a download button, an open-game button or a claim button. Callers must call
 * setGameInfo, which wires the click handlers and draws the first state, and setLocation before
 * show. The show and dismiss animations pivot on that location, and window focus runs
 * refreshCashState on gameInfo. Claiming sends a request, sets the game's cash status to 1,
 * updates the cached user's points and posts both objects on EventBus.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DoCashGameTaskEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.DownloadButtonRound;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AwardScoreDialog extends BaseDialog {
    /**
     * Pivot point for the show and dismiss animations. It needs at least two entries, x and then
     * y.
     */
    public int[] location;
    public final Context context;
    public GameInfo gameInfo;
    @BindView(R.id.cl_bg)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_add_score)
    public TextView tvAddScore;
    @BindView(R.id.tv_time_min)
    public TextView tvTimeMin;
    @BindView(R.id.tv_time_sec)
    public TextView tvTimeSec;
    @BindView(R.id.tv_btn_get)
    public TextView tvBtnGet;
    @BindView(R.id.tv_btn_to_down)
    public TextView tvBtnToDown;
    @BindView(R.id.db_download)
    public DownloadButtonRound mDbDownload;


    public AwardScoreDialog(Context context) {
        super(context);
        this.context = context;
        // The back key and outside touches do not close the dialog. The cancel icon closes it
        // through dismissWithAnim.
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_award_score_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Checked again each time focus comes back, for example on returning from the game, so the
        // timer and button show the latest task time.
        if (hasFocus) {
            refreshCashState();
        }
    }

    private void refreshCashState() {
        // Only an installed game whose reward is not yet claimed (cash status 1) swaps the
        // download button for the task buttons. Otherwise the current views stay as they are.
        if (gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED && gameInfo.getCashStatus() != 1) {
            mDbDownload.setVisibility(View.GONE);
            int time = GameUtils.getCashTaskTime(gameInfo.getId());
            // A time still equal to DEFAULT_NEED_TIME means the task has not started, so the
            // button opens the game.
            if (time == GameUtils.DEFAULT_NEED_TIME) { //剩余完整时长
                tvBtnGet.setVisibility(View.GONE);
                tvBtnToDown.setVisibility(View.VISIBLE);
                tvBtnToDown.setClickable(true);
                tvBtnToDown.setBackground(getContext().getResources().getDrawable(R.drawable.shape_installed_db_process_round));
                tvBtnToDown.setTextColor(getContext().getResources().getColor(R.color.white));
                tvBtnToDown.setText(getContext().getResources().getString(R.string.open_game));
            } else if (time <= 0) { //时间为0,试玩完成
                // Negative times are clamped so the timer shows 00:00.
                time = 0;
                tvBtnGet.setVisibility(View.VISIBLE);
                tvBtnToDown.setVisibility(View.GONE);
                tvBtnGet.setClickable(true);
                tvBtnGet.setBackground(getContext().getResources().getDrawable(R.drawable.shape_get_score_normal_bg));
                tvBtnGet.setTextColor(getContext().getResources().getColor(R.color.red_score_btn));
                tvBtnGet.setText(getContext().getResources().getString(R.string.get_score));

            } else {//其他值,计时中
                // Any other remaining time means the task is running. The same open-game button
                // shows a continue label.
                tvBtnGet.setVisibility(View.GONE);
                tvBtnToDown.setVisibility(View.VISIBLE);
                tvBtnToDown.setClickable(true);
                tvBtnToDown.setBackground(getContext().getResources().getDrawable(R.drawable.shape_installed_db_process_round));
                tvBtnToDown.setTextColor(getContext().getResources().getColor(R.color.white));
                tvBtnToDown.setText("进入游戏，继续计时");
            }
            setTime(time);
        }
    }

    private void claimReward() {
        DoCashGameTaskEngin engin = new DoCashGameTaskEngin(getContext());
        // A response code of 1 means success. Anything else, including a null response, shows the
        // server message or a default text, and request errors show the default failure text.
        engin.getInfo(gameInfo.getId()).subscribe(data -> {
            if (data != null && data.getCode() == 1) {
                gameInfo.setCashStatus(1);
                EventBus.getDefault().post(gameInfo);
                if (App.getApp().isLogin()) {
                    // The returned point value replaces the cached user's total rather than adding
                    // to it. This happens only for a logged-in user with a non-empty value other
                    // than "0".
                    if (data.getData() != null && !TextUtils.isEmpty(data.getData().getPoint()) && !"0".equals(data.getData().getPoint())) {
                        UserInfo userInfo = App.getApp().getUserInfo();
                        userInfo.setPoint(data.getData().getPoint());
                        UserInfoCache.setUserInfo(userInfo);
                        EventBus.getDefault().post(userInfo);
                        CommonUtils.refreshTaskFragment();
                    }
                }
                // On success the button is marked claimed and disabled, whether or not the points
                // were updated.
                setTaskBtnFinished();
                String msg = data != null && !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "领取成功";
                ToastCompat.show(getContext(), msg);
            } else {
                String msg = data != null && !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "领取失败,请重试";
                ToastCompat.show(getContext(), msg);
            }

        }, throwable -> ToastCompat.show(getContext(), "领取失败,请重试"));
    }

    /**
     * Final state: a disabled claim button with a claimed label and the timer at 00:00.
     */
    private void setTaskBtnFinished() {
        mDbDownload.setVisibility(View.GONE);
        tvBtnGet.setVisibility(View.VISIBLE);
        tvBtnToDown.setVisibility(View.GONE);
        tvBtnGet.setClickable(false);
        tvBtnGet.setBackground(getContext().getResources().getDrawable(R.drawable.shape_get_score_out_bg));
        tvBtnGet.setTextColor(getContext().getResources().getColor(R.color.err_bg));
        tvBtnGet.setText("已领取");
        setTime(0);
    }

    /**
     * 设置基本的监听
     */
    private void setupListeners() {
        tvBtnGet.setClickable(true);
        tvAddScore.setText("+"+gameInfo.getPoint());
        // throttleFirst passes the first tap and drops any others in the next 200 ms, so a double
        // tap does not send two claims. Each setGameInfo call adds another set of these
        // subscriptions.
        RxView.clicks(tvBtnGet)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> claimReward());

        mDbDownload.setTextSize(14);
        RxView.clicks(mDbDownload)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    DownloadManager.download(gameInfo);
                    // The cast requires the dialog's context to be a BaseActivity.
                    UserActionLog.sendLog((BaseActivity) context,"点击下载", "试玩3分钟弹窗","?game_id="+gameInfo.getGame_id());
                    UserActionLog.sendLog(2, gameInfo.getId());
                });

        RxView.clicks(tvBtnToDown)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Opening the game needs a login. Without one, the login screen opens instead.
                    if (!App.getApp().isLogin()) {
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    DownloadUtils.openApp(getContext(), gameInfo);
                });

        // A game already claimed goes straight to the finished state. Others start from the
        // download state.
        if (gameInfo.getCashStatus() == 1) {
            setTaskBtnFinished();
        } else {
            updateDownloadStatus(gameInfo);
        }
    }

    /**
     * Builds the download button's label from the status. Downloading, stopped and waiting states
     * get a truncated percent, so 0.375 shows as (37%).
     */
    private void updateDownloadStatus(GameInfo gameInfo) {
        String text = DownloadUtils.getStatusString(gameInfo.getDownloadStatus());
        if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADING || gameInfo.getDownloadStatus() == DownloadStatus.Stop || gameInfo.getDownloadStatus() == DownloadStatus.WAITING) {
            int process = (int) (DownloadUtils.getDownloadProcess(gameInfo) * 100.0);
            text = text + "(" + process + "%)";
        }
        mDbDownload.setStatusInfo(text);
        // An undownloaded game with a non-zero point reward gets a fixed label instead of the
        // status text.
        if (gameInfo.getPoint() != null && !gameInfo.getPoint().equals("0") && gameInfo.getDownloadStatus() == DownloadStatus.UNDOWNLOAD) {
            mDbDownload.setStatusInfo("立即下载");
        }
        mDbDownload.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getDownloadStatus());
    }
    /**
     * 弹出时的显示动画
     */
    private void playShowAnimation() {
        int px = location[0];
        int py = location[1];
        // Scales from 0 to 1 around the absolute pivot at location, in pixels from the layout's
        // own top-left, while fading in over 300 ms. The set shares one interpolator across both
        // parts.
        ScaleAnimation animation = new ScaleAnimation(0,1,
                0, 1, Animation.ABSOLUTE, px,
                Animation.ABSOLUTE, py);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mConstraintLayout.setAnimation(animationSet);
        animationSet.start();
    }
    /**
     * 关闭时的动画,结束后关闭弹窗
     */
    private void playDismissAnimation() {
        int px = location[0];
        int py = location[1];
        ScaleAnimation animation = new ScaleAnimation(1,0,
                1, 0, Animation.ABSOLUTE, px,
                Animation.ABSOLUTE, py);
        // Clears the show animation so the reverse set replaces it.
        mConstraintLayout.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mConstraintLayout.setAnimation(animationSet);
        animationSet.start();

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog closes only when the 300 ms shrink-and-fade ends.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @OnClick({R.id.iv_cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_cancel) {
            dismissWithAnim();
        }
    }

    public void dismissWithAnim() {
        playDismissAnimation();
    }

    public void onDownload(GameInfo gameInfo) {
        if(this.gameInfo == null){
            return;
        }
        // Copies status, sizes and cash status onto the held object so later checks, such as
        // refreshCashState, see the update. Events for other games are ignored.
        if (gameInfo.getId().equals(this.gameInfo.getId())) {
            this.gameInfo.setDownloadStatus(gameInfo.getDownloadStatus());
            this.gameInfo.setTotalSize(gameInfo.getTotalSize());
            this.gameInfo.setOffsetSize(gameInfo.getOffsetSize());
            this.gameInfo.setCashStatus(gameInfo.getCashStatus());
            updateDownloadStatus(gameInfo);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        setupListeners();
    }

    public void setLocation(int[] locations) {
        this.location = locations;
    }


    /**
     * Expects milliseconds and shows zero-padded minutes and seconds: 185000 gives 185 s, so 03
     * and 05. Minutes are not capped at 59, so 6000000 shows 100.
     */
    public void setTime(long time){
        long totalSec = time / 1000;
        long sec = totalSec % 60;
        long min = totalSec / 60;
        String minStr = min + "";
        if (min < 10) {
            minStr = "0" + minStr;
        }
        tvTimeMin.setText(minStr);
        String secStr = sec + "";
        if (sec < 10) {
            secStr = "0" + secStr;
        }
        tvTimeSec.setText(secStr);

    }

    @Override
    public void show() {
        super.show();
        playShowAnimation();
    }

}
