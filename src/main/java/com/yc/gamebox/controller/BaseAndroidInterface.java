/*
 * Exposes methods that a page in the WebView calls from JavaScript and turns each call into native
 * work: starting screens, showing dialogs and toasts, saving images, copying text, starting
 * downloads, showing a reward video and writing usage logs through UserActionLog. Bridge calls run
 * on a WebView background thread, so most UI work is pushed to the main thread with webView.post
 * or VUiKit.post, while some methods start activities directly. Results reach the page through
 * evaluateJavascript or a javascript: URL, or through callbacks such as UpdateCheckObserver and
 * TaskAdCallback, which receive this object and can reach its public fields. Classes named by the
 * page are resolved with Class.forName, and startAc and startAcWithJson first check the class's
 * package prefix.
 */
package com.yc.gamebox.controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.ad.core.AdType;
import com.yc.gamebox.ad.core.SAdSDK;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.CashActivity;
import com.yc.gamebox.controller.activitys.CashSuccessActivity;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.activitys.GameThirdSdkActivity;
import com.yc.gamebox.controller.activitys.HighProfitActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.controller.activitys.WalletActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.controller.dialogs.BaseBottomSheetDialog;
import com.yc.gamebox.controller.dialogs.BaseDialog;
import com.yc.gamebox.controller.dialogs.LoadingDialog;
import com.yc.gamebox.controller.dialogs.RewardTaskSuccessDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.AdGameInfo;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.UpdateEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UserInfoCache;

import app.controller.callbacks.DynamicInfoTypeReference;
import app.controller.callbacks.GameInfoTypeReference;
import app.controller.callbacks.TaskAdCallback;
import app.controller.callbacks.TopicInfoTypeReference;
import app.controller.callbacks.UpdateCheckObserver;

import java.io.Serializable;
import java.lang.reflect.Constructor;

public class BaseAndroidInterface {

    /**
     * Most methods cast this to BaseActivity for logging, so it is expected to be such an
     * activity. A few methods go through CommonUtils.findActivity instead.
     */
    public Context mContext;
    public WebView webView;
    /**
     * One dialog is shared by saveImage, checkVersion and seeAd. It is created once here and
     * reused for every call.
     */
    public LoadingDialog mLoadingDialog;

    /**
     * This field is public so callbacks holding this object can reach it. seeAd clears it before
     * each reward video.
     */
    public boolean enabled = false;


    public BaseAndroidInterface(Context mContext, WebView webView) {
        this.mContext = mContext;
        this.webView = webView;
        this.mLoadingDialog = new LoadingDialog(mContext);
    }


    /**
     * The page's string is handed unchanged to DownloadUtils.openApp as a package name.
     */
    @JavascriptInterface
    public void OpenAPP(String packageName) {
        DownloadUtils.openApp(mContext, packageName);
    }

    @JavascriptInterface
    public void Browser(String url) {
        CommonUtils.startBrowser(mContext, url);
    }

    @JavascriptInterface
    public void scanQrCode(String data) {
    }

    //    interface 是导航去个人信息的
    @JavascriptInterface
    public void editUserInfo() {
        // A missing cached user counts as logged out. That branch opens login instead of the
        // editor and sends no log.
        if (UserInfoCache.getUserInfo() == null) {
            ActivityUtils.startLogin(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, EditUserInfoActivity.class));
            UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=编辑资料");
        }
    }

    @JavascriptInterface
    public void goWallet() {
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=钱包");
        mContext.startActivity(new Intent(mContext, WalletActivity.class));
    }

    @JavascriptInterface
    public void cashout() {
        mContext.startActivity(new Intent(mContext, CashActivity.class));
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=提现");
    }

    @JavascriptInterface
    public void login() {
        ActivityUtils.startLogin(mContext);
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=登录");
    }


//    interface  绑定微信号的接口

    @JavascriptInterface
    public void bindWX() {
        // Opens the detail editor with the int extra "type" set to 7. The key and value are passed
        // as they stand.
        Intent intent = new Intent(mContext, EditUserInfoDetailActivity.class);
        intent.putExtra("type", 7);
        mContext.startActivity(intent);
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=绑定微信");
    }


    //    interface  开启在线游戏的接口

    /**
     * 开启在线游戏的接口
     */
    @JavascriptInterface
    public void toOnlineGame() {
        // Passes 1 where toSmallGame passes 0, which is the only difference between the two
        // entries. The log resolves the activity through findActivity instead of casting mContext.
        GameThirdSdkActivity.start(mContext, 1);
        UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(mContext), "点击访问", "在线游戏");
    }

    // 开启小游戏界面
    @JavascriptInterface
    public void toSmallGame() {
        GameThirdSdkActivity.start(mContext, 0);
        UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(mContext), "点击访问", "小游戏");
    }

    //  跳转的到高额赚的指定的列表中
    @JavascriptInterface
    public void toHighProfitTask(int type) {
        // The page's int is passed straight through to choose which list HighProfitActivity shows.
        HighProfitActivity.start(mContext, type);
        UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(mContext), "点击访问", "高额赚");
    }

    /**
     * Shows the dialog, loads the URL as a Bitmap with Glide, and then saves it as share.png. Both
     * failure paths dismiss the dialog and show the same toast.
     */
    @JavascriptInterface
    public void saveImage(String url) {
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "" , "?name=保存图片");
        // Posted because this method runs on the bridge thread and dialogs must be shown on the
        // main thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.show("保存中...");
            }
        });
        Glide.with(mContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A null bitmap is handled exactly like onLoadFailed.
                if (resource == null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(mContext, "图片链接获取失败！", Toast.LENGTH_SHORT);
                        }
                    });
                    return;
                }
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is handed to saveImageToDCMI, and nothing in this
                        // method dismisses it on the success path.
                        CommonUtils.saveImageToDCMI(mContext, resource, "share.png", mLoadingDialog);
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(mContext, "图片链接获取失败！", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }


    @JavascriptInterface
    public void copyLink(String link) {
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "" , "?name=复制链接");
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and the text is the link as the page sent it. The clipboard is
        // written on the bridge thread and only the toast is posted.
        ClipData clip = ClipData.newPlainText(null, link);
        clipboard.setPrimaryClip(clip);
        webView.post(new Runnable() {
            @Override
            public void run() {
                ToastCompat.show(mContext, "复制下载链接成功！", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 检查更新
     */
    @JavascriptInterface
    public void checkVersion() {
        // Nothing here dismisses the loading dialog after the check. The subscribed
        // UpdateCheckObserver receives this object and with it mLoadingDialog.
        UserActionLog.sendLog((BaseActivity)CommonUtils.findActivity(mContext), "检查版本更新");
        webView.post(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.show("检查更新中...");
                // A new engine is built for every call, and the subscription is not kept.
                UpdateEngin engin = new UpdateEngin(mContext);
                engin.checkUpdate().subscribe(new UpdateCheckObserver(BaseAndroidInterface.this));
            }
        });
    }

    /**
     * Starts a screen by its fully qualified class name. Names outside BaseActivity's package are
     * dropped silently, and a start failure only prints a stack trace.
     */
    @JavascriptInterface
    public void startAc(String activityClassName) {
        if (!isOwnClass(activityClassName, BaseActivity.class)) return;
        Intent intent = new Intent();
        // Setting this app's own package name makes the intent explicit, so only a component of
        // this app can match.
        intent.setClassName(mContext.getPackageName(), activityClassName);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void startAc(String activityClassName, String putKey, String putValue) {
        if (!isOwnClass(activityClassName, BaseActivity.class)) return;
        Intent intent = new Intent();
        intent.setClassName(mContext.getPackageName(), activityClassName);
        // Puts a single String extra, with both the key and the value taken as the page sent them.
        intent.putExtra(putKey, putValue);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void startAcWithJson(String activityClassName, String putKey, String putValue, String putValueClassName) {
        // Both names must pass the prefix check: the screen in BaseActivity's package and the
        // value class in GameInfo's package. If either fails, the method returns without any log
        // or message.
        if (!isOwnClass(activityClassName, BaseActivity.class) || !isOwnClass(putValueClassName, GameInfo.class)) return;
        Intent intent = new Intent();
        intent.setClassName(mContext.getPackageName(), activityClassName);
        try {
            // Passing false loads the class without running its static initialisers. asSubclass
            // throws if the class is not Serializable, and the catch below then stops the start.
            Class<? extends Serializable> valueClass = Class.forName(putValueClassName, false, BaseAndroidInterface.class.getClassLoader()).asSubclass(Serializable.class);
            // A JSON parse error also lands in the catch, so no screen opens.
            Serializable serializable = (Serializable) JSON.parseObject(putValue, valueClass);
            intent.putExtra(putKey, serializable);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A page opens only the app's own screens (the package of BaseActivity) and hands them only the
     * app's own data classes (the package of GameInfo).
     */
    private static boolean isOwnClass(String className, Class<?> packageOf) {
        // The trailing dot keeps sibling packages out. With BaseActivity in
        // com.yc.gamebox.controller.activitys, "com.yc.gamebox.controller.activitys.CashActivity"
        // passes, while "com.yc.gamebox.controller.activitysX.A" fails. A null name returns false.
        return className != null && className.startsWith(packageOf.getPackage().getName() + ".");
    }

    @JavascriptInterface
    public void toast(String msg) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Uses the two-argument ToastCompat.show, which leaves the duration to that
                // helper.
                ToastCompat.show(mContext, msg);
            }
        });
    }


    /**
     * Shows a reward video hosted on the MainActivity held by getInstance(). If that activity is
     * gone, the posted block returns before showing the dialog, but the log below is still sent.
     */
    @JavascriptInterface
    public void seeAd(int taskId) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                MainActivity mainActivity = null;
                // Both the holder returned by getInstance() and the activity it holds are checked
                // before use.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().get() != null) {
                    mainActivity = MainActivity.getInstance().get();
                }
                if (mainActivity == null) {
                    return;
                }
                mLoadingDialog.show("加载中...");
                // Cleared just before the ad starts. TaskAdCallback receives this object and the
                // taskId.
                enabled = false;
                SAdSDK.getImpl().showAd(mainActivity, AdType.VIDEO_REWARD, new TaskAdCallback(BaseAndroidInterface.this, taskId));
            }
        });
        // Runs on the bridge thread right away, usually before the posted block, and whether or
        // not an ad is shown.
        UserActionLog.sendLog((BaseActivity) mContext, "翻倍", "看广告", "?task_id=" + taskId);
    }

    /**
     * The point value is stored as a string; for example, 120 becomes "120". The user is written
     * back to the cache before the main screen's money display is refreshed on the UI thread.
     */
    @JavascriptInterface
    public void setUserPoint(int p) {
        UserInfo ui = UserInfoCache.getUserInfo();
        ui.setPoint(p + "");
        UserInfoCache.setUserInfo(ui);
        VUiKit.post(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.getInstance() != null && MainActivity.getInstance().get() != null) {
                    MainActivity.getInstance().get().updateMoney();
                }
            }
        });
    }

    @JavascriptInterface
    public void showSeeAdSuccess(String title, String content) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The listener is set after show, and dismissing the dialog runs the page's
                // loadTask2 function with its result ignored. The log is sent each time the dialog
                // opens.
                RewardTaskSuccessDialog dialog = new RewardTaskSuccessDialog(mContext);
                dialog.show(title, content);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Guards against a missing view at dismiss time.
                        if (webView != null) {
                            webView.evaluateJavascript("window:loadTask2()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    }
                });
                UserActionLog.sendLog((BaseActivity) mContext, "show", "穿山甲插屏广告_3:2样式");
            }
        });
    }

    @JavascriptInterface
    public void downloadGame(String id, String icon, String name, String link) {
        // Builds a GameInfo with only id, icon, name and APK URL set, taken from the page's
        // strings.
        GameInfo info = new GameInfo();
        info.setGame_id(id);
        info.setIco(icon);
        info.setName(name);
        info.setApkUrl(link);

        VUiKit.post(new Runnable() {
            @Override
            public void run() {
                // setGameInfo is called before download, so DownloadManager has the info and
                // context in place when the download starts.
                DownloadManager.setGameInfo(info, mContext);
                DownloadManager.download(info);
            }
        });
        // Uses the same log label as startGame.
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=启动游戏");
    }


    @JavascriptInterface
    public void startGame() {
        mContext.startActivity(new Intent(mContext, DownloadManagerActivity.class));
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=启动游戏");
    }

    @JavascriptInterface
    public void onSelect(int index) {
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=返回主页");
        VUiKit.post(new Runnable() {
            @Override
            public void run() {
                // If mContext is neither a MainActivity nor a BaseActivity, the cast in the else
                // branch throws on the main thread.
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).tab(index);
                } else {
                    ((BaseActivity) mContext).finish();
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().get() != null) {
                        MainActivity.getInstance().get().change(index);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void goIndex() {
        // Works like onSelect with index 0, except that the log is sent inside the posted block.
        VUiKit.post(new Runnable() {
            @Override
            public void run() {
                UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=返回主页");
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).tab(0);
                } else {
                    ((BaseActivity) mContext).finish();
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().get() != null) {
                        MainActivity.getInstance().get().change(0);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void go2detail(String gameId) {
        // Passes only the id string to the detail starter, with no parsing.
        GameUtils.startGameDetailActivity2(mContext, gameId);
    }

    // 邀请好友
    @JavascriptInterface
    public void friends() {
        // Opens the in-app web screen on the invite URL from Config, with a fixed title.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", Config.INVITE_FRIENDS_URL);
        intent.putExtra("title", "邀请好友");
        mContext.startActivity(intent);
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=邀请好友");
    }

    @JavascriptInterface
    public void clickString(String val) {
        // The page's value is appended without encoding; for example, "abc" logs "?name=abc".
        UserActionLog.sendLog((BaseActivity) mContext, "点击访问", "", "?name=" + val);
    }

    @JavascriptInterface
    public void clickTaskId(int taskId) {
        // Logged under a different action label from clickString, with the id as a task_id query.
        UserActionLog.sendLog((BaseActivity) mContext, "去完成", "", "?task_id=" + taskId);
    }

    @JavascriptInterface
    public void showNewUserHB() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Posted because CommonUtils.showNewUserHb is given the context for UI work and is
                // called from the main thread here.
                CommonUtils.showNewUserHb(mContext);
            }
        });
    }

    /**
     * Builds a dialog from a class name. The class must subclass BaseDialog and have a public
     * constructor taking only a Context. Any failure is printed and no dialog appears.
     */
    @JavascriptInterface
    public void showDialog(String dialogClassName) {
        VUiKit.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Passing false skips static initialisation at lookup, and asSubclass rejects
                    // classes outside the BaseDialog hierarchy.
                    Class clas = Class.forName(dialogClassName, false, BaseAndroidInterface.class.getClassLoader()).asSubclass(BaseDialog.class);
                    // getConstructor finds only public constructors whose parameters match
                    // exactly.
                    Constructor constructor = clas.getConstructor(Context.class);
                    BaseDialog dialog = (BaseDialog) constructor.newInstance(mContext);
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void showBottomDialog(String dialogClassName) {
        // Follows the same steps as showDialog, but requires BaseBottomSheetDialog subclasses.
        VUiKit.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class clas = Class.forName(dialogClassName, false, BaseAndroidInterface.class.getClassLoader()).asSubclass(BaseBottomSheetDialog.class);
                    Constructor constructor = clas.getConstructor(Context.class);
                    BaseBottomSheetDialog dialog = (BaseBottomSheetDialog) constructor.newInstance(mContext);
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The dialog must have a public constructor taking exactly (Context, dataClass). The JSON is
     * parsed into dataClass and passed as the second argument.
     */
    @JavascriptInterface
    public void showDialogWithJs(String dialogClassName, String jsonData, String dataClassName) {
        VUiKit.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class clas = Class.forName(dialogClassName, false, BaseAndroidInterface.class.getClassLoader()).asSubclass(BaseDialog.class);
                    Class dataClass = Class.forName(dataClassName, false, BaseAndroidInterface.class.getClassLoader());
                    Constructor constructor = clas.getConstructor(Context.class, dataClass);
                    // A malformed JSON string or a missing constructor throws, and the catch below
                    // prints it and shows nothing.
                    BaseDialog dialog = (BaseDialog) constructor.newInstance(mContext, JSON.parseObject(jsonData, dataClass));
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * A parse or start failure is caught and shown as a toast on the main thread.
     */
    @JavascriptInterface
    public void toGameDetail(String gameInfoString) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The target type comes from GameInfoTypeReference, which is built with this
                    // object.
                    GameInfo info = JSON.parseObject(gameInfoString, new GameInfoTypeReference(BaseAndroidInterface.this).getType());
                    GameUtils.startGameDetailActivity(mContext, info);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastCompat.show(mContext, "转换错误");
                }
            }
        });
    }

    @JavascriptInterface
    public void toDynamicDetail(String dynamicInfoString) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Follows the same pattern as toGameDetail, with the type taken from
                    // DynamicInfoTypeReference.
                    DynamicInfo info = JSON.parseObject(dynamicInfoString, new DynamicInfoTypeReference(BaseAndroidInterface.this).getType());
                    DynamicDetailActivity.start(mContext, info);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastCompat.show(mContext, "转换错误");
                }
            }
        });
    }

    /**
     * The page's id is checked as an installed package name. The answer is sent back by loading a
     * javascript: URL; for example, an installed package yields
     * "javascript:CheckInstall_Return(1)" and otherwise the argument is 0.
     */
    @JavascriptInterface
    public void CheckInstall(String gameId) {
        // Without a view there is no way to answer, so the page then gets no callback at all.
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String s = "javascript:CheckInstall_Return(" + (DownloadUtils.isPackageInstalled(mContext, gameId) ? "1" : "0") + ")";
                    webView.loadUrl(s);
                }
            });
        }
    }

    /**
     * Parses on the bridge thread with no try block, so a bad string throws out of this method and
     * opens nothing.
     */
    @JavascriptInterface
    public void toGameTask(String gameInfoString) {
        GameInfo info = JSON.parseObject(gameInfoString, new TypeReference<GameInfo>() {
        }.getType());
        GameUtils.startGameDetailActivity2Task(mContext, info);
    }

    /**
     * Uses the same parsing as toGameTask, but starts the detail screen on its comment section.
     */
    @JavascriptInterface
    public void toGameComment(String gameInfoString) {
        GameInfo info = JSON.parseObject(gameInfoString, new TypeReference<GameInfo>() {
        }.getType());
        GameUtils.startGameDetailActivity2Comment(mContext, info);
    }

    @JavascriptInterface
    public void toTopicDetail(String topicInfo) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Follows the same pattern as toGameDetail, with the type taken from
                    // TopicInfoTypeReference.
                    TopicInfo info = JSON.parseObject(topicInfo, new TopicInfoTypeReference(BaseAndroidInterface.this).getType());
                    TopicDetailActivity.start(mContext, info);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastCompat.show(mContext, "转换错误");
                }
            }
        });
    }

    @JavascriptInterface
    public void toCashSuccess(String cashNum) {
        // The amount string is passed through as the page sent it.
        CashSuccessActivity.start(mContext, cashNum);
    }
    @JavascriptInterface
    public void startXW(String jsonStr) {
        // A null or empty JSON string can leave adGameInfo null, and the getAdid call below then
        // throws on the bridge thread.
        AdGameInfo adGameInfo = JSON.parseObject(jsonStr, new com.alibaba.fastjson.TypeReference<AdGameInfo>(){}.getType());
        GameInfo adGame = new GameInfo();
        // Prefixes the ad id with "-"; for example, adid "123" becomes id "-123". adname goes to
        // nickName and adnamecut to name.
        adGame.setId("-".concat(adGameInfo.getAdid()));
        adGame.setIco(adGameInfo.getImgurl());
        adGame.setNickName(adGameInfo.getAdname());
        adGame.setName(adGameInfo.getAdnamecut());
        adGame.setGameLinkUrl(adGameInfo.getAdlink());
        adGame.setPackageName(adGameInfo.getPagename());

        WebXWActivity.start(mContext, adGame);
        UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(mContext), "点击访问" , "闲玩游戏详情", "?adid=" + adGameInfo.getAdid());
    }
    /**
     * A static accessor that returns the given controller's webView field.
     */
    public static WebView getWebView(BaseAndroidInterface controller) { return controller.webView; }
}
