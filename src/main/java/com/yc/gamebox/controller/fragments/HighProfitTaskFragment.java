/*
 * Shows a horizontal row of titles above a ViewPager2 of detail pages, one page per ad entry, and
 * keeps the selected title and the visible page in step. initViews builds the title list before
 * the pager because the pager's page-change callback calls into titleAdapter. Tapping a title
 * moves the pager, and swiping the pager marks the title. setData is usable only after initViews,
 * since it refills the list the pager adapter was built with and then notifies both adapters.
 */
package com.yc.gamebox.controller.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.model.bean.AdBean;
import com.yc.gamebox.view.adapters.ListFragment2Adapter;
import com.yc.gamebox.view.adapters.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class HighProfitTaskFragment extends BaseFragment {


    @BindView(R.id.vp_task)
    public ViewPager2 mVpTask;

    @BindView(R.id.rv_title)
    public RecyclerView mRvTitle;

    /**
     * setData clears and refills this same list rather than assigning a new one, then notifies
     * pagerAdapter, which was constructed with it.
     */
    public List<BaseFragment> fragments;
    public ListFragment2Adapter pagerAdapter;
    public TitleAdapter titleAdapter;

    @Override
    public void initViews() {
        setupTitle();
        setupPager();
    }


    /**
     * The size check skips the call when the adapter's list is shorter than the current item, for
     * example before any setData; only pages that are HighProfitTaskDetailFragment are asked to
     * scroll.
     */
    public void scrollToTop() {
        if (mVpTask != null) {
            ListFragment2Adapter adapter = (ListFragment2Adapter) mVpTask.getAdapter();
            int position = mVpTask.getCurrentItem();
            // 确保contents集合包含指定的position
            if (adapter != null
                    && adapter.getData() != null
                    && adapter.getData().size() > position) {
                // 根据position获取当前显示的Fragment实例
                BaseFragment contentById = adapter.getData().get(position);
                if (contentById instanceof HighProfitTaskDetailFragment) {
                    HighProfitTaskDetailFragment detailFragment = (HighProfitTaskDetailFragment) contentById;
                    detailFragment.scrollToTop(detailFragment.getAdtype());
                }
            }
        }
    }

    private void setupPager() {
        fragments =new ArrayList<>();
        pagerAdapter = new ListFragment2Adapter(getActivity(),fragments);
        mVpTask.setAdapter(pagerAdapter);
        mVpTask.setCurrentItem(0);
        // ViewPager2 keeps up to three pages on each side of the current one alive.
        mVpTask.setOffscreenPageLimit(3);
        mVpTask.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                titleAdapter.onSelected(position);
                // Redraws every title so the previously highlighted one is cleared as well.
                titleAdapter.notifyDataSetChanged();

            }
        });
    }



    private void setupTitle() {
        // Starts with no titles; setData supplies them.
        titleAdapter = new TitleAdapter(null);
        mRvTitle.setLayoutManager(new LinearLayoutManagerCompat(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvTitle.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            titleAdapter.onSelected(position);
            // Moving the pager also fires onPageSelected for the same position, which redraws the
            // titles.
            mVpTask.setCurrentItem(position);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_high_profit_task;
    }

    /**
     * Each AdBean yields one title and one detail page in the same order, so title n always
     * matches page n; the numeric id is turned into a String for the page. A null list throws in
     * the loop.
     */
    public void setData(List<AdBean> adBeans) {
        List<String> titles = new ArrayList<>();
        fragments.clear();
        for (AdBean bean:adBeans) {
            titles.add(bean.getName());
            fragments.add(new HighProfitTaskDetailFragment(bean.getId()+""));
        }
        titleAdapter.setNewInstance(titles);
        pagerAdapter.notifyDataSetChanged();
    }
}
