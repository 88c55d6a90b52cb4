/*
 * Base screen for gift lists. Subclasses assign mBaseGiftAdapter and then call
 * initAdapterListener. After that, tapping a row opens the gift's detail page and closes this
 * screen. Tapping receive sends a logged-out user to login; otherwise it claims the gift through
 * GiftReceiveEngin. A claim shows a loading dialog and then a success or failure ReceiveDialog; on
 * success the row is updated in place and the gift is posted on EventBus. The engine is created in
 * initVars and cancelled in onDestroy.
 */
package com.yc.gamebox.controller.activitys;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.controller.dialogs.ReceiveDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GiftCodeInfo;
import com.yc.gamebox.model.bean.GiftInfo;
import com.yc.gamebox.model.engin.GiftReceiveEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.GiftUtils;
import com.yc.gamebox.view.adapters.BaseGiftAdapter;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public abstract class BaseGiftListActivity extends BaseNavBackActivity implements
        OnItemClickListener {

    public BaseGiftAdapter mBaseGiftAdapter;
    public GiftReceiveEngin giftReceiveEngin;
    public ReceiveDialog receiveDialog;

    /**
     * Must run after mBaseGiftAdapter is assigned, since it registers both listeners on it;
     * receiveGift relies on the dialog created here.
     */
    public void initAdapterListener() {
        // 做礼包成功失败的弹窗
        receiveDialog = new ReceiveDialog(this);

        mBaseGiftAdapter.setOnItemClickListener(this);
        mBaseGiftAdapter.setOnClickReceiveListener((view, giftInfo) -> {
            if (!App.getApp().isLogin()) {
                ActivityUtils.startLogin(BaseGiftListActivity.this);
                return;
            }
            receiveGift(giftInfo);
        });
    }

    @Override
    public void initVars() {
        giftReceiveEngin = new GiftReceiveEngin(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (giftReceiveEngin != null) giftReceiveEngin.cancel();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The row's data is cast to GiftInfo, so the adapter must hold GiftInfo items.
        GiftInfo giftInfo = (GiftInfo) adapter.getData().get(position);
        GiftUtils.startGiftDetailActivity(this, giftInfo);
        UserActionLog.sendLog(this, "点击子条目", "礼包详情", "?gift_id=" + giftInfo.getId());
        this.finish();
    }

    //领取礼包
    public void receiveGift(GiftInfo info) {
        final String gift_id = info.getGift_id();
        mLoadingDialog.show("领取中...");
        giftReceiveEngin.getInfo(gift_id).subscribe(new Subscriber<ResultInfo<GiftCodeInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                receiveDialog.showFailed("领取失败,请重试");
            }

            @Override
            public void onNext(ResultInfo<GiftCodeInfo> resultInfo) {
                // Success needs code 1; with code 1 but null data, no dialog is shown and the row
                // is left as is.
                if (resultInfo != null && resultInfo.getCode() == 1) {
                    if (resultInfo.getData() != null) {
                        info.setCode(resultInfo.getData().getCode()); // 普通礼包设置激活码
                        // The status is set to 3 before updateItem, so the refreshed row and the
                        // posted event both carry the new code and status.
                        info.setGiftStatus(3);
                        mBaseGiftAdapter.updateItem(info);
                        receiveDialog.showSuccess("恭喜您领取成功", info);
                        EventBus.getDefault().post(info);   // 已经领取的更新界面
                    }
                } else {
                    // A null result or a blank server message both fall back to the generic retry
                    // text.
                    String msg = (resultInfo == null || TextUtils.isEmpty(resultInfo.getMsg())) ?
                            "领取失败,请重试" : resultInfo.getMsg();
                    receiveDialog.showFailed(msg);
                }
            }
        });
        // Logged as soon as the request is subscribed, whatever its outcome.
        UserActionLog.sendLog(this, "点击访问", "领取礼包", "?gift_id=" + gift_id);
    }
}
