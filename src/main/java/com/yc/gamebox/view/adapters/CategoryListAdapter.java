/*
 * Renders each TagInfo as a category section: a title row that opens ListActivity for that tag,
 * and a nested four-column grid of the tag's games built with CategorySlideAdapter. Tapping a game
 * in the grid opens its detail screen and sends two user-action logs. The adapter mixes in
 * LoadMoreModule so the library's load-more paging is available to the host.
 */
package com.yc.gamebox.view.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.ListActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.TagInfo;
import com.yc.gamebox.utils.GameUtils;

import java.util.List;

//分类列表外层
public class CategoryListAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> implements LoadMoreModule {
    public CategoryListAdapter(List<TagInfo> data) {
        super(R.layout.item_category_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TagInfo item) {
        helper.setText(R.id.tv_item_category_title,item.getName());
        LinearLayout llTitle = helper.getView(R.id.category_detail_ll_title);
        // The title click passes both the tag's name and the whole TagInfo to the list screen.
        llTitle.setOnClickListener(v->{
            ListActivity.startListActivity(getContext(),item.getName(),item);
        });
        List<GameInfo> list = item.getList();
        RecyclerView recyclerView = helper.getView(R.id.rv_category_list_detaill);
        // A new inner adapter is built on every bind, so a recycled section always shows the
        // current tag's games.
        BaseQuickAdapter adapter = new CategorySlideAdapter(list);
        // Vertical scrolling is turned off so the inner grid lays out all its rows inside the
        // outer list instead of scrolling on its own.
        recyclerView.setLayoutManager( new GridLayoutManager(getContext(), 4)  {
            @Override
            public boolean canScrollVertically() {
                // 禁止recyclerview滑动
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            GameInfo info = (GameInfo) baseAdapter.getData().get(position);
            GameUtils.startGameDetailActivity(getContext(),info);
            // The cast requires the adapter's context to be a BaseActivity; the log carries the
            // game id as a query string, e.g. "?game_id=42".
            UserActionLog.sendLog((BaseActivity) getContext(),"点击下载","首页发现分类", "?game_id="+info.getId());
            UserActionLog.sendLog(0,info.getId());
        });
    }

}
