/*
 * Bottom sheet for choosing how replies are sorted, by latest reply or by latest comment. Tapping
 * either option resets both check icons, marks the chosen one and updates latestReply. Tapping
 * confirm passes latestReply to the listener and dismisses. Views are bound in onCreate after
 * setContentView, so the handlers work only once the sheet has been created, and the listener must
 * be set before confirm is tapped.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yc.gamebox.R;

/**
 * 评论回复筛选
 */
public class ReplyDialog extends BottomSheetDialog {

    /**
     * Starts true, matching the latest-reply option; the value lasts as long as the dialog
     * instance.
     */
    public boolean latestReply = true; //true最新回复，false 最新评论

    @BindView(R.id.tv_latest_reply)
    public TextView mLatestReplyTV; //最新回复

    @BindView(R.id.tv_latest_comment)
    public TextView mLatestCommentTV; //最新评论

    @BindView(R.id.tv_sure)
    public TextView mSureTV; //确定

    @BindView(R.id.iv_reply)
    public ImageView mReplyIV;

    @BindView(R.id.iv_comment)
    public ImageView mCommentIV;
    public OnClickConfirmListen onClickConfirmListen;

    public ReplyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        // Clears the bottom sheet container's background so the layout's own background shows
        // through.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // Stretches the window to full width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public int getLayoutId(){
        return R.layout.dialog_reply_layout;
    }

    @OnClick({R.id.tv_latest_reply, R.id.tv_latest_comment, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_latest_reply:
                // Both icons are reset first, so only the chosen option ever shows as selected.
                resetIcons();
                latestReply = true;
                mReplyIV.setImageResource(R.mipmap.reply_sel);
                break;
            case R.id.tv_latest_comment:
                resetIcons();
                latestReply = false;
                mCommentIV.setImageResource(R.mipmap.reply_sel);
                break;
            case R.id.tv_sure:
                // Passes the current choice, which is still the default true if no option was
                // tapped.
                onClickConfirmListen.onClickConfirm(latestReply);
                dismiss();
                break;
        }
    }
    private void resetIcons(){
        mReplyIV.setImageResource(R.mipmap.reply_default);
        mCommentIV.setImageResource(R.mipmap.reply_default);
    }

    public void setOnClickConfirmListen(OnClickConfirmListen listen) {
        this.onClickConfirmListen = listen;
    }

    public interface OnClickConfirmListen {
        void onClickConfirm(boolean latestReply);
    }
}
