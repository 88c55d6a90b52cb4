/*
 * Collects both sides of an ID card as photos, plus a name, an 18-character ID number and a date,
 * and submits them for identity review. Tapping either card image leads, once permissions are
 * granted, to the camera or the gallery. The result is then sent to a crop screen, and the final
 * image path is stored in frontPath or backPath with a preview shown. Submitting validates the
 * inputs, uploads both images and passes the returned image URLs to commitIdentity, which updates
 * the cached user status, deletes the local images and finishes the activity. identifyCardDir,
 * fileName and cropFileName are regenerated on every camera or gallery launch, so each crop result
 * reads whatever names the latest launch created.
 */
package com.yc.gamebox.controller.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.UpdateIconDialog;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.model.bean.IdentifyBean;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.IdentifyEngin;
import com.yc.gamebox.model.engin.UploadFileEngine;
import com.yc.gamebox.utils.PathUtil;
import com.yc.gamebox.utils.UserInfoCache;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

import static android.app.Activity.RESULT_OK;

/**
 * 身份认证
 */

public class IdAuthIndexFragment extends BaseFragment {
    @BindView(R.id.iv_id_front)
    public ImageView mIdFrontIv;
    @BindView(R.id.iv_id_back)
    public ImageView mIdBackIv;
    @BindView(R.id.et_name)
    public EditText mNameEt;
    @BindView(R.id.et_id)
    public EditText mIdEt;
    @BindView(R.id.tv_time)
    public TextView mTimeTv;
    @BindView(R.id.tv_tip)
    public TextView mTipTv;

    /**
     * Each request code is distinct so onActivityResult can tell which side (front or back) and
     * which stage (camera, gallery, crop) a result belongs to.
     */
    public static final int REQUEST_FRONT_CAMERA = 333;//前相机
    public static final int REQUEST_FRONT_PICK = 444;//前相册
    public static final int REQUEST_BACK_CAMERA = 555;//后相机
    public static final int REQUEST_BACK_PICK = 666;//后相册
    public static final int REQUEST_FRONT_CROP = 777;//裁剪图请求码
    public static final int REQUEST_BACK_CROP = 888;//裁剪图请求码

    /**
     * Kept in a field because the camera writes to this URI and onActivityResult needs it
     * afterwards to start cropping.
     */
    public Uri photoUri;//相机拍照输出uri
    public String identifyCardDir;//图片目录
    /**
     * Both file names are rebuilt by createImageFile with a fresh millisecond timestamp each time
     * a picture source is launched.
     */
    public String fileName;// 相机拍照拍出的照片的名称 例如：id_auth1547543125716.jpg
    public String cropFileName;// 裁剪后的照片的名称 例如：id_auth_crop1547543125716.jpg
    /**
     * Null until a picture for that side has been obtained; validateAndSubmit refuses to continue
     * while either path is null.
     */
    public String frontPath;//身份证正面图片路径
    public String backPath;//身份证反面图片路径
    /**
     * Created lazily by captureImage or pickImage, and reused for every later request and for
     * forwarding permission results.
     */
    public PermissionHelper permissionHelper;
    /**
     * Both engines are created on first use and cancelled in onDestroy so in-flight requests stop
     * with the fragment.
     */
    public UploadFileEngine uploadEngine;
    public IdentifyEngin identifyEngin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_id_auth_index;
    }

    @Override
    public void initViews() {
        // Only the leading label is coloured orange through the inline font tag; the rest keeps
        // the view's own text colour.
        mTipTv.setText(Html.fromHtml("<font color='#FF9C28'>注意：</font>请保证头像、姓名、身份证号码清晰完整。遮挡、模糊、不完整的身份证照片，或传不相关图片都将导致审核不通过"));
    }

    @OnClick({R.id.iv_id_front, R.id.iv_id_back, R.id.cl_time, R.id.tv_commit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_id_front:
                UpdateIconDialog frontDialog = new UpdateIconDialog(getContext());
                frontDialog.setOnTvClickListener(new UpdateIconDialog.OnTvClickListener() {
                    @Override
                    public void camera() {
                        captureImage(REQUEST_FRONT_CAMERA);
                    }

                    @Override
                    public void pics() {
                        pickImage(REQUEST_FRONT_PICK);
                    }
                });
                frontDialog.show();
                break;
            case R.id.iv_id_back:
                UpdateIconDialog backDialog = new UpdateIconDialog(getContext());
                backDialog.setOnTvClickListener(new UpdateIconDialog.OnTvClickListener() {
                    @Override
                    public void camera() {
                        captureImage(REQUEST_BACK_CAMERA);
                    }

                    @Override
                    public void pics() {
                        pickImage(REQUEST_BACK_PICK);
                    }
                });
                backDialog.show();
                break;
            case R.id.cl_time:
                showTimePicker();
                break;
            case R.id.tv_commit:
                validateAndSubmit();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper was created in captureImage or pickImage before any request went through it,
        // so it can match this result to its pending callback.
        permissionHelper.onRequestPermissionsResult(getActivity(), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are never shown directly; each goes on to cropping with the
        // crop request code for the same side.
        if (requestCode == REQUEST_FRONT_CAMERA && resultCode == RESULT_OK)
            cropImage(photoUri, REQUEST_FRONT_CROP, true);
        if (requestCode == REQUEST_FRONT_PICK && resultCode == RESULT_OK)
            cropImage(data == null ? Uri.parse("default") : data.getData(), REQUEST_FRONT_CROP, false);
        if (requestCode == REQUEST_BACK_CAMERA && resultCode == RESULT_OK)
            cropImage(photoUri, REQUEST_BACK_CROP, true);
        if (requestCode == REQUEST_BACK_PICK && resultCode == RESULT_OK)
            cropImage(data == null ? Uri.parse("default") : data.getData(), REQUEST_BACK_CROP, false);
        // The crop activity wrote into identifyCardDir + cropFileName. The directory string ends
        // with a slash, so plain concatenation gives a valid path, for example
        // .../identify_card/id_auth_crop<millis>.jpg.
        if (requestCode == REQUEST_FRONT_CROP && resultCode == RESULT_OK) {
            frontPath = identifyCardDir + cropFileName;
            // The side's default artwork serves as both placeholder and error image, and the 5dp
            // corner radius is converted to pixels for this screen.
            Glide.with(getContext())
                    .load(new File(identifyCardDir, cropFileName))
                    .error(R.mipmap.id_positive)
                    .placeholder(R.mipmap.id_positive)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
                    .into(mIdFrontIv);
        }
        if (requestCode == REQUEST_BACK_CROP && resultCode == RESULT_OK) {
            backPath = identifyCardDir + cropFileName;
            Glide.with(getContext())
                    .load(new File(identifyCardDir, cropFileName))
                    .error(R.mipmap.id_rebel)
                    .placeholder(R.mipmap.id_rebel)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
                    .into(mIdBackIv);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the upload and commit callbacks from touching views or a dialog
        // after the fragment is gone.
        if (uploadEngine != null)
            uploadEngine.cancel();
        if (identifyEngin != null)
            identifyEngin.cancel();
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * 跳转相机
     *
     * @param requestCode 请求码
     */
    private void captureImage(int requestCode) {
        if (permissionHelper == null)
            permissionHelper = new PermissionHelper();
        // The camera needs storage as well as camera access, because the photo is written into a
        // file in the app's external cache directory.
        permissionHelper.setMustPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        permissionHelper.checkAndRequestPermission(getActivity(), new PermissionHelper.OnRequestPermissionsCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                // The target file is created before launching, so the camera has a file to write
                // into.
                createImageFile();
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(identifyCardDir, fileName));
                    takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else photoUri = Uri.fromFile(new File(identifyCardDir, fileName));
                // With EXTRA_OUTPUT set, the full-size photo lands in photoUri and the returned
                // intent is not relied on.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                try {
                    startActivityForResult(takePhotoIntent, requestCode);
                } catch (ActivityNotFoundException e) {
                    ToastCompat.show(getContext(), "没有找到相机程序", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onRequestPermissionError() {
                ToastCompat.showCenter(getContext(), "请先开启相机权限");
            }
        });
    }

    /**
     * 跳转相册
     *
     * @param requestCode 请求码
     */
    private void pickImage(int requestCode) {
        if (permissionHelper == null)
            permissionHelper = new PermissionHelper();
        permissionHelper.setMustPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        permissionHelper.checkAndRequestPermission(getActivity(), new PermissionHelper.OnRequestPermissionsCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                // File names are generated even for gallery picks, because cropImage writes its
                // output to cropFileName inside identifyCardDir.
                createImageFile();
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    startActivityForResult(i, requestCode);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // If no app handles ACTION_PICK, a generic image chooser through
                    // ACTION_GET_CONTENT is tried before giving up with a toast.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException e2) {
                        ToastCompat.show(getContext(), "未找到资源管理器", Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onRequestPermissionError() {
                ToastCompat.showCenter(getContext(), "请先开启存储权限");
            }
        });
    }

    /**
     * 创建照片文件
     */
    private void createImageFile() {
        // The directory sits under getExternalCacheDir, and the whole folder is deleted after a
        // successful commit.
        identifyCardDir = getContext().getExternalCacheDir() + "/identify_card/";
        fileName = "id_auth" + System.currentTimeMillis() + ".jpg";
        cropFileName = "id_auth_crop" + System.currentTimeMillis() + ".jpg";
        File file = new File(identifyCardDir, fileName);
        // mkdirs creates any missing parents; the empty photo file is then created so the camera
        // and FileProvider can refer to an existing file.
        if (!new File(identifyCardDir).exists())
            new File(identifyCardDir).mkdirs();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri        图片uri
     * @param requestCode 请求码
     * @param isPhoto    是否是照相得到的照片
     */
    private void cropImage(Uri uri, int requestCode, boolean isPhoto) {
        // Matches the marker passed by onActivityResult when the gallery returned no data; nothing
        // is cropped and no path changes.
        if (uri.equals(Uri.parse("default")))
            return;
        // This crop action is handled by some devices only, so starting it may fail and falls
        // through to the catch below.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Creates the crop output file and its directory if they are missing, so the crop app has
        // a file URI to write into.
        File cropFile = new File(identifyCardDir, cropFileName);
        if (!cropFile.exists()) {
            try {
                new File(identifyCardDir).mkdirs();
                cropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            //无法裁剪时直接使用原来获得的图片
            e.printStackTrace();
            if (requestCode == REQUEST_FRONT_CROP) {
                Glide.with(getContext())
                        .load(uri)
                        .error(R.mipmap.id_positive)
                        .placeholder(R.mipmap.id_positive)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
                        .into(mIdFrontIv);
                // A camera photo is already a known file in identifyCardDir. A gallery image is
                // resolved from its content URI to a file path, because uploadIdPics needs File
                // objects.
                if (isPhoto)
                    frontPath = identifyCardDir + fileName;
                else
                    frontPath = PathUtil.getFilePathFromUri(getContext(), uri);
            }
            if (requestCode == REQUEST_BACK_CROP) {
                Glide.with(getContext())
                        .load(uri)
                        .error(R.mipmap.id_rebel)
                        .placeholder(R.mipmap.id_rebel)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
                        .into(mIdBackIv);
                if (isPhoto)
                    backPath = identifyCardDir + fileName;
                else
                    backPath = PathUtil.getFilePathFromUri(getContext(), uri);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Clearing focus from both inputs and moving it to the date label keeps the keyboard from
        // reopening over the picker.
        mIdEt.clearFocus();
        mNameEt.clearFocus();
        mTimeTv.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mIdEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        hideKeyboard();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December: the latest date that can be chosen is
        // 31 Dec 2100.
        endDate.set(2100, 11, 31);//可选的最晚日期
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调
            // The chosen date is written back as text. For example, picking 5 March 2030 shows
            // "2030-03-05", and that text is later sent unchanged in commitIdentity.
            long time = date.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            mTimeTv.setText(format.format(time));
            mTimeTv.setTextColor(0xFF222222);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setCancelColor(Color.parseColor("#007AFF"))
                .setCancelText("取消")
                .setLineSpacingMultiplier(2)
                .setSubCalSize(13)
                .setTextColorCenter(Color.parseColor("#ff000000"))
                .setTextColorOut(Color.GRAY)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.parseColor("#ffcdcdcd"))
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#007AFF"))
                .setDate(startDate)
                .setTitleBgColor(Color.parseColor("#fff2f2f2"))
                .setOutSideCancelable(false)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }

    /**
     * 验证并提交信息
     */
    private void validateAndSubmit() {
        // Checks run in order and stop at the first failure, so only one toast is shown per tap.
        if (frontPath == null) {
            ToastCompat.showCenter(getContext(), "请选择身份证正面照片");
            return;
        }
        if (backPath == null) {
            ToastCompat.showCenter(getContext(), "请选择身份证反面照片");
            return;
        }
        // The date counts as unset while its label still reads "请设置"; no date format is checked.
        if (mNameEt.getText().length() == 0 || mTimeTv.getText().toString().equals("请设置")) {
            ToastCompat.showCenter(getContext(), "请完善信息");
            return;
        }
        // Only the length is checked, so any 18 characters pass this step.
        if (mIdEt.getText().length() != 18) {
            ToastCompat.showCenter(getContext(), "身份证号码不正确");
            return;
        }
        // Images are uploaded first; the text fields are sent only after the server returns URLs
        // for both images.
        uploadIdPics();
    }

    /**
     * 上传身份证图片
     */
    private void uploadIdPics() {
        // The front image is added before the back image.
        List<File> idPicFiles = new ArrayList<>();
        idPicFiles.add(new File(frontPath));
        idPicFiles.add(new File(backPath));
        // The same dialog stays up through progress updates and is dismissed by the callbacks.
        mLoadingDialog.show("上传中...");
        if (uploadEngine == null)
            uploadEngine = new UploadFileEngine();
        uploadEngine.uploadIdPic(Config.UPLOAD_ID_CARD_URL, idPicFiles, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The raw body string is handed to onResponse, where fastjson parses it.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
                String msg = e.toString();
                // Errors are sorted by matching text in the exception message: "Socket closed" is
                // reported as a cancelled upload, connection or host failures as a network
                // problem, and anything else as a failed upload.
                if (msg.contains("Socket closed")) {
                    ToastCompat.show(getContext(), "取消上传", Toast.LENGTH_SHORT);
                } else if (msg.contains("connection abort") || msg.contains("UnknownHostException")) {
                    ToastCompat.show(getContext(), "网络异常", Toast.LENGTH_SHORT);
                } else {
                    ToastCompat.show(getContext(), "文件上传失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction from 0 to 1. For example, 0.456 with total 2,048,000
                // bytes shows 45% and logs 912.0 KB of 2000 KB.
                int intProgress = (int) (progress * 100);
                mLoadingDialog.setMessageTv("已完成" + intProgress + "%");
                long totalD = total / 1024;
                Log.i("aaaa", "上传进度: " + intProgress + "% " + totalD * progress + " KB \\/ " + totalD + " KB");
            }

            @Override
            public void onResponse(Object response, int id) {
                mLoadingDialog.dismiss();
                Log.i("aaaa", "服务器返回数据" + "onResponse: " + response.toString());
                // An empty body ends the flow quietly; the dialog has already been dismissed
                // above.
                if (TextUtils.isEmpty(response.toString())) return;
                ResultInfo<IdentifyBean> imageInfo = JSON.parseObject(response.toString(), new TypeReference<ResultInfo<IdentifyBean>>() {
                }.getType());
                // Only code 1 with data counts as success; otherwise the server's message (or a
                // generic failure text if none was parsed) is shown and nothing is committed.
                if (null == imageInfo || imageInfo.getData() == null || imageInfo.getCode() != 1) {
                    ToastCompat.show(getContext(), imageInfo == null ? "文件上传失败" : imageInfo.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                // The server returns its own URLs for the front and back images, and those URLs,
                // not local paths, are what gets committed.
                ToastCompat.show(getContext(), "图片上传完成", Toast.LENGTH_SHORT);
                //图片上传成功，开始提交信息
                commitIdentity(imageInfo.getData().getIdentity_card_front_pic(), imageInfo.getData().getIdentity_card_bg_pic());
            }
        });
    }

    /**
     * 提交身份证信息
     *
     * @param front 正面图片链接
     * @param back  反面图片链接
     */
    private void commitIdentity(String front, String back) {
        if (identifyEngin == null)
            identifyEngin = new IdentifyEngin(getContext());
        // The arguments go in the order ID number, name, front URL, back URL, date text.
        identifyEngin.commit(mIdEt.getText().toString(), mNameEt.getText().toString(), front, back, mTimeTv.getText().toString()).subscribe(new Observer<ResultInfo<IdentifyBean>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                ToastCompat.showCenter(getContext(), "提交失败，请重试");
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<IdentifyBean> identifyBeanResultInfo) {
                // A null result or any code other than 1 counts as failure. The user stays on this
                // screen and can submit again.
                if (identifyBeanResultInfo == null || identifyBeanResultInfo.getCode() != 1) {
                    ToastCompat.showCenter(getContext(), "提交失败，请重试");
                    return;
                }
                mLoadingDialog.dismiss();
                //本地用户信息变更并缓存
                UserInfo info = UserInfoCache.getUserInfo();
                info.setIdentity_card_status(identifyBeanResultInfo.getData().getIdentity_card_status());
                UserInfoCache.setUserInfo(info);
                ToastCompat.showCenter(getContext(), "提交成功，审核中");
                //删除本地图片
                Observable.just(new File(identifyCardDir)).subscribeOn(Schedulers.newThread()).subscribe(file -> PathUtil.deleteAllFile(file));
                // Finishing the host activity closes the whole authentication flow after a
                // successful submission.
                getActivity().finish();
            }
        });

    }
}
