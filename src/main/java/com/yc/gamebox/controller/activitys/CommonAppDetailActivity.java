/*
 * Shows the detail page of one app whose id arrives in the "game_id" intent extra. loadData first
 * offers a cached reply to loadCache, then requests fresh detail through CommonDetailEngin, caches
 * a good reply and passes it to success. success stores detailInfo, fills the header and picks a
 * plain cover or a video player depending on whether a video URL is present, then adds or reloads
 * an AppDetailFragment in the content frame. The share, download and download-event handlers all
 * read detailInfo and do nothing while it is still null. Video playback is released on pause and
 * when the page scrolls past the header, and the player gets the first chance at a back press.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.umeng.socialize.UMShareAPI;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.ShareDialog;
import com.yc.gamebox.controller.fragments.AppDetailFragment;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameDetailInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.CommonDetailEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.wdigets.DownloadButton;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CommonAppDetailActivity extends BaseNavBackActivity {


    @BindView(R.id.cl_video)
    public ConstraintLayout mVideoCL;
    @BindView(R.id.iv_blur_logo)
    public ImageView mBlurLogoIV;
    @BindView(R.id.ll_video)
    public LinearLayout mVideoLL;
    @BindView(R.id.jz_video)
    public JzvdStd mVideoJZ;
    @BindView(R.id.iv_logo)
    public ImageView mLogoIV;
    @BindView(R.id.tv_name)
    public TextView mNameTV;
    @BindView(R.id.tv_info)
    public TextView mInfoTV;
    @BindView(R.id.tv_size)
    public TextView mSizeTV;
    @BindView(R.id.fl_content)
    public FrameLayout mFrameLayout;
    @BindView(R.id.tv_score)
    public TextView mScoreTV;
    @BindView(R.id.tv_share)
    public TextView mShareTV;
    @BindView(R.id.db_download)
    public DownloadButton mDbDownload;
    @BindView(R.id.nsv_common_app)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.cl_bar_title)
    public ConstraintLayout mCashTitleCl;
    @BindView(R.id.iv_back_white)
    public ImageView mBackWhiteIV;

    /**
     * Read from the intent in initViews and used for the cache key, the detail request, matching
     * download events and the action params.
     */
    public String gameId;
    public CommonDetailEngin detailEngin;
    /**
     * Null until a reply reaches success, so every click and event handler that reads it checks
     * for null first.
     */
    public GameDetailInfo detailInfo;

    @Override
    public String getPageName() {
        return "常用应用详情页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_app_detail;
    }

    @Override
    public void initVars() {
        detailEngin = new CommonDetailEngin(this);
    }

    @Override
    public void initViews() {
        setFullScreen();
        gameId = getIntent().getStringExtra("game_id");
        // throttleFirst lets only the first click in each 200 ms window through, so a quick double
        // tap can't run the handler twice; the same guard is used on the share and download
        // buttons.
        RxView.clicks(mBackWhiteIV).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            onBackPressed();
        });
        RxView.clicks(mShareTV).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (detailInfo == null) {
                return;
            }

            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setShareInfo(detailInfo.getShare());
            shareDialog.show();
        });
        RxView.clicks(mDbDownload).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (detailInfo == null) {
                return;
            }
            DownloadManager.download(detailInfo.getInfo());
            UserActionLog.sendLog(this, "点击下载", "常用应用", "?game_id=" + detailInfo.getInfo().getId());
            UserActionLog.sendLog(2, detailInfo.getInfo().getId());
        });
        loadData();
    }

    public void loadData() {
        // The key is the detail URL constant followed directly by the id, the same key onNext
        // stores the fresh reply under.
        String cacheKey = Config.COMMON_APP_DETAIL_URL + gameId;
        boolean hasCache = loadCache(cacheKey, new TypeReference<ResultInfo<GameDetailInfo>>() {
        }.getType());
        if (!hasCache) {
            // The loading dialog is shown only when no cached reply was available, and it is
            // dismissed on both completion and error.
            mLoadingDialog.show("加载中...");
        }
        detailEngin.getDetail(gameId).subscribe(new Subscriber<ResultInfo<GameDetailInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<GameDetailInfo> info) {
                // Replies that are null or whose code is not 1 are dropped without caching, so
                // whatever is already on screen stays.
                if (info == null || info.getCode() != 1) {
                    return;
                }

                // The reply is cached before it is shown, so the next visit can fill the page from
                // loadCache.
                CacheUtils.setCache(cacheKey, info);

                success(info);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from ShareDialog receive the
        // results of activities they launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            // Jzvd.backPress returns true when the player used the press itself, and the activity
            // then stays open; any exception is printed and the normal back handling runs.
            if (Jzvd.backPress()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API, clears Glide's memory cache and cancels any request still
        // pending on the engine.
        UMShareAPI.get(this).release();
        Glide.get(this).clearMemory();
        if (detailEngin != null) {
            detailEngin.cancel();
        }
    }

    /**
     * Runs on the main thread for download updates of any game; only an update whose id equals
     * gameId has its status and sizes copied into detailInfo's GameInfo before the button is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        if (detailInfo == null) {
            return;
        }

        if (info.getId().equals(gameId)) {
            GameInfo gameInfo = detailInfo.getInfo();
            gameInfo.setDownloadStatus(info.getDownloadStatus());
            gameInfo.setTotalSize(info.getTotalSize());
            gameInfo.setOffsetSize(info.getOffsetSize());
            refreshDownloadButton(gameInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all video players when the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * The label comes from the status code alone, while the progress passed with it is computed by
     * DownloadUtils from the whole GameInfo.
     */
    private void refreshDownloadButton(GameInfo gameInfo) {
        String statusString = DownloadUtils.getStatusString(gameInfo.getDownloadStatus());
        mDbDownload.setStatusInfo(statusString);
        mDbDownload.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getDownloadStatus());
    }

    /**
     * Static accessor, used inside the poster image callback to re-read the video URL.
     */
    public static GameDetailInfo getDetailInfo(CommonAppDetailActivity activity) {
        return activity.detailInfo;
    }

    @Override
    public void success(Object data) {
        ResultInfo<GameDetailInfo> resultInfo = (ResultInfo<GameDetailInfo>) data;

        // The threshold is 70 dp turned into pixels: above it the white back arrow shows and the
        // title bar is hidden; at or past it the title bar shows, the arrow hides and every video
        // is stopped.
        mNestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (mNestedScrollView.getScrollY() < ScreenUtil.dip2px(getApplicationContext(), 70)){
                mCashTitleCl.setVisibility(View.GONE);
                mBackWhiteIV.setVisibility(View.VISIBLE);
            } else {
                mCashTitleCl.setVisibility(View.VISIBLE);
                mBackWhiteIV.setVisibility(View.GONE);
                Jzvd.releaseAllVideos();
            }
        });

        detailInfo = resultInfo.getData();
        GameInfo gameInfo = resultInfo.getData().getInfo();
        // The info is flagged with setSetGameInfo(false) and handed to DownloadManager.setGameInfo
        // before refreshDownloadButton reads its download status.
        gameInfo.setSetGameInfo(false);
        DownloadManager.setGameInfo(gameInfo, this);

        refreshDownloadButton(gameInfo);
        GameUtils.setRecentGameInfoCache(gameInfo);

        mBackNavBar.setTitle(gameInfo.getName());
        mNameTV.setText(gameInfo.getName());
        mSizeTV.setText(gameInfo.getDownNum() + "次下载");
        mInfoTV.setText(gameInfo.getVersion());
        mScoreTV.setText(gameInfo.getScore());
        // The icon skips Glide's memory cache and has its corners rounded with a radius of 20 px.
        Glide.with(this)
                .load(gameInfo.getIco())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(mLogoIV);

        // Without a video URL the video area turns INVISIBLE, so it keeps its space, and the cover
        // is loaded unblurred as the background image.
        if (TextUtils.isEmpty(detailInfo.getGameVideo())) {
            mVideoCL.setVisibility(View.INVISIBLE);
            Glide.with(CommonAppDetailActivity.this)
                    .asBitmap()
                    .load(gameInfo.getCover())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBlurLogoIV.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {

            // With a video, the player gets the URL and an empty title, the background gets a
            // blurred copy of the cover (radius 25, sampling 3), and the cover is loaded once more
            // as the poster.
            mVideoJZ.setUp(detailInfo.getGameVideo(), "");

            Glide.with(CommonAppDetailActivity.this)
                    .asBitmap()
                    .load(gameInfo.getCover())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBlurLogoIV.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            Glide.with(CommonAppDetailActivity.this)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .load(gameInfo.getCover())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Once the poster is ready, the video row is widened to the full
                            // screen width and made visible.
                            ViewGroup.LayoutParams layoutParams = mVideoLL.getLayoutParams();
                            layoutParams.width = ScreenUtil.getWidth(getApplicationContext());
                            mVideoLL.setLayoutParams(layoutParams);
                            mVideoLL.setVisibility(View.VISIBLE);
                            mVideoJZ.posterImageView.setImageBitmap(resource);
                            // Playback starts automatically only when a video URL is set and the
                            // device is on Wi-Fi; otherwise the poster waits for a tap.
                            if (!TextUtils.isEmpty(getDetailInfo(CommonAppDetailActivity.this).getGameVideo())){
                                if (DownloadUtils.isWifi(getApplicationContext())) {
                                    mVideoJZ.startVideo();
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }

        showDetailFragment();
    }

    @Override
    public String getActionParams() {
        // For example, id "42" with the name "Foo" shown gives "?game_id=42&name=Foo"; the name is
        // empty until success has filled mNameTV.
        if (!TextUtils.isEmpty(gameId)) {
            return "?game_id=" + gameId + "&name=" + mNameTV.getText();
        }
        return super.getActionParams();
    }

    /**
     * With no fragment yet, a new AppDetailFragment built from detailInfo is added to fl_content;
     * commitAllowingStateLoss keeps the commit from throwing if state has already been saved. On a
     * later success call the first fragment is cast to AppDetailFragment and reloaded if it is
     * attached.
     */
    private void showDetailFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            AppDetailFragment appDetailFragment = new AppDetailFragment(detailInfo);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, appDetailFragment).commitAllowingStateLoss();
        } else {
            AppDetailFragment appDetailFragment = (AppDetailFragment) fragments.get(0);
            if (appDetailFragment.isAdded()) {
                appDetailFragment.loadData();
            }
        }
    }
}
