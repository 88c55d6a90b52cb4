/*
 * Shows the games from a CashGameBean that are not yet installed, with a
 * downloaded-versus-required count, on top of CashActivity. initViews builds a vertical list on
 * MainGameAdapter with click handlers that start downloads or open game details and log the
 * action. setCashGameBean then fills the list and the heading. Between show and dismiss the dialog
 * stays registered on the default EventBus, and each GameInfo posted there is passed to the
 * adapter to refresh its row.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.CashActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CashGameBean;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.ContactUtil;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.MainGameAdapter;
import com.yc.gamebox.view.wdigets.MyItemDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashDownloadGameDialog extends BaseDialog {
    @BindView(R.id.tv_exp_progress)
    public TextView mTvExpProgress;
    @BindView(R.id.rv_game)
    public RecyclerView mRvGame;
    /**
     * Created in initViews with no data; its rows come only from setCashGameBean.
     */
    public MainGameAdapter gameAdapter;
    /**
     * Kept as the concrete CashActivity for the layout manager and for the visit log.
     */
    public CashActivity cashActivity;
    public CashGameBean cashGameBean;

    public CashDownloadGameDialog(CashActivity context) {
        super(context);
        this.cashActivity = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_download_game;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        // Starts empty; setCashGameBean replaces the data wholesale with setNewInstance.
        gameAdapter = new MainGameAdapter(null);
        mRvGame.setLayoutManager(new LinearLayoutManagerCompat(cashActivity));
        MyItemDivider itemDecoration = new MyItemDivider(getContext(), DividerItemDecoration.VERTICAL);
        // The divider inset is 15dp turned into pixels for the current screen density.
        itemDecoration.setPadding(ScreenUtil.dip2px(getContext(), 15f));
        itemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.shape_line_divide));
        mRvGame.addItemDecoration(itemDecoration);
        mRvGame.setAdapter(gameAdapter);

        gameAdapter.setOnDownloadClickListener((baseQuickAdapter, view, position) -> {
            // The game is read from the adapter's current data by position, so it indexes the
            // filtered list, not bean.getList().
            GameInfo info = (GameInfo) baseQuickAdapter.getData().get(position);
            DownloadManager.download(info);
            UserActionLog.sendLog(2, info.getGame_id());
        });

        gameAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            GameInfo info = (GameInfo) baseQuickAdapter.getData().get(position);
            GameUtils.startGameDetailActivity(getContext(), info);
            UserActionLog.sendLog(0, info.getGame_id());
            // The game id is appended as a query-style suffix, e.g. id 42 gives "?game_id=42".
            UserActionLog.sendLog(cashActivity, "点击访问", "提现游戏", "?game_id=" + info.getGame_id());
        });
    }

    /**
     * Runs on the main thread for every GameInfo posted to the default bus while the dialog is
     * registered, and hands it to the adapter's updateItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadGame(GameInfo info) {
        gameAdapter.updateItem(info);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Skips unregistering when show never registered the dialog.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Must run after initViews and view binding, since it uses gameAdapter and mTvExpProgress.
     * Each call replaces the whole list.
     */
    public void setCashGameBean(CashGameBean bean) {
        this.cashGameBean = bean;
        List<GameInfo> list = new ArrayList<>();
        for (GameInfo info : bean.getList()) {
            // Every game passes through DownloadManager.setGameInfo before its download status is
            // checked below.
            DownloadManager.setGameInfo(info, getContext());
            // status 1: already installed, not listed
            if (info.getDownloadStatus() != DownloadStatus.INSTALLED) {
                // Only the games that stay in the list get the fromCash flag.
                info.setFromCash(true);
                list.add(info);
            }

        }
        gameAdapter.setNewInstance(list);
        // The count comes from the bean, not from the filtered list's size. For example,
        // down_count 1 and must_down_count 3 give "（1/3）".
        mTvExpProgress.setText("体验以下APP（" + bean.getDown_count() + "/" + bean.getMust_down_count() + "）");
    }

    @Override
    public void show() {
        super.show();
        // EventBus throws if one subscriber registers twice, so this check lets show be called
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_kf, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kf:
                // Hands off to ContactUtil.chatWithKf and leaves the dialog open.
                ContactUtil.chatWithKf(getContext());
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
