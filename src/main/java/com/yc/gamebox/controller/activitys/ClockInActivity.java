/*
 * Lets the user stake 1, 5, 10 or 20 against their point balance to join a clock-in challenge.
 * initViews shows the balance in points and as money, builds the challenge text from the "time"
 * extra, and preselects amount 1. The amount buttons set selectedAmount and restyle the action
 * button. The action button checks the balance before calling ClockInEngine.joinClockIn. A
 * successful join shows JoinSuccessDialog, and dismissing it posts ClockIndexBean and closes the
 * screen.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.JoinSuccessDialog;
import com.yc.gamebox.model.bean.ClockIndexBean;
import com.yc.gamebox.model.bean.ToTaskIndex;
import com.yc.gamebox.model.engin.ClockInEngine;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.BackNavBar;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class ClockInActivity extends BaseActivity {

    @BindView(R.id.back_nav)
    public BackNavBar mBackNavBar;
    @BindView(R.id.tv_point)
    public TextView mTvPoint;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.tv_desp)
    public TextView mTvDesp;
    @BindView(R.id.tv_1)
    public TextView mTv1;
    @BindView(R.id.tv_5)
    public TextView mTv5;
    @BindView(R.id.tv_10)
    public TextView mTv10;
    @BindView(R.id.tv_20)
    public TextView mTv20;
    @BindView(R.id.tv_withdrawal)
    public TextView mTvWithdrawal;


    /**
     * Chosen stake in button units. hasEnoughPoints converts it to points by multiplying by 1000.
     */
    public int selectedAmount;
    /**
     * Read from the Intent's "time" extra in showPointInfo and later passed to JoinSuccessDialog.
     */
    public String time;
    public ClockInEngine clockInEngine;

    @Override
    public void initVars() {
        super.initVars();
        clockInEngine=new ClockInEngine(getContext());
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(v->finish());
        showPointInfo();
        selectAmount(1);
    }

    /**
     * Requires a cached user whose point value and the init info's exchange rate are numeric
     * strings, since parseInt throws otherwise. The cast makes this a float division. For example,
     * 2500 points at a rate of 1000 shows 2.50.
     */
    private void showPointInfo() {
        mTvPoint.setText("=" + UserInfoCache.getUserInfo().getPoint() + "积分");
        String exchangeRate = App.getApp().getInitInfo().getExchange_rate();
        float money = (float) Integer.parseInt(UserInfoCache.getUserInfo().getPoint()) / Integer.parseInt(exchangeRate);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        mTvMoney.setText(decimalFormat.format(money));

        time = getIntent().getStringExtra("time");
        final String descriptionText =
                "1、打卡时间为明日" + time + "\n" +
                        "2、挑战成功者退回本金，并瓜分挑战失败者的打卡金额，本金越高，瓜分的奖金越多；";

        mTvDesp.setText(descriptionText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(clockInEngine!=null){clockInEngine.cancel();}
    }

    @OnClick({R.id.tv_look_up_point_detail,R.id.tv_1,R.id.tv_5,R.id.tv_10,R.id.tv_20,R.id.tv_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_look_up_point_detail:
                final Intent intent = new Intent(getContext(), WalletActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_withdrawal:
                onWithdrawalClick();
                break;
            case R.id.tv_1:
                selectAmount(1);
                break;
            case R.id.tv_10:
                selectAmount(10);
                break;
            case R.id.tv_20:
                selectAmount(20);
                break;
            case R.id.tv_5:
                selectAmount(5);
                break;
            default:break;
        }
    }

    /**
     * With amount 1 and too few points, the screen closes and, if MainActivity.getInstance() and
     * its get() are non-null, the main screen switches to index 2 and a ToTaskIndex event is
     * posted. Amounts 5, 10 and 20 show a toast instead. Any other value does nothing.
     */
    private void onWithdrawalClick(){
        switch (selectedAmount){
            case 1:
                if (hasEnoughPoints()) {
                    joinClockIn();
                } else {
                    // Not enough points: go to the task tab to earn more
                    finish();
                    if(MainActivity.getInstance()!=null&&MainActivity.getInstance().get()!=null){
                        MainActivity.getInstance().get().change(2);
                        EventBus.getDefault().post(new ToTaskIndex());
                    }
                }
                break;
            case 5:
            case 10:
            case 20:
                if (hasEnoughPoints()) {
                    joinClockIn();
                } else {
                    ToastCompat.show(getContext(), "余额不足，请选择其他金额参与挑战");
                }
                break;
            default:break;
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    /**
     * Example: amount 5 needs at least 5000 points, and exactly 5000 passes.
     */
    private boolean hasEnoughPoints() {
        return Integer.parseInt(UserInfoCache.getUserInfo().getPoint()) >= selectedAmount*1000;
    }

    /**
     * Only amount 1 switches the action button to the earn-more text and alternate background when
     * points fall short. The larger amounts keep the join text and rely on the toast in
     * onWithdrawalClick. All four buttons are reset first so only the chosen one shows the
     * selected style.
     */
    private void selectAmount(int amount) {
        selectedAmount = amount;
        if (amount == 1 && !hasEnoughPoints()) {
            mTvWithdrawal.setText("余额不足，立即赚钱");
            mTvWithdrawal.setBackgroundResource(R.drawable.shape_login_tv_noinput);
        } else {
            mTvWithdrawal.setText("立即参与挑战");
            mTvWithdrawal.setBackgroundResource(R.drawable.shape_login_tv_bg);
        }
        resetAmountButtons();
        switch (amount) {
            case 1:
                mTv1.setTextColor(0xFFFF9C27);
                mTv1.setBackgroundResource(R.drawable.shaoe_withdrawal_sel);
                break;
            case 5:
                mTv5.setTextColor(0xFFFF9C27);
                mTv5.setBackgroundResource(R.drawable.shaoe_withdrawal_sel);
                break;
            case 10:
                mTv10.setTextColor(0xFFFF9C27);
                mTv10.setBackgroundResource(R.drawable.shaoe_withdrawal_sel);
                break;
            case 20:
                mTv20.setTextColor(0xFFFF9C27);
                mTv20.setBackgroundResource(R.drawable.shaoe_withdrawal_sel);
                break;
            default:break;
        }
    }

    private void resetAmountButtons() {
        mTv1.setTextColor(0xFF222222);
        mTv1.setBackgroundResource(R.drawable.shape_withdrawal_normal);
        mTv5.setTextColor(0xFF222222);
        mTv5.setBackgroundResource(R.drawable.shape_withdrawal_normal);
        mTv10.setTextColor(0xFF222222);
        mTv10.setBackgroundResource(R.drawable.shape_withdrawal_normal);
        mTv20.setTextColor(0xFF222222);
        mTv20.setBackgroundResource(R.drawable.shape_withdrawal_normal);
    }

    /**
     * Sends selectedAmount as a string. The loading dialog is dismissed on error, on completion,
     * and also in onNext on success, so it is gone before the success dialog appears.
     */
    private void joinClockIn() {
        mLoadingDialog.show("请求中...");
        clockInEngine.joinClockIn(""+selectedAmount).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(),"请求失败");
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                if(stringResultInfo!=null&&stringResultInfo.getCode()==1){
                    mLoadingDialog.dismiss();
                    JoinSuccessDialog dialog=new JoinSuccessDialog(getContext(),time);
                    dialog.show();
                    // The dismiss listener is attached after show(). Closing the success dialog
                    // posts ClockIndexBean and finishes this screen.
                    dialog.setOnDismissListener(d->{
                        EventBus.getDefault().post(new ClockIndexBean());
                        finish();
                    });
                }else{
                    // Server messages that mention the backend host are replaced by a generic text
                    ToastCompat.show(getContext(),stringResultInfo!=null&&stringResultInfo.getMsg()!=null&&!stringResultInfo.getMsg().contains("a.service.example")?stringResultInfo.getMsg():"请求失败");
                }
            }
        });
    }
}
