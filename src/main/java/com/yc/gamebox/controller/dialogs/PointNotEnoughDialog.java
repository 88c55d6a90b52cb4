/*
 * Dialog opened from a CashActivity that offers a close icon and a commit button; an outside tap
 * does not cancel it. Commit logs a user action and, when a MainActivity instance is present,
 * calls change(2) on it. It then dismisses itself and finishes the CashActivity that created it,
 * so the user also leaves that screen.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;

import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.CashActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.utils.CommonUtils;

/**
 * 金额不足dialog
 */
public class PointNotEnoughDialog extends BaseDialog {
    /**
     * Kept so commit can finish the owning activity; the same object serves as the dialog's
     * context.
     */
    public CashActivity cashActivity;

    public PointNotEnoughDialog(CashActivity cashActivity) {
        super(cashActivity);
        this.cashActivity = cashActivity;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_point_not_enough_dialog;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_commit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_commit:
                UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext()),"点击","Tab赚现金");
                // Both the holder and the activity it holds are checked for null, so commit still
                // dismisses and finishes when there is no MainActivity.
                if (MainActivity.getInstance()!=null&&MainActivity.getInstance().get()!=null){
                    MainActivity.getInstance().get().change(2);
                }
                dismiss();
                cashActivity.finish();
                break;
        }
    }
}
