/*
 * Shows the new-user offer from the app's init info, the money amount and the button text, and can
 * grow it out of a screen point and shrink it back there when closed. The dialog registers with
 * EventBus when built and unregisters in dismiss; in between, a posted UserInfo closes it once the
 * cached user has new_user_hongbao and isSign both equal to 1. The action button sends a logged-in
 * user to the sign page and calls receiveNewUserHB when new_user_hongbao is 0; a user who is not
 * logged in is sent to the login flow.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.model.bean.NewUserHBInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserHBDialog extends BaseDialog {
    @BindView(R.id.iv_red_bullet)
    ImageView mRedBulletIV;
    @BindView(R.id.iv_cancel)
    ImageView mCancelIV;
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.tv_hb_number)
    TextView mHbNumberTv;
    @BindView(R.id.ll_before)
    LinearLayout mBeforeLl;
    @BindView(R.id.tv_sign_to_cash)
    TextView mTvSignToCash;
    private LoadingDialog loadingDialog;

    public NewUserHBDialog(Context context) {
        super(context);
        // Registration lasts until dismiss, so after one dismissal this instance no longer
        // receives login events, even if it is shown again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    private NewUserHBInfo hbInfo;
    /**
     * Point saved by showWithAnim for the exit shrink; both stay 0 if the dialog was opened with
     * plain show().
     */
    private float anchorX;
    private float anchorY;
    /**
     * Decides whether the cancel icon uses the animated or the plain dismissal.
     */
    private boolean shownWithAnim = false;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_newcomers_layout;
    }

    @Override
    public void initViews() {
        // Without init info the method returns before loadingDialog is created and before the
        // texts are filled, so the layout's own texts remain.
        if (App.getApp() == null || App.getApp().getInitInfo() == null)
            return;
        hbInfo = App.getApp().getInitInfo().getNew_hongbao();
        loadingDialog = new LoadingDialog(getContext());
        int statusHeight = CommonUtils.getStatusHeight(getContext());
        // Bottom padding is twice the status bar height; e.g. a 24 px status bar gives 48 px.
        mClRoot.setPadding(0, 0, 0, statusHeight * 2);
        mHbNumberTv.getPaint().setFakeBoldText(true);
        if (hbInfo != null) {
            mHbNumberTv.setText(hbInfo.getMoney());
            mTvSignToCash.setText(hbInfo.getAd_button_msg());
        }
    }

    public void showWithAnim(float anchorX, float anchorY) {
        // Shown before animating; the anchor is stored afterwards so dismissWithAnim shrinks back
        // toward the same point.
        show();
        playEnterAnimation(anchorX, anchorY);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        shownWithAnim = true;
    }

    public void dismissWithAnim() {
        //动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                ScaleAnimation.ABSOLUTE, anchorX, ScaleAnimation.ABSOLUTE, anchorY);
        // Shrinks to nothing around the stored anchor while fading out, both over 300 ms; the
        // dialog is dismissed only when the set ends, so it stays open during the animation.
        scaleAnimation.setDuration(300);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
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
        mClRoot.clearAnimation();
        mClRoot.setAnimation(animationSet);
        animationSet.start();
    }

    private void playEnterAnimation(float anchorX, float anchorY) {
        // Starts offset by the anchor's distance from the screen centre and ends at an offset
        // equal to the root's x and y; e.g. on a 1080 px wide screen an anchorX of 900 starts 900
        // - 540 = 360 px to the right.
        TranslateAnimation t = new TranslateAnimation(TranslateAnimation.ABSOLUTE
                , anchorX - ScreenUtil.getWidth(getContext()) / 2f
                , TranslateAnimation.ABSOLUTE
                , mClRoot.getX()
                , TranslateAnimation.ABSOLUTE,
                anchorY - ScreenUtil.getHeight(getContext()) / 2f
                , TranslateAnimation.ABSOLUTE
                , mClRoot.getY());
        t.setDuration(300);
        t.setInterpolator(new AccelerateDecelerateInterpolator());

        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setDuration(t.getDuration());
        a.setInterpolator(t.getInterpolator());

        // Grows from zero around the anchor while fading in, with the same 300 ms and interpolator
        // as the move.
        ScaleAnimation s = new ScaleAnimation(0, 1, 0, 1,
                ScaleAnimation.ABSOLUTE, anchorX, ScaleAnimation.ABSOLUTE, anchorY);
        s.setDuration(t.getDuration());
        s.setInterpolator(t.getInterpolator());

        // A short horizontal shake between -10 and 10 px at 100 ms per pass; with no start offset
        // it runs alongside the other animations, not after them.
        TranslateAnimation t2 = new TranslateAnimation(-10, 10, 0, 0);
        t2.setRepeatCount(4);
        t2.setRepeatMode(TranslateAnimation.RESTART);
        t2.setDuration(100);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(t);
        animationSet.addAnimation(a);
        animationSet.addAnimation(s);
        animationSet.addAnimation(t2);
        mClRoot.clearAnimation();
        mClRoot.setAnimation(animationSet);
        animationSet.start();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_sign_to_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                if (shownWithAnim) dismissWithAnim();
                else dismiss();
                break;
            case R.id.tv_sign_to_cash:
                // Logged in: go to the sign page and close the dialog, calling receiveNewUserHB
                // only while new_user_hongbao is 0. Not logged in: show a prompt and open the
                // login flow, with the dialog left open.
                if (App.getApp().isLogin()) {
                    ActivityUtils.toSignPage(getContext());
                    dismiss();
                    if (UserInfoCache.getUserInfo().getNew_user_hongbao() == 0)
                        CommonUtils.receiveNewUserHB(getContext(), true);
                } else {
                    ToastCompat.showCenter(getContext(), "请先登录");
                    ActivityUtils.newUserHBLogin(getContext());
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the registration in the constructor; each close path in this class, including
        // the end of dismissWithAnim, goes through here.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back always takes the animated exit, even after a plain show(), in which case the shrink
        // pivots on the 0,0 anchor.
        dismissWithAnim();
    }

    /**
     * Runs on the main thread for every posted UserInfo, such as the one LoginDialog posts after
     * login; it closes the dialog only when the app is logged in and both flags are 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        if (App.getApp() != null && App.getApp().isLogin() &&
                UserInfoCache.getUserInfo().getNew_user_hongbao() == 1 &&
                UserInfoCache.getUserInfo().getIsSign() == 1) {
            dismiss();
        }
    }
}
