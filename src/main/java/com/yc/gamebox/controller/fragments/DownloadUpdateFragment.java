/*
 * Shows the installed games that the server reports as updatable and lets the user start their
 * downloads one at a time or all at once. initViews wires the all-button, builds the adapter and
 * then calls loadData. loadData sends the app list held by App to GameUpdateEngin and routes the
 * reply to showResult, empty or fail. updateGames holds the last non-empty reply, and
 * downloadAllGames walks that list; downloadAll tracks which label and background the all-button
 * shows. EventBus events either reload the whole list or refresh a single row.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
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
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.EventBusUpdateGame;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.model.engin.GameUpdateEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.GameUpdataAdapter;
import com.yc.gamebox.view.wdigets.DownloadButton;
import com.yc.gamebox.view.wdigets.IndexHeadView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class DownloadUpdateFragment extends BaseFragment {
    @BindView(R.id.tv_updata_all_size)
    public TextView tvUpdataAllSize;
    @BindView(R.id.cl_updata_all_text)
    public ConstraintLayout clUpdataAllText;
    @BindView(R.id.cl_updata_all)
    public ConstraintLayout clUpdataAll;
    @BindView(R.id.db_download_all)
    public DownloadButton dbDownloadAll;
    @BindView(R.id.ih_updata_head)
    public IndexHeadView ihUpdataHead;
    @BindView(R.id.rv_updata_game)
    public RecyclerView rvUpdataGame;

    /**
     * Created in initVars and cancelled in onDestroy; loadData is its only caller here.
     */
    public GameUpdateEngin updateEngin;
    public GameUpdataAdapter updataAdapter;
    /**
     * Set by showResult and cleared by empty; fail leaves it unchanged, so a failed reload keeps
     * the old list available to downloadAllGames.
     */
    public List<GameInfo> updateGames;
    @BindView(R.id.tv_download_all)
    public TextView mDownloadAllTv;
    /**
     * Flipped on each accepted all-button click, and also on a row's download click when the list
     * has exactly one row; true means the button shows the pause_all label.
     */
    public boolean downloadAll;

    /**
     * Creates the engine that loadData depends on; if loadData ran before this, it would hit a
     * null updateEngin.
     */
    @Override
    public void initVars() {
        updateEngin = new GameUpdateEngin(getContext());
    }

    @Override
    public void initViews() {
        //准备好下载全部或者暂停全部
        RxView.clicks(mDownloadAllTv).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                UserActionLog.sendLog(this,"点击访问",mDownloadAllTv.getText().toString());
                // The flag is flipped before branching: a click while it is false takes the
                // download branch, and a click while it is true takes the else branch.
                downloadAll = !downloadAll;
                if (downloadAll) {
                    if (!DownloadUtils.isWifi(getActivity())) {
                        //不是wifi，提示下载
                        downloadAll = false;
                        DownloadUtils.onDownload(getActivity(), () -> {
                            downloadAll = true;
                            mDownloadAllTv.setText(getResources().getString(R.string.pause_all));
                            mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm_press));
                            downloadAllGames();
                        });
                        // Skips the immediate label change and download below, which are for the
                        // Wi-Fi case.
                        return;
                    }
                    mDownloadAllTv.setText(getResources().getString(R.string.pause_all));
                    mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm_press));
                    downloadAllGames();
                } else {
                    // Turning the flag off restores the updata_all label and background, and still
                    // passes every game through downloadAllGames.
                    mDownloadAllTv.setText(getResources().getString(R.string.updata_all));
                    mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm));
                    downloadAllGames();
                }
        });
        // The adapter must exist before loadData runs, since showResult, empty and fail all use
        // updataAdapter.
        initAdapter();
        loadData();
    }

    /**
     * Does nothing when no list has been loaded or the list is empty. Each game is marked with
     * setUpdateAll(true), unlike a single-row download, which sets false. Each game is then passed
     * to DownloadManager.download and logged twice.
     */
    private void downloadAllGames() {
        if (updateGames != null && updateGames.size() > 0) {
            for (int i = 0; i < updateGames.size(); i++) {
                GameInfo gameInfo = updateGames.get(i);
                gameInfo.setUpdateAll(true);
                DownloadManager.download(gameInfo);
                UserActionLog.sendLog(this,"点击下载","下载管理可更新","?game_id="+gameInfo.getId());
                UserActionLog.sendLog(2, gameInfo.getId());
            }
        }
    }

    private void loadData() {
        // With no installed-app list there is nothing to check, so the screen keeps whatever it
        // already shows.
        if (App.getApp().getAppInfos() == null) return;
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
                    public void onNext(ResultInfo<List<GameInfo>> info) {
                        // A reply with code 1 is the only case treated as success; a null reply or
                        // any other code goes to fail, the same as an error in onError.
                        if (info == null || info.getCode() != 1) {
                            fail();
                        } else {
                            // A successful reply with null or zero entries clears the screen
                            // through empty.
                            if (info.getData() == null || info.getData().size() == 0) {
                                empty();
                            } else {
                                showResult(info);
                            }
                        }
                    }
                });
    }

    private void initAdapter() {
        // Starts with no data and the view_nodata empty view, then attaches three listeners: row
        // tap, per-row download and per-row delete.
        updataAdapter = new GameUpdataAdapter(null);
        //设置rv列表
        LinearLayoutManagerCompat linearLayoutManagerCompat = new LinearLayoutManagerCompat(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvUpdataGame.setLayoutManager(linearLayoutManagerCompat);
        rvUpdataGame.setAdapter(updataAdapter);
        updataAdapter.setNewInstance(null);
        updataAdapter.setEmptyView(R.layout.view_nodata);
        updataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameInfo gameInfo = (GameInfo) adapter.getData().get(position);

                int searchType = gameInfo.getSearchType();
                String commentId = gameInfo.getCommentId();
                // A comment result with a non-empty id opens comment details; every other row is
                // routed by its game_id below.
                if(searchType==SearchType.COMMENT&&!TextUtils.isEmpty(commentId)){
                    //跳转到评论详情
                    CommentDetailsActivity.startCommentDetailsActivity(getActivity(),commentId, Config.COMMENT_REPLY_LIST_GAME_URL,Config.COMMENT_ADD_GAME_URL,Config.COMMENT_UP_GAME_URL);
                }else{
                    // A game_id of "0" means the entry has no game page. It opens its jump URL in
                    // WebActivity when the URL contains "http"; otherwise it only toasts the name.
                    // Any other id opens the game detail page.
                    if (gameInfo.getGame_id().equals("0")) {
                        if(!TextUtils.isEmpty(gameInfo.getJumpUrl())&&gameInfo.getJumpUrl().contains("http")){
                            String url = gameInfo.getJumpUrl();
                            Intent intent = new Intent(getActivity(),WebActivity.class);
                            intent.putExtra("url",url);
                            intent.putExtra("title",gameInfo.getName());
                            intent.putExtra("game_info",gameInfo);
                            getActivity().startActivity(intent);
                        }else{
                            ToastCompat.show(getActivity(),gameInfo.getName());
                        }
                    } else {
                        //跳转详情
                        GameUtils.startGameDetailActivity(getContext(), gameInfo);
                    }
                }
                // Both logs run on every branch, after the navigation.
                UserActionLog.sendLog(0, gameInfo.getId());
                UserActionLog.sendLog(DownloadUpdateFragment.this,"点击子条目",getPageName(),"?game_id="+gameInfo.getId());
            }
        });
        updataAdapter.setOnDownloadClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
                // setUpdateAll(false) marks this as a single-row download, as opposed to the batch
                // started in downloadAllGames.
                gameInfo.setUpdateAll(false);
                DownloadManager.download(gameInfo);
                // With exactly one row, that row's download covers the whole list, so the
                // all-button state is flipped to match. For example, size 1 and downloadAll false
                // becomes true and shows the pause_all label.
                if (adapter.getData() != null && adapter.getData().size() == 1) {
                    downloadAll = !downloadAll;
                    if (downloadAll) {
                        mDownloadAllTv.setText(getResources().getString(R.string.pause_all));
                        mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm_press));
                    } else {
                        mDownloadAllTv.setText(getResources().getString(R.string.updata_all));
                        mDownloadAllTv.setBackground(getResources().getDrawable(R.drawable.shape_collect_confirm));
                    }
                }
                UserActionLog.sendLog(2, gameInfo.getId());

                UserActionLog.sendLog(DownloadUpdateFragment.this, "点击下载", "", "?game_id=" + gameInfo.getId());
            }
        });
        updataAdapter.setOnDownloadingClickListener(new GameUpdataAdapter.OnDownloadedingListener() {
            @Override
            public void onDel(GameInfo gameInfo) {
                // The removal steps run inside the Runnable handed to DownloadUtils.onDel, not
                // directly here.
                DownloadUtils.onDel(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        // The steps run in this order: drop the downloading cache entry, remove
                        // the task, reset the status to UNDOWNLOAD, post the GameInfo so
                        // subscribers such as onDownload(GameInfo) can refresh, update the badge,
                        // and reload the list.
                        GameUtils.delGameInfoCache("downloading", gameInfo);
                        DownloadManager.removeTask(gameInfo);
                        gameInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
                        EventBus.getDefault().post(gameInfo);
                        DownloadManager.postBadge();

                        UserActionLog.sendLog(DownloadUpdateFragment.this, "点击删除", "删除下载", "?game_id=" + gameInfo.getId());
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * Keeps the reply's list in updateGames and marks every entry with setUpdate(true) before
     * giving it to the adapter. It shows the count in both the header and the title; for example,
     * three games give "(3)". The host must be a DownloadManagerActivity, or the cast throws
     * ClassCastException.
     */
    private void showResult(ResultInfo<List<GameInfo>> info) {
        updateGames = info.getData();
        clUpdataAll.setVisibility(View.VISIBLE);
        String size = "(" + updateGames.size() + ")";
        for (GameInfo gameInfo : updateGames) {
            gameInfo.setUpdate(true);
        }
        ihUpdataHead.setVisibility(View.VISIBLE);
        ihUpdataHead.setTitle("全部可更新" + size);
        updataAdapter.setNewInstance(updateGames);
        ((DownloadManagerActivity) getActivity()).setTitleName("可更新" + size, 1);
    }

    @Override
    public void empty() {
        // An empty refresh clears the rows, the header and the stored list.
        updateGames = null;
        clUpdataAll.setVisibility(View.GONE);
        ihUpdataHead.setVisibility(View.GONE);
        updataAdapter.setNewInstance(null);
        // The view_nodata empty view is set again because fail may have replaced it with the
        // network-error view.
        updataAdapter.setEmptyView(R.layout.view_nodata);
    }

    @Override
    public void fail() {
        // Only acts when the adapter holds no rows, so a failed reload keeps the current list on
        // screen.
        if (updataAdapter.getData().size() == 0) {
            // Returns before touching or inflating views once the activity is destroyed.
            if(CommonUtils.isActivityDestory(getActivity()))return;
            clUpdataAll.setVisibility(View.GONE);
            ihUpdataHead.setVisibility(View.GONE);
            // Inflates view_nowifi, sets its tv_message text and installs it as the adapter's
            // empty view.
            View nodata = LayoutInflater.from(getActivity()).inflate(R.layout.view_nowifi, null);
            TextView tvMessage = nodata.findViewById(R.id.tv_message);
            tvMessage.setText("网络出错了");
            updataAdapter.setEmptyView(nodata);
        }
    }

    /**
     * Any EventBusUpdateGame event triggers a full reload; the event's payload is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(EventBusUpdateGame gameInfos) {
        loadData();
    }

    /**
     * A single GameInfo event, including the one the delete flow posts, is passed to updateItem to
     * refresh that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        updataAdapter.updateItem(gameInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dm_updata;
    }

    @Override
    public String getPageName() {
        return "可更新";
    }

    /**
     * Cancels the engine when the fragment is destroyed; the null check covers a destroy that
     * happens before initVars ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateEngin != null) updateEngin.cancel();
    }
}
