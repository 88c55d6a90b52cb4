/*
 * Base adapter for game lists whose rows carry a DownloadButton. Data passed to addData or
 * setNewInstance first goes through setGameInfos, which lets DownloadManager fill in each
 * GameInfo. convert then draws the button from the game's download status and progress. updateItem
 * copies a status update into the stored game with the same game_id and redraws the button in
 * place, without rebinding the row. Row clicks and long clicks are throttled and report data
 * indexes. Download clicks go to a separate listener.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.DownloadButton;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseGameAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Called for download button clicks with the holder's adapter position, which is not reduced
     * by the header count.
     */
    public OnItemClickListener onClickListener;

    public BaseGameAdapter(int layoutResId, List<GameInfo> data) {
        super(layoutResId, data);
    }


    public void setOnDownloadClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Subclasses override this to size the download button text. It is applied on every bind.
     */
    public int getDownloadButtonTextSize() {
        return 12;
    }

    /**
     * Replaces the base click binding with throttled streams. NO_POSITION, for a row that is being
     * removed, is skipped, and header rows are subtracted, so the item click and long-click
     * listeners get data indexes.
     */
    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder viewHolder, int viewType) {
        RxView.clicks(viewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            position = position - getHeaderLayoutCount();
            setOnItemClick(viewHolder.itemView, position);
        });
        RxView.longClicks(viewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            position = position - getHeaderLayoutCount();
            setOnItemLongClick(viewHolder.itemView, position);
        });
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo item) {
        DownloadButton dbDownload = holder.getView(R.id.db_download);
        // The button shows the status text and a progress value derived from the same GameInfo.
        dbDownload.setStatusInfo(DownloadUtils.getStatusString(item.getDownloadStatus()));
        dbDownload.setProcess(DownloadUtils.getDownloadProcess(item), item.getDownloadStatus());
        dbDownload.setTextSize(getDownloadButtonTextSize());
        RxView.clicks(dbDownload).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(this, holder.itemView, holder.getAdapterPosition());
            }

        });
    }

    /**
     * A null list is ignored. Each game has its setGameInfo flag cleared, then
     * DownloadManager.setGameInfo is called with it and the context. This runs before the data
     * reaches the adapter.
     */
    public void setGameInfos(List<GameInfo> list) {

        if (list == null) return;

        for (int i = 0; i < list.size(); i++) {
            GameInfo gameInfo = list.get(i);
            gameInfo.setSetGameInfo(false);
            DownloadManager.setGameInfo(gameInfo, getContext());
        }

    }

    @Override
    public void addData(@NotNull Collection<? extends GameInfo> newData) {
        // newData must be a List, because of the cast. The games are filled before super.addData
        // shows them.
        setGameInfos((List<GameInfo>) newData);
        super.addData(newData);
    }

    @Override
    public void setNewInstance(@Nullable List<GameInfo> list) {
        setGameInfos(list);
        super.setNewInstance(list);
    }

    /**
     * Matches on game_id and copies the offset, total size and status into the stored game. The
     * return value follows the same scheme as in the comment adapter: a match at index 2 with one
     * header returns 3, and no match returns header count minus one. A null argument returns -1.
     */
    public int updateItem(GameInfo gameInfo) {

        if (gameInfo == null) return -1;

        int position = -1;

        GameInfo gameInfo1;

        for (int i = 0; i < getData().size(); i++) {

            gameInfo1 = getData().get(i);

            if (gameInfo.getGame_id().equals(gameInfo1.getGame_id())) {
                gameInfo1.setOffsetSize(gameInfo.getOffsetSize());
                gameInfo1.setTotalSize(gameInfo.getTotalSize());
                gameInfo1.setDownloadStatus(gameInfo.getDownloadStatus());
                position = i;
                break;
            }

        }

        position += getHeaderLayoutCount();

        // Only a match goes on to redraw.
        if (position != getHeaderLayoutCount() - 1) {
            // Status 2 becomes 1 when the package is already installed. The change is made on the
            // passed object and copied to the stored one.
            if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
                gameInfo.setPackageName(DownloadManager.getPackageName(gameInfo));
                if (DownloadUtils.isPackageInstalled(getContext(), gameInfo.getPackageName())) {
                    gameInfo.setDownloadStatus(DownloadStatus.INSTALLED);
                }
                GameInfo stored = getData().get(position - getHeaderLayoutCount());
                stored.setPackageName(gameInfo.getPackageName());
                stored.setDownloadStatus(gameInfo.getDownloadStatus());
            }

            // getViewByPosition takes the adapter position and returns null for a row that is not
            // on screen. The stored data is still updated, and it shows at the next bind.
            DownloadButton dbDownload = (DownloadButton) getViewByPosition(position, R.id.db_download);

            if (dbDownload != null) {
                dbDownload.setStatusInfo(DownloadUtils.getStatusString(gameInfo.getDownloadStatus()));
                dbDownload.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getDownloadStatus());
            }

        }

        return position;
    }

    @Override
    public boolean setOnItemChildLongClick(@NotNull View view, int position) {
        return super.setOnItemChildLongClick(view, position);
    }


    @Override
    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener);
    }

}
