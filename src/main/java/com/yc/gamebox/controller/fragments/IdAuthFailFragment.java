/*
 * Shows the failed-check layout, and tapping the recommit button calls change(0, null) on the host
 * IdAuthActivity.
 */
package com.yc.gamebox.controller.fragments;

import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.IdAuthActivity;

public class IdAuthFailFragment extends BaseFragment {

  @Override
  public int getLayoutId() {
    return R.layout.fragment_id_auth_fail;
  }

  @Override
  public void initViews() {

  }

  @OnClick(R.id.tv_recommit)
  public void onViewClicked() {
    // The cast assumes the host is IdAuthActivity, and the null check covers a fragment that is no
    // longer attached.
    IdAuthActivity activity = (IdAuthActivity) getActivity();
    if (activity != null) {
      activity.change(0, null);
    }
  }
}
