/*
 * Base for the app's fragments. onCreateView inflates the layout from getLayoutId once per view
 * lifetime, binds ButterKnife fields and creates the loading dialog. It then calls initVars before
 * initViews, so subclasses can build engines before wiring views. The fragment stays registered on
 * the default EventBus until onDestroy, and resume and pause are forwarded to Umeng analytics.
 * Subclasses override the empty success, empty and fail callbacks and the page-logging values.
 * loadCache passes a cached ResultInfo to success, flagged as cached, when its data matches the
 * expected generic type.
 */
package com.yc.gamebox.controller.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.yc.gamebox.controller.ILoadData;
import com.yc.gamebox.controller.dialogs.LoadingDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.IUserActionLog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.EventStub;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.LeakUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements LoadMoreModule, ILoadData, IUserActionLog {
    public View mRootView;
    public LoadingDialog mLoadingDialog;
    /**
     * Set once a cached result has been delivered; later loadCache calls then return true without
     * reading the cache again.
     */
    public boolean isLoadedCache;

    /**
     * Returns true if a cache hit was, or had already been, passed to success. The expected class
     * comes from the first type argument of type, which must be a ParameterizedType or the cast
     * throws. For ResultInfo<ArrayList<GameInfo>> the argument string is cut at '<' to
     * java.util.ArrayList; for a plain class argument the 'class ' prefix is removed. Either way
     * the fully qualified name is compared with the cached data's runtime class.
     */
    public <T> boolean loadCache(String cacheKey, Type type) {
        if (isLoadedCache) {
            return true;
        }
        Object anyType = CacheUtils.getCache(cacheKey, type);
        String genericity = ((ParameterizedType) (type)).getActualTypeArguments()[0].toString().split("<")[0].replace("class ", "");
        if (anyType != null && anyType instanceof ResultInfo) {
            ResultInfo<T> resultInfo = (ResultInfo<T>) anyType;
            if (resultInfo.getData() != null && genericity.equals(resultInfo.getData().getClass().getName())) {
                // Element checks apply only to list data; other matching data is delivered as is.
                if (resultInfo.getData() instanceof ArrayList) {
                    ArrayList<T> datas = (ArrayList<T>) resultInfo.getData();
                    // Null entries or untyped JSON objects mean the cache does not match the expected type
                    for (T data : datas) {
                        if (data == null || data instanceof JSONObject) {
                            return false;
                        }
                    }
                }
                resultInfo.setCache(true);
                success(anyType);
                isLoadedCache = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.msg("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept while the view lifetime lasts and is cleared in onDestroyView, so
        // inflation, binding and init all run again when the view is recreated.
        if (mRootView == null) {
            // Inflating with a null parent means the layout root's own layout params from XML are
            // not applied.
            mRootView = View.inflate(getActivity(), getLayoutId(), null);
            ButterKnife.bind(this, mRootView);
            mLoadingDialog = new LoadingDialog(getContext());
            initVars();
            initViews();
            // onCreateView can run several times before onDestroy, and EventBus throws when an
            // already registered subscriber registers again, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            DownloadManager.postBadge();
            // Visit logging happens only when a subclass makes isEnable return true.
            if (isEnable()) {
                UserActionLog.sendLog(this, "访问");
            }
        }
        return mRootView;
    }

    public void initVars() {

    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStub(EventStub event) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LeakUtils.clearTextLineCache();
        mRootView = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void startActivity(Intent intent) {
        Activity activity = getActivity();
        // If the host activity counts as destroyed, the fragment's own startActivity is used;
        // otherwise the activity launches the intent directly.
        if (CommonUtils.isActivityDestory(activity)) {
            super.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any loading dialog still showing is closed when the fragment stops.
        mLoadingDialog.dismiss();
    }

    @Override
    public void success(Object object) {

    }

    @Override
    public void empty() {

    }

    @Override
    public void fail() {

    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public String getPageUrl() {
        // For example, BindMobileFragment with empty params gives "BindMobileFragment"; subclasses
        // append query text through getParams.
        return getClass().getSimpleName() + getParams();
    }

    @Override
    public String getActionParams() { return getParams(); }
    /**
     * Shared by getPageUrl and getActionParams, so one override changes both.
     */
    public String getParams() {
        return "";
    }

}
