/*
 * Base for fragments whose layout holds the home navigation bar. It handles the bar's search,
 * message, download-manager and onHonbaoClick callbacks, opening the matching screens and logging
 * the search and download clicks. Three main-thread EventBus subscribers keep the bar current. A
 * UserInfo event refreshes the user display, a MsgIndexBean sets the message badge to its total
 * count, and an Integer sets the other badge.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.controller.activitys.MessageActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.MsgIndexBean;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.wdigets.HomeNavBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNavbarSearchFragment extends BaseFragment implements HomeNavBar.SearchListener, HomeNavBar.OnMsgListener {
    @BindView(R.id.navbar_search)
    public HomeNavBar mSearchNav;

    /**
     * Subclasses that override initViews must call this, or the bar's listeners stay unset.
     */
    @Override
    public void initViews() {
        mSearchNav.setOnSearchListener(this);
        mSearchNav.setOnMsgListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        mSearchNav.setUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgArrived(MsgIndexBean msgIndexBean) {
        mSearchNav.setMsgBadge(msgIndexBean.getAllMsgNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadge(Integer badge) {
        mSearchNav.setBadge(badge);
    }

    public int[] getDownloadManagerViewLocation() {
        return mSearchNav.getDownloadManagerViewLocation();
    }

    @Override
    public void onSearchClick(View view) {
        // Launches through the activity directly, unlike onMsgClick, which goes through the
        // overridden startActivity.
        getActivity().startActivity(new Intent(getContext(), SearchActivity.class));
        UserActionLog.sendLog(this, "导航搜索");
    }

    @Override
    public void onMsgClick() {
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    @Override
    public void onDownloadManagerClick() {
        getActivity().startActivity(new Intent(getActivity(), DownloadManagerActivity.class));
        UserActionLog.sendLog(this, "导航下载管理");
    }

    @Override
    public void onHonbaoClick() {
        // The first two entries of the bar's getHBLocation array are passed as the position for
        // the animation.
        CommonUtils.showNewUserHbWithAnim(getContext(), mSearchNav.getHBLocation()[0], mSearchNav.getHBLocation()[1]);
    }
}
