/*
 * Shows an ad's H5 activity page in a GameWebView and lets the page's JavaScript call back into
 * the app. startH5Web opens it, first uploading play time when the user is logged in and the ad's
 * sub type is 2. initViews reads the extras, wires the scroll-linked title bar and the "android"
 * bridge, then calls refresh. refresh builds the query string that tells the page the login sign,
 * usage-permission state and install state. It runs again after a login event and after play time
 * is re-uploaded. Bridge callbacks can start downloads, open screens, or save an image into DCIM.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.kk.utils.ScreenUtil;
import com.umeng.socialize.UMShareAPI;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.OpenUsageDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.AdBean;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.AdEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.ContactUtil;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.GameWebView;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class H5WebActivity extends BaseActivity implements GameWebView.GameWebViewListener {



    @BindView(R.id.ll_web)
    public LinearLayout mWebLl;
    @BindView(R.id.iv_back_white)
    public ImageView mBackWhiteIv;
    @BindView(R.id.cl_title)
    public ConstraintLayout mTitleCl;
    @BindView(R.id.pb_process)
    public ProgressBar mProcessBar;
    @BindView(R.id.webview)
    public GameWebView mWebView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Base page address from the "url" extra, without the query that refresh adds; its host also
     * decides which links stay inside the WebView.
     */
    public String url;//活动url
    public AdBean adBean;

    /**
     * Opens the page for an ad. A logged-in user with sub type 2 has play time reported first, and
     * the page opens only when the upload returns. The start and end times must parse as long
     * values, or Long.parseLong throws before anything opens.
     */
    public static void startH5Web(Context context, AdBean adBean) {
        if (App.getApp().isLogin() && adBean.getSub_type() == 2) {
            new AdEngine(context).uploadPlayTime(adBean.getAd_activity_id(), UseTimeUtils.getUseTime(context, adBean.getPackageName(), Long.parseLong(adBean.getStart_time()), Long.parseLong(adBean.getEnd_time())) + "").subscribe(new Observer<ResultInfo<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed upload still opens the page, so the user is never left without it.
                    onNext(null);
                }

                @Override
                public void onNext(ResultInfo<String> stringResultInfo) {
                    Intent intent = new Intent(context, H5WebActivity.class);
                    intent.putExtra("url", adBean.getType_url());
                    intent.putExtra("title", adBean.getName());
                    intent.putExtra("adbean", adBean);
                    context.startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(context, H5WebActivity.class);
            intent.putExtra("url", adBean.getType_url());
            intent.putExtra("title", adBean.getName());
            intent.putExtra("adbean", adBean);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_web;
    }

    @Override
    public void initViews() {
        // UMShareAPI.get is called once here with this activity before the page loads.
        setFullScreen();
        UMShareAPI.get(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        adBean = (AdBean) intent.getSerializableExtra("adbean");
        mTvTitle.setText(intent.getStringExtra("title"));

        Log.i("h5webactivity", "initViews: " + url);
        mTitleCl.setVisibility(View.GONE);
        // Shows either the white back button or the title bar, depending on scroll offset. At 1dp
        // = 1px, h is 50 and disPx is 100. dis = 75 gives a back button alpha of (100-75)/50 =
        // 0.5. dis = 145 gives a title alpha of (145-100-20)/50 = 0.5, and the title alpha is
        // capped at 1 from dis = 170 on.
        mWebView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int h = ScreenUtil.dip2px(getBaseContext(), 50);
            int dis = mWebView.getScrollY();

            //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度
            int disPx = ScreenUtil.dip2px(getBaseContext(), 100);
            if (dis < disPx) {
                float scale = (float) (disPx - dis) / h;
                mBackWhiteIv.setAlpha(scale);
                mTitleCl.setAlpha(0.0f);
                mBackWhiteIv.setVisibility(View.VISIBLE);
                mTitleCl.setVisibility(View.GONE);

            } else {
                float scale = (float) (dis - disPx - 20) / h;
                scale = scale >= 1 ? 1 : scale;
                mBackWhiteIv.setAlpha(0.0f);
                mTitleCl.setAlpha(scale);
                mBackWhiteIv.setVisibility(View.GONE);
                mTitleCl.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setGameWebViewListener(this);

        // Pages reach WebJsBridge as window.android; it must be registered before refresh loads
        // the page.
        mWebView.addJavascriptInterface(new WebJsBridge(this), "android");
        refresh();
    }

    /**
     * Loads url plus a query. The first added parameter starts with "?" only when url has none.
     * Example: logged out, with no "?" in url, gives "?usage=0&state=3". Logged in, with url
     * already holding "?a=1", gives "&sign=S&usage=1&state=3". Returns early on an empty url, so
     * nothing loads.
     */
    private void refresh() {
        if (TextUtils.isEmpty(url))
            return;
        String getStr = "";
        if (App.getApp().isLogin()) {
            if (url.contains("?")) {
                getStr += "&";
            } else {
                getStr += "?";
            }
            getStr += "sign=" + UserInfoCache.getUserInfo().getSign();
        }
        if (!getStr.contains("?") && !url.contains("?")) {
            getStr += "?usage=" + (UseTimeUtils.checkUsagePermission(this) ? "1" : "0");
        } else {
            getStr += "&usage=" + (UseTimeUtils.checkUsagePermission(this) ? "1" : "0");
        }

        // Stays 3 when adBean is null. Becomes 1 when the ad's package is installed, or 2 when it
        // is only in the downloaded-games list.
        int state = 3;//已安装 1 已下载未安装 2 其他 3
        if (adBean != null) {
            String packageName = adBean.getPackageName();
            if (DownloadUtils.isPackageInstalled(H5WebActivity.this, packageName)) {
                state = 1;
            } else {
                boolean isInstall = false;
                List<GameInfo> list = DownloadManager.getDownloaedGames();
                for (GameInfo gameInfo : list) {
                    if (gameInfo.getPackageName().equals(packageName)) {
                        isInstall = true;
                    }
                }
                if (isInstall) {
                    state = 2;
                }
            }
        }
        if (!getStr.contains("?") && !url.contains("?")) {
            getStr += "?state=" + state;
        } else {
            getStr += "&state=" + state;
        }

        mWebView.loadUrl(url + getStr);
        Log.i("h5webactivity", "initViews: " + url + getStr);
    }


    /**
     * Returning false lets the WebView load the link itself; returning true means it was handed to
     * the browser. The parameter url shadows the field, hence this.url for the page's own host.
     */
    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Only links on the activity page's own host load here, beside the bridge; others open in
        // the browser.
        if (Objects.equals(Uri.parse(url).getHost(), Uri.parse(this.url).getHost())) {
            return false;
        }
        CommonUtils.startBrowser(this, url);
        return true;
    }

    @Override
    public void onError() {

    }

    @Override
    public String getPageName() {
        return "h5活动页";
    }

    /**
     * Runs on the main thread for each UserInfo posted on the EventBus, reloading the page so it
     * now carries the sign parameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(UserInfo userInfo) {
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //开启使用权限后统计使用时长
        if (UseTimeUtils.checkUsagePermission(this) && adBean != null && App.getApp().isLogin() && adBean.getSub_type() == 2) {
            new AdEngine(this).uploadPlayTime(adBean.getAd_activity_id(), UseTimeUtils.getUseTime(this, adBean.getPackageName(), Long.parseLong(adBean.getStart_time()), Long.parseLong(adBean.getEnd_time())) + "").subscribe(new Observer<ResultInfo<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(ResultInfo<String> stringResultInfo) {
                        refresh();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView's history before leaving the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy.
        CommonUtils.destoryWebView(mWebView);
        super.onDestroy();
    }

    @Override
    public void onPageFinished() {
        // The loading dialog shown by saveImage and the progress bar are both cleared once a page
        // finishes.
        VUiKit.post(() -> {
            mLoadingDialog.dismiss();
            mProcessBar.setVisibility(View.GONE);
            mLoadingDialog.dismiss();
        });

    }

    @Override
    public void onProgressChanged(int n) {
        VUiKit.post(() -> {
            mProcessBar.setProgress(n);
        });
    }

    @OnClick({R.id.iv_back_white, R.id.iv_back_black})
    public void onViewClicked() {
        onBackPressed();
    }

    public class WebJsBridge {
        public Context context;

        public WebJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void toGameComment(String data) {
            // data must be JSON that maps onto GameInfo; it opens that game's detail screen at its
            // comments.
            GameInfo gameInfo = JSON.parseObject(data, new TypeReference<GameInfo>() {
            }.getType());
            GameUtils.startGameDetailActivity2Comment(context, gameInfo);
        }

        @JavascriptInterface
        public void openUsage() {
            // Asks for usage-access permission through OpenUsageDialog; the result comes back in
            // onActivityResult.
            VUiKit.post(() -> {
                OpenUsageDialog mOpenDialog = new OpenUsageDialog(H5WebActivity.this);
                mOpenDialog.setOnClickOpenListener(() -> {
                    UseTimeUtils.requestUsagePermission(H5WebActivity.this);
                });
                mOpenDialog.setCanceledOnTouchOutside(false);
                mOpenDialog.show();
                UserActionLog.sendLog(H5WebActivity.this, "点击访问", "", "?name=开启使用权限");
            });
        }

        @JavascriptInterface
        public void contactKF() {
            ContactUtil.chatWithKf(context);

        }

        @JavascriptInterface
        public void bindWX() {
            Intent intent = new Intent(context, EditUserInfoDetailActivity.class);
            // Type 7 selects the screen within EditUserInfoDetailActivity; startActivity is the
            // outer activity's.
            intent.putExtra("type", 7);
            startActivity(intent);
            UserActionLog.sendLog(H5WebActivity.this, "点击访问", "", "?name=绑定微信");
        }

        @JavascriptInterface
        public void login() {
            ActivityUtils.startLogin(context);
            UserActionLog.sendLog(H5WebActivity.this, "点击访问", "", "?name=登录");

        }

        @JavascriptInterface
        public void download(String gameid, String name, String icon, String apk) {
            UserActionLog.sendLog(H5WebActivity.this, "点击下载", "", "?game_id=" + gameid);
            // The installed check uses the ad's package, not gameid. With an adBean whose package
            // is installed, the app is opened instead of downloading the game described by the
            // arguments.
            if (adBean == null || !DownloadUtils.isPackageInstalled(context, adBean.getPackageName())) {
                GameInfo gameInfo = new GameInfo();
                gameInfo.setGame_id(gameid);
                gameInfo.setName(name);
                gameInfo.setIco(icon);
                gameInfo.setApkUrl(apk);
                DownloadManager.setGameInfo(gameInfo, context);
                DownloadManager.download(gameInfo); //直接下载
            } else {
                DownloadUtils.openApp(context, adBean.getPackageName());
            }
        }

        @JavascriptInterface
        public void saveImage(String url) {
            UserActionLog.sendLog(H5WebActivity.this, "点击访问", "", "?name=保存图片");
            VUiKit.post(() -> {
                mLoadingDialog.show("保存中...");
            });
            // Loads the bitmap with the application context, so the load is not tied to this
            // activity's lifecycle. The loading dialog stays up until the save finishes or fails.
            Glide.with(H5WebActivity.this.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource == null) {
                        VUiKit.post(() -> {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(context, "图片链接获取失败！", Toast.LENGTH_SHORT);
                        });
                    } else {
                        // Always written under this same name, so an earlier saved image is
                        // overwritten.
                        saveImageToDCMI(resource, "contact_kf_qr_code.png");
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    VUiKit.post(() -> {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(context, "图片链接获取失败！", Toast.LENGTH_SHORT);
                    });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Writes the bitmap as PNG into the public DCIM folder, then asks the media scanner to index
     * it. The success toast waits for the scanner's callback. An IOException dismisses the dialog
     * and shows a failure toast instead.
     */
    public void saveImageToDCMI(Bitmap bmp, String fileName) {
        String fileResultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        File file = new File(fileResultPath, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            MediaScannerConnection.scanFile(this,
                    new String[]{file.getAbsolutePath()},
                    null,
                    (path, uri) -> {
                        Log.i("saveImageToSD", "插入图片到图库并更新图库完成");
                        VUiKit.post(() -> {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(this, "图片保存成功", Toast.LENGTH_SHORT);
                        });
                    }
            );

        } catch (IOException e) {
            e.printStackTrace();
            VUiKit.post(() -> {
                mLoadingDialog.dismiss();
                ToastCompat.show(this, "图片保存失败", Toast.LENGTH_SHORT);
            });
        }
    }
}
