/*
 * Shows recently viewed games from the local cache stored under the "recent" key, and lets the
 * user open, download or clear them. initViews creates the adapter before the first loadData. Both
 * the clear action and loadData rebuild the list from the cache. GameInfo events that arrive on
 * the main thread refresh single rows through the adapter.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.MainGameAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentGameActivtiy extends BaseNavBackActivity implements OnItemClickListener {

    @BindView(R.id.rv_recent_game)
    public RecyclerView mRecentGameRV;
    @BindView(R.id.fl_clear)
    public FrameLayout mCleanBtn;

    public MainGameAdapter recentAdapter;

    @Override
    public void initViews() {
        setupRecyclerView();
        // throttleFirst lets only the first click in each 200 ms window through, so a fast double
        // tap reaches onClearRecent once. The clear, reload and log happen only inside the
        // callback passed to it.
        RxView.clicks(mCleanBtn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> GameUtils.onClearRecent(RecentGameActivtiy.this, () -> {
                    GameUtils.clearGameInfos("recent");
                    loadData();
                    UserActionLog.sendLog(this, "点击访问", "清空最近浏览纪录");
                }));
        loadData();
    }

    private void setupRecyclerView() {
        // Starts with no data, so setupRecyclerView must run before loadData, which supplies the
        // list.
        recentAdapter = new MainGameAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManagerCompat(this);
        mRecentGameRV.setLayoutManager(manager);
        mRecentGameRV.setAdapter(recentAdapter);
        CommonUtils.setItemDivider(this, mRecentGameRV);
        recentAdapter.setOnItemClickListener(this);
        recentAdapter.setOnDownloadClickListener((adapter, view, position) -> {
            GameInfo info = (GameInfo) adapter.getData().get(position);
            DownloadManager.download(info);
            UserActionLog.sendLog(this, "点击下载", "最近浏览", "?game_id=" + info.getId());
            UserActionLog.sendLog(2, info.getId());
        });
    }

    private void loadData() {
        List<GameInfo> list = GameUtils.getGameInfoCache("recent");
        recentAdapter.setNewInstance(list);
        // size() is called directly, so the cache lookup must return a list here, possibly empty,
        // never null.
        if (list.size() == 0) {
            recentAdapter.setEmptyView(R.layout.view_nodata);
            mCleanBtn.setVisibility(View.GONE);
        } else {
            mCleanBtn.setVisibility(View.VISIBLE);
            // The cast relies on setupRecyclerView having installed a LinearLayoutManagerCompat.
            LinearLayoutManagerCompat manager = (LinearLayoutManagerCompat) mRecentGameRV.getLayoutManager();
            // NO_POSITION means nothing is laid out yet, as on the first load before layout, so
            // the footer check is skipped then.
            if (manager != null && manager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION) {
                // For example, with 10 cached games and last visible index 5, 5 != 9 gives true
                // and the footer is added. If all 10 fit and index 9 is visible, no footer is
                // added.
                boolean isLackData = manager.findLastVisibleItemPosition() != recentAdapter.getData().size() - 1;
                if (isLackData) {
                    // Stops repeated reloads from stacking a second footer.
                    if (!recentAdapter.hasFooterLayout()) {
                        View footer = getLayoutInflater().inflate(R.layout.footer_no_more_data, null);
                        recentAdapter.addFooterView(footer);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_game;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        recentAdapter.updateItem(info);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        GameInfo info = (GameInfo) adapter.getData().get(position);
        // XW games open in a web page and return early, skipping the click log at the end.
        if (info.isXWGame()) {
            WebXWActivity.start(getContext(), info);
            return;
        } else if (info.getType() != null && info.getType().equals("4")) {
            ActivityUtils.startCommentDetailsActivity(this, info.getId());
        } else {
            GameUtils.startGameDetailActivity(this, info);
            UserActionLog.sendLog(0, info.getId());
        }
        UserActionLog.sendLog(this, "点击子条目", "", "?game_id=" + info.getId());
    }
}
