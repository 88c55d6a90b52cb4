/*
 * Shows a confirmation for a withdrawable balance that the caller supplies as a string.
 * setTvCashDesp formats it to one decimal and, below 1.2, adds a line showing the balance after
 * one more task; the continue button label changes with it. The cash button calls the optional
 * OnBtnClick listener and then closes, and the continue button only closes.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;

import java.text.DecimalFormat;

public class XWCashReconfirmDialog extends BaseDialog {
    @BindView(R.id.iv_top)
    public ImageView mIvTop;
    @BindView(R.id.tv_cash_desp)
    public TextView mTvCashDesp;
    @BindView(R.id.tv_continue)
    public TextView mTvContinue;
    @BindView(R.id.tv_cash)
    public TextView mTvCash;

    //OnBtnClick
    public OnBtnClick listener;

    public XWCashReconfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_xw_cash_reconfirm;
    }

    @Override
    public void initViews() {

    }

    /**
     * 设置提现信息
     *
     * @param balance
     */
    public void setTvCashDesp(String balance) {
        // The pattern "0.0" keeps exactly one decimal, for example 0.75 becomes 0.8 with the
        // default half-even rounding.
        DecimalFormat df = new DecimalFormat("0.0");
        // A non-numeric balance throws NumberFormatException; the float value is widened to
        // double.
        double money = Float.parseFloat(balance);
        String desp;
        // "1.2" parses to a float slightly above 1.2 as a double, so a balance of exactly 1.2
        // takes this branch.
        if (money >= 1.2) {
            desp = "目前可提现<font color='#ff9b27'>" + "[" + df.format(money) + "元]" + "</font>";
            mTvContinue.setText("关闭");
        } else {
            // For a balance of "0.8" the lines read [0.8元] and [1.2元], the second adding 0.4.
            desp = "目前可提现<font color='#ff9b27'>" + "[" + df.format(money) + "元]" + "</font><br>" +
                    "再完成一个任务可提现<font color='#ff9b27'>" + "[" + df.format(money + 0.4d) + "元]" + "</font>";
            mTvContinue.setText("继续做任务");
        }
        // Html.fromHtml turns the font tags into orange text and the br into a line break.
        mTvCashDesp.setText(Html.fromHtml(desp));
    }

    @OnClick({R.id.tv_continue, R.id.tv_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cash:
                // Without a listener, the cash button only closes the dialog.
                if (listener != null) {
                    listener.cash();
                }
                dismiss();
                break;
            case R.id.tv_continue:
                dismiss();
                break;
        }
    }

    public void setOnBtnClick(OnBtnClick l) {
        listener = l;
    }

    public interface OnBtnClick {
        void cash();
    }
}
