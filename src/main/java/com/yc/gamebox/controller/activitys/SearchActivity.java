/*
 * Runs a search screen that swaps three fragments in one container: an info page (index 0), a
 * results page (1) and a hint page (2). The search bar's callbacks drive every switch through
 * onSelected, which records currentIndex, hides the old page and adds or shows the new one. A
 * submitted keyword is stored in keyWord, logged and announced over EventBus. It is then moved to
 * the front of a history list persisted under search_history. initViews must run before any
 * switch, since it builds the fragments array.
 */
package com.yc.gamebox.controller.activitys;

import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.SearchHintFragment;
import com.yc.gamebox.controller.fragments.SearchInfoFragment;
import com.yc.gamebox.controller.fragments.SearchResultFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.SearchClickEvent;
import com.yc.gamebox.model.engin.CategoryEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.view.wdigets.SearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements SearchBar.OnBarClickListent {

    @BindView(R.id.bar_search)
    public SearchBar mSearchBar;

    /**
     * Index into fragments of the page now shown; -1 until the first switch, so the first call has
     * no page to hide.
     */
    public int currentIndex = -1;
    public BaseFragment[] fragments;
    public List<String> searchHistory;
    public CategoryEngin categoryEngin;
    public String keyWord = "";
    /**
     * Set by setEditText2Next so that the next non-empty onEditChanged call is skipped once
     * instead of opening the hint page.
     */
    public boolean skipEditChange;
    /**
     * Time in ms of the last switch that went through. Only onSelected writes it, and onNextClick
     * and showInfoEmpty reset it to 0 so their own switches always pass the window.
     */
    public long lastSwitchTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    private void onSelected(int switchIndex) {
        if (switchIndex == -1) {
            return;
        }
        long current = System.currentTimeMillis();
        // ignore switches made within 500 ms of the previous one
        if (current - lastSwitchTime < 500) {
            return;
        }
        // Reselecting the shown page does nothing; because lastSwitchTime is written only below,
        // it does not restart the window either.
        if (switchIndex == currentIndex) {
            return;
        }
        lastSwitchTime = current;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseFragment to = getFragment(switchIndex);
        BaseFragment from = getFragment(currentIndex);
        // currentIndex is updated before the tag lookups, so they search for the target page's
        // tag.
        currentIndex = switchIndex;
        // First switch: there is nothing to hide, so the target is added without a tag. Later new
        // pages are added with their index as tag, e.g. the hint page under "2".
        if (from == null && getSupportFragmentManager().findFragmentByTag(currentIndex + "") == null) {
            ft.add(R.id.fl_secrch_container, to).commitAllowingStateLoss();
            return;
        }
        // A page neither added nor found by tag is added while the old one is hidden; otherwise it
        // is already in the container and is only shown again, keeping its instance.
        // commitAllowingStateLoss lets the commit run after state is saved, but such a change may
        // be lost on restore.
        if (!to.isAdded() && getSupportFragmentManager().findFragmentByTag(currentIndex + "") == null) {
            ft.hide(from).add(R.id.fl_secrch_container, to, currentIndex + "").commitAllowingStateLoss();
        } else {
            ft.hide(from).show(to).commitAllowingStateLoss();
        }
    }

    private BaseFragment getFragment(int index) {
        // Maps -1 to null; any other index must be 0 to 2, or the array access throws.
        return index == -1 ? null : fragments[index];
    }

    @Override
    public String getPageName() {
        return "搜索页";
    }

    @Override
    public String getActionParams() {
        // E.g. keyWord "abc" gives "?keyword=abc"; with no keyword the base class params are used.
        if (!TextUtils.isEmpty(getKeyWord())) {
            return "?keyword=" + getKeyWord();
        } else {
            return super.getActionParams();
        }
    }

    @Override
    public void initVars() {
        categoryEngin = new CategoryEngin(this);
    }

    @Override
    public void initViews() {
        mSearchBar.setOnBarClickListent(this);
        // History is read back from the cache as a list of strings via a fastjson TypeReference. A
        // null result becomes an empty list, so the later contains, remove and add calls work.
        searchHistory = (List<String>) CacheUtils.getCache("search_history", new TypeReference<List<String>>() {
        }.getType());
        if (null == searchHistory) {
            searchHistory = new ArrayList<>();
        }
        // This order fixes the indices used everywhere: 0 info, 1 results, 2 hint.
        fragments = new BaseFragment[]{new SearchInfoFragment(), new SearchResultFragment(), new SearchHintFragment()};
        onSelected(0);
    }

    @Override
    public void onBackClick() {
        // Off the info page, back returns to it. On it, a shown not-found panel is reset first,
        // and only a further back leaves the activity.
        if (currentIndex != 0) {
            onSelected(0);
        } else {
            SearchInfoFragment fragment = (SearchInfoFragment) getFragment(0);
            if (null != fragment && fragment.isShowEmpty()) {
                fragment.showInfoDefault();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onCloseEditClick() {
        if (currentIndex != 0) {
            onSelected(0);
        } else {
            ((SearchInfoFragment) getFragment(0)).showInfoDefault();
        }
    }

    /**
     * Back to the first page, showing its not-found panel. The switch is the page's own, so the
     * 500 ms window for taps does not drop it.
     */
    public void showInfoEmpty() {
        lastSwitchTime = 0;
        onSelected(0);
        ((SearchInfoFragment) getFragment(0)).showInfoEmpty();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initVars set the engine.
        if (null != categoryEngin) {
            categoryEngin.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onEditChanged(String content) {
        // Empty text shows the info page in its default view; non-empty text opens the hint page
        // with the text as its key.
        if (TextUtils.isEmpty(content)) {
            onSelected(0);
            SearchInfoFragment fragment = (SearchInfoFragment) getFragment(0);
            if (null != fragment) {
                fragment.showInfoDefault();
            }
        } else if (!skipEditChange) {
            onSelected(2);
            SearchHintFragment fragment = (SearchHintFragment) getFragment(2);
            if (null != fragment) {
                fragment.setKey(content);
            }
        } else {
            // The skip is one-shot: clearing the flag here lets the next edit act normally. An
            // empty change leaves the flag set.
            skipEditChange = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Handled here without calling super.onKeyDown, so this press only changes the page or
            // resets the panel.
            if (currentIndex != 0) {
                onSelected(0);
                return false;
            } else {
                SearchInfoFragment fragment = (SearchInfoFragment) getFragment(0);
                if (null != fragment && fragment.isShowEmpty()) {
                    fragment.showInfoDefault();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNextClick(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        mSearchBar.hideInput();
        UserActionLog.sendLog(this, "点击访问", "搜索", getActionParams());
        setKeyWord(content);
        // Reset so that the switch to results is not dropped by the 500 ms window, even right
        // after another switch.
        lastSwitchTime = 0;
        onSelected(1);
        EventBus.getDefault().post(new SearchClickEvent());
        if (searchHistory.contains(content)) {
            // already the newest history entry: leave the history untouched
            if (searchHistory.indexOf(content) == 0 && currentIndex != 0) {
                return;
            }
            searchHistory.remove(content);
        }
        // Cap of 8: at 8 entries the last one is dropped before the new one goes in front, e.g.
        // [a..h] plus z gives [z,a..g]. A repeat such as c is removed above, so no trim is needed
        // and it moves to the front.
        if (searchHistory.size() >= 8) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        searchHistory.add(0, getKeyWord());
        CacheUtils.setCache("search_history", searchHistory);

        SearchInfoFragment fragment = (SearchInfoFragment) getFragment(0);
        // The info page redraws its history only if it is already in the container.
        if (null != fragment && fragment.isAdded()) {
            fragment.setHistoryUi();
        }
    }

    public void setEditText2Next(String text) {
        // Set before the text changes, so that an edit callback from the bar is skipped once
        // instead of opening the hint page.
        skipEditChange = true;
        mSearchBar.setEditTextText(text);
        onNextClick(text);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setResultIndex(int type) {
        ((SearchResultFragment) fragments[1]).setIndex(type);
    }
}
