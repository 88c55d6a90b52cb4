/*
 * Shows a non-cancelable dialog announcing a points gain; it grows in from, and shrinks back to, a
 * screen point given by setLocation. The constructor fixes the score. setLocation stores the point
 * and writes the score into the number text. show plays a 300 ms scale-and-fade-in from that
 * point, and either button starts a matching 300 ms scale-and-fade-out whose end listener
 * dismisses the dialog. setLocation must be called before show and before any click, because both
 * animations read location[0] and location[1].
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

public class TroppoGetScoreDialog extends BaseDialog {

    @BindView(R.id.cl_bg)
    public ConstraintLayout mConstraintLayout;

    @BindView(R.id.tv_get_number)
    public TextView tvGetNumber;

    public int score;

    public TroppoGetScoreDialog(Context context, int score) {
        super(context);
        // A score of zero or less falls back to 5: new TroppoGetScoreDialog(ctx, 0) shows 5, while
        // a score of 12 shows 12.
        this.score = score <= 0 ? 5 : score;
        // Because the dialog is not cancelable, back presses and outside touches do not close it;
        // only the two buttons do, through the closing animation.
        this.setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_troppo_get_score_layout;
    }

    @Override
    public void initViews() {
    }

    @OnClick({R.id.iv_cancel, R.id.tv_btn_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            // Both buttons share the same animated exit.
            case R.id.tv_btn_get:
                dismissWithAnim();
                break;
        }
    }

    private void updateNumber() {
        // The number is written only here, so the score appears once setLocation is called.
        tvGetNumber.setText(String.valueOf(score));
    }

    /**
     * Pivot for both animations, given as absolute pixel offsets within the animated layout: x at
     * index 0, y at index 1.
     */
    public int[] location;
    public void setLocation(int[] location) {
        this.location = location;
        updateNumber();
    }
    private void playShowAnimation(){
        // Scales from 0 to 1 around the location pivot while alpha goes from 0 to 1.
        // AnimationSet(true) makes both children share the set's interpolator, and setDuration
        // gives them its 300 ms.
        Animation scale = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, location[0], Animation.ABSOLUTE, location[1]);
        Animation alpha = new AlphaAnimation(0, 1);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(scale);
        animation.addAnimation(alpha);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        mConstraintLayout.setAnimation(animation);
        animation.start();
    }

    @Override
    public void show() {
        // The animation starts after super.show, so the layout is attached when it runs.
        super.show();
        playShowAnimation();
    }

    public void dismissWithAnim() {
        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, location[0], Animation.ABSOLUTE, location[1]);
        // Clears any animation still attached, such as the opening one, before the exit starts.
        mConstraintLayout.clearAnimation();
        Animation alpha = new AlphaAnimation(1, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(alpha);
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        mConstraintLayout.setAnimation(set);
        set.start();
        // dismiss happens only in onAnimationEnd, so the dialog stays visible for the full 300 ms
        // of the exit.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }
}
