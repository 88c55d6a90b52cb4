/*
 * Header block that shows a four-column grid of recommended games above a hot games heading. The
 * constructor inflates the layout, binds the views and then builds the adapter, so the
 * RecyclerView is bound before it is set up. loadData fills or hides the block, and onDownload
 * refreshes one item's state. Item clicks open the game detail page, download clicks start a
 * download, and both send user action logs.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.IndexDayFindGameAdapter;

import java.util.List;

@SuppressWarnings("unchecked")
public class HotGameHeadView extends ConstraintLayout implements OnItemClickListener {
    @BindView(R.id.ih_recommend_relate_game)
    public IndexHeadView ihRecommendRelateGame;
    @BindView(R.id.rv_recommend_relate_game)
    public RecyclerView rvRecommendRelateGame;
    @BindView(R.id.view_line_recommend)
    public View viewLineRecommend;
    @BindView(R.id.cl_recommend_relative)
    public ConstraintLayout clRecommendRelative;

    @BindView(R.id.ih_recommend_hot_game)
    public IndexHeadView ihRecommendHotGame;

    public IndexDayFindGameAdapter adapter;

    public HotGameHeadView(Context context) {
        super(context);
        inflate(context, R.layout.view_hot_game_head, this);
        // Must come before setupRecyclerView, which uses rvRecommendRelateGame.
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    /**
     * Returns the adapter's current list, or null if the public adapter field has been set to
     * null.
     */
    public List<GameInfo> getData() {
        return adapter == null ? null : adapter.getData();
    }

    private void setupRecyclerView() {
        // The adapter starts with no data; items arrive through loadData.
        adapter = new IndexDayFindGameAdapter(null);

        rvRecommendRelateGame.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvRecommendRelateGame.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // A download click starts the download and then sends two logs. The context must be a
        // BaseActivity; otherwise the cast in the first log throws ClassCastException after the
        // download has begun.
        adapter.setOnDownloadClickListener((adapter, v, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData()
                    .get(position);
            DownloadManager.download(gameInfo);
            UserActionLog.sendLog(((BaseActivity) getContext()), "点击下载", "热门游戏", "?game_id=" + gameInfo.getGame_id());
            UserActionLog.sendLog(2, gameInfo.getGame_id());
        });
    }

    public void loadData(List<GameInfo> tagGames) {
        if (tagGames != null && tagGames.size() > 0) {
            adapter.setNewInstance(tagGames);
            clRecommendRelative.setVisibility(VISIBLE);
        } else {
            // A null or empty list hides the whole block and leaves the old items in place. A
            // later non-empty list makes the block visible again.
            clRecommendRelative.setVisibility(GONE);
        }
    }

    /**
     * 刷新游戏条目的下载状态
     *
     * @param data 游戏信息
     */
    public void onDownload(GameInfo data) {
        // Passes the game to the adapter to refresh the matching item's download state.
        adapter.updateItem(data);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the detail page and logs with type 0 and getId, whereas the download path logs
        // type 2 with getGame_id.
        GameInfo gameInfo = (GameInfo) adapter.getData()
                .get(position);
        GameUtils.startGameDetailActivity(getContext(), gameInfo);
        UserActionLog.sendLog(0, gameInfo.getId());
    }
}
