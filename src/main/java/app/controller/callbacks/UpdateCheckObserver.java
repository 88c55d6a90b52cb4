/*
 * Handles the result of an update check as an RxJava Observer. onNext caches a response that has
 * data, asks CommonUtils for the upgrade entry that applies, and shows an UpdateDialog for it. A
 * null response or null data, like onError, ends in a failure toast. The controller's loading
 * dialog is dismissed in onCompleted or onError, whichever ends the stream.
 */
package app.controller.callbacks;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.AppConfig;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.BaseAndroidInterface;
import com.yc.gamebox.controller.dialogs.UpdateDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.UpDateInfo;
import com.yc.gamebox.model.bean.UpgradeInfo;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;

import rx.Observer;

/**
 * 检查是否可以更新的回调
 */
public class UpdateCheckObserver implements Observer<ResultInfo<UpDateInfo>> {

    public final BaseAndroidInterface controller;

    public UpdateCheckObserver(BaseAndroidInterface controller) {
        this.controller = controller;
    }

    @Override
    public void onCompleted() {
        controller.mLoadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        controller.mLoadingDialog.dismiss();
        ToastCompat.showCenter(controller.mContext, "获取更新失败");
    }

    @Override
    public void onNext(ResultInfo<UpDateInfo> response) {
        if (response != null && response.getData() != null) {
            // The whole response is cached under the update URL key before the upgrade check, so
            // it is stored even when no dialog follows.
            CacheUtils.setCache(Config.UPDATE_URL, response);
            UpgradeInfo upgradeInfo = CommonUtils.getNeedUpgradeInfo(response.getData().getUpgrade());
            // A null result means no upgrade applies, so no dialog and no failure toast appear.
            if (upgradeInfo != null) {
                UpdateDialog dialog = new UpdateDialog(controller.mContext);
                dialog.setMust(upgradeInfo.isMust());
                dialog.setInfo(upgradeInfo);
                dialog.show();
                // On Wi-Fi with the auto-update setting on, the download starts at once while the
                // dialog is showing.
                if (DownloadUtils.isWifi(controller.mContext) && (AppConfig.WIFI_AUTO_UPDATE)) {
                    DownloadManager.updateApp(upgradeInfo);
                }
            }
        } else {
            ToastCompat.showCenter(controller.mContext, "获取更新失败");
        }
    }
}
