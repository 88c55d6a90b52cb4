/*
 * Bottom-sheet dialog that shares a ShareInfo as a web link to the QQ, WEIXIN or WEIXIN_CIRCLE
 * targets through the Umeng share API, or copies its URL to the clipboard. setShareInfo must be
 * called before any option is tapped. A share tap builds a UMWeb and starts a ShareAction. The
 * dialog stays open until MyUMShareListener dismisses it with a toast on success, error or cancel.
 * The copy and close options dismiss at once.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.model.bean.ShareInfo;
import com.yc.gamebox.xapk.utils.TextUtils;

public class ShareDialog extends BottomSheetDialog {

    @BindView(R.id.ll_wx)
    public LinearLayout llWx;

    @BindView(R.id.ll_wx_circle)
    public LinearLayout llWxCircle;
    @BindView(R.id.ll_qq)
    public LinearLayout llQq;
    @BindView(R.id.ll_link)
    public LinearLayout llLink;
    @BindView(R.id.tv_share_close)
    public TextView tvShareClose;

    /**
     * Needed by ShareAction, by the clipboard lookup and by the toasts.
     */
    public Activity activity;
    public ShareInfo shareInfo;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * 友盟分享回调监听
     */
    public class MyUMShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismiss();
            ToastCompat.show(activity, "分享成功",Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismiss();
            ToastCompat.show(activity, "分享失败",Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismiss();
            ToastCompat.show(activity, "取消分享",Toast.LENGTH_SHORT);
        }
    }


    /**
     * The web card uses the info's title and content as title and description. The link comes from
     * getUrl.
     */
    private void share(SHARE_MEDIA shareMedia) {
        UMWeb umWeb = new UMWeb(shareInfo.getUrl());
        umWeb.setTitle(shareInfo.getTitle());
        umWeb.setDescription(shareInfo.getContent());
        // The thumbnail is attached only when an image address is present; otherwise the card is
        // shared without a thumb.
        if(!TextUtils.isEmpty(shareInfo.getImg())) {
            UMImage thumb = new UMImage(activity, shareInfo.getImg());
            umWeb.setThumb(thumb);
        }

        // A new listener is created for each share, so each ShareAction reports back to this
        // dialog.
        new ShareAction(activity)
                .withMedia(umWeb)
                .setPlatform(shareMedia)
                .setCallback(new MyUMShareListener()).share();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Makes the bottom sheet's own frame transparent so only the layout's background is drawn.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.ll_link, R.id.ll_qq, R.id.ll_wx, R.id.ll_wx_circle, R.id.tv_share_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The clip label is null; only the URL text is copied.
            case R.id.ll_link:
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(null,shareInfo.getUrl()));
                ToastCompat.show(activity,"复制下载链接成功！",Toast.LENGTH_SHORT);
                dismiss();
                break;
            case R.id.ll_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_wx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_wx_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_close:
                dismiss();
                break;
        }
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Read once in onCreate to inflate the sheet's content.
     */
    public int getLayoutId() {
        return R.layout.dialog_share_layout;
    }
}
