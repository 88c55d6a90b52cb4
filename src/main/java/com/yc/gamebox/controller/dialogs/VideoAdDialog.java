/*
 * Shows a non-cancelable reward prompt that grows out of a given screen point and shrinks back
 * into it. setLocation must run before show: it stores the pivot point for both animations and
 * fills the button and score texts from multiple and intervalInfo. Taps on the get and close views
 * go only to the OnClickDialogListener, which decides what happens next; dismissWithAnim plays the
 * shrink and closes the dialog when it ends.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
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

import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.IntervalInfo;

public class VideoAdDialog extends BaseDialog {
    @BindView(R.id.cl_bg)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_btn_get)
    public TextView tvBtnGet;
    @BindView(R.id.tv_add_score)
    public TextView tvAddScore;

    /**
     * May be null, in which case the score text keeps its layout value.
     */
    public final IntervalInfo intervalInfo;
    public final int multiple;
    public OnClickDialogListener listener;
    /**
     * Pivot as absolute x and y for both animations; needs at least two elements.
     */
    public int[] location;

    public VideoAdDialog(Context context, IntervalInfo intervalInfo, int multiple) {
        super(context);
        // Back presses and outside taps do not close the dialog; only code such as dismissWithAnim
        // does.
        setCancelable(false);
        this.intervalInfo = intervalInfo;
        this.multiple = multiple;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_ad_layout;
    }

    @Override
    public void initViews() {

    }

    private void updateTexts() {
        // For example, a multiple of 3 reads "看广告获取3倍积分".
        tvBtnGet.setText("看广告获取" + multiple + "倍积分");
        if (intervalInfo != null) {
            tvAddScore.setText("+" + intervalInfo.getPoint() + "积分");
        }
    }

    private void playShowAnim() {
        // Scaling from 0 to 1 about the absolute pivot makes the layout grow out of that point
        // while fading in over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, location[0], Animation.ABSOLUTE, location[1]);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mConstraintLayout.setAnimation(animationSet);
        animationSet.start();
    }

    public void dismissWithAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE,
                location[0], Animation.ABSOLUTE, location[1]
        );
        // Stops a show animation still running so the shrink starts from the current state.
        mConstraintLayout.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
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
                // dismiss waits for the end of the animation so the shrink and fade are seen
                // before the window closes.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void show() {
        // The window is shown first so the layout exists and can be animated.
        super.show();
        playShowAnim();
    }

    /**
     * Also fills the texts, so it is the one call that prepares the dialog before show.
     */
    public void setLocation(int[] location) {
        this.location = location;
        updateTexts();
    }

    @OnClick({R.id.tv_btn_get, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // No null check here, so setOnClickDialogListener must be called before the user can tap.
        switch (view.getId()) {
            case R.id.tv_btn_get://领取积分
                listener.onClickGet();
                break;
            case R.id.iv_cancel://关闭弹窗
                listener.onClickCancel();
                break;
        }
    }

    public void setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
    }

    public interface OnClickDialogListener {
        void onClickGet();//领取积分

        void onClickCancel();//关闭弹窗
    }
}
