/*
 * Lists the installed games that have an update, fetched from the server with the app list held by
 * App. The user can update one game, start or stop updating all of them, delete a download or
 * ignore an update. loadData is the single refresh path: it runs at view setup, on
 * EventBusUpdateGame events, after a delete and after a successful ignore, and sends the response
 * to showUpdatableGames, empty or fail. updatableGames holds the last non-empty result and feeds
 * downloadAllUpdates, while downloadAllActive tracks which label the update-all button shows.
 * Per-game GameInfo events refresh only the matching row.
 */
package com.yc.gamebox.controller.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ToastUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.EventBusUpdateGame;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.GameUpdateEngin;
import com.yc.gamebox.model.engin.GameUpdateIgnoreEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.MyGameUpdataAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 可更新列表
 */
public class MyGameUpdateFragment extends BaseFragment {
    /**
     * Flipped by the update-all button, and by a single-row download when the list holds exactly
     * one game; it chooses the button's label and background.
     */
    public boolean downloadAllActive = false;
    @BindView(R.id.tv_updata_all_title)
    public TextView tvUpdataAllTitle;
    @BindView(R.id.cl_updata_all)
    public ConstraintLayout clUpdataAll;
    @BindView(R.id.rv_updata_game)
    public RecyclerView rvUpdataGame;

    @BindView(R.id.tv_download_all)
    public TextView mDownloadAllTv;
    //可更新游戏列表数据
    public List<GameInfo> updatableGames;

    public MyGameUpdataAdapter adapter;
    public GameUpdateEngin updateEngin;
    public GameUpdateIgnoreEngin ignoreEngin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_game_update;
    }

    @Override
    public void initVars() {
        // Both engines are cancelled in onDestroy.
        updateEngin = new GameUpdateEngin(getContext());
        ignoreEngin = new GameUpdateIgnoreEngin(getContext());
    }

    @Override
    public void initViews() {
        //全部更新
        RxView.clicks(mDownloadAllTv).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // throttleFirst lets through only the first click in each 200 ms window, so a
                    // double tap does not toggle the mode twice.
                    UserActionLog.sendLog(this,"点击访问",mDownloadAllTv.getText().toString());
                    // The flag flips before branching, so the branch below handles the new state.
                    downloadAllActive = !downloadAllActive;
                    if (downloadAllActive) {
                        // Off Wi-Fi, the label change and the downloads wait for the confirmation
                        // callback. The flag is set only once the user confirms. The return skips the
                        // immediate path below.
                        if (!DownloadUtils.isWifi(getActivity())) {
                            downloadAllActive = false;
                            DownloadUtils.onDownload(getActivity(), () -> {
                                downloadAllActive = true;
                                mDownloadAllTv.setText(getResources().getString(R.string.pause_all));
                                mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm_press));
                                downloadAllUpdates();
                            });
                            return;
                        }
                        // On Wi-Fi the label switches to pause and the downloads start at once.
                        mDownloadAllTv.setText(getResources().getString(R.string.pause_all));
                        mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm_press));
                        downloadAllUpdates();
                    } else {
                        // Stopping restores the update-all label and background.
                        mDownloadAllTv.setText(getResources().getString(R.string.updata_all));
                        mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm));

                        // Stopping also runs downloadAllUpdates, which passes every listed game to
                        // DownloadManager.download again with the update-all mark set, so the
                        // effect depends on how that call treats games already queued.
                        downloadAllUpdates();
                    }

                });

        /*先初始化适配器*/
        initAdapter();
        //加载数据
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateEngin != null) {
            updateEngin.cancel();
        }
        if (ignoreEngin != null) {
            ignoreEngin.cancel();
        }
    }

    /**
     * Only the matching row is refreshed through updateItem; the list is not reloaded from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        //关注游戏信息 刷新数据
        adapter.updateItem(gameInfo);

    }

    /**
     * An EventBusUpdateGame event reloads the whole list from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(EventBusUpdateGame eventBusUpdateGame) {
        //关注游戏信息 刷新数据
        loadData();
    }

    /**
     * 全部更新
     */
    private void downloadAllUpdates() {
        // Does nothing when no non-empty result is held, for example before the first response or
        // after empty() has cleared the list. Otherwise each game is marked as part of update-all,
        // queued and logged with action 2.
        if (updatableGames != null && updatableGames.size() > 0) {
            for (int i = 0; i < updatableGames.size(); i++) {
                GameInfo gameInfo = updatableGames.get(i);
                gameInfo.setUpdateAll(true);
                DownloadManager.download(gameInfo);
                UserActionLog.sendLog(2, gameInfo.getId());

            }

        }
    }

    private void loadData() {
        // Without the app list no request is sent and the shown rows stay as they are.
        if (App.getApp().getAppInfos() == null) {
            return;
        }
        // 请求网络 获取可更新游戏
        updateEngin.getResultInfo(App.getApp().getAppInfos())
                .subscribe(new Subscriber<ResultInfo<List<GameInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<List<GameInfo>> resultInfo) {
                        // Code 1 with null or empty data goes to empty(), code 1 with games to
                        // showUpdatableGames, and a null result or any other code to fail().
                        if (resultInfo != null && resultInfo.getCode() == 1) {
                            if (resultInfo.getData() == null || resultInfo.getData().size() == 0) {
                                empty();
                            } else {
                                showUpdatableGames(resultInfo);
                            }
                        } else {
                            fail();
                        }
                    }
                });

    }

    private void initAdapter() {
        adapter = new MyGameUpdataAdapter(null);
        // This layout manager turns off the list's own vertical scrolling.
        LinearLayoutManagerCompat layoutManager = new LinearLayoutManagerCompat(getContext()) {
            @Override
            public boolean canScrollVertically() {
                /*禁止滑动*/
                return false;
            }
        };
        rvUpdataGame.setLayoutManager(layoutManager);
        rvUpdataGame.setAdapter(adapter);
        // Until the first response the list is empty and shows the no-data view.
        adapter.setNewInstance(null);
        adapter.setEmptyView(R.layout.view_nodata);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameInfo gameInfo = (GameInfo) (adapter.getData().get(position));
                GameUtils.startGameDetailActivity(getContext(), gameInfo);
                UserActionLog.sendLog(MyGameUpdateFragment.this, "点击子条目", getPageName(), "?game_id=" + gameInfo.getId());
                UserActionLog.sendLog(0, gameInfo.getId());
            }
        });
        //更新游戏按钮下载
        adapter.setOnDownloadClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameInfo gameInfo = (GameInfo) (adapter.getData().get(position));
                //加入到下载队列中
                gameInfo.setUpdateAll(false);
                DownloadManager.download(gameInfo);
                UserActionLog.sendLog(2, gameInfo.getId());
                // With exactly one row, downloading it flips downloadAllActive as the update-all
                // button would, keeping the label in step: false becomes true and the label reads
                // pause. With more rows the label is left as is, and only in the one-row case is
                // the click log sent.
                if (adapter.getData() != null && adapter.getData().size() == 1) {
                    downloadAllActive = !downloadAllActive;
                    if (downloadAllActive) {
                        mDownloadAllTv.setText(getResources().getString(R.string.pause_all));
                        mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm_press));


                    } else {
                        mDownloadAllTv.setText(getResources().getString(R.string.updata_all));
                        mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm));
                    }
                    UserActionLog.sendLog(MyGameUpdateFragment.this, "点击下载", "", "?game_id=" + gameInfo.getId());

                }
            }
        });
        // 下载中条目的删除和忽略更新的点击事件

        adapter.setOnDownloadingClickListener(new MyGameUpdataAdapter.OnDownloadedingListener() {
            @Override
            public void onDel(GameInfo gameInfo) {
                DownloadUtils.onDel(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        // The removal runs inside DownloadUtils.onDel. It drops the cached
                        // "downloading" entry, removes the task, resets the status, posts the game
                        // so subscribers such as onDownload refresh the row, updates the badge,
                        // logs and reloads.
                        GameUtils.delGameInfoCache("downloading", gameInfo);
                        DownloadManager.removeTask(gameInfo);
                        gameInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
                        EventBus.getDefault().post(gameInfo);
                        DownloadManager.postBadge();
                        UserActionLog.sendLog(MyGameUpdateFragment.this, "点击删除", "删除下载", "?game_id=" + gameInfo.getId());
                        loadData();
                    }
                });

            }

            @Override
            public void onOverlook(GameInfo gameInfo) {
                // The ignore request is keyed by package name.
                ignoreUpdate(gameInfo.getPackageName());
            }
        });
    }


    private void showUpdatableGames(ResultInfo<List<GameInfo>> resultInfo) {
        updatableGames = resultInfo.getData();
       // The count label is built first, e.g. three games give "(3)", used for the activity title
       // "可更新(3)".
       String gameCount= "(" + updatableGames.size() + ")";
        for (GameInfo gameInfo : updatableGames) {
            // Every returned game is marked as an update before the adapter receives it.
            gameInfo.setUpdate(true);
        }
        if (updatableGames != null && updatableGames.size() > 0) {
            tvUpdataAllTitle.setText( "共"+updatableGames.size() +"个游戏可更新");
            clUpdataAll.setVisibility(View.VISIBLE);
        } else {
            //隐藏可更新头
            clUpdataAll.setVisibility(View.GONE);
        }
        // The server list becomes the adapter data, and updatableGames keeps that same list for
        // downloadAllUpdates.
        adapter.setNewInstance(updatableGames);
        // The tab title with the count is set only when the host is a DownloadManagerActivity.
        if (getActivity() instanceof DownloadManagerActivity)
            ((DownloadManagerActivity) getActivity()).setTitleName("可更新" + gameCount, 1);

    }

    private void ignoreUpdate(String packageName) {
        // An empty or null package name sends no request.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        ignoreEngin.getResultInfo(packageName)
                .subscribe(new Subscriber<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultInfo<String> resultInfo) {
                        // Code 1 reloads the list so the ignored game drops out; a null result or
                        // another code shows a failure toast, while an error shows no message.
                        if (resultInfo != null && resultInfo.getCode() == 1) {
                            loadData();
                        } else {
                            ToastUtil.toast2(getContext(), "操作失败");
                        }
                    }
                });
    }

    @Override
    public void empty() {
        // An empty refresh clears the rows, the header and the stored list.
        updatableGames = null;
        clUpdataAll.setVisibility(View.GONE);
        adapter.setNewInstance(null);
        adapter.setEmptyView(R.layout.view_nodata);
    }

    @Override
    public void fail() {
        // A failed refresh keeps rows already shown. It bails out if the
        // activity is gone before inflating the error view.
        if (adapter.getData().size() == 0) {
            if (CommonUtils.isActivityDestory(getActivity()))
                return;
            clUpdataAll.setVisibility(View.GONE);

            // The error view with its network message replaces the no-data view as the adapter's
            // empty view, and the update-all header is hidden.
            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.view_nowifi, null);
            TextView tvEmptyMessage = empty.findViewById(R.id.tv_message);
            tvEmptyMessage.setText("网络出错了");
            adapter.setEmptyView(empty);
        }
    }

}
