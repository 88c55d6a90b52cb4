/*
 * Shows one category's games on three list pages, keeps the tab labels in step with a ViewPager,
 * and offers a filter popup built from condition data fetched for the category. initViews sets the
 * tab tags, builds the pager and starts loadData; a cached or fetched result then fills hotTags
 * and gameSizeTags through success. The popup reads those lists only when it is first built.
 * Confirming the popup merges the picks from the hot, history and size adapters and compares them
 * with selectedTags; when they differ, the visible pages refresh. onDismiss then rebuilds
 * selectedTags as the new baseline, and the confirmed flag carries the confirm click into it.
 */
package com.yc.gamebox.controller.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.ListActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.ConditionInfo;
import com.yc.gamebox.model.bean.TagInfo;
import com.yc.gamebox.model.engin.CategoryConditionEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.adapters.PopScreenApapter;
import com.yc.gamebox.view.adapters.PopScreenHistoryApapter;
import com.yc.gamebox.view.adapters.PopScreenRadioApapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

public class SearchContentFragment extends BaseFragment implements PopupWindow.OnDismissListener {



    /**
     * Tab labels. initViews stores 0, 1 and 2 as their view tags, which match the pager positions
     * they select.
     */
    @BindView(R.id.tv_tab_default)
    public TextView mTabDefaultTv;                //默认
    @BindView(R.id.tv_tab_grade)
    public TextView mTabGradeTv;            //评分
    @BindView(R.id.tv_tab_hot)
    public TextView mTabHotTv;                //热门
    @BindView(R.id.list_tv_select)
    public TextView mScoringTv;                //筛选
    /**
     * Dim overlay. It is shown 160 ms after the popup opens and hidden again in onDismiss.
     */
    @BindView(R.id.v_mask)
    public View mMaskView;                //遮罩
    /**
     * Anchor for the popup when the host is SearchActivity; popLine2 is the anchor when the host
     * is ListActivity.
     */
    @BindView(R.id.list_pop_line)
    public View popLine;
    @BindView(R.id.list_pop_line2)
    public View popLine2;

    /**
     * success replaces this with the server's hot tag list. showPopwindow copies it into the hot
     * tag adapter only when the popup is first built.
     */
    public List<TagInfo> hotTags = new ArrayList<>();//热门标签
    public PopScreenApapter mPopHotTagApapter;
    public PopScreenHistoryApapter mPopHistoryApapter;
    /**
     * Null until success runs. While this is null and hotTags is empty, showPopwindow returns
     * early.
     */
    public List<TagInfo> gameSizeTags;//游戏大小
    public PopScreenRadioApapter mPopGameSizeApapter;

    /**
     * Index of the selected tab. selectTab keeps it equal to the pager position.
     */
    public int currentTab;
    public PopupWindow popWindow;

    /**
     * Tags accepted at the last confirmed filter, seeded with initialTag when one is given. A new
     * confirm is compared against this baseline.
     */
    public List<TagInfo> selectedTags = new ArrayList<>();

    @BindView(R.id.list_viewpage)
    public ViewPager mViewPage;
    public String categoryId;
    public TagInfo initialTag;

    /**
     * The platform recreates fragments through this no-argument constructor, which leaves
     * categoryId and initialTag null.
     */
    public SearchContentFragment() {
    }

    /**
     * categoryId keys both the condition request and every list page. initialTag preselects a
     * matching hot tag and seeds selectedTags.
     */
    public SearchContentFragment(String categoryId, TagInfo initialTag) {
        this.categoryId = categoryId;
        this.initialTag = initialTag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_content;
    }

    @Override
    public void initViews() {
        if (initialTag != null) {
            selectedTags.add(initialTag);
        }
        mTabDefaultTv.setTag(0);
        mTabGradeTv.setTag(1);
        mTabHotTv.setTag(2);
        // The tags must be set first, because this reads the default tab's tag; the fragment
        // therefore starts on tab 0.
        currentTab = (int) mTabDefaultTv.getTag();

        // The filter button is shown only inside SearchActivity and hidden inside ListActivity.
        if (getActivity() instanceof SearchActivity) {
            mScoringTv.setVisibility(View.VISIBLE);
        } else if (getActivity() instanceof ListActivity) {
            mScoringTv.setVisibility(View.GONE);
        }
        setupViewPager();
        loadData();
    }

    /**
     * Created lazily by loadData and reused on later calls; onDestroy cancels its work.
     */
    public CategoryConditionEngin categoryConditionEngin;

    /**
     * Applies any cached condition data for the URL first, then runs a network request. A result
     * with code 1 replaces the cache entry under the same URL key and is applied through success.
     */
    private void loadData() {
        // For example, category "12" gives the configured condition URL with "12" appended, and
        // that string also serves as the cache key.
        String url = Config.CATEGORY_CONDITION_URL + categoryId;
        Type type = new TypeReference<ResultInfo<ConditionInfo>>() {
        }.getType();
        //加载列表其他参数数据
        loadCache(url, type);
        if (categoryConditionEngin == null) {
            categoryConditionEngin = new CategoryConditionEngin(getContext());
        }
        categoryConditionEngin.getCategoryConditionInfo(categoryId).subscribe(new Subscriber<ResultInfo<ConditionInfo>>() {
            @Override
            public void onCompleted() {
                // The loading dialog closes on both completion and error, so a failed request
                // leaves hotTags and gameSizeTags as they were.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<ConditionInfo> result) {
                // A null result or any other code is ignored, and the cache is left untouched.
                if (result != null && result.getCode() == 1) {
                    CacheUtils.setCache(url, result);
                    success(result);
                }
            }
        });
    }

    @Override
    public void success(Object data) {
        ResultInfo<ConditionInfo> result = (ResultInfo<ConditionInfo>) data;
        hotTags = result.getData().getHotTag();
        gameSizeTags = result.getData().getGameSize();
    }

    @Override
    public void empty() {

    }

    /**
     * Builds three list pages for positions 0, 1 and 2; all of them share the category and the
     * initial tag.
     */
    private void setupViewPager() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(new ListDetailsFragment(0, categoryId, initialTag));
        list.add(new ListDetailsFragment(1, categoryId, initialTag));
        list.add(new ListDetailsFragment(2, categoryId, initialTag));
        // With this behavior only the page on screen is resumed, and the other pages stay merely
        // started.
        ListFragmentAdapter listFragmentAdapter = new ListFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list);
        // A limit of 2 keeps all three pages alive, so swiping between them never destroys a
        // page's loaded list.
        mViewPage.setOffscreenPageLimit(2);
        mViewPage.setAdapter(listFragmentAdapter);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // A swipe goes through selectTab so the tab highlight follows the page. A tap has
                // already set currentTab, so this check skips the repeat.
                if (currentTab != i) {
                    switch (i) {
                        case 0:
                            selectTab(mTabDefaultTv);
                            break;
                        case 1:
                            selectTab(mTabGradeTv);
                            break;
                        case 2:
                            selectTab(mTabHotTv);
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // On hiding, only the first page is asked to clear its data.
        if (hidden) {
            ListFragmentAdapter adapter = (ListFragmentAdapter) mViewPage.getAdapter();
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                // Assumes the adapter holds ListDetailsFragment instances, as setupViewPager
                // creates them.
                ListDetailsFragment fragment = (ListDetailsFragment) adapter.getData().get(0);
                if (fragment != null) {
                    fragment.cleanData();
                }
            }
        }
    }

    /**
     * Returns false with no change when the tab is already selected. Otherwise it moves the pager,
     * grays all three labels and highlights the chosen one. For example, tapping the grade tab
     * from the default tab sets currentTab to 1 and shows page 1.
     */
    private boolean selectTab(TextView tv) {
        if (this.currentTab == (int) tv.getTag()) {
            return false;
        }
        this.currentTab = (int) tv.getTag();
        // Moving the pager fires onPageSelected, which finds currentTab already equal to the new
        // page and does nothing.
        mViewPage.setCurrentItem(currentTab);
        mTabDefaultTv.setTextColor(getResources().getColor(R.color.text_gray));
        mTabDefaultTv.setBackground(null);
        mTabGradeTv.setTextColor(getResources().getColor(R.color.text_gray));
        mTabGradeTv.setBackground(null);
        mTabHotTv.setTextColor(getResources().getColor(R.color.text_gray));
        mTabHotTv.setBackground(null);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackground(getResources().getDrawable(R.drawable.shape_yellow_tab));
        return true;
    }

    @OnClick({R.id.tv_tab_default, R.id.tv_tab_grade, R.id.tv_tab_hot, R.id.list_tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_default://默认
                if (!selectTab(mTabDefaultTv)) {
                    return;
                }
                // getPageName and getActionParams read the new currentTab and the adapters'
                // current picks.
                UserActionLog.sendLog(this, "点击访问", getPageName(), getActionParams());
                break;
            case R.id.tv_tab_grade:  //评分
                if (!selectTab(mTabGradeTv)) {
                    return;
                }
                UserActionLog.sendLog(this, "点击访问", getPageName(), getActionParams());
                break;
            case R.id.tv_tab_hot:  //热门
                if (!selectTab(mTabHotTv)) {
                    return;
                }
                UserActionLog.sendLog(this, "点击访问", getPageName(), getActionParams());
                break;
            case R.id.list_tv_select://筛选
                showPopwindow();
                break;
        }
    }


    /**
     * Builds the popup once, on first use, and later only shows it. Changes to hotTags or
     * gameSizeTags made after that first build do not reach the popup.
     */
    public void showPopwindow() {
        if (popupShowing) {
            return;
        }
        // There is nothing to filter yet, so the button does nothing until condition data has
        // arrived.
        if (gameSizeTags == null && (hotTags == null || hotTags.isEmpty())) {
            return;
        }
        // Reset to false in onDismiss.
        popupShowing = true;
        //设置筛选按钮被点击的状态
        if (getActivity() instanceof SearchActivity) {
            mScoringTv.setTextColor(getResources().getColor(R.color.orange));
            mScoringTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.filter_arrow_sel), null);
        } else if (getActivity() instanceof ListActivity) {
            ((ListActivity) getActivity()).setCentreTitle(true);
        }
        if (popWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_screen, null);
            // The popup is focusable and outside-touchable, so a tap outside closes it and
            // triggers onDismiss.
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setOutsideTouchable(true);
            popWindow.setOnDismissListener(this);
            RecyclerView rvHistory = view.findViewById(R.id.rv_pop_screen_history);
            RecyclerView rvPopular = view.findViewById(R.id.rv_pop_screen_hot);
            RecyclerView rvGameSize = view.findViewById(R.id.rv_pop_screen_size);
            TextView tvHistory = view.findViewById(R.id.tv_pop_screen_history);
            TextView tvPopular = view.findViewById(R.id.tv_pop_screen_hot);
            TextView tvGameSize = view.findViewById(R.id.tv_pop_screen_size);
            TextView tvReset = view.findViewById(R.id.tv_pop_screen_reset);
            TextView tvConfirm = view.findViewById(R.id.tv_pop_screen_confirm);

            // History tags are loaded from the cache with their selection flags cleared, so no
            // history entry starts out picked.
            List<TagInfo> historyTags = (List<TagInfo>) CacheUtils.getCache("tag_history", new TypeReference<List<TagInfo>>() {
            }.getType());
            if (historyTags != null && historyTags.size() != 0) {
                for (TagInfo historyTag : historyTags) {
                    historyTag.setSelected(false);
                }
                mPopHistoryApapter = new PopScreenHistoryApapter(historyTags);
                // Four columns, with vertical scrolling turned off; each grid in the popup is laid
                // out the same way.
                rvHistory.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvHistory.setAdapter(mPopHistoryApapter);
            } else {
                rvHistory.setVisibility(View.GONE);
                tvHistory.setVisibility(View.GONE);
            }

            // The hot and size adapters start empty and receive their lists further down, after
            // the button handlers are attached.
            mPopHotTagApapter = new PopScreenApapter(null);
            rvPopular.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvPopular.setAdapter(mPopHotTagApapter);

            mPopGameSizeApapter = new PopScreenRadioApapter(null);
            rvGameSize.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvGameSize.setAdapter(mPopGameSizeApapter);

            //重置
            tvReset.setOnClickListener(v -> {
                //游戏大小
                if (mPopGameSizeApapter.mSelectDatas.size() > 0) {
                    // For each section that has picks, reset clears the flags on every item and
                    // swaps in a fresh selection list. It neither refreshes the pages nor changes
                    // selectedTags.
                    List<TagInfo> data = mPopGameSizeApapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        TagInfo typeTag = data.get(i);
                        typeTag.setSelected(false);
                    }
                    mPopGameSizeApapter.notifyDataSetChanged();
                    mPopGameSizeApapter.mSelectDatas = new ArrayList<TagInfo>();
                }
                //热门标签
                if (mPopHotTagApapter.mSelectDatas.size() > 0) {
                    List<TagInfo> data = mPopHotTagApapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        TagInfo typeTag = data.get(i);
                        typeTag.setSelected(false);
                    }
                    mPopHotTagApapter.notifyDataSetChanged();
                    mPopHotTagApapter.mSelectDatas = new ArrayList<TagInfo>();
                }
                //历史选择
                if ((mPopHistoryApapter != null) && (mPopHistoryApapter.mSelectDatas.size() > 0)) {
                    // The history adapter stays null when no history was stored, hence the null
                    // check.
                    List<TagInfo> data = mPopHistoryApapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        TagInfo typeTag = data.get(i);
                        typeTag.setSelected(false);
                    }
                    mPopHistoryApapter.notifyDataSetChanged();
                    mPopHistoryApapter.mSelectDatas = new ArrayList<TagInfo>();
                }
            });
            //确定
            tvConfirm.setOnClickListener(v -> {
                // Picks are merged in hot, history, size order. Both lists are then sorted so
                // isSameSelection can compare them position by position.
                List<TagInfo> pickedTags = new ArrayList<>();
                pickedTags.addAll(mPopHotTagApapter.mSelectDatas);
                if ((mPopHistoryApapter != null) && mPopHistoryApapter.mSelectDatas.size() > 0) {
                    pickedTags.addAll(mPopHistoryApapter.mSelectDatas);
                }
                pickedTags.addAll(mPopGameSizeApapter.mSelectDatas);
                Collections.sort(pickedTags);
                Collections.sort(selectedTags);

                // Pages reload only when the merged picks differ from the snapshot taken at the
                // last confirm.
                if (!isSameSelection(pickedTags, selectedTags)) {//选择修改才会刷新数据
                    Log.d("00671", "onClick: 筛选数据改变 刷新数据");
                    // Only pages that are currently visible are refreshed.
                    List<BaseFragment> data = ((ListFragmentAdapter) mViewPage.getAdapter()).getData();
                    for (int i = 0; i < data.size(); i++) {
                        ListDetailsFragment fragment = (ListDetailsFragment) data.get(i);
                        if (fragment != null && fragment.isVisible()) {
                            fragment.refreshData(true);
                        }
                    }

                    //保存搜索记录
                    if (mPopHotTagApapter.mSelectDatas.size() > 0) {
                        // Only hot tag picks go into the history; history and size picks are not
                        // saved again.
                        saveTagHistory();
                    }
                    if (initialTag != null && getActivity() instanceof ListActivity) {
                        // The centre title lists the picked hot and history tag names joined by
                        // "、". For example, picks "A" and "B" build "A、B、", and the trailing
                        // separator is cut to give "A、B". With no names, the activity's own title
                        // name is restored.
                        String s = "";
                        if (mPopHotTagApapter.mSelectDatas.size() > 0) {
                            for (int i = 0; i < mPopHotTagApapter.mSelectDatas.size(); i++) {
                                s += mPopHotTagApapter.mSelectDatas.get(i).getName() + "、";
                            }
                        }
                        if (mPopHistoryApapter != null && mPopHistoryApapter.mSelectDatas.size() > 0) {
                            for (int i = 0; i < mPopHistoryApapter.mSelectDatas.size(); i++) {
                                s += mPopHistoryApapter.mSelectDatas.get(i).getName() + "、";
                            }
                        }
                        ListActivity activity = (ListActivity) getActivity();
                        if (activity != null) {
                            activity.setCentreTitle(TextUtils.isEmpty(s) ? activity.getTitleName() : s.substring(0, s.length() - 1));
                        }
                    }
                } else {
                    Log.d("00671", "onClick: 筛选数据未来变");
                }
                // Set before dismiss, so the onDismiss that the dismiss call runs knows to rebuild
                // selectedTags.
                confirmed = true;
                popWindow.dismiss();
                // The visit is logged on every confirm, whether or not the selection changed.
                UserActionLog.sendLog(this, "点击访问", getPageName(), getActionParams());
            });

            if (hotTags == null || hotTags.size() == 0) {//如果没有热门标签，就隐藏
                tvPopular.setVisibility(View.GONE);
                rvPopular.setVisibility(View.GONE);
            } else {
                // Hot tags that compare equal to initialTag start selected, so the popup matches
                // the filter the fragment opened with.
                if (initialTag != null) {//初始进入有选中的数据
                    for (int i = 0; i < hotTags.size(); i++) {
                        TagInfo tagInfo = hotTags.get(i);
                        int compareTo = tagInfo.compareTo(initialTag);
                        if (compareTo == 0) {//已有的标签选中
                            tagInfo.setSelected(true);
                        }
                    }
                }
                mPopHotTagApapter.setNewInstance(hotTags);
            }
            //游戏大小
            if (gameSizeTags == null || gameSizeTags.size() == 0) {//游戏大小
                tvGameSize.setVisibility(View.GONE);
                rvGameSize.setVisibility(View.GONE);
            } else {
                mPopGameSizeApapter.setNewInstance(gameSizeTags);
            }
        }
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            // The popup drops below the anchor line that belongs to the host activity.
            if (getActivity() instanceof SearchActivity) {
                popWindow.showAsDropDown(popLine);
            } else if (getActivity() instanceof ListActivity) {
                popWindow.showAsDropDown(popLine2);
            }
            VUiKit.postDelayed(160, () -> {//遮罩层显示
                mMaskView.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * True from opening the popup until onDismiss; while set, a second open is blocked.
     */
    public boolean popupShowing;

    /**
     * Set only by the confirm button and consumed by onDismiss. Closing the popup by an outside
     * tap therefore keeps the old selectedTags.
     */
    private boolean confirmed;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the condition request so its callbacks do not touch the destroyed fragment's
        // dialog.
        if (categoryConditionEngin != null) {
            categoryConditionEngin.cancel();
        }
    }

    /**
     * Two null lists count as the same, and one null list as different. Otherwise the sizes must
     * match and each pair at the same index must compare equal, so both lists must be sorted
     * beforehand. For example, [A,B] against [A,C] fails at index 1.
     */
    private boolean isSameSelection(List<TagInfo> pickedTags, List<TagInfo> selectedTags) {
        if (pickedTags == null && selectedTags != null) {
            return false;
        } else if (pickedTags != null && selectedTags == null) {
            return false;
        } else if (pickedTags == null && selectedTags == null) {
            return true;
        } else {
            if (pickedTags.size() != selectedTags.size()) {
                return false;
            }
            for (int i = 0; i < pickedTags.size(); i++) {
                TagInfo tagInfo = pickedTags.get(i);
                TagInfo tagInfo2 = selectedTags.get(i);
                int compareTo = tagInfo.compareTo(tagInfo2);
                if (compareTo != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Prepends the current hot tag picks to the stored history, removes later entries that share a
     * tagId, and stores at most the first eight. For example, stored [B,C] with picks [A,B] gives
     * [A,B,B,C], which becomes [A,B,C].
     */
    private void saveTagHistory() {
        List<TagInfo> cache = (List<TagInfo>) CacheUtils.getCache("tag_history", new TypeReference<List<TagInfo>>() {
        }.getType());
        if (cache == null) {//第一次赋值
            cache = new ArrayList<>();
        }
        if (mPopHotTagApapter != null) {
            cache.addAll(0, mPopHotTagApapter.mSelectDatas);
        }
        //过滤重复的
        for (int i = 0; i < cache.size() - 1; i++) {
            // The inner loop walks from the end down to i+1, so removing index j never shifts
            // entries still to be checked. The earliest copy of each tagId is the one kept.
            for (int j = cache.size() - 1; j > i; j--) {
                if (cache.get(j).getTagId().equals(cache.get(i).getTagId())) {
                    cache.remove(j);
                }
            }
        }
        //保存前8条
        CacheUtils.setCache("tag_history", cache.size() > 8 ? cache.subList(0, 8) : cache);
    }

    @Override
    public void onDismiss() {
        mMaskView.setVisibility(View.GONE);
        popupShowing = false;
        if (getActivity() instanceof SearchActivity) {
            mScoringTv.setTextColor(getResources().getColor(R.color.text_gray));
            mScoringTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.filter_arrow_default), null);
        } else if (getActivity() instanceof ListActivity) {
            ((ListActivity) getActivity()).setCentreTitle(false);
        }
        // Only a confirmed dismissal rebuilds selectedTags from the adapters' current
        // picks. The next confirm compares against this snapshot.
        if (!confirmed) {
            return;
        }
        // Cleared so that a later plain dismissal does not rebuild selectedTags again.
        confirmed = false;
        selectedTags.clear();
        if (mPopHotTagApapter != null) {
            selectedTags.addAll(mPopHotTagApapter.mSelectDatas);
        }
        if (mPopHistoryApapter != null) {
            selectedTags.addAll(mPopHistoryApapter.mSelectDatas);
        }
        if (mPopGameSizeApapter != null) {
            selectedTags.addAll(mPopGameSizeApapter.mSelectDatas);
        }
    }

    /**
     * Clears the hot and size picks only when both of those adapters exist, and only then empties
     * selectedTags. History picks are cleared separately, whenever that adapter exists.
     */
    public void clearPopAllSelect() {
        //热门标签
        if (mPopHotTagApapter != null && mPopGameSizeApapter != null){
            if (mPopHotTagApapter.mSelectDatas != null && mPopHotTagApapter.mSelectDatas.size() != 0){
                for (int i = 0; i < mPopHotTagApapter.mSelectDatas.size(); i++) {
                    TagInfo tagInfo = mPopHotTagApapter.mSelectDatas.get(i);
                    tagInfo.setSelected(!tagInfo.isSelected());
                }
                mPopHotTagApapter.mSelectDatas.clear();
                mPopHotTagApapter.notifyDataSetChanged();
            }
            //游戏大小
            if (mPopGameSizeApapter.mSelectDatas != null && mPopGameSizeApapter.mSelectDatas.size() != 0){
                for (int i = 0; i < mPopGameSizeApapter.mSelectDatas.size(); i++) {
                    TagInfo tagInfo = mPopGameSizeApapter.mSelectDatas.get(i);
                    tagInfo.setSelected(!tagInfo.isSelected());
                }
                mPopGameSizeApapter.mSelectDatas.clear();
                mPopGameSizeApapter.notifyDataSetChanged();
            }
            selectedTags.clear();
        }
        //历史记录
        if (mPopHistoryApapter != null) {
            if (mPopHistoryApapter.mSelectDatas != null && mPopHistoryApapter.mSelectDatas.size() != 0){
                for (int i = 0; i < mPopHistoryApapter.mSelectDatas.size(); i++) {
                    TagInfo tagInfo = mPopHistoryApapter.mSelectDatas.get(i);
                    tagInfo.setSelected(!tagInfo.isSelected());
                }
                mPopHistoryApapter.mSelectDatas.clear();
                mPopHistoryApapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String getPageName() {
        switch (currentTab) {
            case 0:
                return "默认";
            case 1:
                return "评分";
            case 2:
                return "热门";
        }
        return "";
    }

    @Override
    public String getActionParams() {
        String str = "";
        if (getActivity() instanceof SearchActivity) {
            str = ((SearchActivity) getActivity()).getKeyWord();
        }
        String params = "";
        String tempParam = "";
        if (mPopHotTagApapter != null && mPopHotTagApapter.mSelectDatas != null && mPopHotTagApapter.mSelectDatas.size() > 0) {
            List<TagInfo> mSelectDatas = mPopHotTagApapter.mSelectDatas;
            String s = "?hot_tag=";
            for (int i = 0; i < mSelectDatas.size(); i++) {
                s += mSelectDatas.get(i).getTagId() + ",";
            }
            tempParam = s.substring(0, s.length() - 1);
        } else if (initialTag != null) {
            tempParam = "?hot_tag=" + initialTag.getTagId();
        }
        if (mPopGameSizeApapter != null) {
            List<TagInfo> mSelectDatas = mPopGameSizeApapter.mSelectDatas;
            if (mSelectDatas != null && mSelectDatas.size() > 0) {
                // The first parameter present takes "?", and later ones take "&".
                String s = "" + (TextUtils.isEmpty(tempParam) ? "?game_size=" : "&game_size=");
                for (int i = 0; i < mSelectDatas.size(); i++) {
                    s += mSelectDatas.get(i).getTagId() + ",";
                }
                params = s.substring(0, s.length() - 1);
            }
        }
        // Outside SearchActivity the keyword stays empty, so no keyWord parameter is added.
        if (!TextUtils.isEmpty(str)) {
            str = TextUtils.isEmpty(tempParam + params) ? ("?keyWord=" + str) : "&keyWord=" + str;
        }
        return tempParam + params + str;
    }


    /**
     * Returns the pager to the first page unless it is already there. onPageSelected then moves
     * the tab highlight through selectTab.
     */
    public void setSelectCurrentStart() {
        if (mViewPage != null) {
            if(mViewPage.getCurrentItem() !=0){
                mViewPage.setCurrentItem(0);
            }
        }
    }

    /**
     * Returns the adapter's page list, or null before the pager or its adapter exists.
     */
    public List<BaseFragment> getChildFragments() {
        if (mViewPage != null && mViewPage.getAdapter() != null) {
            return ((ListFragmentAdapter) mViewPage.getAdapter()).getData();
        }
        return null;
    }
}
