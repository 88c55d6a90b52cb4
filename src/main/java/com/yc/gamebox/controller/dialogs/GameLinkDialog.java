/*
 * Dialog for adding a game by name and web link. The constructor inflates the layout, binds the
 * fields with ButterKnife and calls initViews, which wires throttled button clicks and opens the
 * keyboard on the name field. The positive button checks the link, hands name and link to the
 * listener and closes. The negative button only closes.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ToastUtil;
import com.yc.gamebox.R;

import java.util.concurrent.TimeUnit;

public class GameLinkDialog extends Dialog {
   @BindView(R.id.et_add_name)
   public EditText etAddName;
   @BindView(R.id.et_add_link)
   public EditText etAddLink;
   @BindView(R.id.tv_open_btn_negative)
   public TextView tvOpenBtnNegative;
   @BindView(R.id.tv_open_btn_positive)
   public TextView tvOpenBtnPositive;
   public OnClickListener clickListener;

   public GameLinkDialog(Context context) {
      super(context, R.style.DialogTheme);
      View rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
      ButterKnife.bind(this, rootView);
      setContentView(rootView);
      setCancelable(true);
      initViews();
   }

   private void focusAndShowKeyboard(EditText editText) {
      editText.setFocusable(true);
      editText.setFocusableInTouchMode(true);
      editText.requestFocus();
      // Sets the window to show the keyboard when it gains focus, and also asks the input method
      // to show it for this field right away.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
   }

   public void initViews() {
      RxView.clicks(tvOpenBtnNegative).throttleFirst(200, TimeUnit.MILLISECONDS)
         .subscribe(unit -> dismiss());
      RxView.clicks(tvOpenBtnPositive).throttleFirst(200, TimeUnit.MILLISECONDS)
         .subscribe(unit -> {
            String link = etAddLink.getText().toString().trim();
            if (TextUtils.isEmpty(link) || link.length() < 10) {
               ToastUtil.toast2(getContext(), "输入的链接不合法");
               return;
            }

            int httpIndex = link.indexOf("http://");
            int httpsIndex = link.indexOf("https://");
            if (httpIndex != 0 && httpsIndex != 0) {
               ToastUtil.toast2(getContext(), "请输入http开头的链接");
               return;
            }
            if (clickListener != null) {
               // The name is trimmed but not checked, so it may be empty.
               clickListener.onClickPositive(etAddName.getText().toString().trim(), link);
            }
            dismiss();
         });
      focusAndShowKeyboard(etAddName);
   }

   public int getLayoutId() {
      return R.layout.dialog_game_link;
   }

   public void setOnClickListener(OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public interface OnClickListener {
      void onClickPositive(String appName, String link);
   }
}
