/*
 * Adds a progress panel to the game adapter. For games that are downloading, stopped or waiting, a
 * ProcessView with progress, speed and size replaces the cl_game_info block. For any other status,
 * the block is shown instead. The same choice is made on every bind and after each updateItem,
 * once the base class has copied in the new status.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.ProcessView;

import java.util.List;

public abstract class BaseGameProcessViewAdapter extends BaseGameAdapter {

    public BaseGameProcessViewAdapter(int layoutResId, List<GameInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GameInfo item) {
        super.convert(viewHolder, item);

        ProcessView pvGameInfo = ((ProcessView) viewHolder.getView(R.id.pv_game_info));
        View clGameInfo = viewHolder.getView(R.id.cl_game_info);

        setupProcess(pvGameInfo, clGameInfo, item);


    }

    /**
     * A null ProcessView, such as a row that is off screen during an update, skips everything.
     * When it is present, clGameInfo must not be null.
     */
    public void setupProcess(ProcessView pvGameInfo, View clGameInfo, GameInfo item) {

        if (pvGameInfo == null) return;
        if (item.getDownloadStatus() == DownloadStatus.DOWNLOADING
                || item.getDownloadStatus() == DownloadStatus.Stop
                || item.getDownloadStatus() == DownloadStatus.WAITING) {
            pvGameInfo.setVisibility(View.VISIBLE);
            clGameInfo.setVisibility(View.GONE);
            pvGameInfo.setProcess(DownloadUtils.getDownloadProcess(item), item.getSpeed(), DownloadUtils.getDownloadSizeProcess(item));
        } else {
            pvGameInfo.setVisibility(View.GONE);
            clGameInfo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int updateItem(GameInfo gameinfo) {

        if (gameinfo == null) return -1;

        int position = super.updateItem(gameinfo);


        // The base method's "not found" value, header count minus one, is turned into -1.
        if (position == getHeaderLayoutCount() - 1) return -1;

        ProcessView pvGameInfo = (ProcessView) getViewByPosition(position, R.id.pv_game_info);
        View clGameInfo = getViewByPosition(position, R.id.cl_game_info);

        // Uses the passed GameInfo, whose status the base method may already have changed to
        // INSTALLED.
        setupProcess(pvGameInfo, clGameInfo, gameinfo);


        return position;
    }


}
