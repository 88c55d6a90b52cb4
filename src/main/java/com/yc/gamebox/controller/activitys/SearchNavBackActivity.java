/*
 * Abstract base for screens whose title bar is a SearchNavBar. After creation it registers itself
 * as the bar's back and sub listener. It takes its page name from the title text and routes
 * Integer events to the bar's badge. The bar's back action leaves through onBackPressed.
 */
package com.yc.gamebox.controller.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.SearchNavBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拥有可搜索标题栏的Activity
 */
public abstract class SearchNavBackActivity extends BaseActivity implements SearchNavBar.BackListener, SearchNavBar.SubListener {

    @BindView(R.id.search_nav_bar)
    public SearchNavBar mSearchNavBar;
    @BindView(R.id.tv_title)
    public TextView mTvNavTitle;

    @Override
    public String getPageName() {
        // An empty title falls back to the base class page name.
        if (!TextUtils.isEmpty(mTvNavTitle.getText())) {
            return mTvNavTitle.getText().toString();
        }
        return super.getPageName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are set only if the bar field is already filled once super.onCreate
        // returns.
        if (null != mSearchNavBar) {
            mSearchNavBar.setBackListener(this);
            mSearchNavBar.setSubListener(this);
        }
    }

    /**
     * EventBus delivers posted Integer values on the main thread, and each one becomes the bar's
     * badge number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadge(Integer number) {
        mSearchNavBar.setBadge(number);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * 获取下载管理的View的位置
     */
    public int[] getDownloadManagerViewLocation() {
        return mSearchNavBar.getDownloadManagerViewLocation();
    }
}
