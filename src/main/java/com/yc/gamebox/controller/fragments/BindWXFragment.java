/*
 * Fragment with one save button; a tap logs the action and hands the binding work to the host
 * activity's wxBind.
 */
package com.yc.gamebox.controller.fragments;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.log.UserActionLog;

public class BindWXFragment extends BaseFragment {

    @BindView(R.id.tv_save)
    public TextView mTvSave;

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wx_bind;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // getActivity() is cast without a check, so this fragment must be hosted by
        // EditUserInfoDetailActivity.
        UserActionLog.sendLog(this,"点击绑定微信"," ","");
        ((EditUserInfoDetailActivity) getActivity()).wxBind();
    }

    @Override
    public String getPageName() {
        return "绑定微信";
    }
}
