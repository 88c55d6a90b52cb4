/*
 * Offers a choice after a task reward: take the normal points or the doubled points, both read
 * from a TaskBean supplied through setTaskInfo. Clicks on the two option rows and the cancel image
 * reach onViewClicked through the bound click listeners. The option rows pass the task id to the
 * OnReceiveClick listener when one is set. Every handled click dismisses the dialog.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.TaskBean;

public class TaskReceiveDialog extends BaseDialog {

    /**
     * Receives the chosen option; it may stay null, in which case choosing an option only
     * dismisses the dialog.
     */
    public OnReceiveClick receiveClickListener;

    /**
     * Kept so that onViewClicked can report the task id; only setTaskInfo sets it.
     */
    public TaskBean taskBean;

    @BindView(R.id.tv_desp)
    public TextView mTvDesp;


    @BindView(R.id.tv_normal_score)
    public TextView mTvNormalScore;


    @BindView(R.id.ll_normal)
    public LinearLayout mLlNormal;


    @BindView(R.id.tv_double_score)
    public TextView mTvDoubleScore;


    @BindView(R.id.ll_double)
    public LinearLayout mLlDouble;


    @BindView(R.id.cv_content)
    public CardView mCvContent;


    @BindView(R.id.tv_cancel)
    public ImageView mTvCancel;

    @BindView(R.id.tv_double_msg)
    public TextView mTvDoubleMsg;

    public TaskReceiveDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_receive_task;
    }

    @Override
    public void initViews() {

    }

    /**
     * Writes to the bound views, so it must run after binding. For example, point 10 and ad_point
     * 30 give "可得10积分" and "可得30积分". The description wraps 10 in an orange font tag, and
     * Html.fromHtml turns that into styled text with a line break.
     */
    public void setTaskInfo(TaskBean taskBean) {
        this.taskBean = taskBean;
        mTvNormalScore.setText("可得" + this.taskBean.getPoint() + "积分");
        mTvDoubleScore.setText("可得" + this.taskBean.getAd_point() + "积分");
        mTvDoubleMsg.setText(this.taskBean.getAd_button_msg());
        String desp = "恭喜你获得任务奖励<font color='#ff9b27'>" + this.taskBean.getPoint() + "</font>积分<br>" +
                "并获得一次奖励超级翻倍机会";
        mTvDesp.setText(Html.fromHtml(desp));

    }

    public void setOnReceiveClick(OnReceiveClick click) {
        this.receiveClickListener = click;
    }


    @OnClick({R.id.ll_normal, R.id.ll_double, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_normal:
                if (receiveClickListener != null) {
                    // taskBean is read without a null check, so setTaskInfo has to be called
                    // before either option row can be clicked.
                    receiveClickListener.onNormal(taskBean.getId());
                }
                dismiss();
                break;
            case R.id.ll_double:
                if (receiveClickListener != null) {
                    receiveClickListener.onDouble(taskBean.getId());
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Callback for the two reward choices; each method receives the task's id.
     */
    public interface OnReceiveClick {

        void onNormal(int id);

        void onDouble(int id);
    }
}
