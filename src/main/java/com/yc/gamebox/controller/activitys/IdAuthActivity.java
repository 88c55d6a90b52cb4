/*
 * Shows the user's real-name verification state. After checking that a user is logged in, it
 * fetches the verification record through IdentifyIndexEngin while a loading dialog is shown. It
 * copies the returned status into the cached UserInfo and lets change pick what fills fl_content:
 * status 0 shows the entry form, 1 the under-review page plus a marker image, 2 the failure page,
 * and 3 closes the activity with a toast. Activity and permission results are forwarded to the
 * entry-form fragment, and the engine's request is cancelled in onDestroy.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.fragments.IdAuthCheckingFragment;
import com.yc.gamebox.controller.fragments.IdAuthFailFragment;
import com.yc.gamebox.controller.fragments.IdAuthIndexFragment;
import com.yc.gamebox.model.bean.IdentifyBean;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.IdentifyIndexEngin;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.BackNavBar;

import rx.Observer;

/**
 * @description: 实名认证
 */
public class IdAuthActivity extends BaseActivity {

    /**
     * Created lazily on the first load and kept so that onDestroy can cancel its pending request.
     */
    public IdentifyIndexEngin identifyIndexEngin;
    /**
     * The three fragments are kept after first use, so a repeated status change reuses the same
     * instance instead of building a new one.
     */
    public IdAuthIndexFragment indexFragment;
    public IdAuthFailFragment failFragment;
    public IdAuthCheckingFragment checkingFragment;
    @BindView(R.id.back_nav_bar)
    public BackNavBar mBackNavBar;
    @BindView(R.id.iv_id_auth_checking)
    public ImageView mIdAuthCheckingIv;

    /**
     * The loading dialog is dismissed in both onCompleted and onError, so the dialog is cleared
     * whether the request ends normally or with an error.
     */
    private void loadData() {
        mLoadingDialog.show("获取数据中...");
        if (identifyIndexEngin == null) {
            identifyIndexEngin = new IdentifyIndexEngin(this);
        }
        identifyIndexEngin.getIdInfo().subscribe(new Observer<ResultInfo<IdentifyBean>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(IdAuthActivity.this, "网络异常");
            }

            @Override
            public void onNext(ResultInfo<IdentifyBean> info) {
                // Only code 1 with non-null data counts as success; any other response leaves the
                // cached user and the shown fragment unchanged and only shows a toast.
                if (info != null && info.getData() != null && info.getCode() == 1) {//数据获取成功
                    //刷新用户状态
                    UserInfo user = UserInfoCache.getUserInfo();
                    // The cached status is written before switching pages, so anything reading
                    // UserInfoCache afterwards sees the new state.
                    user.setIdentity_card_status(info.getData().getIdentity_card_status());
                    UserInfoCache.setUserInfo(user);
                    change(info.getData().getIdentity_card_status(), info.getData());
                } else {
                    //数据获取失败
                    ToastCompat.show(IdAuthActivity.this, "获取失败");
                }
            }
        });
    }

    public void change(int status, IdentifyBean info) {
        // The review marker image is visible only for status 1 and hidden for every other value,
        // including unknown ones.
        mIdAuthCheckingIv.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A status outside 0 to 3 matches no case, so the transaction is never committed and only
        // the image visibility changes.
        switch (status) {
            case 0://未认证
                if (indexFragment == null) {//没有的情况下再重建
                    indexFragment = new IdAuthIndexFragment();
                }
                transaction.replace(R.id.fl_content, indexFragment).commit();
                break;
            case 1://审核中
                if (checkingFragment == null) {//没有的情况下再重建
                    // The checking page gets the data from the call that first builds it; later
                    // status-1 calls reuse that instance without passing the newer data.
                    checkingFragment = new IdAuthCheckingFragment(info);
                }
                transaction.replace(R.id.fl_content, checkingFragment).commit();
                break;
            case 2://失败，重新认证
                if (failFragment == null) {//没有的情况下再重建
                    failFragment = new IdAuthFailFragment();
                }
                transaction.replace(R.id.fl_content, failFragment).commit();
                break;
            case 3://通过，认证成功直接关闭
                ToastCompat.showCenter(this, "您已完成实名认证");
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_auth;
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(v -> finish());
        // Without a logged-in app session the screen closes at once and no request is made.
        if (App.getApp() != null && App.getApp().isLogin()) {
            loadData();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the entry-form fragment, and only once it has been created, whichever
        // fragment is currently shown.
        if (indexFragment != null) {
            indexFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (identifyIndexEngin != null) {
            identifyIndexEngin.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (indexFragment != null) {
            indexFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
