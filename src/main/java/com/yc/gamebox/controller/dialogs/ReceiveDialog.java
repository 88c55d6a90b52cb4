/*
 * Result dialog that is set up and shown by one of four show methods rather than by a direct
 * show() call. Each method sets the status image, the message, the label and click action of the
 * single bottom button, and whether the code line is visible, then calls show(). Only showSuccess
 * changes the passed GiftInfo, marking it received and lowering its remaining count, and only it
 * makes the button copy the gift code to the clipboard. The close icon dismisses in every mode.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.model.bean.GiftInfo;

public class ReceiveDialog extends BaseDialog {
    @BindView(R.id.iv_submit_succeed)
    public ImageView mSubmitSucceedIv;
    @BindView(R.id.tv_submit_succeed)
    public TextView mSubmitSucceedTv;
    @BindView(R.id.tv_code)
    public TextView mCodeTv;
    @BindView(R.id.tv_know)
    public TextView mKnowTv;
    @BindView(R.id.iv_close)
    public ImageView mCloseIv;

    public ReceiveDialog(@NonNull Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_receive;
    }

    @Override
    public void initViews() {

    }

    public void showCashOutSuccess() {
        // Hidden here because an earlier showSuccess on the same instance may have made it
        // visible.
        mCodeTv.setVisibility(View.GONE);
        mSubmitSucceedIv.setImageResource(R.mipmap.submit_succeesd);
        mSubmitSucceedTv.setText("操作成功，待审核");
        mKnowTv.setText("我知道啦！");
        // Replaces any copy action left on the button by showSuccess.
        mKnowTv.setOnClickListener(v -> dismiss());
        show();
    }

    /**
     * The message is appended after a fixed prefix in the status line.
     */
    public void showFailed(String msg){
        mCodeTv.setVisibility(View.GONE);
        mSubmitSucceedIv.setImageResource(R.mipmap.submit_fail);
        mSubmitSucceedTv.setText("领取失败："+msg);
        mKnowTv.setText("返回");
        mKnowTv.setOnClickListener(v -> dismiss());
        show();
    }

    public void showMsssage(String msg){
        mCodeTv.setVisibility(View.GONE);
        mSubmitSucceedIv.setImageResource(R.mipmap.submit_succeesd);
        mSubmitSucceedTv.setText(msg);
        mKnowTv.setText("我知道啦");
        mKnowTv.setOnClickListener(v -> dismiss());
        show();
    }

    public void showSuccess(String msg, GiftInfo gift){
        // Changes the caller's GiftInfo in place: status becomes 1 and the count drops.
        gift.setGiftStatus(1);
        int remainNum = gift.getRemainNum() - 1;
        // Clamped at zero; a remaining count of 5 becomes 4, while 0 becomes -1 and is stored as
        // 0.
        gift.setRemainNum(remainNum < 0 ? 0 : remainNum);
        String code = gift.getCode();
        mCodeTv.setVisibility(View.VISIBLE);
        // Html.fromHtml renders the code in the given font color after a fixed label.
        mCodeTv.setText(Html.fromHtml("兑换码：<font color='#ff9b27'>"+code+"</font>"));
        mSubmitSucceedIv.setImageResource(R.mipmap.submit_succeesd);
        mSubmitSucceedTv.setText(msg);
        mKnowTv.setText("复制");
        // The lambda captures code, so it copies the value read when the dialog was set up.
        mKnowTv.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, code);
            clipboard.setPrimaryClip(clip);
            ToastCompat.show(getContext(),"复制激活码成功！",Toast.LENGTH_SHORT);
            dismiss();
        });
        show();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:break;
        }
    }

}
