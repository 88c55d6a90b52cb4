/*
 * Reply bottom sheet. The user types text, may toggle a forward flag, and may attach or remove one
 * picture; each action is reported through an optional OnClickListener. showDialog stores the
 * comment being answered before showing the sheet. When the window gains focus, the hint and the
 * forward row are set from that comment and from forwardVisible. Sending does not close the sheet;
 * callers use dismissAndClear to empty the text and drop the picture.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.DynamicDetailCommentInfo;

import java.util.concurrent.TimeUnit;

public class DynamicReplyDialog extends BaseBottomSheetDialog {

    @BindView(R.id.et_reply)
    public EditText mEtReply;
    @BindView(R.id.iv_forward)
    public ImageView mIvForward;
    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;
    @BindView(R.id.ll_forward)
    public LinearLayout llForward;
    @BindView(R.id.cl_add_pic)
    public ConstraintLayout clAddPic;


    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.iv_del_pic)
    public ImageView ivDelPic;

    /**
     * Flipped by each tap on the forward row and passed to onClickSend. It is not reset when the
     * sheet is dismissed.
     */
    public boolean forwardChecked = false;
    public DynamicReplyDialog.OnClickListener listener;
    /**
     * The comment being answered. A null value means the reply goes to the thread owner, with the
     * hint 回复楼主.
     */
    public DynamicDetailCommentInfo comment;
    public boolean forwardVisible = true;

    public DynamicReplyDialog(Context context) {
        super(context, R.style.BottomSheetStyle);
    }

    /**
     * mIvForward serves as the check mark: it is visible when forwarding is on and removed from
     * the layout otherwise.
     */
    private void updateForwardIcon(boolean forwardChecked) {
        if (forwardChecked) {
            mIvForward.setVisibility(View.VISIBLE);
        } else {
            mIvForward.setVisibility(View.GONE);
        }
    }

    public void dismissAndClear() {
        mEtReply.setText("");
        // The picture is dropped, both for the listener and on screen, only when a listener is
        // set.
        if (listener != null) {
            listener.onClickDelPic();
            clAddPic.setVisibility(View.GONE);
        }
        super.dismiss();
    }

    @Override
    public void initViews() {
        mEtReply.requestFocus();
        RxView.clicks(llForward)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> updateForwardIcon(forwardChecked = !forwardChecked));
        RxView.clicks(tvSend)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (listener != null) {
                        // The text is trimmed, so a message made only of spaces arrives as an
                        // empty string. The comment is null for a reply to the owner.
                        listener.onClickSend(mEtReply.getText().toString().trim(), forwardChecked, comment);
                    }
                });
        RxView.clicks(ivAddPic)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (listener != null) {
                        listener.onClickAddPic();
                    }

                });
        RxView.clicks(ivDelPic)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (listener != null) {
                        listener.onClickDelPic();
                        clAddPic.setVisibility(View.GONE);
                    }

                });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (comment != null) {
                // Example: a comment whose nickname is Ann gives the hint 回复Ann:.
                mEtReply.setHint("回复" + comment.getNickName() + ":");
                llForward.setVisibility(View.GONE);
            } else {
                mEtReply.setHint("回复楼主:");
                llForward.setVisibility(View.VISIBLE);
                updateForwardIcon(forwardChecked);
            }

            // Whatever either branch above set, this line decides the row's final visibility from
            // forwardVisible.
            llForward.setVisibility(forwardVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setForwardVisibility(boolean isVisible) {
        this.forwardVisible = isVisible;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_dynamic_relpy;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setPic(Uri imgUri) {
        // Shows the picture container and loads the uri with 8 dp rounded corners. The default
        // image is shown while loading and on error.
        clAddPic.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(imgUri)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 8.0F))))
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .into(ivPic);
    }

    /**
     * The comment must be stored before show, so that the focus callback builds the matching hint.
     */
    public void showDialog(DynamicDetailCommentInfo comment) {
        this.comment = comment;
        show();
    }

    public interface OnClickListener {
        void onClickSend(String msg, boolean isCheck, DynamicDetailCommentInfo comment);

        void onClickAddPic();

        void onClickDelPic();
    }
}
