/*
 * Privacy agreement dialog whose body is a GameWebView. The dialog is the web view's listener and
 * calls show() itself when a page finishes loading, so callers load a URL instead of showing the
 * dialog directly. Agree stores true under the MMKV key "protocol" and dismisses; refuse ends the
 * process with System.exit(0). Back presses are ignored, so the two buttons are the only way out,
 * and every dismiss first passes the web view to CommonUtils.destoryWebView.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.R;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.wdigets.GameWebView;

/**
 * 隐私协议dialog
 */
public class ProtocolDialog extends BaseDialog implements GameWebView.GameWebViewListener {
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.tv_agree)
    public TextView mTvAgree;
    @BindView(R.id.tv_refuse)
    public TextView mTvRefuse;
    @BindView(R.id.wv_content)
    public GameWebView mContentWV;
    @BindView(R.id.cl_root)
    public ConstraintLayout mRootCl;

    public ProtocolDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss path, including agree, so the web view is handed off before the
        // dialog closes.
        CommonUtils.destoryWebView(mContentWV);
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protocol_layout;
    }

    /**
     * The dialog appears only after this page finishes loading, through onPageFinished.
     */
    public void loadUrl(String url) {
        mContentWV.loadUrl(url);
    }

    @Override
    public void initViews() {
        mContentWV.setGameWebViewListener(this);
        mContentWV.setBackgroundColor(0);
        mTitle.setText(getContext().getResources().getString(R.string.app_name) + getContext().getResources().getString(R.string.protocol_title));
        int statusHeight = CommonUtils.getStatusHeight(getContext());
        // The bottom padding is twice the status bar height; for example, a 24 px status bar gives
        // 48 px.
        mRootCl.setPadding(0,0,0,statusHeight * 2);
    }

    @OnClick({R.id.tv_agree, R.id.tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                MMKV.defaultMMKV().putBoolean("protocol",true);
                dismiss();
                break;
            case R.id.tv_refuse:
                System.exit(0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    @Override
    public void onPageFinished() {
        // Each finished page load calls show().
        show();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onProgressChanged(int progress) {

    }
}
