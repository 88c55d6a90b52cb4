/*
 * Shows the fragment_id_auth layout with no view setup.
 */
package com.yc.gamebox.controller.fragments;

import com.yc.gamebox.R;

public class IDAuthFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_id_auth;
    }

    @Override
    public void initViews() {

    }

}
