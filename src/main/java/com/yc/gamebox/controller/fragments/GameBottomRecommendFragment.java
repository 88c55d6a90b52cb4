/*
 * A bottom dialog that lists the games in a GameDetailInfo's good-games list. initViews() first
 * builds the adapter in setHotGame() and then fills it in loadData(). Item taps open the game
 * detail and download taps start a download, and both are logged. GameInfo events from EventBus
 * refresh the matching row through the adapter.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameDetailInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.MainGameAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏底部推荐弹窗
 */
public class GameBottomRecommendFragment extends BaseBottomDialogFragment implements OnItemClickListener {
    @BindView(R.id.rv_recommend_hot_game)
    public RecyclerView mHotGameRv;

    public MainGameAdapter adapter;
    /**
     * Stays null when the no-arg constructor is used, and then the list stays empty.
     */
    public GameDetailInfo detailInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bottom_game_recommend;
    }

    public GameBottomRecommendFragment() {
    }

    public GameBottomRecommendFragment(GameDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    @Override
    public void initViews() {
        setHotGame();
        loadData();
    }

    public void loadData() {
        List<GameInfo> list = new ArrayList<>();
        // Loads only when there is at least one good game. The games are copied into a new list,
        // so the adapter does not hold detailInfo's own list.
        if (detailInfo != null&&detailInfo.getGoodGames()!=null&&detailInfo.getGoodGames().size()>0) {
            list.addAll(detailInfo.getGoodGames());
            adapter.setNewInstance(list);
        }
    }

    private void downloadGame(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        // The click position is turned into a data index by subtracting the header rows before the
        // lookup.
        int actualPosition = i - adapter.getHeaderLayoutCount();
        GameInfo game = ((GameInfo) adapter.getData().get(actualPosition));

        DownloadManager.download(game);
        // Downloads are logged with code 2 and the game id, while item taps use code 0.
        UserActionLog.sendLog(2,game.getId());
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
        GameInfo game = ((GameInfo) adapter.getData().get(i));
        GameUtils.startGameDetailActivity(getContext(), game);
        UserActionLog.sendLog(0,game.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        adapter.updateItem(gameInfo);
    }

    public void setHotGame() {
        // Must run before loadData(), which writes into this adapter.
        adapter = new MainGameAdapter(null);
        mHotGameRv.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonUtils.setItemDivider2(getActivity(), mHotGameRv, 1);
        mHotGameRv.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnDownloadClickListener((adapter, view, i) -> downloadGame(adapter, view, i));

    }
}
