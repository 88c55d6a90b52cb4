/*
 * Shows an app upgrade prompt whose button starts, tracks and installs a download of the new
 * version. Constructors register the dialog on the default EventBus and dismiss unregisters it;
 * while registered, onDownload receives UpgradeInfo events on the main thread, updates the button
 * label and progress bar, and caches each event under the key "update". initViews reads that cache
 * back, so a download that finished earlier reopens as ready to install. The must flag, applied
 * through setMust, hides the close icon and blocks both back and outside-touch cancel.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.GoagalInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.AppConfig;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.helper.ClickableSpanNoUnderline;
import com.yc.gamebox.helper.TrySpannableString;
import com.yc.gamebox.model.bean.UpgradeInfo;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.ContactUtil;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.tv_update_info)
    public TextView mUpdateInfoTV;
    @BindView(R.id.tv_update)
    public TextView mUpdateTV;
    @BindView(R.id.fl_update)
    public FrameLayout mUpdateFL;
    @BindView(R.id.pb_update)
    public ProgressBar mProcessBar;
    @BindView(R.id.iv_close)
    public ImageView mCloseIV;
    @BindView(R.id.tv_lasted_version)
    public TextView mLastedVersionTv;
    @BindView(R.id.tv_id)
    public TextView mTvId;

    //升级信息
    public UpgradeInfo upgradeInfo;

    //是否强制升级APP
    public boolean must;

    /**
     * EventBus throws if the same subscriber registers twice, so registration is guarded; setInfo
     * then fills the title, size and description from the given info.
     */
    public UpdateDialog(@NonNull Context context, UpgradeInfo upgradeInfo) {
        super(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setInfo(upgradeInfo);
    }

    /**
     * Leaves upgradeInfo unset, so initViews must find a cached event or setInfo must be called
     * before the update button is tapped.
     */
    public UpdateDialog(@NonNull Context context) {
        super(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app_update;
    }

    @Override
    public void dismiss() {
        // Unregistering after closing stops later download events from updating this dialog's
        // views; the isRegistered guard keeps a second dismiss from throwing.
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }

    @Override
    public void initViews() {
        // The copy button copies this whole text, so the copied string includes the "设备ID:"
        // prefix.
        mTvId.setText("设备ID:" + GoagalInfo.get().uuid);
        // throttleFirst lets the first tap through and drops further taps for Config.CLICK_LIMIT
        // milliseconds.
        RxView.clicks(mUpdateFL).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The downloading flag separates the first tap from later ones: the first sets it,
                // shows "等待" and calls updateApp; later taps install a finished download and call
                // updateApp again.
                if (upgradeInfo.isDownloading()) {
                    if (upgradeInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
                        //下载完成，执行安装
                        DownloadManager.installSelf(upgradeInfo);
                    }
                    DownloadManager.updateApp(upgradeInfo);
                } else {
                    upgradeInfo.setDownloading(true);
                    mUpdateTV.setText("等待");
                    DownloadManager.updateApp(upgradeInfo);
                }
            }
        });

        RxView.clicks(mCloseIV).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                dismiss();
            }
        });

        // A cached event from an earlier onDownload replaces the info passed in, so the dialog
        // shows the last recorded status.
        Object info = CacheUtils.getCache("update", new TypeReference<UpgradeInfo>() {
        }.getType());
        if (info != null) {
            upgradeInfo = (UpgradeInfo) info;
        }
        // A finished download shows the install label at full progress without waiting for a new
        // event.
        if (upgradeInfo != null && upgradeInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
            mUpdateTV.setText("安装");
            mProcessBar.setProgress(100);
        }

        // With the config flag on and the device on Wi-Fi, the download starts as soon as the
        // views are ready, without a tap.
        if (AppConfig.WIFI_AUTO_UPDATE) {
            if (DownloadUtils.isWifi(getContext())) {
                DownloadManager.updateApp(upgradeInfo);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While must is true, back presses are ignored, so the dialog can't be closed this way.
        if (!must) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(UpgradeInfo info) {
        // Both sizes are cast to double so the ratio keeps its fraction; for example 30 of 120
        // gives 0.25, shown as "下载进度(25%)" with the bar at 25.
        double progress = (double) info.getOffsetSize() / (double) info.getTotalSize();
        // Copying the status into the dialog's own info lets the update button see DOWNLOADED and
        // install.
        upgradeInfo.setDownloadStatus(info.getDownloadStatus());

        // Statuses other than DOWNLOADED and DOWNLOADING leave the views unchanged, but the event
        // is still cached below.
        if (info.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
            mUpdateTV.setText("安装");
            mProcessBar.setProgress(100);
        } else if (info.getDownloadStatus() == DownloadStatus.DOWNLOADING) {
            mUpdateTV.setText("下载进度" + "(" + ((int) (progress * 100)) + "%)");
            mProcessBar.setProgress(((int) (progress * 100)));
        }
        // Each event overwrites the cache, so initViews later restores only the most recent
        // status.
        CacheUtils.setCache("update", info);
    }

    /**
     * 设置更新信息
     *
     * @param info
     */
    public void setInfo(UpgradeInfo info) {
        // must is read at call time. setMust applies it again, so the close icon and outside-touch
        // cancel follow it in either call order.
        mCloseIV.setVisibility(must ? View.GONE : View.VISIBLE);
        this.upgradeInfo = info;
        mTitleTV.setText("乐乐游戏-" + info.getVersion());
        mLastedVersionTv.setText("大小:" + info.getSize());
        // When a url is present, its first occurrence in desc is colored orange and, unless a
        // screen reader is active, made tappable to open it in a browser.
        if (info != null && info.getUrl() != null && !info.getUrl().equals("")) {
            String desc = info.getDesc();
            int start = desc.indexOf(info.getUrl());
            TrySpannableString spannableString = new TrySpannableString(desc);
            if (!CommonUtils.isScreenReaderActive(getContext())) {
                spannableString.setSpan(new ClickableSpanNoUnderline() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        CommonUtils.startBrowser(getContext(), info.getUrl());
                    }
                }, start, start + info.getUrl().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableString.setSpan(new ForegroundColorSpan(0xffff9b27),
                    start,
                    start + info.getUrl().length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // A transparent highlight hides the pressed background that LinkMovementMethod would
            // draw over the tapped link.
            mUpdateInfoTV.setHighlightColor(0x00000000);
            mUpdateInfoTV.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            mUpdateInfoTV.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mUpdateInfoTV.setText(info.getDesc());
        }
        // Outside-touch cancel follows must as it is when setInfo runs.
        setCanceledOnTouchOutside(!must);
    }

    @OnClick({R.id.tv_copy_id, R.id.tv_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kf:
                ContactUtil.chatWithKf(getContext());
                break;
            case R.id.tv_copy_id:
                // Copies the displayed device id text, prefix included.
                CommonUtils.copy(getContext(), mTvId.getText().toString());
                break;
        }
    }

    /**
     * Stores must and applies it to the close icon and outside-touch cancel at once; onBackPressed
     * reads the stored value on each press.
     */
    public void setMust(boolean must) {
        this.must = must;
        mCloseIV.setVisibility(must ? View.GONE : View.VISIBLE);
        setCanceledOnTouchOutside(!must);
    }
}
