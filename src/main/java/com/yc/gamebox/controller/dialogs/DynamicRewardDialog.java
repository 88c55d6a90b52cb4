/*
 * Reward bottom sheet. The user picks 10, 50 or 100 points or types a custom amount, adds a reason
 * and confirms. selectMoney keeps one option highlighted and records the amount in selectedMoney,
 * where -1 stands for the custom field. While the user is logged in, a text watcher caps typed
 * amounts at the user's current points. On confirm, a custom amount is parsed, and the amount and
 * reason go to an optional OnSureClickListener before the sheet closes.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.xapk.utils.TextUtils;

/**
 * 说明: 打赏
 */
public class DynamicRewardDialog extends BaseBottomSheetDialog {


    @BindView(R.id.iv_money_edit)
    public ImageView mIvMoneyEdit;
    @BindView(R.id.tv_money10)
    public TextView mTvMoney10;
    @BindView(R.id.iv_money10)
    public ImageView mIvMoney10;
    @BindView(R.id.tv_money50)
    public TextView mTvMoney50;
    @BindView(R.id.iv_money50)
    public ImageView mIvMoney50;
    @BindView(R.id.tv_money100)
    public TextView mTvMoney100;
    @BindView(R.id.iv_money100)
    public ImageView mIvMoney100;
    @BindView(R.id.et_money)
    public EditText mEtMoney;
    @BindView(R.id.et_reason)
    public EditText mEtReason;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    public OnSureClickListener listener;
    /**
     * Amount to send: 10, 50 or 100 for the preset options, or -1 while the custom field is
     * chosen. On confirm, -1 is replaced by the parsed number.
     */
    public int selectedMoney = 10;

    public DynamicRewardDialog(Context context) {
        super(context, R.style.BottomSheetStyle);
    }

    /**
     * 选择金额
     */
    private void selectMoney(int position) {
        // Every option first returns to its normal look, so at most one preset stays highlighted
        // after the switch.
        resetMoneyOptions();
        // Focus leaves the custom field here. The presets then take focus themselves, and case 3
        // gives focus back to the field.
        mEtMoney.clearFocus();
        switch (position) {
            case 0:
                selectedMoney = 10;
                mIvMoney10.setVisibility(View.VISIBLE);
                mTvMoney10.setBackgroundResource(R.drawable.shape_reward_bg_sel);
                mTvMoney10.setTextColor(0xFFFF9B26);
                mTvMoney10.requestFocus();
                break;
            case 1:
                selectedMoney = 50;
                mIvMoney50.setVisibility(View.VISIBLE);
                mTvMoney50.setBackgroundResource(R.drawable.shape_reward_bg_sel);
                mTvMoney50.setTextColor(0xFFFF9B26);
                mTvMoney50.requestFocus();
                break;
            case 2:
                selectedMoney = 100;
                mIvMoney100.setVisibility(View.VISIBLE);
                mTvMoney100.setBackgroundResource(R.drawable.shape_reward_bg_sel);
                mTvMoney100.setTextColor(0xFFFF9B26);
                mTvMoney100.requestFocus();
                break;
            // The custom case highlights no preset. The value -1 tells the confirm handler to read
            // the typed text instead.
            case 3:
                selectedMoney = -1;
                mEtMoney.requestFocus();
                break;
            default:
                break;
        }

    }

    /**
     * 重置按钮
     */
    private void resetMoneyOptions() {
        mIvMoney10.setVisibility(View.GONE);
        mIvMoney50.setVisibility(View.GONE);
        mIvMoney100.setVisibility(View.GONE);
        mTvMoney10.setBackgroundResource(R.drawable.shape_reward_bg_normal);
        mTvMoney50.setBackgroundResource(R.drawable.shape_reward_bg_normal);
        mTvMoney100.setBackgroundResource(R.drawable.shape_reward_bg_normal);
        mTvMoney10.setTextColor(0xFF999999);
        mTvMoney50.setTextColor(0xFF999999);
        mTvMoney100.setTextColor(0xFF999999);
    }

    @Override
    public void initViews() {
        // Touching the custom field selects it when the finger lifts. Returning false leaves the
        // touch to the EditText, so it still takes focus and shows the cursor.
        mEtMoney.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                selectMoney(3);
            }
            return false;
        });

        // The sheet opens with 10 selected.
        selectMoney(0);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (App.getApp().isLogin() && editable.length() > 0) {
                    long input;
                    try {
                        // Text that is not a number, or is too large for a long, is treated as
                        // Long.MAX_VALUE. That value is always above the cap, so the text gets
                        // replaced.
                        input = Long.parseLong(editable.toString());
                    } catch (NumberFormatException e) {
                        input = Long.MAX_VALUE;
                    }
                    // Example: with 30 points, typing 45 replaces the text with 30 and moves the
                    // cursor to the end. setText calls this watcher again, and since 30 is not
                    // above 30, it stops there.
                    if (input > Integer.parseInt(UserInfoCache.getUserInfo().getPoint())) {
                        //最多输入现有积分
                        mEtMoney.setText(UserInfoCache.getUserInfo().getPoint());
                        mEtMoney.setSelection(mEtMoney.getText().length());
                    }

                }

            }
        });
    }




    @OnClick({R.id.iv_cancel, R.id.tv_money10, R.id.tv_money50, R.id.tv_money100, R.id.tv_sure, R.id.cl_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_money10:
                selectMoney(0);
                break;
            case R.id.tv_money50:
                selectMoney(1);
                break;
            case R.id.tv_money100:
                selectMoney(2);
                break;
            case R.id.tv_sure:
                if (selectedMoney == -1) {
                    // An empty custom field, or text that Integer.parseInt rejects, shows a toast
                    // and keeps the sheet open with selectedMoney still at -1.
                    if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                        //输入的积分不能为空了
                        ToastCompat.show(getContext(), "请输入积分");
                        return;
                    }
                    try {
                        selectedMoney = Integer.parseInt(mEtMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastCompat.show(getContext(), "请输入积分");
                        return;
                    }
                }

                if (listener != null) {
                    // The reason is passed as typed and may be empty. Only this case and iv_cancel
                    // dismiss the sheet.
                    listener.onClick(selectedMoney, mEtReason.getText().toString());
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public DynamicRewardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_dynamic_reward;
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    public interface OnSureClickListener {
        void onClick(int money, String resason);
    }
}
