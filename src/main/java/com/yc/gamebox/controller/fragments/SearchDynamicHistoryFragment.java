/*
 * Shows past dynamic searches stored in the cache under one key, hands a tapped keyword to the
 * hosting SearchDynamicActivity, and clears the history when the delete icon is tapped. loadData
 * reads the cached list into the adapter and shows the delete row only when at least one entry
 * exists. It runs when the views are set up, after a clear, and each time the fragment becomes
 * visible again, so entries written while it was hidden appear.
 */
package com.yc.gamebox.controller.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.SearchDynamicActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.SecrchHistoryApapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchDynamicHistoryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_topic_histor_del)
    public ImageView ivTopicHistorDel;
    @BindView(R.id.cl_topic_histor_del)
    public ConstraintLayout clTopicHistorDel;

    public SecrchHistoryApapter historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_dynamic_history;
    }

    @Override
    public void initViews() {

        // Hidden until loadData finds at least one entry.
        clTopicHistorDel.setVisibility(View.GONE);
        setupRecyclerView();
        loadData();
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManagerCompat(getContext(), LinearLayoutManager.VERTICAL, false));
        historyAdapter = new SecrchHistoryApapter(null);
        recyclerView.setAdapter(historyAdapter);


        CommonUtils.setItemDivider(getContext(), recyclerView);


        historyAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // Items are plain strings. Nothing happens when the fragment is detached from its
            // activity or when the keyword is blank after trimming.
            String keyword = (String) adapter.getData().get(position);

            SearchDynamicActivity activity = (SearchDynamicActivity) getActivity();
            if (activity == null) {
                return;
            }
            if (TextUtils.isEmpty(keyword.trim())) {
                return;
            }
            // The trimmed keyword goes to the activity, and the tap is logged with the activity's
            // action parameters.
            activity.setEditText2Next(keyword.trim());
            UserActionLog.sendLog(this, "点击子条目", "搜索帖子记录", activity.getActionParams());

        }));

        // clear the search history
        RxView.clicks(ivTopicHistorDel).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Storing null empties the history, and the reload then hides the delete row.
                    // throttleFirst ignores further taps within 200 ms of the first one.
                    CacheUtils.setCache("search_topic_history", null);
                    loadData();
                });
    }

    private void loadData() {

        // The TypeReference supplies the generic List<String> type for parsing the cached value;
        // the result is null when nothing is stored.
        List<String> history = (List<String>) CacheUtils.getCache("search_topic_history", new TypeReference<List<String>>() {
        }.getType());
        historyAdapter.setNewInstance(history);


        // The delete row is shown only when there is something to delete.
        if (history == null || history.size() == 0) {
            clTopicHistorDel.setVisibility(View.GONE);
        } else {
            clTopicHistorDel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads each time the fragment is shown again.
        if (!hidden) {
            loadData();
        }
    }
}
