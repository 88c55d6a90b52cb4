/*
 * Binds the download manager rows. Each of the four view types is mapped to its own layout, and
 * convert fills a row by its type, leaving divider rows untouched. Downloading and downloaded rows
 * share the icon, name and DownloadButton setup, then differ in which actions their taps send to
 * the single OnClickListener. Progress events reach the list through updateItem, which copies the
 * new numbers onto the matching row's data and redraws only that row's button and progress view,
 * without rebinding the whole row.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.DownloadViewType;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.DownloadButton;
import com.yc.gamebox.view.wdigets.ProcessView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Download manager list. The fragments build the rows: 321 downloading game, 322 downloaded game
 * (waiting to install or installed), 323 group title with its count, 324 group divider.
 */
public class GameDownloadMultiAdapter extends BaseMultiItemQuickAdapter<GameInfo, BaseViewHolder> {

    /**
     * Receives every row action. While it is null, all taps are ignored.
     */
    public OnClickListener onClickListener;

    public GameDownloadMultiAdapter(@Nullable List<GameInfo> data) {
        super(data);
        addItemType(DownloadViewType.TYPE_DOWNLOADING, R.layout.item_game_downloading);
        addItemType(DownloadViewType.TYPE_DOWNLOADED, R.layout.item_game_downloaded);
        addItemType(DownloadViewType.TYPE_TITLE, R.layout.item_download_title);
        addItemType(DownloadViewType.TYPE_LINE, R.layout.item_download_line);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GameInfo item) {
        switch (holder.getItemViewType()) {
            case DownloadViewType.TYPE_TITLE:
                // Title rows show the name with the item count in brackets, e.g. a name X with
                // count 2 reads "X(2)".
                holder.setText(R.id.tv_title, item.getName() + "(" + item.getItemCount() + ")");
                return;
            case DownloadViewType.TYPE_LINE:
                // Divider rows have nothing to bind.
                return;
        }
        holder.setText(R.id.tv_name, item.getName());
        // Icon corners are rounded by 20 pixels, and the default game picture shows while loading
        // and on failure.
        Glide.with(getContext())
                .load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        DownloadButton downloadButton = holder.getView(R.id.db_download);
        setupButton(downloadButton, item);
        if (holder.getItemViewType() == DownloadViewType.TYPE_DOWNLOADING) {
            setupProcess(holder.getView(R.id.pv_game_info), item);
            // Pause, resume or retry goes through the listener with the row's data index.
            RxView.clicks(downloadButton).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                // The position is read at tap time, not bind time, so it stays right after rows
                // above are added or removed. Subtracting the header count turns it into a data
                // index, e.g. adapter position 4 with one header gives index 3. NO_POSITION means
                // the row is leaving the list, so the tap is dropped.
                int position = holder.getAdapterPosition();
                if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                    onClickListener.onClickDownload(this, holder.itemView, position - getHeaderLayoutCount());
                }
            });
            // throttleFirst keeps the first tap and drops any more within 200 ms, so a double tap
            // sends one cancel. Unlike the button, this passes the item captured at bind time.
            RxView.clicks(holder.getView(R.id.ib_cancel)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (onClickListener != null) {
                    onClickListener.onDelDownloadeding(item);
                }
            });
        } else {
            // Downloaded rows show the package size in readable form, as given by
            // DownloadUtils.getHrSize.
            holder.setText(R.id.tv_game_size, DownloadUtils.getHrSize(item.getSize()));
            // Installed games are uninstalled, downloaded packages deleted.
            holder.setText(R.id.tv_del, item.getDownloadStatus() == DownloadStatus.INSTALLED ? "卸载" : "删除");
            // On downloaded rows the button hands the bound item to onOpenDownloaded, with the
            // same 200 ms throttle.
            RxView.clicks(downloadButton).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (onClickListener != null) {
                    onClickListener.onOpenDownloaded(item);
                }
            });
            RxView.clicks(holder.getView(R.id.tv_del)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (onClickListener != null) {
                    onClickListener.onDelDownloaded(item);
                }
            });
        }
    }

    public void setupButton(DownloadButton downloadButton, GameInfo item) {
        // The label comes from the download status, and the bar from the progress DownloadUtils
        // computes for the item together with that status.
        downloadButton.setStatusInfo(DownloadUtils.getStatusString(item.getDownloadStatus()));
        downloadButton.setProcess(DownloadUtils.getDownloadProcess(item), item.getDownloadStatus());
    }

    public void setupProcess(ProcessView process, GameInfo item) {
        // A null view is skipped, e.g. when updateItem finds no bound view for the row.
        if (process != null) {
            process.setProcess(DownloadUtils.getDownloadProcess(item), item.getSpeed(), DownloadUtils.getDownloadSizeProcess(item));
        }
    }

    /**
     * Copies the progress of a download event onto the row of the same game and redraws that row's
     * button and progress in place. Returns the adapter position, or -1 if no row matches.
     */
    public int updateItem(GameInfo gameInfo) {
        // Without a game id nothing can be matched, so -1 is returned.
        if (gameInfo == null || gameInfo.getGame_id() == null) {
            return -1;
        }
        for (int i = 0; i < getData().size(); i++) {
            GameInfo data = getData().get(i);
            // Rows whose type is above TYPE_DOWNLOADED are skipped, which with the numbering above
            // leaves only downloading and downloaded rows. The first row with an equal game id
            // wins.
            if (data.getItemType() > DownloadViewType.TYPE_DOWNLOADED || !gameInfo.getGame_id().equals(data.getGame_id())) {
                continue;
            }
            data.setOffsetSize(gameInfo.getOffsetSize());
            data.setTotalSize(gameInfo.getTotalSize());
            data.setDownloadStatus(gameInfo.getDownloadStatus());
            data.setSpeed(gameInfo.getSpeed());
            // Data index plus header count gives the adapter position, e.g. index 3 with one
            // header is position 4. getViewByPosition and the return value both use this position.
            int position = i + getHeaderLayoutCount();
            // A null view means the row has no view on screen. Its data is already updated above,
            // so it shows the new state when convert next binds it.
            DownloadButton downloadButton = (DownloadButton) getViewByPosition(position, R.id.db_download);
            if (downloadButton != null) {
                setupButton(downloadButton, data);
            }
            setupProcess((ProcessView) getViewByPosition(position, R.id.pv_game_info), data);
            return position;
        }
        return -1;
    }

    /**
     * onClickDownload gets the data index, not the adapter position. The other methods get the
     * row's GameInfo.
     */
    public interface OnClickListener {
        void onClickDownload(BaseQuickAdapter adapter, View view, int position);

        void onDelDownloaded(GameInfo gameInfo);

        void onDelDownloadeding(GameInfo gameInfo);

        void onOpenDownloaded(GameInfo gameInfo);
    }
}
