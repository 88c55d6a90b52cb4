/*
 * Shows mixed search results, where each GameInfo's search type becomes its row type: type 1 is a
 * full game row with download button and progress, type 2 a one-line suggestion row. Lists
 * entering through setNewInstance or addData first go through setGameInfos, which sets the row
 * type and passes each item to DownloadManager before binding. Download button taps go to a host
 * OnItemClickListener. The host later pushes download changes back through updateItem, which
 * copies them onto the matching row and redraws only the views that are bound.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.DownloadButton;
import com.yc.gamebox.view.wdigets.ProcessView;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchMultiGameAdapter extends BaseMultiItemQuickAdapter<GameInfo, BaseViewHolder> implements LoadMoreModule {

    public SearchMultiGameAdapter(@Nullable List<GameInfo> data) {
        super(data);
        // These row types must match the values getSearchType returns, since setGameInfos copies
        // that value into the item type.
        addItemType(1, R.layout.item_game_search);
        addItemType(2, R.layout.item_search_outline_list);
    }

    public String keyword = "";

    /**
     * Calls the base setNewInstance directly, so the one-argument override below is skipped and
     * setGameInfos runs once; the keyword must be non-null.
     */
    public void setNewInstance(@Nullable List<GameInfo> list, String keyword) {
        this.keyword = keyword.trim();
        super.setNewInstance(setGameInfos(list));
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GameInfo gameInfo) {
        // Types other than 1 and 2 bind nothing.
        switch (holder.getItemViewType()) {
            case 1:
                bindGameItem(holder, gameInfo);
                break;
            case 2:
                bindOutlineItem(holder, gameInfo);
                break;
        }
    }

    private void bindOutlineItem(BaseViewHolder holder, GameInfo gameInfo) {
        String gameName = gameInfo.getName();

        // Keyword occurrences are wrapped in a colored font tag; without a match the name is set
        // as plain text and not parsed as HTML.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(gameName) && gameName.contains(keyword)) {
            gameName = gameName.replace(keyword, "<font color='#ff9b27'>" + keyword + "</font>");
            holder.setText(R.id.iv_outline_name, Html.fromHtml(gameName));
        } else {
            holder.setText(R.id.iv_outline_name, gameName);
        }

        if (gameInfo.getSearchType() == SearchType.COMMENT) {
            holder.setImageDrawable(R.id.iv_outline_icon, getContext().getDrawable(R.mipmap.search_icon_topic));
        } else {
            holder.setImageDrawable(R.id.iv_outline_icon, getContext().getDrawable(R.mipmap.search_icon_down));
        }
    }

    private void bindGameItem(BaseViewHolder holder, GameInfo gameInfo) {
        DownloadButton downloadButton = holder.getView(R.id.db_download);

        // The label and progress both come from the item's download status.
        downloadButton.setStatusInfo(DownloadUtils.getStatusString(gameInfo.getDownloadStatus()));
        downloadButton.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getDownloadStatus());
        downloadButton.setTextSize(getDownloadButtonTextSize());
        // Taps within 200 ms of the last accepted one are dropped; the listener gets the holder's
        // adapter position as read at tap time, not at bind time.
        RxView.clicks(downloadButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(this, holder.itemView, holder.getAdapterPosition());
                    }
                });
        setupProcess(holder.getView(R.id.pv_game_info), holder.getView(R.id.cl_game_info), gameInfo);

        String gameName = gameInfo.getName();
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(gameName) && gameName.contains(keyword)) {
            gameName = gameName.replace(keyword, "<font color='#ff9b27'>" + keyword + "</font>");
            holder.setText(R.id.tv_name, Html.fromHtml(gameName));
        } else {
            holder.setText(R.id.tv_name, gameName);
        }

        Glide.with(getContext())
                .load(gameInfo.getIco())
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));

        Glide.with(getContext())
                .load(gameInfo.getSubscriptDrawable())
                .into((ImageView) holder.getView(R.id.iv_subscript));

        // Up to three tags are shown. Slots past the tag count are hidden, and so are all three
        // when tags are null; for example, two tags show slots 0 and 1 and hide slot 2.
        TextView[] cateTextArr = new TextView[3];
        cateTextArr[0] = holder.findView(R.id.tv_category1);
        cateTextArr[1] = holder.findView(R.id.tv_category2);
        cateTextArr[2] = holder.findView(R.id.tv_category3);
        for (int i = 0; i < 3; i++) {
            if (gameInfo.getTagInfo() == null || gameInfo.getTagInfo().size() <= i) {
                cateTextArr[i].setVisibility(View.GONE);
                continue;
            }
            cateTextArr[i].setText(gameInfo.getTagInfo().get(i).getTagName());
            cateTextArr[i].setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_desp, gameInfo.getDesp());
        holder.setText(R.id.tv_game_size, DownloadUtils.getHrSize(gameInfo.getSize()));
    }

    /**
     * Receives only download button taps; while null, those taps are ignored.
     */
    public OnItemClickListener onClickListener;

    public void setOnDownloadClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void addData(@NotNull Collection<? extends GameInfo> newData) {
        // newData must be a List because of the cast; its items are prepared by setGameInfos
        // before the base adapter appends them.
        super.addData(setGameInfos((List<GameInfo>) newData));
    }

    /**
     * Prepares items in place and returns the same list: it copies the item type from the search
     * type, clears the set-game-info flag, and passes each item to DownloadManager.setGameInfo
     * with the context. A null list comes back as null; elements must be non-null.
     */
    public List<GameInfo> setGameInfos(List<GameInfo> list) {
        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            GameInfo gameInfo = list.get(i);
            gameInfo.setItemType(gameInfo.getSearchType());
            gameInfo.setSetGameInfo(false);
            DownloadManager.setGameInfo(gameInfo, getContext());
        }
        return list;
    }

    @Override
    public void setNewInstance(@Nullable List<GameInfo> list) {
        // Reuses the current keyword, trimmed, so a plain setNewInstance call keeps the last
        // highlight.
        this.keyword = keyword.trim();
        super.setNewInstance(setGameInfos(list));
    }

    /**
     * Only DOWNLOADING, Stop and WAITING show the progress view and hide the info block; any other
     * status shows the info block and leaves progress untouched. A null progress view, as for a
     * row that is not bound, returns at once.
     */
    public void setupProcess(ProcessView process, View view, GameInfo gameInfo) {
        if (process == null) {
            return;
        }
        if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADING
                || gameInfo.getDownloadStatus() == DownloadStatus.Stop
                || gameInfo.getDownloadStatus() == DownloadStatus.WAITING) {
            process.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        } else {
            process.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            return;
        }
        process.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getSpeed(),
                DownloadUtils.getDownloadSizeProcess(gameInfo));
    }

    /**
     * Public and non-final, so a subclass can change the button text size; this class uses 12.
     */
    public int getDownloadButtonTextSize() {
        return 12;
    }

    /**
     * Copies offset, total size and status onto the first row with the same game_id. The returned
     * index includes the header count. For example, with one header, data row 4 gives 5 and a miss
     * gives 0 (header count minus 1). The status 2 to 1 change for an installed package is made on
     * the passed object, after the copy, and also stored on the row.
     */
    private int refreshDownloadItem(GameInfo gameInfo) {
        if (gameInfo == null) {
            return -1;
        }
        int temp = -1;
        for (int i = 0; i < getData().size(); i++) {
            GameInfo data = getData().get(i);
            // The equals call is made on the incoming item's game id, so that id must be non-null.
            if (gameInfo.getGame_id().equals(data.getGame_id())) {
                data.setOffsetSize(gameInfo.getOffsetSize());
                data.setTotalSize(gameInfo.getTotalSize());
                data.setDownloadStatus(gameInfo.getDownloadStatus());
                temp = i;
                break;
            }
        }
        int position = temp + getHeaderLayoutCount();
        if (position != getHeaderLayoutCount() - 1) {
            if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
                gameInfo.setPackageName(DownloadManager.getPackageName(gameInfo));
                if (DownloadUtils.isPackageInstalled(getContext(), gameInfo.getPackageName())) {
                    gameInfo.setDownloadStatus(DownloadStatus.INSTALLED);
                    getData().get(temp).setDownloadStatus(DownloadStatus.INSTALLED);
                    getData().get(temp).setPackageName(gameInfo.getPackageName());
                }
            }
            // getViewByPosition gives null when no holder is bound at that position, so an
            // off-screen row is left alone and shows the copied values when it is next bound.
            DownloadButton downloadButton = (DownloadButton) getViewByPosition(position, R.id.db_download);
            if (downloadButton != null) {
                downloadButton.setStatusInfo(DownloadUtils.getStatusString(gameInfo.getDownloadStatus()));
                downloadButton.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getDownloadStatus());
            }
        }
        return position;
    }

    public int updateItem(GameInfo game) {
        if (game == null) {
            return -1;
        }
        int index = refreshDownloadItem(game);
        // refreshDownloadItem reports a miss as header count minus 1, which is turned into -1
        // here.
        if (index == getHeaderLayoutCount() - 1) {
            return -1;
        }
        // The passed game, not the stored row, drives the progress view; after refreshDownloadItem
        // it already carries any switch to INSTALLED.
        ProcessView process = (ProcessView) getViewByPosition(index, R.id.pv_game_info);
        View view = getViewByPosition(index, R.id.cl_game_info);
        setupProcess(process, view, game);
        return index;
    }
}
