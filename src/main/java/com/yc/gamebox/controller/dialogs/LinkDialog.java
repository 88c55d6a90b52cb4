/*
 * Collects a name and a URL from the user to add a link, and opens the keyboard on the name field
 * as soon as the dialog is built. The confirm button checks the URL. If it passes, the dialog
 * builds a LinkInfo with an id, display name and URL, hands it to the listener set through
 * setOnClickListener, and closes. The cancel button just closes. Both buttons are throttled so
 * only the first click in 200 ms counts.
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
import com.yc.gamebox.model.bean.LinkInfo;

import java.util.concurrent.TimeUnit;

public class LinkDialog extends Dialog {

    @BindView(R.id.et_add_name)
    public EditText etAddName;
    @BindView(R.id.et_add_link)
    public EditText etAddLink;
    @BindView(R.id.tv_open_btn_negative)
    public TextView tvOpenBtnNegative;
    @BindView(R.id.tv_open_btn_positive)
    public TextView tvOpenBtnPositive;

    public OnClickListener onClickListener;

    public LinkDialog(Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // Bound before initViews, which subscribes to the button fields and focuses the name
        // field.
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(true);
        initViews();
    }

    private void showKeyboard(EditText editText) {
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //获取管理输入法
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void initViews() {
        RxView.clicks(tvOpenBtnNegative).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            dismiss();
        });
        RxView.clicks(tvOpenBtnPositive).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            String link = etAddLink.getText().toString().trim();
            // Rejects an empty link, or one shorter than 10 characters after trimming, by showing
            // a toast and leaving the dialog open.
            if (TextUtils.isEmpty(link) || link.length() < 10) {
                ToastUtil.toast2(getContext(), "输入的链接不合法");
                return;
            }
            int httpIndex = link.indexOf("http://");
            int httpsIndex = link.indexOf("https://");
            // An indexOf of 0 means the link starts with one of the two schemes; a scheme
            // appearing later in the text does not count.
            if (httpIndex == 0 || httpsIndex == 0) {
                if (onClickListener != null) {
                    LinkInfo linkInfo = new LinkInfo();
                    // The id comes from the URL's hash, so adding the same URL twice yields the
                    // same id.
                    linkInfo.setId(String.valueOf(link.hashCode()));
                    String name = TextUtils.isEmpty(etAddName.getText().toString().trim()) ? link : etAddName.getText().toString().trim();
                    // Names over 22 characters keep the first 11 and the last 6 characters around
                    // "...". A 30-character name becomes 11 + 3 + 6 = 20 characters.
                    if (name.length() > 22) {
                        name = name.substring(0, 11) + "..." + name.substring(name.length() - 6);
                    }
                    linkInfo.setName(name);
                    linkInfo.setUrl(link);
                    onClickListener.onClickPositive(linkInfo);
                }
                // Closes even when no listener is set, in which case the link is discarded.
                dismiss();
            } else {
                ToastUtil.toast2(getContext(), "请输入http开头的链接");
            }
        });
        showKeyboard(etAddName);
    }

    public int getLayoutId() {
        return R.layout.dialog_game_link;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickPositive(LinkInfo linkInfo);
    }

}
