/*
 * Runs a topic search screen with a default page (index 0) and a results page (1) sharing one
 * container. onSelected hides the current page and adds or shows the chosen one, tracked by
 * currentIndex. Back and clearing the bar return to page 0. Submitting text opens the results page
 * and starts the search there after a short delay; no history is kept.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.SearchTopicFragment;
import com.yc.gamebox.controller.fragments.SearchTopicHotFragment;
import com.yc.gamebox.view.wdigets.SearchBar;

public class SearchTopicActivity extends BaseActivity implements SearchBar.OnBarClickListent {

    @BindView(R.id.bar_search)
    public SearchBar mSearchBar;

    public int currentIndex = -1;
    public BaseFragment[] fragments;

    /**
     * Callers state whether a topic is being added; the flag travels as the boolean extra
     * is_add_topic.
     */
    public static void start(Context context, boolean isAddTopic) {
        Intent intent = new Intent(context, SearchTopicActivity.class);
        intent.putExtra("is_add_topic", isAddTopic);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_topic;
    }

    private void onSelected(int switchIndex) {
        // Reselecting the shown page is a no-op. The first call (currentIndex -1) adds its page
        // untagged, while later new pages get their index as tag.
        if (switchIndex == currentIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseFragment to = getFragment(switchIndex);
        BaseFragment from = getFragment(currentIndex);
        currentIndex = switchIndex;
        if (from == null && getSupportFragmentManager().findFragmentByTag(currentIndex + "") == null) {
            ft.add(R.id.fl_secrch_container, to).commitAllowingStateLoss();
            return;
        }
        if (!to.isAdded() && getSupportFragmentManager().findFragmentByTag(currentIndex + "") == null) {
            ft.hide(from).add(R.id.fl_secrch_container, to, currentIndex + "").commitAllowingStateLoss();
        } else {
            ft.hide(from).show(to).commitAllowingStateLoss();
        }
    }

    private BaseFragment getFragment(int index) {
        // -1 gives null; other values must be 0 or 1.
        return index == -1 ? null : fragments[index];
    }

    @Override
    public void initViews() {
        mSearchBar.setOnBarClickListent(this);
        fragments = new BaseFragment[]{new SearchTopicHotFragment(), new SearchTopicFragment()};
        onSelected(0);
    }

    @Override
    public void onBackClick() {
        if (currentIndex != 0) {
            onSelected(0);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onCloseEditClick() {
        if (currentIndex != 0) {
            onSelected(0);
        }
    }

    @Override
    public void onEditChanged(String content) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from results returns to page 0 and is not passed to super; from page 0 it goes on
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentIndex != 0) {
            onSelected(0);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNextClick(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mSearchBar.hideInput();
        onSelected(1);
        // The 200 ms delay gives the committed switch time to show the results page; if that page
        // is still not visible, the search is skipped.
        VUiKit.postDelayed(200, () -> {
            SearchTopicFragment fragment = (SearchTopicFragment) getFragment(1);
            if (null != fragment && fragment.isVisible()) {
                fragment.startSearch(content);
            }
        });
    }
}
