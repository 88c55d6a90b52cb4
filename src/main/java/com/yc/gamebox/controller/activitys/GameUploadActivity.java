/*
 * Lets the user pick an APK through the system content picker, give it a name, and upload it as a
 * multipart request. Clicking the icon requests storage permissions and, once they are granted,
 * opens the picker. A picked result is resolved to a path, checked for the ".apk" suffix and the
 * size limit, then stored in apkPath with its icon shown. The confirm button needs both a path and
 * a name before uploadApk runs with progress in the loading dialog. A success code deletes the
 * local "game_upload.apk" and closes the screen.
 */
package com.yc.gamebox.controller.activitys;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.engin.UploadFileEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.PathUtil;
import com.yc.gamebox.utils.UserInfoCache;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GameUploadActivity extends BaseNavBackActivity {
    @BindView(R.id.et_game_name)
    public EditText mGameNameEt;
    @BindView(R.id.iv_game_icon)
    public ImageView mGameIconIv;
    @BindView(R.id.tv_sure)
    public TextView mSureTv;

    /**
     * An empty string means no valid APK has been picked yet, and the confirm handler tests
     * exactly that.
     */
    public String apkPath = "";
    public PermissionHelper permissionHelper;
    /**
     * A new engine is made for each upload and kept so that onDestroy can cancel the request in
     * flight.
     */
    public UploadFileEngine uploadEngine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_upload;
    }

    @Override
    public String getPageName() {
        return "上传";
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(view -> finish());
        permissionHelper = new PermissionHelper();
        // The game name is capped at 20 characters.
        CommonUtils.setMaxInputLength(mGameNameEt, 20);
    }

    /**
     * 授权成功后，跳转到系统文件浏览器
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // Request code 666 must match the check in onActivityResult. If no app can handle the
            // intent, the exception is caught and a toast is shown.
            startActivityForResult(intent, 666);
        } catch (Exception e) {
            e.printStackTrace();
            ToastCompat.show(this, "未找到资源管理器", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. data is read only when the result
        // is OK.
        if (resultCode == RESULT_OK && requestCode == 666) {
            String result = PathUtil.getRealPathFromUri(this, data.getData(), "game_upload.apk");
            // The suffix check is case-sensitive, so a path ending in ".APK" is rejected.
            if (null != result && result.substring(result.length() - 4).equals(".apk")) {
                if (isApkSizeAllowed(result)) {
                    apkPath = result;
                    Glide.with(this).load(PathUtil.getApkIcon(this,apkPath)).into(mGameIconIv);
                } else {
                    // A rejected pick deletes "game_upload.apk" by name but leaves apkPath as it
                    // was, so an earlier valid pick stays selected.
                    PathUtil.deleteFile(this, "game_upload.apk");
                    // The toast shows the same limit isApkSizeAllowed applied: the raw max-size
                    // string, or 30 when it is missing.
                    ToastCompat.show(this, "安装包大小最多" + (App.getApp().getInitInfo() == null || App.getApp().getInitInfo().getMax_size() == null ? "30" : App.getApp().getInitInfo().getMax_size()) + "M!", Toast.LENGTH_SHORT);
                }
            } else {
                PathUtil.deleteFile(this, "game_upload.apk");
                ToastCompat.show(this, "请选择正确的apk文件", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadEngine != null) {
            uploadEngine.cancel();
        }
    }

    @OnClick({R.id.iv_game_icon, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_game_icon:
                UserActionLog.sendLog(this, "点击访问", "上传", "?name=" + "选择游戏");
                // The required permissions are set again before each check, and the callback opens
                // the picker only on success.
                permissionHelper.setMustPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                permissionHelper.checkAndRequestPermission(this, new PermissionHelper.OnRequestPermissionsCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        openFilePicker();
                    }

                    @Override
                    public void onRequestPermissionError() {
                        ToastCompat.show(GameUploadActivity.this, "权限请求失败,请手动授予！", Toast.LENGTH_SHORT);
                    }
                });
                break;
            case R.id.tv_sure:
                UserActionLog.sendLog(this, "点击访问", "上传", "?name=" + "上传游戏");
                // The file is checked before the name. The name check uses raw length, so a name
                // of only spaces passes.
                if (apkPath.equals("")) {
                    ToastCompat.show(GameUploadActivity.this, "请先选择游戏apk文件", Toast.LENGTH_SHORT);
                } else if (mGameNameEt.getText().toString().length() == 0) {
                    ToastCompat.show(GameUploadActivity.this, "游戏名不能为空", Toast.LENGTH_SHORT);
                } else {
                    uploadApk();
                }
                break;
        }
    }

    /**
     * Forwards each permission result to the helper that made the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(this, requestCode);
    }

    private boolean isApkSizeAllowed(String apkPath) {
        File file = new File(apkPath);
        // The limit is in megabytes and defaults to 30 when the init info or its max size is
        // missing. For "50" it is 50 * 1024 * 1024 = 52,428,800 bytes, and the file must be
        // strictly smaller than that.
        long maxSize = App.getApp().getInitInfo() == null || App.getApp().getInitInfo().getMax_size() == null ? 30 : Long.parseLong(App.getApp().getInitInfo().getMax_size());
        return file.length() < maxSize * 1024 * 1024;
    }

    private void uploadApk() {
        // Both onError and onResponse dismiss this dialog.
        mLoadingDialog.show("上传文件中...");
        uploadEngine = new UploadFileEngine();
        Map<String, String> params = new HashMap<>();
        params.put("game_name", mGameNameEt.getText().toString());
        // user_id and sign are sent only when logged in, so an anonymous upload carries just
        // game_name.
        if (App.getApp().isLogin()) {
            params.put("user_id", UserInfoCache.getUserInfo().getUser_id());
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // The APK is sent under the form field "game".
        uploadEngine.uploadWithFile(Config.GAME_UP_LOAD_URL, params, "game", new File(apkPath), new Callback() {
            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction from 0 to 1 and the cast truncates it, so 0.427 shows as
                // 42%.
                int pro = (int) (100 * progress);
                mLoadingDialog.setMessageTv("已完成" + pro + "%");
                Log.i("aaaa", "上传进度: " + pro + "% " + (total / 1024) * progress + " KB \\/ " + (total / 1024) + " KB");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
                String ex = e.toString();
                // Errors are classified by exception text. "Socket closed" is reported as a
                // cancelled upload, connection-abort and unknown-host errors as network trouble,
                // and anything else as a failed upload.
                if (ex.contains("Socket closed")) {
                    ToastCompat.show(GameUploadActivity.this, "取消上传", Toast.LENGTH_SHORT);

                } else if (ex.contains("connection abort") || ex.contains("UnknownHostException")) {
                    ToastCompat.show(GameUploadActivity.this, "网络异常", Toast.LENGTH_SHORT);
                } else {
                    ToastCompat.show(GameUploadActivity.this, "文件上传失败", Toast.LENGTH_SHORT);

                }
            }

            @Override
            public void onResponse(Object response, int id) {
                mLoadingDialog.dismiss();
                Log.i("aaaa", "服务器返回数据onResponse: " + response.toString());
                // An empty body only closes the dialog: no toast appears and the screen stays
                // open.
                if (!TextUtils.isEmpty(response.toString())) {
                    ResultInfo<String> baseResultInfo = JSON.parseObject(response.toString(), new TypeReference<ResultInfo<String>>() {
                    }.getType());
                    // Code 1 means success. Any other code shows the server's message and keeps
                    // the picked file.
                    if (baseResultInfo.getCode() == 1) {
                        ToastCompat.show(GameUploadActivity.this, "上传成功", Toast.LENGTH_SHORT);
                        PathUtil.deleteFile(GameUploadActivity.this, "game_upload.apk");
                        finish();
                    } else {
                        ToastCompat.show(GameUploadActivity.this, baseResultInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                // The raw body string becomes the response object passed to onResponse.
                return response.body().string();
            }
        });
    }
}
