/*
 * Hosts one of nine profile-editing screens in a single activity. The int extra "type" picks both
 * the nav-bar title and the fragment placed in fl_content. updateUserInfo saves a nickname or
 * signature. wxBind runs a WeChat authorization through UMShareAPI, and its result flows through
 * bindWxAccount and requestWxBind to the server. On success it moves into cash, which may submit a
 * pending withdrawal passed in the "cash" extra. Successful saves write the cached UserInfo back
 * and post it on EventBus. On the WeChat-binding screen (type 7), leaving asks for confirmation
 * first.
 */
package com.yc.gamebox.controller.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.ActivityType;
import com.yc.gamebox.controller.dialogs.BindErrorDialog;
import com.yc.gamebox.controller.dialogs.LoadingDialog;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.BindMobileFragment;
import com.yc.gamebox.controller.fragments.BindWXFragment;
import com.yc.gamebox.controller.fragments.CheckPhoneFragment;
import com.yc.gamebox.controller.fragments.EditNameFragment;
import com.yc.gamebox.controller.fragments.IDAuthFragment;
import com.yc.gamebox.controller.fragments.NewPasswordFragment;
import com.yc.gamebox.controller.fragments.PersonalSignFragment;
import com.yc.gamebox.controller.fragments.UnbindMobileFragment;
import com.yc.gamebox.controller.fragments.UpdatePasswordFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.bean.WithdrawalInfo;
import com.yc.gamebox.model.engin.UpdateUserInfoEngine;
import com.yc.gamebox.model.engin.WXBindEngine;
import com.yc.gamebox.utils.CashUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.BackNavBar;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class EditUserInfoDetailActivity extends BaseLoginActivity {


    @BindView(R.id.back_nav_bar)
    public BackNavBar mBackNavBar;
    /**
     * Index chosen by the launching Intent; it must be 0 to 8 because it indexes the nine-entry
     * fragments array in initViews.
     */
    public int type;
    /**
     * The engines are kept in fields so that onDestroy can cancel requests still in flight.
     */
    public UpdateUserInfoEngine updateUserInfoEngine;
    public WXBindEngine wxBindEngine;
    /**
     * Pending withdrawal read from the "cash" extra; when it is null, cash only finishes the
     * activity.
     */
    public WithdrawalInfo mWithdrawalInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info_detail;
    }

    @Override
    public void initViews() {
        Intent i = getIntent();
        // Defaults to -1 when the extra is missing, which the title and fragment lookups cannot
        // accept, so every launcher must supply a valid type.
        type = i.getIntExtra("type",-1);
        mWithdrawalInfo = (WithdrawalInfo) i.getSerializableExtra("cash");
        mBackNavBar.setTitle(ActivityType.mTitles[type]);
        // Array position equals the type value; for example, type 7 selects BindWXFragment, which
        // is why the back handling below treats 7 specially.
        BaseFragment[] fragments = {
                new EditNameFragment(),new PersonalSignFragment(),new BindMobileFragment(),new UnbindMobileFragment(),new IDAuthFragment()
                ,new UpdatePasswordFragment(),new NewPasswordFragment(), new BindWXFragment(),new CheckPhoneFragment()};
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the transaction go through even after state was saved, at
        // the cost of losing it on a later restore.
        fragmentManager.beginTransaction().replace(R.id.fl_content,fragments[type]).commitAllowingStateLoss();
        // The nav-bar back arrow and the system back key follow the same rule: ask first on the
        // WeChat screen, and finish immediately elsewhere.
        mBackNavBar.setBackListener(v -> {
            if(type == 7){
                showExitBindWxDialog();
            }else{
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result of the authorization screen it launched in order to call the
        // UMAuthListener passed in wxBind.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageName() {
        return "编辑资料详情页";
    }

    @Override
    public void onBackPressed() {
        if(type == 7){
            showExitBindWxDialog();
        }else{
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity and cancels both engines, so their observers do
        // not touch the finished activity.
        UMShareAPI.get(this).release();
        if(updateUserInfoEngine != null) updateUserInfoEngine.cancel();
        if(wxBindEngine != null) wxBindEngine.cancel();
        if(mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    /**
     * 请求更新用户信息
     * @param nickName
     * @param signName
     */
    public void updateUserInfo(String nickName,String signName){
        // The loading dialog is created lazily and reused across calls.
        if(mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show("保存中...");
        updateUserInfoEngine = new UpdateUserInfoEngine(this);
        // An empty argument means "keep the cached value", so a caller editing only the signature
        // can pass "" for the nickname; face, sex and birthday are always resent unchanged from
        // the cache.
        if(nickName.equals("")) nickName = UserInfoCache.getUserInfo().getNick_name();
        if(signName.equals("")) signName = UserInfoCache.getUserInfo().getPerson_sign();
        // Effectively final copies are needed so the anonymous observer can capture the possibly
        // replaced values.
        String finalNickName = nickName;
        String finalSignName = signName;
        updateUserInfoEngine.upDateUserInfo(UserInfoCache.getUserInfo().getFace(),nickName,signName,UserInfoCache.getUserInfo().getSex()
                ,UserInfoCache.getUserInfo().getBirthday())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResultInfo<String> info) {
                        // The server message is toasted for every response, whether it succeeded
                        // or not.
                        ToastCompat.show(EditUserInfoDetailActivity.this,info.getMsg()+"",Toast.LENGTH_SHORT);
                        // Code 1 counts as success; only then is the cache updated and the screen
                        // closed, while any other code leaves the user on this screen.
                        if(info.getCode() == 1){
                            // 改变原有的user info
                            UserInfo userInfo = UserInfoCache.getUserInfo();
                            userInfo.setNick_name(finalNickName);
                            userInfo.setPerson_sign(finalSignName);
                            UserInfoCache.setUserInfo(userInfo);
                            EventBus.getDefault().post(userInfo);
                            mLoadingDialog.dismiss();
                            finish();
                        }
                    }
                });
    }

    /**
     * 绑定微信
     */
    public void wxBind(){
        if(mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to run authorization before it fetches WeChat profile data.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The dialog appears only once the SDK reports that it has started.
                mLoadingDialog.show("绑定中...");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A key missing from the map yields null, and the values are passed on unchecked.
                String union_id = map.get("unionid");
                String openid = map.get("openid");
                bindWxAccount(EditUserInfoDetailActivity.this,union_id,openid);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                mLoadingDialog.dismiss();
                ToastCompat.show(EditUserInfoDetailActivity.this,"绑定失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                mLoadingDialog.dismiss();
                ToastCompat.show(EditUserInfoDetailActivity.this,"授权取消",Toast.LENGTH_SHORT);
            }
        });
    }





    private void requestWxBind(String union_id, String openid) {
        if(wxBindEngine == null) wxBindEngine = new WXBindEngine(this);
        // A logged-out user stops here: the dialog is closed, and no request or message follows.
        if(!App.getApp().isLogin()){
            if(mLoadingDialog != null) mLoadingDialog.dismiss();
            return;
        }
        wxBindEngine.wxBind(UserInfoCache.getUserInfo().getUser_id()
                ,UserInfoCache.getUserInfo().getSign(),union_id,openid).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(EditUserInfoDetailActivity.this,"绑定失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                // Success needs a non-null response, non-null data and code 1; the cached user
                // then gets the WeChat open id and is re-saved and broadcast.
                if(info != null && info.getData() != null && info.getCode() == 1){
                    UserInfo user  = UserInfoCache.getUserInfo();
                    user.setOpen_id(openid);
                    UserInfoCache.setUserInfo(user);
                    EventBus.getDefault().post(user);
                    mLoadingDialog.dismiss();
                    // A successful bind continues into the withdrawal step instead of finishing
                    // directly.
                    cash();
                }else if(info != null && info.getMsg() != null){
                    // One specific server message gets its own BindErrorDialog; any other message
                    // is toasted as it is.
                    if(info.getMsg().contains("该微信已经绑定其他账号")){
                        new BindErrorDialog(EditUserInfoDetailActivity.this,BindErrorDialog.ErrorType.WX).show();
                    }else{
                        ToastCompat.show(EditUserInfoDetailActivity.this,info.getMsg(),Toast.LENGTH_SHORT);
                    }
                }else{
                    ToastCompat.show(EditUserInfoDetailActivity.this,"绑定失败",Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Static entry point that the authorization callback uses to reach the private request method.
     */
    public static void bindWxAccount(EditUserInfoDetailActivity activity, String union_id, String openid) {
        activity.requestWxBind(union_id,openid);
    }

    private void showExitBindWxDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With an empty title, only the message is shown.
        builder.setTitle("").setMessage(getResources().getString(R.string.exit_bind_wx_msg));
        //设置对话框的按钮
        builder.setPositiveButton("绑定微信", (dialog, i) -> {
            UserActionLog.sendLog(EditUserInfoDetailActivity.this,"点击绑定微信","","");
            dialog.dismiss();
            wxBind(); // 绑定微信请求
        });
        builder.setNegativeButton("放弃", (dialog, i) -> {
            UserActionLog.sendLog(EditUserInfoDetailActivity.this,"放弃绑定微信","","");
            dialog.dismiss();
            finish();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The dialog's buttons exist only after show(), so recoloring has to come after it.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this,R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this,R.color.orange));
    }

    public void cash(){
        // With no withdrawal pending, a successful bind simply closes the screen.
        if(mWithdrawalInfo != null){


            CashUtils.doCashOut(this,mWithdrawalInfo,new CashUtils.CashCallBack() {
                @Override
                public void onError(String error) {
                    // The activity closes on both outcomes; on failure it only shows the error
                    // first.
                    ToastCompat.show(EditUserInfoDetailActivity.this, error);
                    finish();
                }

                @Override
                public void onSuccess() {

                    // The withdrawal info is posted, then CommitSuccessActivity is opened and this
                    // screen closes.
                    EventBus.getDefault().post(mWithdrawalInfo);
                    startActivity(new Intent(EditUserInfoDetailActivity.this, CommitSuccessActivity.class));
                    finish();
                }
            });
        }else{
            finish();
        }
    }
}
