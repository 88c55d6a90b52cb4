/*
 * Tells the user a clock-in window was missed and shows that window's start-end range from the
 * TimeBean. It offers a way into the next window: the join button passes the same range string to
 * ActivityUtils.toJoinClockInActivity and dismisses. The cancel button only dismisses.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.ThisIssueInfo;
import com.yc.gamebox.utils.ActivityUtils;

public class ClockInMissDialog extends BaseDialog {
    public ThisIssueInfo.TimeBean timeBean;
    @BindView(R.id.tv_desp)
    public TextView mTvDesp;

    public ClockInMissDialog(Context context, ThisIssueInfo.TimeBean thisIssueInfo) {
        super(context);
        timeBean = thisIssueInfo;
        // timeBean is set only after super(context) returns, so an initViews run during the base
        // constructor would see null and return early. This call fills the text once the bean is
        // set, and it needs mTvDesp bound by then.
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_miss_clock_in;
    }

    @Override
    public void initViews() {
        // With no bean, the description keeps whatever the layout holds.
        if (timeBean == null) {
            return;
        }
        String msg = "你已经错过了打卡时间：" + timeBean.getStartString() + "-" + timeBean.getEndString();
        mTvDesp.setText(msg);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_join_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_join_next:
                // The range is built the same way as the description, so the join screen gets the
                // exact text shown above.
                ActivityUtils.toJoinClockInActivity(getContext(),timeBean.getStartString() + "-" + timeBean.getEndString());
                dismiss();
                break;
        }
    }
}
