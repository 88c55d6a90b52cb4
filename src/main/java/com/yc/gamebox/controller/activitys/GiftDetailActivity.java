/*
 * Shows one gift bundle: it loads the bundle's detail from the server, fills the header views and
 * a list of related gifts, and drives a single submit button through claim, copy-code and
 * move-to-mine actions. The button's tag holds one of the state constants below and is what the
 * click handler switches on, so every path that changes the button must also set its tag. Server
 * replies update the shared detailInfo, giftCode and infoId fields, rebuild the button and post
 * the changed GiftInfo on EventBus; a UserInfo event triggers a full reload.
 */
package com.yc.gamebox.controller.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.ReceiveDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GiftCodeInfo;
import com.yc.gamebox.model.bean.GiftDetailInfo;
import com.yc.gamebox.model.bean.GiftInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.GiftDetailEngine;
import com.yc.gamebox.model.engin.GiftReceiveEngin;
import com.yc.gamebox.model.engin.GiftRecoveryEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.view.adapters.GiftAdapter;
import com.yc.gamebox.view.wdigets.MyItemDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class GiftDetailActivity extends BaseGiftListActivity {

    @BindView(R.id.iv_game_icon)
    public ImageView mGameIconIv;
    @BindView(R.id.tv_gift_name)
    public TextView mGiftNameTv;
    @BindView(R.id.tv_left_number)
    public TextView mLeftNumberTv;
    @BindView(R.id.tv_end_time)
    public TextView mEndTimeTv;
    @BindView(R.id.tv_gift_code)
    public TextView mGiftCodeTv;
    @BindView(R.id.tv_copy)
    public TextView mCopyTv;
    @BindView(R.id.tv_gift_content)
    public TextView mGiftContentTv;
    @BindView(R.id.tv_user_method)
    public TextView mUserMethodTv;
    @BindView(R.id.rv_other_gift)
    public RecyclerView mOtherGiftRv;
    @BindView(R.id.tv_submit)
    public TextView mSubmitTv;

    /**
     * Three request engines, each cancelled in onDestroy; detailEngine must exist before initViews
     * calls loadDetail.
     */
    public GiftReceiveEngin receiveEngine;
    public GiftDetailEngine detailEngine;

    public GiftRecoveryEngin recoveryEngine;
    public ReceiveDialog receiveDialog;
    /**
     * Last detail returned with code 1; receiveGift2 and recoverGifts read its GiftInfo, so they
     * assume a detail has loaded.
     */
    public GiftDetailInfo detailInfo;
    public String giftId;
    public GiftInfo giftInfo;
    /**
     * Copied by copyGiftCode; set from the loaded detail and replaced by the code returned on a
     * successful claim.
     */
    public String giftCode;
    /**
     * Id sent to both the claim and the recovery requests; taken from the loaded detail's
     * GiftInfo.
     */
    public String infoId;


    //禁用
    public final int stateDisabled = 1;
    //复制
    public final int stateCopy = 3;
    //领取
    public final int stateClaim = 2;
    //放入我的礼包
    public final int stateMoveToMine = 4;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    public void initVars() {
        super.initVars();
        detailEngine = new GiftDetailEngine(this);
        receiveEngine = new GiftReceiveEngin(this);
        recoveryEngine = new GiftRecoveryEngin(this);
    }

    @Override
    public void initViews() {
        mBackNavBar.setTitle("礼包详情");
        // The local variable shadows the giftInfo field, which only showDetail fills. If the extra
        // is missing, giftId stays null and loadDetail still sends the request with null.
        GiftInfo giftInfo = (GiftInfo) getIntent().getSerializableExtra("giftInfo");
        if (giftInfo != null) {
            giftId = giftInfo.getGift_id();
        }
        receiveDialog = new ReceiveDialog(this);
        // The adapter must exist before the detail reply arrives, because showDetail hands the
        // related gifts to it.
        initOtherGiftList();
        loadDetail(giftId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiveEngine != null) {
            receiveEngine.cancel();
        }
        if (recoveryEngine != null) {
            recoveryEngine.cancel();
        }
        if (detailEngine != null) {
            detailEngine.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUser(UserInfo userInfo) {
        loadDetail(giftId);
    }


    @Override
    public String getActionParams() {
        // For example, a giftId of 12 gives "?gift_id=12"; a null giftId gives "?gift_id=null".
        return "?gift_id=" + giftId;
    }

    @OnClick({R.id.tv_copy, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                copyGiftCode();
                break;
            case R.id.tv_submit:
                // A logged-out user is sent to login whatever the button's state.
                if (!App.getApp().isLogin()) {
                    ActivityUtils.startLogin(this);
                } else {
                    // No tag means no status has been applied to the button yet, so the click
                    // retries the detail load instead of acting.
                    if (mSubmitTv.getTag() == null) {
                        loadDetail(giftId);
                        break;
                    }
                    // Unboxing is safe here only because every setTag call in this class stores an
                    // Integer state constant.
                    int status = (int) mSubmitTv.getTag();
                    switch (status) {
                        case stateDisabled://禁用
                            ToastCompat.show(GiftDetailActivity.this, mSubmitTv.getText(), Toast.LENGTH_SHORT);
                            UserActionLog.sendLog(GiftDetailActivity.this, "点击访问", "领取礼包", "?没有礼包了");
                            break;
                        case stateMoveToMine://放入我的礼包
                            // Recovery takes a list, so the single infoId is wrapped in a
                            // one-element list.
                            List<String> receives = new ArrayList<>();
                            receives.add(infoId);
                            recoverGifts(receives);
                            break;
                        case stateClaim://领取
                            receiveGift2(infoId);
                            break;
                        case stateCopy://复制
                            copyGiftCode();
                            break;
                    }
                }
                break;
        }
    }

    private void copyGiftCode() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever giftCode holds at this moment, that is, the code from the last detail
        // load or the last successful claim.
        ClipData mClipData = ClipData.newPlainText(null, giftCode);
        cm.setPrimaryClip(mClipData);
        ToastCompat.show(GiftDetailActivity.this, "复制激活码成功！", Toast.LENGTH_SHORT);
        UserActionLog.sendLog(GiftDetailActivity.this, "点击复制", "复制礼包ID", "?code=" + giftCode);
    }

    private void showDetail(GiftDetailInfo detailInfo) {
        // Stores the GiftInfo in the field so updateSubmitButton and setButtonState can read its
        // status, flags and code.
        giftInfo = detailInfo.getInfo();
        Glide.with(this).load(giftInfo.getIco())
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(mGameIconIv);

        mGiftNameTv.setText(giftInfo.getName());
        mLeftNumberTv.setText(giftInfo.getPercent());
        mEndTimeTv.setText("截止时间：" + giftInfo.getEndTime());
        mGiftContentTv.setText(giftInfo.getContent());
        mUserMethodTv.setText(giftInfo.getChangeNote());
        updateSubmitButton();

        List<GiftInfo> other = detailInfo.getRelateGift();
        // Replaces the related list wholesale, then lets the base class attach its item listeners
        // to the adapter.
        mBaseGiftAdapter.setNewInstance(other);
        initAdapterListener();
    }

    private void loadDetail(String giftId) {
        mLoadingDialog.show("加载中...");
        // The loading dialog is shown before subscribing, and either onCompleted or onError
        // dismisses it.
        detailEngine.getGiftDetail(giftId).subscribe(new Observer<ResultInfo<GiftDetailInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(GiftDetailActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<GiftDetailInfo> giftDetailInfoResultInfo) {
                // Only code 1 updates the screen; any other code leaves the views as they were and
                // shows no message.
                if (giftDetailInfoResultInfo.getCode() == 1) {
                    detailInfo = giftDetailInfoResultInfo.getData();
                    if (detailInfo == null) {
                        empty();
                        return;
                    }

                    showDetail(detailInfo);

                    // The code and info id are read after the views are filled; setButtonState
                    // reads the code from giftInfo directly, so this order does not change what is
                    // shown.
                    giftCode = giftDetailInfoResultInfo.getData().getInfo().getCode();
                    infoId = giftDetailInfoResultInfo.getData().getInfo().getId();
                }
            }
        });
    }

    /**
     * The click handler passes infoId here; the log line below records that same value under the
     * gift_id key.
     */
    private void receiveGift2(String giftId) {
        mLoadingDialog.show("领取中...");
        receiveEngine.getInfo(giftId).subscribe(new Observer<ResultInfo<GiftCodeInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                receiveDialog.showFailed("领取失败请重试");
            }

            @Override
            public void onNext(ResultInfo<GiftCodeInfo> codeInfoResultInfo) {
                // On success the returned code and status 3 are written into the detail's GiftInfo
                // and the button is rebuilt. Status 3 falls in the copy-code case, so the button
                // turns into copy mode and the code line becomes visible.
                if (codeInfoResultInfo != null && codeInfoResultInfo.getCode() == 1) {
                    giftCode = codeInfoResultInfo.getData().getCode();
                    GiftInfo info = detailInfo.getInfo();
                    info.setCode(giftCode);
                    info.setGiftStatus(3);
                    updateSubmitButton();
                    receiveDialog.showSuccess("恭喜您领取成功", info);
                    // Broadcasts the changed GiftInfo to other EventBus subscribers.
                    EventBus.getDefault().post(info);
                } else {
                    // A non-empty server message replaces the generic failure text. A null reply
                    // or an empty message keeps the default.
                    String error = "领取失败请重试";
                    if (codeInfoResultInfo != null && !TextUtils.isEmpty(codeInfoResultInfo.getMsg())) {
                        error = codeInfoResultInfo.getMsg();
                    }
                    receiveDialog.showFailed(error);
                }
            }
        });
        // Logged as soon as the request is issued, whatever its outcome.
        UserActionLog.sendLog(GiftDetailActivity.this, "点击访问", "领取礼包", "?gift_id=" + giftId);
    }

    private void recoverGifts(List<String> ids) {
        // A null or empty list sends no request and no log.
        if (ids == null || ids.size() == 0) {
            return;
        }
        mLoadingDialog.show("找回中...");
        recoveryEngine.getInfo(ids).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                if (stringResultInfo.getCode() == 1) {
                    GiftInfo info = detailInfo.getInfo();
                    // Status 2 is set on the GiftInfo, but updateSubmitButton is not called here.
                    // The button changes only through the branch below, and only when a code is
                    // already known.
                    info.setGiftStatus(2);
                    receiveDialog.showSuccess("恭喜您找回成功", info);

                    if (!TextUtils.isEmpty(info.getCode())) {
                        mSubmitTv.setText("复制激活码");
                        mSubmitTv.setTag(stateCopy);
                        mSubmitTv.setBackground(getResources().getDrawable(R.drawable.shape_login_tv_bg));
                        mSubmitTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                    }

                    EventBus.getDefault().post(info);
                } else if (stringResultInfo.getCode() == 0) {
                    String error = stringResultInfo.getMsg();
                    receiveDialog.showFailed(error);
                }

            }
        });
        String sendMsg = "";
        // Joins the ids with '|': for example, ["7", "9"] becomes "7|9", and the single id sent by
        // the click handler is logged as it is.
        for (int i = 0; i < ids.size(); i++) {
            sendMsg += ids.get(i);
            if (i != ids.size() - 1) {
                sendMsg += "|";
            }
        }
        UserActionLog.sendLog(GiftDetailActivity.this, "点击访问", "找回礼包", "?gift_ids=" + sendMsg);
    }


    /**
     * 更新按钮显示的内容
     */
    private void updateSubmitButton() {
        // Statuses 0 to 3 are handled. An ended gift (isOut) is always disabled, and its code is
        // shown for statuses 1 to 3. For example, an ended gift with status 3 gets
        // setButtonState(false, true): grey style, tag stateDisabled and a visible code.
        int state = giftInfo.getGiftStatus();
        if (giftInfo.isOut()) {
            mSubmitTv.setText("已结束");
            switch (state) {
                case 0:
                    setButtonState(false, false);
                    break;
                case 1:
                case 2:
                case 3:
                    setButtonState(false, true);
                    break;
            }
            return;
        }
        switch (state) {
            case 0:
                // Status 0 with no stock left: disabled, so a click only repeats the "已领完" text in
                // a toast.
                if (giftInfo.isNone()) {
                    setButtonState(false, false);
                    mSubmitTv.setText("已领完");
                } else {
                    setButtonState(true, false);
                    mSubmitTv.setText("领取");
                    // setButtonState(true, ...) leaves the tag alone, so the claim state must be
                    // set after it.
                    mSubmitTv.setTag(stateClaim);
                }
                break;
            case 1:
            case 3://已领取
                setButtonState(true, true);
                mSubmitTv.setText("复制激活码");
                mSubmitTv.setTag(stateCopy);
                break;
            case 2://已找回
                setButtonState(true, true);
                mSubmitTv.setText("放入我的礼包");
                mSubmitTv.setTag(stateMoveToMine);
                break;
        }
    }

    /**
     * 设置按钮的状态  是否可用  是否显示礼包码
     */
    private void setButtonState(boolean isEnable, boolean isDisplayGift) {
        // Only the disabled branch writes a tag. Enabled callers must set their own tag, or the
        // button keeps its old one.
        if (isEnable) {
            mSubmitTv.setBackground(getResources().getDrawable(R.drawable.shape_login_tv_bg));
            mSubmitTv.setTextColor(mSubmitTv.getResources().getColor(R.color.white));
        } else {
            mSubmitTv.setTag(stateDisabled);
            mSubmitTv.setBackground(mSubmitTv.getResources().getDrawable(R.drawable.shape_game_downloaded_err));
            mSubmitTv.setTextColor(mSubmitTv.getResources().getColor(R.color.err_bg));
        }
        if (isDisplayGift) {
            mCopyTv.setVisibility(View.VISIBLE);
            mGiftCodeTv.setVisibility(View.VISIBLE);
            // Shows whatever code giftInfo holds at this moment, which after a claim is the code
            // just written by receiveGift2.
            mGiftCodeTv.setText("已领取：" + giftInfo.getCode());
        } else {
            mCopyTv.setVisibility(View.GONE);
            mGiftCodeTv.setVisibility(View.GONE);
        }
    }

    private void initOtherGiftList() {
        LinearLayoutManagerCompat llm = new LinearLayoutManagerCompat(GiftDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mOtherGiftRv.setLayoutManager(llm);

        mOtherGiftRv.addItemDecoration(new MyItemDivider(this, LinearLayoutManager.VERTICAL)
                .setDrawable(getResources().getDrawable(R.drawable.shape_line_divide)));
        // Starts with no data; showDetail fills it with the related gifts.
        mBaseGiftAdapter = new GiftAdapter(R.layout.item_gift, null);
        mOtherGiftRv.setAdapter(mBaseGiftAdapter);
    }
}
