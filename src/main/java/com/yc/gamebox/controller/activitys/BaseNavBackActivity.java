/*
 * Base for screens with a back bar: when back_nav is bound after super.onCreate, this activity
 * registers as its listener, so a tap on the bar runs the same path as the system back key.
 */
package com.yc.gamebox.controller.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public abstract class BaseNavBackActivity extends BaseActivity implements BackNavBar.BackListener {

    @BindView(R.id.back_nav)
    public BackNavBar mBackNavBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断头部是否存在
        if (mBackNavBar != null) {
            mBackNavBar.setBackListener(this);
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }
}
