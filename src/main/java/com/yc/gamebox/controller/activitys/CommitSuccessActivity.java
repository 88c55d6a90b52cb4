/*
 * Shows the page after a submission for review: on setup it fetches a contact record whose QR
 * image and prompt text fill the screen, and it lets the user save that QR image into the public
 * DCIM folder. loadData stores the QR address in qrCodeUrl, and the save button later reads that
 * field, so saving only works after a code-1 response has arrived. Saving first goes through
 * PermissionHelper, then reloads the image by address through Glide as a bitmap and hands it to
 * saveImageToDCMI. saveImageToDCMI writes a PNG, asks the media scanner to index it, and closes
 * the loading dialog with a toast through VUiKit.post.
 */
package com.yc.gamebox.controller.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.ContactInfo;
import com.yc.gamebox.model.engin.ContactEngine;
import com.yc.gamebox.view.wdigets.BackNavBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observer;

/**
 * 提交审核成功
 */
public class CommitSuccessActivity extends BaseActivity {
    /**
     * Filled by CommitSuccessActivity_ViewBinding from the layout; receives the contact prompt,
     * parsed as HTML in loadData.
     */
    @BindView(R.id.tv_fast_check)
    public TextView mTvFastCheck;
    @BindView(R.id.iv_qr)
    public ImageView mIvQr;
    @BindView(R.id.navBackBar)
    public BackNavBar mBackNavBar;
    /**
     * Holds the QR section; it is made visible only when the QR bitmap is ready, otherwise its
     * layout visibility is left unchanged.
     */
    @BindView(R.id.cl_contact)
    public ConstraintLayout mClContact;

    /**
     * Created lazily on the first loadData call and cancelled in onDestroy only if it exists.
     */
    public ContactEngine contactEngine;
    /**
     * Created on the first save tap; onRequestPermissionsResult forwards results to it, so the two
     * share this one instance.
     */
    public PermissionHelper permissionHelper;

    /**
     * Requests the contact record once. Only a non-null response with code 1 changes anything;
     * other codes and errors leave the views and qrCodeUrl as they were.
     */
    private void loadData() {
        if (contactEngine == null) {
            contactEngine = new ContactEngine(this);
        }

        contactEngine.getCashFastCheckContact().subscribe(new Observer<ResultInfo<ContactInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<ContactInfo> contactInfo) {
                if (contactInfo != null && contactInfo.getCode() == 1) {
                    // The address is stored before the image is requested, so saving can use it
                    // even while the on-screen image is still loading.
                    qrCodeUrl = contactInfo.getData().getQrcode();
                    // Loads into a custom target instead of straight into the ImageView, so the
                    // container is revealed at the same moment the bitmap is set.
                    Glide.with(CommitSuccessActivity.this)
                            .asBitmap()
                            .load(contactInfo.getData().getQrcode())
                            .error(R.mipmap.default_game)
                            .placeholder(R.mipmap.default_game)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    mIvQr.setImageBitmap(resource);
                                    mClContact.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                    // The prompt is parsed as HTML, so markup in the server text is rendered as
                    // styled text rather than shown literally.
                    mTvFastCheck.setText(Html.fromHtml(contactInfo.getData().getPrompt()));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_success;
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(v -> {
            finish();
        });
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contactEngine != null) {
            contactEngine.cancel();
        }
    }

    public String qrCodeUrl = "";

    /**
     * Both the finish and save buttons are routed here by the binding class; the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.tv_finish, R.id.tv_save_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_save_qr:
                // Logged before the permission check, so every tap is recorded whether or not
                // permission is granted.
                UserActionLog.sendLog(this, "点击", "保存客服二维码");
                if (permissionHelper == null) {
                    permissionHelper = new PermissionHelper();
                }
                permissionHelper.checkAndRequestPermission(this, new PermissionHelper.OnRequestPermissionsCallback() {
                    @Override
                    public void onRequestPermissionError() {
                        ToastCompat.show(CommitSuccessActivity.this, "请先授予存储权限");
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        // The dialog is shown before the empty check, which is why the empty
                        // branch must dismiss it itself.
                        mLoadingDialog.show("保存中...");

                        // An empty address means no code-1 contact response has arrived yet; that
                        // case is reported to the user as a network problem.
                        if (qrCodeUrl.equals("")) {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(CommitSuccessActivity.this, "网络异常");
                            return;
                        }
                        // Fetches the image again by its address rather than reading it from
                        // mIvQr.
                        Glide.with(CommitSuccessActivity.this)
                                .asBitmap()
                                .load(qrCodeUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The file name is fixed, so each save overwrites the file
                                        // written by the previous one.
                                        saveImageToDCMI(resource, "contact_kf_qr.png");
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        mLoadingDialog.dismiss();
                                        ToastCompat.show(CommitSuccessActivity.this, "图片保存失败", Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                });
                break;
        }

    }

    /**
     * Forwards the result to the helper created on the save tap, which holds the callbacks set in
     * onViewClicked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(this, requestCode);
    }

    @Override
    public String getPageName() {
        return "提交审核页";
    }

    // 保存图片到相册目录
    public void saveImageToDCMI(Bitmap bitmap, String fileName) {
        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString();
        File file = new File(path, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(
                    Bitmap.CompressFormat.PNG, // 设置图片格式
                    100, // 设置图片质量 100无损耗
                    outputStream); // 实现图片数据输出
            outputStream.flush(); // 刷新输出流
            outputStream.close(); // 关闭输出流

            // 最后通知图库更新
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, (path1, uri) -> {
                Log.i("saveImageToSD", "插入图片到图库并更新图库完成");
                VUiKit.post(() -> {
                    mLoadingDialog.dismiss();
                    ToastCompat.show(this, "图片保存成功", Toast.LENGTH_SHORT);
                });

            });

        } catch (IOException e) {
            e.printStackTrace();
            VUiKit.post(() -> {
                mLoadingDialog.dismiss();
                ToastCompat.show(this, "图片保存失败", Toast.LENGTH_SHORT);
            });
        }
    }

}
