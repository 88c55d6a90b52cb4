/*
 * Runs the launch screen, which checks WebView support, asks for permissions, may show a protocol
 * dialog, and then either shows a splash ad or opens MainActivity with any deep-link parameters.
 * Control passes from initViews to the permission callback, then to checkProtocol and routeLaunch,
 * and finally to showSplashAd or enterMain. The started flag makes each instance open the main
 * screen at most once, although ad callbacks and onResume can each call enterMain. pendingStart
 * records an ad click so that coming back to this screen still leads on to the main screen.
 */
package com.yc.gamebox.controller.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.kk.securityhttp.domain.GoagalInfo;
import com.kk.utils.VUiKit;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.ad.core.AdCallback;
import com.yc.gamebox.ad.core.AdError;
import com.yc.gamebox.ad.core.AdType;
import com.yc.gamebox.ad.core.SAdSDK;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.ProtocolDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.InitInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    /**
     * Container view the splash ad is drawn into; it is passed to the ad SDK in showSplashAd.
     */
    @BindView (R.id.fl_ad_container)
    public FrameLayout mFrameLayout;
    /**
     * Set when the ad is clicked; the next onResume clears it and calls enterMain with a 500 ms
     * delay.
     */
    public boolean pendingStart = false;
    /**
     * Becomes true on the first enterMain that gets past the recycle check; later calls return
     * early.
     */
    public boolean started;

    /**
     * When the URI host is "com.yc.gamebox", copies giftid, username and the decoded pwd into the
     * intent as giftId, name and pwd. phone is only logged. Any other host, or a null URI or
     * intent, leaves the intent unchanged.
     */
    private void handleScheme(Intent intent, Uri schemeUrl) {
        if (schemeUrl == null || intent == null) {
            return;
        }
        String host = schemeUrl.getHost();
        if (host != null && host.equals("com.yc.gamebox")) {
            String gitfid = schemeUrl.getQueryParameter("giftid");
            String username = schemeUrl.getQueryParameter("username");
            String pwd = schemeUrl.getQueryParameter("pwd");
            // The password is never written to the log; only whether it was present is shown.
            Log.i("aaaa", "onScheme: pwd ,origin:" + (pwd != null ? "***" : null));
            if (pwd != null) {
                // The raw value is Base64-decoded with flag 0 (Base64.DEFAULT), then passed
                // through CommonUtils.decode, and the result replaces pwd.
                byte[] basePwd = pwd.getBytes();
                String decode = new String(Base64.decode(basePwd, 0));
                Log.i("aaaa", "onScheme: pwd ,base 64 decode:***");
                decode = CommonUtils.decode(decode);
                pwd = decode;
                Log.i("aaaa", "onScheme: pwd ,decode:***");
            }
            String phone = schemeUrl.getQueryParameter("phone");
            String message = "gitfid" + gitfid + "username:" + username + "pwd:***" + "phone:" + phone;
            Log.i("aaaa", "onScheme:" + message);
            intent.putExtra("name", username);
            intent.putExtra("pwd", pwd);
            intent.putExtra("giftId", gitfid);
        }
    }

    /**
     * Returns the launch URI only when its host is "open"; enterMain reads game_id from it.
     */
    private Uri getOpenUri() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String host = intent.getData().getHost();
            if (host != null && host.equals("open")) {
                return intent.getData();
            }
        }
        return null;
    }

    /**
     * If the "protocol" flag is unset and the channel asks for the privacy dialog, the launch
     * continues with no delay once the dialog is dismissed. If the flag is unset and there is no
     * privacy dialog, it continues with 500 ms. If the flag is already set, it continues with no
     * delay.
     */
    private void checkProtocol(String url) {
        MMKV mmkv = MMKV.defaultMMKV();
        boolean isProtocolCheck = mmkv.getBoolean("protocol", false);
        if (!isProtocolCheck) {
            if (GoagalInfo.get().channelInfo != null && GoagalInfo.get().channelInfo.is_show_privacy) {
                ProtocolDialog dia = new ProtocolDialog(this);
                dia.loadUrl(url);
                dia.setOnDismissListener(dialog -> {
                    routeLaunch(0);
                });
            } else {
                routeLaunch(500);
            }
        } else {
            routeLaunch(0);
        }
    }

    private void showSplashAd(long withDelay) {
        // With no channel info, the ad is shown; only an explicit is_show_ad of false skips it.
        // That path is the only one that uses withDelay.
        if (GoagalInfo.get().channelInfo != null && !GoagalInfo.get().channelInfo.is_show_ad) {
            enterMain(withDelay);
            return;
        }
        // No ad and a dismissed ad both go straight to the main screen. A click only sets
        // pendingStart, leaving onResume to carry on once the user returns. onComplete does
        // nothing.
        SAdSDK.getImpl().showAd(this, AdType.SPLASH, new AdCallback() {
            @Override
            public void onNoAd(AdError adError) {
                UserActionLog.sendLog(SplashActivity.this, "noad", "穿山甲开屏广告");
                Log.d("00671 securityhttp ", "showSplash  onNoAd: ");
                enterMain(0);
            }

            @Override
            public void onPresent() {
                Log.d("00671 securityhttp ", "showSplash onPresent: ");
                UserActionLog.sendLog(SplashActivity.this, "show", "穿山甲开屏广告");
            }

            @Override
            public void onClick() {
                Log.d("00671 securityhttp ", "showSplash onClick: ");
                pendingStart = true;
                UserActionLog.sendLog(SplashActivity.this, "click", "穿山甲开屏广告");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onDismissed() {
                enterMain(0);
                UserActionLog.sendLog(SplashActivity.this, "close", "穿山甲开屏广告");
            }
        }, mFrameLayout);
        // The request event is logged after showAd returns.
        UserActionLog.sendLog(this, "request", "穿山甲开屏广告");
    }

    private void enterMain(long delayMillis) {
        Intent intent = getIntent();
        if (intent != null) {
            // A launch flagged from_recycle just closes this screen without opening MainActivity.
            // This check comes before the started guard, so it applies on every call.
            boolean fromRecycle = intent.getBooleanExtra("from_recycle", false);
            if (fromRecycle) {
                finish();
                return;
            }
        }
        if (started) {
            return;
        }
        // started is set before the delayed post, so a second call during the delay does nothing.
        started = true;
        // From Android M on, DownloadManager is set up only if the required runtime permissions
        // are granted; below M they are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean mustPermissionGranted = getPermissionHelper().checkMustPermissions(this);
            if (mustPermissionGranted) {
                DownloadManager.init(new WeakReference<>(this));
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DownloadManager.init(new WeakReference<>(this));
        }
        // After the delay, builds the MainActivity intent, adds game_id and any scheme extras,
        // starts it, and finishes the splash screen so Back does not return to it.
        VUiKit.postDelayed(delayMillis, () -> {
            Intent actIntent = new Intent(this, MainActivity.class);
            Uri uri = getOpenUri();
            if (uri != null) {
                actIntent.putExtra("game_id", uri.getQueryParameter("game_id"));
            }
            if (intent != null) {
                handleScheme(actIntent, intent.getData());
            } else {
                handleScheme(actIntent, null);
            }
            startActivity(actIntent);
            finish();
        });
    }

    @Override
    public void initViews() {
        setFullScreen();
        // Without WebView support, a dialog that cannot be dismissed by tapping outside is shown,
        // and its only button exits the process. Startup goes no further.
        if (!CommonUtils.hasWebViewFeature(this)) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("检测到您的设备不支持Android WebView功能，为保证您的良好体验，请先自行安装" +
                            "AndroidSystemWebView组件")
                    .setPositiveButton("好的", (dialogInterface, i) -> {
                        System.exit(0);
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(0xFFFF9B27);
            return;
        }
        // Both permission outcomes continue to checkProtocol. On success with no init info yet, it
        // waits 1500 ms and checks once more. If init info is still null then, or is null after a
        // denial, the launch stops here.
        getPermissionHelper().checkAndRequestPermission(this,
                new PermissionHelper.OnRequestPermissionsCallback() {
                    @Override
                    public void onRequestPermissionError() {
                        if (App.getApp().getInitInfo() != null) {
                            String url = App.getApp().getInitInfo().getAgreementUrl();
                            checkProtocol(url);
                        }
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        if (App.getApp().getInitInfo() != null) {
                            String url = App.getApp().getInitInfo().getAgreementUrl();
                            checkProtocol(url);
                        } else {
                            VUiKit.postDelayed(1500, () -> {
                                if (App.getApp().getInitInfo() != null) {
                                    String url = App.getApp().getInitInfo().getAgreementUrl();
                                    checkProtocol(url);
                                }
                            });
                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // App status and "recycle" game info are reset before super.onCreate, so they are set
        // before any base-class setup runs.
        App.getApp().setStatus(Config.APP_NORMAL);
        GameUtils.clearGameInfos("recycle");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so a later resume does not start the main screen again.
        if (pendingStart) {
            pendingStart = false;
            enterMain(500);
        }
    }

    /**
     * Shows the ad path when init info is missing or either flag is 0. For example,
     * isFirstOpenApp() == 1 and isOpenSplash() == 1 gives enterMain(0), which ignores withDelay.
     */
    private void routeLaunch(long withDelay) {
        InitInfo initInfo = App.getApp().getInitInfo();
        if (initInfo == null
                || initInfo.isFirstOpenApp() == 0
                || initInfo.isOpenSplash() == 0) {
            showSplashAd(withDelay);
        } else {
            enterMain(0);
        }
    }

    @Override
    public String getPageName() {
        return "启动页";
    }

}
