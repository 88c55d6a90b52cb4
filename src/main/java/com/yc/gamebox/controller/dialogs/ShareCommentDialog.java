/*
 * Full-screen dialog that renders a shared comment card from a ShareCommentBean (game icon and
 * name, comment text, user avatar and name) and offers qq, wx, save and cancel actions. onCreate
 * sets the layout, binds views, stretches the window, hides the system bars for both the dialog
 * and its host Activity, then fills the card. The qq, wx and save actions hand the card container
 * to the OnShareMenuClick listener. Every action then dismisses, and dismiss restores the
 * Activity's system UI flags.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.ShareCommentBean;
import com.yc.gamebox.utils.CommonUtils;

public class ShareCommentDialog extends Dialog {
    @BindView(R.id.cl_root)
    public LinearLayout mRootCl;
    @BindView(R.id.iv_game_icon)
    public ImageView mGameIconIv;
    @BindView(R.id.tv_game_name)
    public TextView mGameNameTv;
    @BindView(R.id.tv_content)
    public TextView mContentTv;
    @BindView(R.id.iv_user_icon)
    public ImageView mUserIconIv;
    @BindView(R.id.tv_user_name)
    public TextView mUserNameTv;
    @BindView(R.id.cl_share_content)
    public ConstraintLayout mShareContentCl;
    /**
     * Data source read once by bindData during onCreate; later changes are not shown.
     */
    public ShareCommentBean shareComment;
    /**
     * Must be set with setOnShareMenuClick before qq, wx or save is tapped, since onViewClicked
     * calls it without a null check.
     */
    public OnShareMenuClick shareMenuListener;

    public ShareCommentDialog(@NonNull Context context, ShareCommentBean shareComment) {
        super(context, R.style.fullDialog);

        this.shareComment = shareComment;
    }

    /**
     * The game icon gets 20-pixel rounded corners and the avatar a circle crop. Each falls back to
     * a default image while loading and on error.
     */
    private void bindData() {
        Glide.with(getContext())
                .load(shareComment.getGameIcon())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .into(mGameIconIv);

        Glide.with(getContext())
                .load(shareComment.getUserIcon())
                .circleCrop()
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .into(mUserIconIv);

        mGameNameTv.setText(shareComment.getGameName());
        mContentTv.setText(shareComment.getContent());
        mUserNameTv.setText(shareComment.getUserName());
    }

    /**
     * After the dialog closes, the host Activity gets a light status bar with a stable full-screen
     * layout, replacing the flags hideSystemUi set on it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Activity activity = CommonUtils.findActivity(getContext());
        if (activity != null) {
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Width and height are set both through the attributes and through setLayout so the window
        // fills the screen whatever size the theme gives.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        hideSystemUi();
        bindData();
    }

    /**
     * The same flags go on both windows so the host behind the dialog also hides its status and
     * navigation bars. With IMMERSIVE, a swipe brings the bars back.
     */
    private void hideSystemUi() {
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        Activity activity = CommonUtils.findActivity(getContext());
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * tv_cancel matches no case below and only reaches the dismiss call.
     */
    @OnClick({R.id.ll_qq, R.id.ll_wx, R.id.ll_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qq:
                // mShareContentCl is the card container, passed so the listener can share or save
                // that view.
                shareMenuListener.qq(mShareContentCl);
                break;
            case R.id.ll_wx:
                shareMenuListener.wx(mShareContentCl);
                break;
            case R.id.ll_save:
                shareMenuListener.save(mShareContentCl);
                break;
        }
        // Runs for every bound button, so the dialog closes right after the listener returns.
        dismiss();
    }

    /**
     * Callback for the three share actions. Each method receives the card view to share.
     */
    public interface OnShareMenuClick {
        void qq(View shareView);

        void wx(View shareView);

        void save(View shareView);
    }

    public void setOnShareMenuClick(OnShareMenuClick shareMenuListener) {
        this.shareMenuListener = shareMenuListener;
    }

    private int getLayoutId() {
        return R.layout.dialog_share_comment;
    }
}
