/*
 * Hosts a web page in a full-screen GameWebView, building its URL from the intent's "url" extra
 * plus a login sign, the OS API level and a device identifier. Load progress comes back through
 * the GameWebViewListener callbacks. refresh() resets the per-load flags and starts loading, and
 * onProgressChanged and onError then decide between the page and the no-network view. Once
 * progress passes 70, the download state of the intent's game is pushed into the page through
 * JavaScript, and later download events for that game repeat the push. Page script calls
 * ShareJsInterface to share links or images, and a successful share ends in a ShareInfo event that
 * reloads the page.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.listeners.Callback;
import com.kk.securityhttp.net.entry.Response;
import com.kk.securityhttp.utils.VUiKit;
import com.kk.utils.ScreenUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.BaseAndroidInterface;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.ShareInfo;
import com.yc.gamebox.model.engin.TaskEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.GameWebView;
import com.yc.gamebox.view.wdigets.NoWiftView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 承载任意网页的 WebView 页面
 */

public class WebActivity extends BaseNavBackActivity implements GameWebView.GameWebViewListener {

    @BindView(R.id.iv_back_white)
    public ImageView mBackWhiteIv;
    @BindView(R.id.cl_title)
    public ConstraintLayout mTitleCl;
    @BindView(R.id.back_nav_bar_always)
    public BackNavBar mBackNavBarAlways;
    @BindView(R.id.pb_process)
    public ProgressBar mProcessBar;
    @BindView(R.id.ll_web)
    public LinearLayout mWebLl;
    @BindView(R.id.webview)
    public GameWebView mWebView;
    @BindView(R.id.tv_title_center)
    public TextView mTvTitleCenter;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    public String pageTitle;
    /**
     * Rebuilt from the intent extra on every refresh and then extended with query parameters. The
     * OAID callback appends to whatever value this holds when it runs.
     */
    public String url;
    /**
     * Game from the "game_info" extra. It may be null, and then no download status is ever pushed
     * to the page.
     */
    public GameInfo gameInfo;
    /**
     * Reset to false by refresh and set by onProgressChanged, so the initial download state is
     * sent at most once per load.
     */
    public boolean gameInfoDispatched;//是否已向页面同步下载状态
    /**
     * Set true at the start of each refresh and false by onError. It is read when progress reaches
     * 100 to choose between the web view and the no-network view.
     */
    public boolean loadSucceeded = true; //页面是否加载成功

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public String getPageName() {
        return pageTitle;
    }

    @Override
    public void initViews() {
        setFullScreen();
        UMShareAPI.get(this);
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
        // Because refreshing stays disabled, onProgressChanged drives mProcessBar instead of the
        // spinner, and its download-status push, which requires the layout to be disabled, can
        // run.
        mSrlRefresh.setEnabled(false); //关闭下拉刷新，使用进度条显示加载进度
        Intent intent = getIntent();
        //标题 活动链接 详情
        pageTitle = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        gameInfo = (GameInfo) intent.getSerializableExtra("game_info");
        // Null extras become empty strings so the equals and contains checks below never see null.
        if (url == null) {
            url = "";
        }
        if (pageTitle == null) {
            pageTitle = "";
        }
        // A title of exactly "签到" shows an empty bar title, while getPageName still reports the
        // full title.
        mBackNavBar.setTitle(pageTitle.equals("签到") ? "" : pageTitle);
        mBackNavBarAlways.setTitle(pageTitle.equals("签到") ? "" : pageTitle);
        mBackNavBarAlways.setBackListener(view -> onBackPressed());
        mViewNowifi.setOnClickListener(view -> refresh());
        /*对于邀请好友的处理!*/
        if (pageTitle.contains("邀请好友")) { //标题栏随页面滚动渐显
            mBackNavBarAlways.setVisibility(View.GONE);
            mTitleCl.setAlpha(0);
            // Fades the white back icon out over the first stretch of scrolling and fades the
            // title bar in after it. dip2px converts dp to pixels. At one pixel per dp, scrollY 75
            // gives a back-icon alpha of (100-75)/50 = 0.5. scrollY 145 gives a title alpha of
            // (145-100-20)/50 = 0.5. scrollY 200 gives 1.6, which is capped to 1.
            mWebView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                int slidingDistance = ScreenUtil.dip2px(getBaseContext(), 50); // 透明度变化需要滑动的距离
                float alpha = 0;
                int scrollY = mWebView.getScrollY();
                int topDistance = ScreenUtil.dip2px(getBaseContext(), 100);
                if (scrollY < topDistance) {
                    alpha = (topDistance - scrollY) / (float) slidingDistance;
                    mBackWhiteIv.setAlpha(alpha);
                    mTitleCl.setAlpha(0);
                } else {
                    alpha = (scrollY - topDistance - 20) / (float) slidingDistance;
                    alpha = alpha >= 1 ? 1 : alpha;
                    mBackWhiteIv.setAlpha(0);
                    mTitleCl.setAlpha(alpha);
                }
                // A view whose alpha is exactly 0 is removed from layout, not merely drawn
                // transparent.
                mBackWhiteIv.setVisibility(alpha == 0 ? View.GONE : View.VISIBLE);
                mTitleCl.setVisibility(alpha == 0 ? View.GONE : View.VISIBLE);
            });
        } else {
            mBackWhiteIv.setVisibility(View.GONE);
            mTitleCl.setVisibility(View.GONE);
            mBackNavBarAlways.setVisibility(View.VISIBLE);
        }
        mWebView.setGameWebViewListener(this);
        /*注册供网页调用的分享接口*/
        ShareJsInterface shareJsInterface = new ShareJsInterface(this, mWebView);
        // Exposed under the name "android", so page script calls, for example,
        // window.android.shareToWX(title, description, thumbUrl, sourceUrl).
        mWebView.addJavascriptInterface(shareJsInterface, "android");
        refresh();
    }

    /**
     * 刷新当前页面：
     */
    private void refresh() {
        // Starts again from the raw intent extra so repeated refreshes do not stack duplicate
        // sign, androidosv or identifier parameters.
        url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }
        // The separator depends on whether the URL already has a query. A bare address becomes
        // address?sign=<sign>, and one that already has a query gets &sign=<sign> appended.
        if (App.getApp().isLogin()) { //已经登录过
            if (!url.contains("?")) {
                url = url.concat("?");
            } else {
                url = url.concat("&");
            }
            url = url.concat("sign=" + UserInfoCache.getUserInfo().getSign());
        }
        // After this step the URL always contains "?", which is why the identifier parameters
        // below are appended with a plain "&". For example, a bare address opened while logged out
        // on API 29 becomes address?androidosv=29.
        if (url.contains("?")) {
            url = url.concat("&androidosv=").concat(String.valueOf(Build.VERSION.SDK_INT));
        } else {
            url = url.concat("?androidosv=").concat(String.valueOf(Build.VERSION.SDK_INT));
        }
        /*SDK 29 及以上带 OAID，否则带设备 id*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The load happens inside the callback: after msaoaid is appended on success, or with
            // no identifier on failure. The flag and view resets below run at once, and the return
            // skips the synchronous load at the end.
            if (!App.isOAIDGetSucceed()) { //OAID 尚未获取，异步获取后再加载
                App.getOaid(getContext(), new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        url = url.concat("&msaoaid=" + result);
                        mWebView.loadUrl(url);
                        Log.i("aaaa", "onSuccess");
                    }

                    @Override
                    public void onFailure(Response response) {
                        ToastCompat.show(getContext(), "获取信息失败");
                        mWebView.loadUrl(url);
                        Log.i("aaaa", "onFailure");

                    }
                });
                gameInfoDispatched = false;
                mProcessBar.setVisibility(View.VISIBLE);
                mViewNowifi.setVisibility(View.GONE);
                loadSucceeded = true;
                return;
            } else {
                url = url.concat("&msaoaid=" + App.oaid);
            }
        } else {
            url = url.concat("&deviceid=" + App.getDeviceId(getContext()));
        }
        // Reset before loading so the page gets the game's download state again once this load
        // passes 70 progress.
        gameInfoDispatched = false;
        mWebView.loadUrl(url);
        mProcessBar.setVisibility(View.VISIBLE);
        mViewNowifi.setVisibility(View.GONE);
        loadSucceeded = true;
        Log.i("aaaa", "refresh");
    }

    /**
     * activity方式启动页面
     *
     * @param context
     * @param url
     * @param title
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 把游戏的下载状态同步给网页
     *
     * @param info
     */
    private void dispatchDownloadStatus(GameInfo info) {
        // Guards against calls after unbind has set the view field to null.
        if (mWebView == null) {
            return;
        }
        DownloadManager.setGameInfo(info, this);
        // Each status maps to one page function called with the game id: DOWNLOADING to startDown,
        // Error to errorDown, DOWNLOADED to installDown, INSTALLED to openDown, and any other
        // status to stopDown. startDown and stopDown also receive the percent with one decimal, so
        // a process of 0.4567 is sent as "45.7".
        if (info.getDownloadStatus() == DownloadStatus.DOWNLOADING) {
            DecimalFormat format = new DecimalFormat("0.0");
            double percent = DownloadUtils.getDownloadProcess(info) * 100.0;
            mWebView.evaluateJavascript("window.startDown('" + info.getId() + "','" + format.format(percent) + "')",
                    value -> {
                    });
        } else if (info.getDownloadStatus() == DownloadStatus.Error) {
            mWebView.evaluateJavascript("window.errorDown('" + info.getId() + "')", value -> {
            });
        } else if (info.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
            mWebView.evaluateJavascript("window.installDown('" + info.getId() + "')", value -> {
            });
        } else if (info.getDownloadStatus() == DownloadStatus.INSTALLED) {
            mWebView.evaluateJavascript("window.openDown('" + info.getId() + "')", value -> {
            });
        } else {
            DecimalFormat format = new DecimalFormat("0.0");
            double percent = DownloadUtils.getDownloadProcess(info) * 100.0;
            mWebView.evaluateJavascript("window.stopDown('" + info.getId() + "','" + format.format(percent) + "')",
                    value -> {
                    });
        }
    }

    /**
     * 分享图片
     *
     * @param imageUrl
     * @param platform
     */
    private void shareImage(String imageUrl, SHARE_MEDIA platform) {
        // Uses the same image URL for both the shared media and its thumbnail. The outcome reaches
        // MyUMShareListener, whose success path ends in a page reload.
        UMImage image = new UMImage(this, imageUrl);
        image.setThumb(new UMImage(this, imageUrl));
        ShareAction action = new ShareAction(this);
        action.withMedia(image);
        action.setPlatform(platform);
        action.setCallback(new MyUMShareListener(this));
        action.share();
    }

    /**
     * 分享链接
     */
    private void shareWebLink(String title, String description, String thumbUrl, String sourceUrl,
                              SHARE_MEDIA platform) {
        // Shares sourceUrl as a link card with the title, description and thumbnail supplied by
        // the page.
        UMWeb web = new UMWeb(sourceUrl);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(this, thumbUrl));
        ShareAction action = new ShareAction(this);
        action.withMedia(web);
        action.setPlatform(platform);
        action.setCallback(new MyUMShareListener(this));
        action.share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share library can finish a share that returned from the
        // target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 网页可后退时先后退
     */
    @Override
    public void onBackPressed() {
        // Walks back through the web view's history first, and closes the activity only when there
        // is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the base class finishes destroying the activity, and
        // the share API is released last.
        CommonUtils.destoryWebView(mWebView);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * 下载状态变化
     *
     * @param info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        // Only events for the game this page was opened with are forwarded. With no game_info
        // extra, every event is ignored.
        if (info != null) {
            if (gameInfo != null && info.getId().equals(gameInfo.getId())) {
                dispatchDownloadStatus(info);
            }
        }
    }

    /**
     * 浏览器处理失败
     * 选择直接显示失败就直接显示为错误信息吧
     */
    @Override
    public void onError() {
        // Only records the failure and shows the no-network view. The web view itself is hidden
        // later, when progress reaches 100.
        loadSucceeded = false;
        mSrlRefresh.setRefreshing(false);
        mViewNowifi.setVisibility(View.VISIBLE);
    }

    /**
     * 页面加载完毕
     */
    @Override
    public void onPageFinished() {
        VUiKit.post(() -> mProcessBar.setVisibility(View.GONE));
    }

    /**
     * 进度发生变化 页面在加载过程中基本走这里吧
     */
    @Override
    public void onProgressChanged(int progress) {
        // Example with no game: progress 40 sets the bar to 40, and progress 100 stops the spinner
        // and shows the web view unless onError ran during this load.
        VUiKit.post(() -> {
            if (mSrlRefresh.isEnabled()) {
                mSrlRefresh.setRefreshing(true);
            } else {
                mProcessBar.setProgress(progress);
            }
            // The first callback above 70 with a game pushes its download status and hides the bar
            // early. The flag keeps later callbacks in the same load from repeating the push.
            if (progress > 70 && null != gameInfo) {
                //此时去通知页面上的下载更新信息!
                if (!gameInfoDispatched && !mSrlRefresh.isEnabled()) {
                    gameInfoDispatched = true;
                    dispatchDownloadStatus(gameInfo);
                    mProcessBar.setVisibility(View.GONE);
                }
            }
            if (progress == 100) {
                mSrlRefresh.setRefreshing(false);
                if (loadSucceeded) {
                    mWebView.setVisibility(View.VISIBLE);
                    mViewNowifi.setVisibility(View.GONE);
                } else {
                    mWebView.setVisibility(View.GONE);
                    mViewNowifi.setVisibility(View.VISIBLE); //加载失败显示无网络页
                }
            }
        });
    }

    /**
     * 重写此方法,处理支付逻辑!
     *
     * @param webView
     * @param url
     * @return
     */
    @Override
    public boolean onShouldOverrideUrlLoading(WebView webView, String url) {
        Log.i("aaaa", "onShouldOverrideUrlLoading: " + url);
        // Returning true stops the web view from loading the payment link itself, and
        // WebPayActivity receives the link as its "url" extra. All other URLs load normally.
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) { //支付链接交给支付页处理
            Intent intent = new Intent(this, WebPayActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 分享成功后刷新当前页面
     *
     * @param shareInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareInfo shareInfo) {
        // Receives the ShareInfo posted by MyUMShareListener after the share has been reported to
        // the server, so the page can show the updated state.
        mWebView.reload();
    }

    /**
     * 点击返回按钮关闭页面
     */
    @OnClick({R.id.iv_back_white})
    public void onViewClicked() {
        finish();
    }

    /**
     * Methods callable from page script. Each one starts a share through the outer activity and
     * then sends a user-action log naming the share target. mContext is cast to BaseActivity for
     * the log, which holds for the WebActivity passed in initViews.
     */
    public class ShareJsInterface extends BaseAndroidInterface {

        public ShareJsInterface(Context context, WebView webView) {
            super(context, webView);
        }

        /**
         * 分享链接到微信
         *
         * @param title
         * @param thumbUrl
         */
        @JavascriptInterface
        public void shareToWX(String title, String description, String thumbUrl, String sourceUrl) {
            shareWebLink(title, description, thumbUrl, sourceUrl, SHARE_MEDIA.WEIXIN);
            UserActionLog.sendLog((BaseActivity) mContext,
                    "点击访问", "", "?name=分享链接到微信");
        }

        /**
         * 分享图片到微信
         *
         * @param imgDownloadPath
         */
        @JavascriptInterface
        public void shareImageToWX(String imgDownloadPath) {
            shareImage(imgDownloadPath, SHARE_MEDIA.WEIXIN);
            UserActionLog.sendLog((BaseActivity) mContext,
                    "点击访问", "", "?name=分享海报到微信");
        }

        /**
         * 分享图片到QQ
         *
         * @param imgDownloadPath
         */
        @JavascriptInterface
        public void shareImageToQQ(String imgDownloadPath) {
            shareImage(imgDownloadPath, SHARE_MEDIA.QQ);
            UserActionLog.sendLog((BaseActivity) mContext,
                    "点击访问", "", "?name=分享海报到QQ");
        }

        /**
         * 分享链接到QQ
         *
         * @param title
         * @param thumbUrl
         */
        @JavascriptInterface
        public void shareToQQ(String title, String description, String thumbUrl, String sourceUrl) {
            shareWebLink(title, description, thumbUrl, sourceUrl, SHARE_MEDIA.QQ);
            UserActionLog.sendLog((BaseActivity) mContext,
                    "点击访问", "", "?name=分享链接到QQ");
        }
    }

    /**
     * 分享监听
     */
    public static class MyUMShareListener implements UMShareListener {

        public Context context;

        public MyUMShareListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastCompat.show(context, "分享成功！", Toast.LENGTH_SHORT);
            //通知后台分享完成
            TaskEngin taskEngin = new TaskEngin(context);
            taskEngin.shareGameBox().subscribe(new Observer<ResultInfo<String>>() {
                @Override
                public void onCompleted() {
                    //通知页面刷新
                    ShareInfo shareInfo = new ShareInfo();
                    EventBus.getDefault().post(shareInfo);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(ResultInfo<String> resultInfo) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastCompat.show(context, "分享失败！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastCompat.show(context, "取消分享", Toast.LENGTH_SHORT);
        }
    }
}
