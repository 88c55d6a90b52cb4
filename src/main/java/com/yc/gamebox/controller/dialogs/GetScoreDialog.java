/*
 * Shows a non-cancelable score popup. Its content panel scales in from a caller-supplied pivot
 * point while fading in, and shrinks back to that point when it closes. The caller builds it with
 * the interval data and must call setLocation before show; setLocation also fills in the score
 * text. A listener must be set before the "go more" button is tapped. Each of the three buttons
 * ends with dismissWithAnim, which plays the reverse animation and closes the dialog only when it
 * finishes. The extract button opens the cash screen first.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.content.Intent;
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
import com.yc.gamebox.controller.activitys.CashActivity;
import com.yc.gamebox.model.bean.IntervalInfo;

public class GetScoreDialog extends BaseDialog {

    @BindView(R.id.cl_bg)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_score_num)
    public TextView mTvScoreNum;

    public final Context context;
    public final IntervalInfo intervalInfo;
    public OnClickGoMoreListener onClickGoMoreListener;

    // pivot point of the show/dismiss scale animations
    public int[] location;

    public GetScoreDialog(Context context, IntervalInfo intervalInfo) {
        super(context);
        // Back and outside taps are disabled, so the buttons are the only way out and every exit
        // goes through the closing animation.
        setCancelable(false);
        this.context = context;
        this.intervalInfo = intervalInfo;
    }

    @Override
    public void initViews() {

    }

    /**
     * The displayed number is ten times the point value: a point of 5 shows "50". With no interval
     * data, the text keeps whatever the layout sets.
     */
    private void refreshScore() {
        if (intervalInfo != null) {
            mTvScoreNum.setText(String.valueOf(10 * intervalInfo.getPoint()));
        }
    }

    @OnClick({R.id.iv_cancel, R.id.tv_go_more, R.id.tv_go_extract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismissWithAnim();
                break;
            case R.id.tv_go_more:
                // The listener is called without a null check, so one must be registered through
                // setOnClickGetListener before this button is tapped.
                onClickGoMoreListener.onClickGoMore();
                dismissWithAnim();
                break;
            case R.id.tv_go_extract:
                context.startActivity(new Intent(context, CashActivity.class));
                dismissWithAnim();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_score_layout;
    }

    /**
     * This call also refreshes the score text, so it is what fills in the view before showing.
     */
    public void setLocation(int[] location) {
        this.location = location;
        refreshScore();
    }

    public void setOnClickGetListener(OnClickGoMoreListener onClickGoMoreListener) {
        this.onClickGoMoreListener = onClickGoMoreListener;
    }

    @Override
    public void show() {
        super.show();
        playShowAnimation();
    }

    private void playShowAnimation() {
        // The ABSOLUTE pivot treats location as pixel offsets from the panel's left and top.
        // Location must therefore be set before show, or the indexing fails.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.ABSOLUTE, location[0], Animation.ABSOLUTE, location[1]);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        // Passing true makes the scale and fade share the accelerate-decelerate interpolator and
        // the 300 ms duration set below.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mConstraintLayout.setAnimation(animationSet);
        animationSet.start();
    }

    public void dismissWithAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f, Animation.ABSOLUTE, location[0], Animation.ABSOLUTE, location[1]);
        // Cancels a show animation that is still running, so the two animations do not overlap.
        mConstraintLayout.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mConstraintLayout.setAnimation(animationSet);
        animationSet.start();
        // The listener is registered right after start but before the first frame runs, so the end
        // callback still fires. The dialog is removed only once the panel has shrunk and faded
        // out.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public interface OnClickGoMoreListener {
        void onClickGoMore();
    }

}
