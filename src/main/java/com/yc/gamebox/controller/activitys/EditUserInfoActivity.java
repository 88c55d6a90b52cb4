/*
 * Lets a logged-in user view and edit their profile: it fills the rows from the cached UserInfo
 * and refreshes them on resume and when a UserInfo event arrives. Avatar changes run as a chain
 * through onActivityResult. Camera or gallery feeds a timestamped file under iconDirPath, which is
 * cropped by the system cropper or by the Glide fallback, then compressed, uploaded, and finally
 * saved with updateUserInfo. Sex and birthday are saved directly through updateUserInfo. Nickname,
 * signature, phone, WeChat and password rows open EditUserInfoDetailActivity with a numeric type.
 * iconFileName, cropFileName and imageUri are shared between the click handler, the launched
 * intents and the result handler, so they must be set before each chain starts.
 */
package com.yc.gamebox.controller.activitys;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.contrarywind.view.WheelView;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.ChangeSexDialog;
import com.yc.gamebox.controller.dialogs.UpdateIconDialog;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.UpdateUserInfoEngine;
import com.yc.gamebox.model.engin.UploadFileEngine;
import com.yc.gamebox.utils.PathUtil;
import com.yc.gamebox.utils.PictureUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edit the user information activity
 */

public class EditUserInfoActivity extends BaseNavBackActivity {

    /**
     * Avatar view, loaded by Glide in refreshUserInfoView and again after a successful save in
     * updateUserInfo.
     */
    @BindView(R.id.user_icon_iv)
    public ImageView mUserIconIv;
    @BindView(R.id.ll_user_icon)
    public ConstraintLayout mUserIconLl;
    @BindView(R.id.ll_user_name)
    public ConstraintLayout mUserNameLl;
    @BindView(R.id.ll_personalized_signature)
    public ConstraintLayout mPersonalizedSignatureLl;
    @BindView(R.id.ll_phone_number)
    public ConstraintLayout mPhoneNumberLl;
    @BindView(R.id.ll_bind_wx)
    public ConstraintLayout mBindWxLl;
    @BindView(R.id.ll_change_pwd)
    public ConstraintLayout mChangePwdLl;
    @BindView(R.id.tv_user_name)
    public TextView mUserNameTv;
    @BindView(R.id.tv_personalized_signature)
    public TextView mPersonalizedSignatureTv;
    @BindView(R.id.tv_phone_number)
    public TextView mPhoneNumberTv;
    @BindView(R.id.tv_bind_wx)
    public TextView mBindWxTv;
    @BindView(R.id.tv_user_account)
    public TextView mUserAccountTv;
    @BindView(R.id.ll_id_auth)
    public ConstraintLayout mIdAuthLl;
    @BindView(R.id.tv_id_auth)
    public TextView mIdAuthTv;
    /**
     * Snapshot taken from UserInfoCache in refreshUserInfoView; the click handler reads mobile,
     * open_id, pwd and identity status from it, so initViews must refresh before any row is
     * tapped.
     */
    public UserInfo userInfo;
    @BindView(R.id.tv_sex_info)
    public TextView mTvSexInfo;
    @BindView(R.id.tv_date)
    public TextView mDateTv;

    /**
     * Created in initViews and shared by the camera and gallery paths; each path resets the
     * required permissions before checking, and onRequestPermissionsResult forwards results to it.
     */
    public PermissionHelper permissionHelper;
    /**
     * The three request codes tell onActivityResult which step of the avatar chain returned.
     */
    public static final int REQUEST_CAMERA = 666;//照相机照相募集验证
    public static final int REQUEST_PICK_IMAGE = 777;//相册采集验证
    public static final int REQUEST_CROP_IMAGE = 888;//剪切图片采集验证
    /**
     * Timestamped name generated on each avatar-row click; the camera writes here, a gallery pick
     * is copied here, and the fallback crop overwrites it in place.
     */
    public String iconFileName;
    /**
     * Ends with a slash, so plain concatenation with a file name, as in cropIconFromCache, yields
     * a full path.
     */
    public String iconDirPath;
    /**
     * Target file for the system cropper's output below Android R, read back in onActivityResult.
     */
    public String cropFileName;
    /**
     * Points at iconDirPath/iconFileName and is handed to the camera and the cropper; it is a
     * FileProvider content URI on N and above, otherwise a file URI.
     */
    public Uri imageUri;
    /**
     * Both engines are kept in fields only so onDestroy can cancel them; each call replaces the
     * previous instance.
     */
    public UploadFileEngine uploadFileEngine;
    public UpdateUserInfoEngine updateUserInfoEngine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    /**
     * Clipping profile picture
     */
    private void cropIconFromCache() {
        // Fallback crop when no system cropper exists. It decodes the source on a new thread,
        // center-crops to 480x480 and writes JPEG quality 100 back over the same file. The result
        // is delivered on the main thread, and a null result means failure.
        File file = new File(iconDirPath, iconFileName);
        Observable.just("")
                .observeOn(Schedulers.newThread())
                .map(s -> {
                    try {
                        // submit(...).get() blocks until Glide finishes, which is why this map
                        // runs on Schedulers.newThread rather than the main thread.
                        Bitmap bitmap = Glide.with(getBaseContext())
                                .asBitmap()
                                .load(iconDirPath + iconFileName)
                                .apply(RequestOptions.centerCropTransform())
                                .submit(480, 480)
                                .get();
                        // The bitmap is fully decoded before this stream opens, so truncating the
                        // source file to write the cropped result is fine.
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        }
                        return file;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any exception from loading, decoding or writing ends here as null, which the
                    // subscriber turns into a toast instead of an upload.
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(file1 -> {
                    if (file1 == null) {
                        ToastCompat.show(EditUserInfoActivity.this, "剪切失败", Toast.LENGTH_SHORT);
                    } else {
                        uploadUserIcon(file1);
                    }
                });
    }

    /**
     * 刷新用户信息到界面
     */
    private void refreshUserInfoView() {
        // If the app reports no login the screen closes; when App.getApp() is null the check is
        // skipped and rendering continues.
        App application = App.getApp();
        if (application != null) {
            boolean isLogin = application.isLogin();
            if (!isLogin) {
                finish();
                return;
            }
        }
        // Re-reads the cache on every call, so edits saved by other screens appear when this runs
        // from onResume.
        userInfo = UserInfoCache.getUserInfo();
        // Empty face shows the bundled default; otherwise the URL is loaded with a circle crop.
        if (TextUtils.isEmpty(userInfo.getFace())) {
            Glide.with(this).load(R.mipmap.personal_head_default).into(mUserIconIv);
        } else {
            Glide.with(this).load(userInfo.getFace())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUserIconIv);
        }
        mUserNameTv.setText(userInfo.getNick_name());//昵称
        mPersonalizedSignatureTv.setText(userInfo.getPerson_sign());//签名
        // Masks the number to its first three and last three characters around five asterisks,
        // e.g. 12345678901 becomes 123*****901.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            // 手机号脱敏处理
            String phoneGroup2 = userInfo.getMobile().substring(0, 3);
            String phoneGroup3 = userInfo.getMobile().substring(userInfo.getMobile().length() - 3);
            mPhoneNumberTv.setText(phoneGroup2.concat("*****").concat(phoneGroup3));//手机

        } else {
            mPhoneNumberTv.setText("未绑定");
        }
        // Sex codes "1" and "2" each set an icon and label; these are two independent checks, so
        // any other value leaves the view as the layout or an earlier refresh left it.
        if (userInfo.getSex().equals("1")){
            //男
            Drawable drawable= getDrawable(R.mipmap.boy);
            mTvSexInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
            mTvSexInfo.setText("汉子");
        }

        if (userInfo.getSex().equals("2")){
            // 女
            Drawable drawable= getDrawable(R.mipmap.girl);
            mTvSexInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
            mTvSexInfo.setText("妹纸");
        }

        // Same empty-open_id test as the WeChat click branch, so the label and the click behaviour
        // agree.
        if (TextUtils.isEmpty(userInfo.getOpen_id())) {
            mBindWxTv.setText("未绑定");
        } else {
            mBindWxTv.setText("已绑定");
        }
        mUserAccountTv.setText(userInfo.getName());
        // An empty birthday shows a prompt; otherwise the stored string is shown as-is, in the
        // format the picker writes.
        if (TextUtils.isEmpty(userInfo.getBirthday())) {
            mDateTv.setText("请设置");
        } else {
            mDateTv.setText(userInfo.getBirthday());
        }
        int identity_card_status = userInfo.getIdentity_card_status();//0未实名认证，1审核中，2审核失败，3审核成功
        // Statuses 0 to 3 each set text and color; any other value falls to default and leaves the
        // previous text and color. Status 3 also makes the row's click show a toast instead of
        // opening IdAuthActivity.
        switch (identity_card_status) {
            case 0:
                mIdAuthTv.setText("请设置");
                mIdAuthTv.setTextColor(0xFFBFBDBD);
                break;
            case 1:
                mIdAuthTv.setText("审核中");
                mIdAuthTv.setTextColor(0xFFFF9C28);
                break;
            case 2:
                mIdAuthTv.setText("审核失败");
                mIdAuthTv.setTextColor(0xFFF84C3E);
                break;
            case 3:
                mIdAuthTv.setText("已认证");
                mIdAuthTv.setTextColor(0xFF09B858);
                break;
            default:
                break;
        }


    }

    /**
     * Shows a year/month/day wheel bounded from 1 January 1900 to now, with now preselected.
     * Confirming formats the date, shows it, and saves it through updateUserInfo.
     */
    private void showBirthdayPicker(){
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January.
        startDate.set(1900, 0, 1);
        new TimePickerBuilder(EditUserInfoActivity.this, (date, v) -> {//选中事件回调
            long timeMillis = date.getTime();
            String time  ;
            // Picking 5 March 1990 produces "1990/03/05"; the same string is displayed and sent to
            // the server.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd");
            time = sdf.format(timeMillis);
            mDateTv.setText(time);
            // Empty face and sex make updateUserInfo fall back to the cached values, so only the
            // birthday changes. The label is set before the server answers and stays even if the
            // save fails, until the next refresh.
            updateUserInfo("","",sdf.format(timeMillis));
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年","月","日","","","")
                .setCancelColor(Color.parseColor("#007AFF"))
                .setCancelText("取消")
                .setLineSpacingMultiplier(2.0f)
                .setSubCalSize(13)
                .setTextColorCenter(Color.parseColor("#ff000000"))
                .setTextColorOut(Color.GRAY)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.parseColor("#ffcdcdcd"))
                .setSubmitText("确定")

                .setSubmitColor(Color.parseColor("#007AFF"))
                .setDate(selectedDate)
                .setTitleBgColor(Color.parseColor("#fff2f2f2"))
                .setOutSideCancelable(false)
                .setRangDate(startDate, endDate)
                .build()
                .show();
    }

    /**
     * Main-thread EventBus handler; updateUserInfo posts a UserInfo after each successful save,
     * which lands here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(UserInfo userInfo) {
        // The parameter shadows the field and only its user_id is checked; an event carrying "-1"
        // is ignored, and any other event rebuilds the view from the cache, not from the event.
        if (!userInfo.getUser_id().equals("-1")) {
            refreshUserInfoView();
        }
    }

    @Override
    public String getPageName() {
        return "编辑资料";
    }

    @Override
    public void initViews() {
        // Refreshing here may finish the activity at once if the user is logged out.
        mBackNavBar.setTitle(getResources().getString(R.string.personal_edit));
        refreshUserInfoView();
        mBackNavBar.setBackListener(v -> finish());
        permissionHelper = new PermissionHelper();
        // Concatenating the File gives its path string, so the directory is userIcon under the
        // external cache dir, with a trailing slash.
        iconDirPath = getExternalCacheDir() + "/userIcon/";
        // Forces the identity-auth row visible whatever the layout declares.
        mIdAuthLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole result chain is wrapped so any exception, including one from a null intent, is
        // only printed.
        try {
            // The camera already wrote its image to imageUri's file, so cropping starts directly
            // from that URI.
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                startCropImage(imageUri);//开始裁剪头像
            }

            if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
                // The picked image is copied into iconDirPath/iconFileName so the cropper and the
                // fallback both work on an app-owned file; a null copy result quietly ends the
                // chain.
                Uri uri = data.getData();//获取图库回传地址
                String newImageUri = PathUtil.copyFileToPath(this, uri, iconDirPath + iconFileName);//复制到缓存路径
                if (newImageUri == null) {
                    return;
                }
                // Same URI scheme choice as openCamera, so the cropper gets a content URI on N and
                // above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
                    imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(iconDirPath, iconFileName));
                } else {
                    imageUri = Uri.fromFile(new File(iconDirPath, iconFileName));
                }
                startCropImage(imageUri);
            }
            // On R and above startCropImage sets no output file, so the cropped image comes back
            // as data.getData() and Glide resolves it to a local File. Below R the cropper wrote
            // to cropFileName.
            if (requestCode == REQUEST_CROP_IMAGE && resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Glide.with(getContext())
                            .asFile()
                            .load(data.getData())
                            .into(new CustomTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                                    // Compression success uploads the smaller file, and failure
                                    // uploads the uncropped-size original, so either outcome
                                    // proceeds to uploadUserIcon.
                                    PictureUtils.zipPic(getContext(), file, new com.kk.securityhttp.listeners.Callback<File>() {
                                        @Override
                                        public void onSuccess(File response) {
                                            Log.i("aaaa", "onSuccess:原图大小 " + file.length() + "压缩后" + response.length() + "文件原路径" + file.getAbsolutePath() + "压缩后路径" + response.getAbsolutePath());
                                            startUploadIcon(EditUserInfoActivity.this, response);
                                        }

                                        @Override
                                        public void onFailure(com.kk.securityhttp.net.entry.Response response) {
                                            Log.i("aaaa", "onFailure: 图片压缩失败，上传原图");
                                            startUploadIcon(EditUserInfoActivity.this, file);
                                        }
                                    });
                                }

                                // Nothing is retained from onResourceReady, so there is nothing to
                                // release.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                } else {
                    // Reads the file that startCropImage pre-created and passed to the cropper as
                    // EXTRA_OUTPUT.
                    File file = new File(iconDirPath, cropFileName);
                    PictureUtils.zipPic(getContext(), file, new com.kk.securityhttp.listeners.Callback<File>() {
                        @Override
                        public void onSuccess(File response) {
                            Log.i("aaaa", "onSuccess:原图大小 " + file.length() + "压缩后" + response.length() + "文件原路径" + file.getAbsolutePath() + "压缩后路径" + response.getAbsolutePath());
                            startUploadIcon(EditUserInfoActivity.this, response);
                        }

                        @Override
                        public void onFailure(com.kk.securityhttp.net.entry.Response response) {
                            Log.i("aaaa", "onFailure: 图片压缩失败，上传原图");
                            startUploadIcon(EditUserInfoActivity.this, file);
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openCamera() {
        // The camera writes the full-size photo to imageUri, the empty iconFileName file
        // pre-created by the click handler.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(iconDirPath, iconFileName));
            // setFlags replaces any existing flags and the next line adds write access, so the
            // camera app gets both read and write grants on the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(new File(iconDirPath, iconFileName));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            // A device without a camera app gets a toast instead of a crash.
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastCompat.show(this, "没有找到相机程序", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any upload or profile update still running from this screen.
        if (uploadFileEngine != null) {
            uploadFileEngine.cancel();
        }
        if (updateUserInfoEngine != null) {
            updateUserInfoEngine.cancel();
        }
    }

    @OnClick({R.id.ll_user_icon, R.id.ll_user_name, R.id.ll_personalized_signature, R.id.ll_phone_number, R.id.ll_bind_wx, R.id.ll_change_pwd, R.id.ll_id_auth,R.id.ll_date,R.id.ll_sex})
    public void onViewClicked(View view) {
        // Every branch except the birthday row sends a click log before acting.
        switch (view.getId()) {
            case R.id.ll_user_icon://用户头像
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=头像");
                // The dialog offers camera or gallery; each choice sets its own permission list on
                // the shared helper, then proceeds only once permissions are granted.
                UpdateIconDialog updateIconDialog = new UpdateIconDialog(this);
                updateIconDialog.setOnTvClickListener(new UpdateIconDialog.OnTvClickListener() {
                    @Override
                    public void camera() {
                        UserActionLog.sendLog(EditUserInfoActivity.this, "点击访问", "编辑资料", "?name=相机");
                        permissionHelperOf(EditUserInfoActivity.this).setMustPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE});
                        permissionHelperOf(EditUserInfoActivity.this).checkAndRequestPermission(EditUserInfoActivity.this, new PermissionHelper.OnRequestPermissionsCallback() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                //权限请求成功
                                openCameraAfterPermission(EditUserInfoActivity.this);
                            }

                            @Override
                            public void onRequestPermissionError() {
                                ToastCompat.show(EditUserInfoActivity.this, "权限请求失败,请手动授予！", Toast.LENGTH_SHORT);
                            }
                        });
                    }

                    @Override
                    public void pics() {
                        UserActionLog.sendLog(EditUserInfoActivity.this, "点击访问", "编辑资料", "?name=图库");

                        permissionHelperOf(EditUserInfoActivity.this).setMustPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE});
                        permissionHelperOf(EditUserInfoActivity.this).checkAndRequestPermission(EditUserInfoActivity.this, new PermissionHelper.OnRequestPermissionsCallback() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                //权限请求成功
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                try {
                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent1.setType("image/*");
                                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    try {
                                        startActivityForResult(intent1, REQUEST_PICK_IMAGE);
                                    } catch (ActivityNotFoundException e2) {
                                        ToastCompat.show(EditUserInfoActivity.this, "未找到资源管理器", Toast.LENGTH_SHORT);
                                    }
                                }
                            }

                            @Override
                            public void onRequestPermissionError() {
                                ToastCompat.show(EditUserInfoActivity.this, "权限请求失败,请手动授予！", Toast.LENGTH_SHORT);
                            }
                        });

                    }
                });
                // The dialog is shown before the file names are set, but its callbacks run only on
                // a later tap, so iconFileName and cropFileName are ready by then.
                updateIconDialog.show();
                // Each avatar attempt gets fresh names of "userIcon" or "userIcon_crop" plus the
                // current milliseconds, so earlier files are not reused.
                iconFileName = "userIcon" + System.currentTimeMillis() + ".jpg";
                cropFileName = "userIcon_crop" + System.currentTimeMillis() + ".jpg";
                // Creates the directory and an empty icon file so the camera or the gallery copy
                // has an existing target path.
                File file = new File(iconDirPath, iconFileName);
                File dir = new File(iconDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_user_name://昵称
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=昵称");
                // EditUserInfoDetailActivity picks its mode from the int extra "type": 0 here, 1
                // for signature, 2 or 3 for phone depending on whether a mobile exists, 7 for
                // WeChat, and 6 or 5 for password.
                Intent intent1 = new Intent(this, EditUserInfoDetailActivity.class);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            case R.id.ll_personalized_signature://个性签名
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=个性签名");
                Intent intent3 = new Intent(this, EditUserInfoDetailActivity.class);
                intent3.putExtra("type", 1);
                startActivity(intent3);
                break;
            case R.id.ll_phone_number://手机号
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=手机号");
                // Uses the same empty-mobile test as the display, so type 2 is sent when the row
                // shows unbound and 3 when it shows a masked number.
                if (TextUtils.isEmpty(userInfo.getMobile())) {
                    Intent intent = new Intent(this, EditUserInfoDetailActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, EditUserInfoDetailActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }

                break;
            case R.id.ll_bind_wx://绑定微信
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=绑定微信");
                // Only an unbound account opens the type 7 screen; a bound one just gets a toast.
                if (TextUtils.isEmpty(userInfo.getOpen_id())) {
                    Intent intent = new Intent(this, EditUserInfoDetailActivity.class);
                    intent.putExtra("type", 7);
                    startActivity(intent);
                } else {
                    ToastCompat.show(this, "已绑定", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.ll_change_pwd://更改密码
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=修改密码");
                // An empty cached pwd sends type 6, a non-empty one type 5.
                if (TextUtils.isEmpty(userInfo.getPwd())) {
                    Intent intent = new Intent(this, EditUserInfoDetailActivity.class);
                    intent.putExtra("type", 6);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, EditUserInfoDetailActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                }
                break;
            case R.id.ll_id_auth://身份认证
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=实名认证");
                // Only status 3 blocks opening IdAuthActivity; statuses 0 to 2 and unknown values
                // all open it.
                if (userInfo.getIdentity_card_status() == 3) {
                    ToastCompat.show(this, "已认证");
                } else {
                    Intent intent = new Intent(this, IdAuthActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_date://出生日期
                showBirthdayPicker();
                break;
            case R.id.ll_sex://性别
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=性别");
                // Either choice updates the label and icon immediately, then saves only sex; face
                // and birthday fall back to cached values in updateUserInfo.
                ChangeSexDialog sexDialog = new ChangeSexDialog(getContext());
                sexDialog.setOnItemClick(new ChangeSexDialog.OnItemClick() {
                    @Override
                    public void boy() {
                        Drawable drawable= getDrawable(R.mipmap.boy);
                        mTvSexInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                        mTvSexInfo.setText("汉子");
                        requestUserInfoUpdate(EditUserInfoActivity.this,"","1","");

                    }

                    @Override
                    public void girl() {
                        Drawable drawable= getDrawable(R.mipmap.girl);
                        mTvSexInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                        mTvSexInfo.setText("妹纸");
                        requestUserInfoUpdate(EditUserInfoActivity.this,"","2","");
                    }
                });

                sexDialog.show();
                break;
        }
    }

    /**
     * These static wrappers let the anonymous callbacks reach the private openCamera,
     * uploadUserIcon, updateUserInfo and the permissionHelper field through an explicit activity
     * reference.
     */
    public static void openCameraAfterPermission(EditUserInfoActivity activity) {
        activity.openCamera();
    }

    public static PermissionHelper permissionHelperOf(EditUserInfoActivity activity) {
        return activity.permissionHelper;
    }



    public static void startUploadIcon(EditUserInfoActivity activity, File file) {
        activity.uploadUserIcon(file);
    }

    public static String getIconDirPath(EditUserInfoActivity activity) {
        return activity.iconDirPath;
    }



    /**
     * 启动系统裁剪图片，裁剪失败时自动裁剪
     *
    */
    private void startCropImage(Uri uri) {
        // Asks the system cropper for a 1:1 crop at 480x480; the grant flags let it read, and
        // write, the content URI produced on N and above.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        // 小于R版本时，裁剪结果写入缓存目录中的文件
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below R the crop output goes to a pre-created cropFileName file passed as a file
            // URI, which onActivityResult reads back by name.
            File file = new File(iconDirPath, cropFileName);
            if (!file.exists()) {
                try {
                    new File(iconDirPath).mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        try {
            // Any launch failure, not only a missing activity, falls back to cropIconFromCache.
            // That fallback crops iconFileName, which is the file both callers' URIs point at.
            startActivityForResult(intent, REQUEST_CROP_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();

            ToastCompat.show(this, "未找到剪切程序，自动剪切", Toast.LENGTH_SHORT);
            cropIconFromCache();

        }
    }

    /**
     * 上传头像
     *
     * @param file 图片文件
     */
    private void uploadUserIcon(File file) {
        // Shows the loading dialog, then posts a multipart request with the cached sign and
        // user_id plus the image under field name "face".
        mLoadingDialog.show("上传头像中...");

        uploadFileEngine = new UploadFileEngine();
        Map<String, String> params = new HashMap<>();
        params.put("sign", UserInfoCache.getUserInfo().getSign());//用户登录成功的签名
        params.put("user_id", UserInfoCache.getUserInfo().getUser_id());//用户id
        uploadFileEngine.uploadWithFile(Config.UPLOAD_FACE_URL, //上传头像url
                params, //传递的参数
                "face", //文件对应的name
                file, //上传的文件
                new Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //上传失败
                        Log.i("securityhttp", "onError: " + e);
                        // On a network error the local image is deleted, so a retry needs a new
                        // capture or pick.
                        if (file.exists()) file.delete();
                        ToastCompat.show(EditUserInfoActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        //上传成功
                        mLoadingDialog.dismiss();
                        Log.i("securityhttp", "UploadWithFile:返回数据: " + response.toString());
                        ResultInfo<String> resultInfo = null;
                        String responseString = response.toString();
                        try {
                            // Parsing happens in two stages: the body becomes ResultInfo<String>,
                            // and on success its data string is parsed again as a UserInfo that
                            // carries the new face URL.
                            resultInfo = JSON.parseObject(responseString, new TypeReference<ResultInfo<String>>() {
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastCompat.show(EditUserInfoActivity.this, "上传失败", Toast.LENGTH_SHORT);
                        }
                        // Success requires parsed data with code 1; otherwise the server message
                        // is shown, or a generic failure when parsing failed.
                        if (resultInfo != null && resultInfo.getData() != null && resultInfo.getCode() == 1) {
                            UserInfo userInfo = JSON.parseObject(resultInfo.getData(), new TypeReference<UserInfo>() {
                            });//用户更新的信息

                            if (file.exists()) file.delete();
                            // Only the new face is passed; empty sex and birthday keep the cached
                            // values when the profile is saved.
                            requestUserInfoUpdate(EditUserInfoActivity.this, userInfo.getFace(), "", "");

                        } else {
                            ToastCompat.show(EditUserInfoActivity.this, resultInfo != null ? resultInfo.getMsg() : "上传失败", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        //将返回数据转换为string
                        return response.body().string();
                    }
                });
    }
    /**
     * 保存用户信息到服务器
     *
     */
    private void updateUserInfo(String face,String sex,String birthday) {
        // An empty argument means keep the cached value; for example updateUserInfo("", "2", "")
        // sends the cached face and birthday with sex "2". Nickname and signature are taken from
        // the cache on every call.
        updateUserInfoEngine = new UpdateUserInfoEngine(this);
        String newFace = face;
        if(newFace.equals("")){
            newFace = UserInfoCache.getUserInfo().getFace();

        }
        String newSex = sex;
        if (newSex.equals("")){
            newSex = UserInfoCache.getUserInfo().getSex();
        }
        String newBirthday = birthday;
        if (newBirthday.equals("")){
            newBirthday = UserInfoCache.getUserInfo().getBirthday();
        }
        // Final copies are required because the anonymous Observer reads them after this method
        // returns.
        String finalNewFace = newFace;
        String finalNewSex = newSex;
        String finalNewBirthday = newBirthday;
        updateUserInfoEngine.upDateUserInfo(newFace,
                UserInfoCache.getUserInfo().getNick_name(),
                UserInfoCache.getUserInfo().getPerson_sign(),
                newSex,
                newBirthday)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onNext(ResultInfo<String> resultInfo) {
                        // A null result, null data or a code other than 1 counts as failure; the
                        // cache is left unchanged and the server message or a generic text is
                        // shown.
                        if (null == resultInfo || null == resultInfo.getData() || resultInfo.getCode() != 1) {
                            if (null != resultInfo && null != resultInfo.getMsg()) {
                                ToastCompat.show(EditUserInfoActivity.this, "" + resultInfo.getMsg(), Toast.LENGTH_SHORT);
                            } else {
                                ToastCompat.show(EditUserInfoActivity.this, "修改失败", Toast.LENGTH_SHORT);
                            }
                            return;
                        }
                        //保存用户头像数据
                        UserInfo newUserInfo = UserInfoCache.getUserInfo();
                        newUserInfo.setFace(finalNewFace);
                        newUserInfo.setSex(finalNewSex);
                        newUserInfo.setBirthday(finalNewBirthday);
                        UserInfoCache.setUserInfo(newUserInfo);
                        EventBus.getDefault().post(newUserInfo);
                        mLoadingDialog.dismiss();
                        Glide.with(getContext())
                                .load(finalNewFace)
                                .placeholder(R.mipmap.avatar_default)
                                .error(R.mipmap.avatar_default)
                                .circleCrop()
                                .into(mUserIconIv);
                        //清空图片缓存 避免极端情况的重复上传
                        Observable.just(new File(iconDirPath))
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(PathUtil::deleteAllFile);
                    }

                    @Override
                    public void onCompleted() {
                        // Dismissed on completion as well as in onNext, so a failure path that
                        // returns early still closes the dialog.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(EditUserInfoActivity.this, "保存失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    public static void requestUserInfoUpdate(EditUserInfoActivity activity,String face,String sex,String birthday) {
        activity.updateUserInfo(face,sex,birthday);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the helper, which calls the success or error callback registered in
        // onViewClicked.
        permissionHelper.onRequestPermissionsResult(this, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume shows changes saved by the detail and auth screens through the
        // cache, and closes this screen if the user has logged out meanwhile.
        refreshUserInfoView();
    }
}
