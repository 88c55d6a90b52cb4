/*
 * Shows index sections, each made of a title bar and a nested four-column grid of games. convert
 * creates a new IndexDayFindGameAdapter for each section and stores it in the wrapper through
 * setObject. updateItem later finds a game by id in the sections' lists and passes the change to
 * that stored inner adapter, so a section must have been bound before it can be updated. Item
 * clicks, download clicks and "more" clicks also send user action logs.
 */
package com.yc.gamebox.view.adapters;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.CommonAppListActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CommonAppWarpperInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.view.wdigets.IndexHeadView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommonIndexAdapter extends BaseQuickAdapter<CommonAppWarpperInfo, BaseViewHolder> {

    public CommonIndexAdapter(@Nullable List<CommonAppWarpperInfo> data) {
        super(R.layout.item_common_index, data);
    }

    /**
     * Scans the sections in order and stops at the first game whose id matches, so only that
     * section's inner adapter is updated even if the same game appears in a later section. A
     * section that has never been bound has no stored adapter and is skipped. item.getId() must be
     * non-null.
     */
    public void updateItem(GameInfo item) {
        for(int i=0;i<getData().size();i++){
            CommonAppWarpperInfo warpperInfo = getData().get(i);
            List<GameInfo> list = warpperInfo.getList();
            for(int j=0;j<list.size();j++){
                if(item.getId().equals(list.get(j).getId())){
                    if (warpperInfo.getObject()!=null){
                        warpperInfo.getObject().updateItem(item);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CommonAppWarpperInfo item) {
        IndexHeadView ihv_title = holder.getView(R.id.ihv_title);
        ihv_title.setTitle(item.getName());
        // For a count of 12 the more-title reads 全部12款 >.
        ihv_title.setMoreTitle("全部" + item.getCount()+ "款 >");
        ihv_title.setOnMoreClickListener(v -> {
                    //查看更多
                    Intent intent = new Intent(getContext(), CommonAppListActivity.class);
                    intent.putExtra("id", item.getCat_id());
                    intent.putExtra("title", item.getName());
                    getContext().startActivity(intent);
                    // Logging casts the context to BaseActivity, so this adapter must be hosted by
                    // one.
                    UserActionLog.sendLog((BaseActivity) getContext(), "点击访问", item.getName() + "_查看全部","?cat_id=" + item.getCat_id());
                });

        RecyclerView rv_content = holder.getView(R.id.rv_content);
        // A new inner adapter is created on every bind and replaces the one stored in the wrapper,
        // so updateItem always reaches the most recently bound adapter.
        IndexDayFindGameAdapter adapter = new IndexDayFindGameAdapter(null);
        item.setObject(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) baseAdapter.getData().get(position);
            ActivityUtils.startCommentDetailsActivity(getContext(),gameInfo.getGame_id());
            UserActionLog.sendLog(0, ((GameInfo)baseAdapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog((BaseActivity) getContext(), "点击子条目",item.getName(),"?game_id=" + gameInfo.getId());
        });
        adapter.setOnDownloadClickListener((baseAdapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) baseAdapter.getData().get(position);
            // The download starts before it is logged; the game is taken from the inner adapter's
            // data at the clicked position.
            DownloadManager.download(gameInfo);
            UserActionLog.sendLog(2, ((GameInfo)baseAdapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog((BaseActivity) getContext(), "点击下载", item.getName(),"?game_id=" + gameInfo.getId());
        });
        rv_content.setAdapter(adapter);
        GridLayoutManager lm = new GridLayoutManager(getContext(),4);
        rv_content.setLayoutManager(lm);

        // The divider is hidden under the last section and shown under every other one.
        if(holder.getLayoutPosition()==(getItemCount()-1)){
            holder.setVisible(R.id.view_line,false);
        } else {
            holder.setVisible(R.id.view_line,true);
        }
        // The game list is handed over last, after the listeners, the adapter and the layout
        // manager are in place.
        adapter.setNewInstance(item.getList());
    }
}
