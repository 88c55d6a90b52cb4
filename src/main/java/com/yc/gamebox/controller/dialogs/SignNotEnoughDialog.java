/*
 * Shows why cash withdrawal is refused: the number of sign-in days required and how many have been
 * accumulated, taken from a WithdrawalInfo. The buttons close the dialog, log and open the sign
 * page, or log and open a support chat.
 */
package com.yc.gamebox.controller.dialogs;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.CashActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.WithdrawalInfo;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.ContactUtil;

public class SignNotEnoughDialog extends BaseDialog {
    @BindView(R.id.tv_cash_desp)
    public TextView mTvCashDesp;

    public CashActivity activity;
    public WithdrawalInfo withdrawalInfo;

    public SignNotEnoughDialog(CashActivity activity, WithdrawalInfo withdrawalInfo) {
        super(activity);
        this.activity = activity;
        this.withdrawalInfo = withdrawalInfo;
        // initViews is called here, after both fields are set, because it reads withdrawalInfo.
        initViews();
    }

    @Override
    public void initViews() {
        // With no info the text is left as the layout has it and outside taps still cancel the
        // dialog.
        if (withdrawalInfo == null) {
            return;
        }
        setCanceledOnTouchOutside(false);
        // For sign_day 3 and sign_day_need 7 the text reads that 7 days are needed (7 in orange)
        // and shows "(3/7)" on a second line.
        String text = "提现需要累计签到<font color='#ff9b27'>" + withdrawalInfo.getSign_day_need() + "</font>天"
                + "<br>目前已累计签到(" + withdrawalInfo.getSign_day() + "/" + withdrawalInfo.getSign_day_need() + ")";
        mTvCashDesp.setText(Html.fromHtml(text));
    }

    @OnClick({R.id.tv_sign_now, R.id.iv_close, R.id.tv_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sign_now:
                UserActionLog.sendLog(activity, "点击", "Tab赚现金");
                // The dialog closes before the sign page opens.
                dismiss();
                ActivityUtils.toSignPage(getContext());
                break;
            case R.id.tv_kf:
                UserActionLog.sendLog(activity, "点击", "联系客服");
                // The support option leaves the dialog open.
                ContactUtil.chatWithKf(getContext());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_not_enough;
    }
}
