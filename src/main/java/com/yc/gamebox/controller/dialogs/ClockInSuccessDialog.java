/*
 * Success dialog shown after a clock-in. It fills two text views from a ClockInfo and routes the
 * cancel and join-next clicks. The clock-in id given to the constructor is passed on to the join
 * screen that tv_join_next opens.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.ClockInfo;
import com.yc.gamebox.utils.ActivityUtils;

/*
* 打卡成功弹窗
* */
public class ClockInSuccessDialog extends BaseDialog {

    @BindView(R.id.tv_desp)
    public TextView mTvDesp;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    public ClockInfo clockInfo;
    public String clockInId;

    public ClockInSuccessDialog(Context context, ClockInfo clockInfo, String clockInId) {
        super(context);
        this.clockInfo = clockInfo;
        this.clockInId = clockInId;
        initViews();
    }

    @Override
    public void initViews() {
        // Without a ClockInfo, both text views keep whatever text their layout sets.
        if (clockInfo == null) {
            return;
        }
        mTvTip.setText(Html.fromHtml("系统将于18:00前进行奖金结算，您可在<font color='#ff9b27'>\"赚钱明细\"</font>中查看"));
        // Example: clock time 08:00 and continue_num 3 give "打卡时间：08:00         累计打卡(天)：3".
        String desp = "打卡时间：" + clockInfo.getClock_time() + "         累计打卡(天)：" + clockInfo.getContinue_num();
        mTvDesp.setText(desp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clock_in_success;
    }

    @OnClick({R.id.iv_cancel, R.id.tv_join_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_join_next:
                // Unlike iv_cancel, this case first opens the join screen with the stored
                // clockInId, then closes the dialog.
                ActivityUtils.toJoinClockInActivity(getContext(),clockInId);
                dismiss();
                break;
        }
    }
}
