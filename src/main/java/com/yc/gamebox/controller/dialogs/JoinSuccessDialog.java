/*
 * Confirms a successful sign-up and shows the reminder time, highlighted in orange, inside a fixed
 * sentence; either button closes it.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;

public class JoinSuccessDialog extends BaseDialog {

    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_know)
    public TextView mTvKnow;
    @BindView(R.id.iv_cancel)
    public ImageView mIvCancel;
    public String reminderTime;

    public JoinSuccessDialog(Context context, String reminderTime) {
        super(context);
        this.reminderTime = reminderTime;
        // Runs after super(context), so the bound views must already be in place here.
        // reminderTime is assigned first because initViews reads it.
        initViews();
    }

    @Override
    public void initViews() {
        // Html.fromHtml turns the font tag into a colored span around the time.
        String text = "明日<font color='#ff9b27'>" + reminderTime + "</font>记得来打卡哦";
        mTvTime.setText(Html.fromHtml(text));
    }

    @OnClick({R.id.tv_know, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_join_success;
    }
}
