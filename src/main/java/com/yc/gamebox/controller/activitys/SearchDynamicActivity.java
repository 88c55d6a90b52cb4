/*
 * Runs a topic search screen with two fragments in one container: a history page (index 0) and a
 * results page (1). onSelected hides the page at currentIndex and adds or shows the new one, with
 * no time window between switches. Submitting text opens the results page and moves the text to
 * the front of a history cached under search_topic_history. It then starts the search on that page
 * after a short delay.
 */
package com.yc.gamebox.controller.activitys;

import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.SearchDynamicFragment;
import com.yc.gamebox.controller.fragments.SearchDynamicHistoryFragment;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.view.wdigets.SearchBar;

import java.util.ArrayList;
import java.util.List;

public class SearchDynamicActivity extends BaseActivity implements SearchBar.OnBarClickListent {

    @BindView(R.id.bar_search)
    public SearchBar mSearchBar;

    public int currentIndex = -1;
    public BaseFragment[] fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_dynamic;
    }

    private void onSelected(int switchIndex) {
        // Same switch rules as the other search screens: the first page is added untagged, later
        // new pages are added with their index as tag, and pages already in the container are only
        // shown again.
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
        // -1 maps to null; other indices must be 0 or 1.
        return index == -1 ? null : fragments[index];
    }

    @Override
    public void initViews() {
        mSearchBar.setOnBarClickListent(this);
        // Index 0 is the history page and 1 the results page.
        fragments = new BaseFragment[]{new SearchDynamicHistoryFragment(), new SearchDynamicFragment()};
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
        // On the history page, clearing the text does nothing.
        if (currentIndex != 0) {
            onSelected(0);
        }
    }

    @Override
    public void onEditChanged(String content) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the results page goes to history and is not passed on; from history it goes on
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
        //添加历史话题
        List<String> values = (List<String>) CacheUtils.getCache("search_topic_history", new TypeReference<List<String>>() {
        }.getType());
        // With nothing cached, a new list is started. An existing entry is moved to the front, and
        // when that leaves 20 entries the last is dropped, so the list holds at most 19: e.g. 19
        // entries plus a new one give 20, trimmed back to 19.
        if (null == values) {
            values = new ArrayList<>();
            values.add(content);
        } else {
            if (values.contains(content)) {
                values.remove(content);
            }
            values.add(0, content);
            if (values.size() >= 20) {
                values.remove(values.size() - 1);
            }
        }
        CacheUtils.setCache("search_topic_history", values);
        // The transaction is committed asynchronously, so the search waits 200 ms and runs only if
        // the results page is visible by then; otherwise this text is not searched.
        VUiKit.postDelayed(200, () -> {
            SearchDynamicFragment fragment = (SearchDynamicFragment) getFragment(1);
            if (null != fragment && fragment.isVisible()) {
                fragment.startSearch(content);
            }
        });
    }

    public void setEditText2Next(String text) {
        // Puts the text in the bar, then submits it; onEditChanged ignores edits here, so no skip
        // flag is needed.
        mSearchBar.setEditTextText(text);
        onNextClick(text);
    }
}
