/*
 * Lists games that have an update, on top of a base adapter that binds download state. Each bind
 * marks the item as an update before the base bind runs and relabels the button "更新" when nothing
 * is downloading. It also shows the old→new version and the size. A running or stopped download
 * swaps the info block for the progress view. The description collapses to one line with an expand
 * arrow until the user expands it, which is remembered in the item's isPutDesp flag. The cancel
 * button reports the item to the listener given to setOnDownloadingClickListener.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.DownloadButton;
import com.yc.gamebox.view.wdigets.ProcessView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameUpdataAdapter extends BaseGameProcessViewAdapter {

    /**
     * May be null, in which case cancel taps do nothing.
     */
    public OnDownloadedingListener onClickListener;

    public GameUpdataAdapter(List<GameInfo> data) {
        super(R.layout.item_game_updata, data);
    }

    public void setOnDownloadingClickListener(OnDownloadedingListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo gameInfo) {
        // Set before super.convert, so the base bind already sees the item as an update.
        gameInfo.setUpdate(true);

        super.convert(holder, gameInfo);

        // Only the not-downloaded state is relabelled; other states keep the label the base bind
        // set.
        if (gameInfo.getDownloadStatus() == DownloadStatus.UNDOWNLOAD) {
            DownloadButton button = holder.getView(R.id.db_download);
            button.setStatusInfo("更新");
        }

        holder.setText(R.id.tv_name, gameInfo.getName());
        Glide.with(getContext()).load(gameInfo.getIco()).placeholder(R.mipmap.default_game).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) holder.getView(R.id.iv_game_icon));
        ProcessView processView = holder.getView(R.id.pv_game_info);
        processView.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getSpeed(), DownloadUtils.getDownloadSizeProcess(gameInfo));

        TextView tv_updata_all_title = holder.getView(R.id.tv_updata_all_title);
        TextView tv_updata_all_size = holder.getView(R.id.tv_updata_all_size);
        ViewGroup constraintLayout = (ConstraintLayout) holder.getView(R.id.cl_game_info);

        // The divider is hidden only under the last row.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.view_line, false);
        } else {
            holder.setVisible(R.id.view_line, true);
        }

        //游戏介绍
        TextView tv_desc = holder.getView(R.id.tv_desc_unput);
        ImageView ivArr = holder.getView(R.id.iv_desc_arr);

        String desp = gameInfo.getDesp();
        tv_desc.setText(TextUtils.isEmpty(desp) ? "超好玩的游戏" : desp);

        // The line count is only known after layout. If the full text needs more than one line,
        // the listener clamps it to one and shows the arrow, then removes itself so later layouts
        // do not collapse the text again.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = tv_desc.getLineCount();
                if (lineCount > 1) {
                    ivArr.setVisibility(View.VISIBLE);
                    tv_desc.setMaxLines(1);
                }

                tv_desc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        // Both branches first reset to the expanded look (100 lines, arrow hidden) because holders
        // are recycled; only items not yet expanded get the collapse check.
        if (!gameInfo.isPutDesp) {
            ivArr.setVisibility(View.GONE);
            tv_desc.setMaxLines(100);
            tv_desc.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        } else {
            ivArr.setVisibility(View.GONE);
            tv_desc.setMaxLines(100);
        }

        // throttleFirst ignores further taps within 200 ms of the first. Setting isPutDesp keeps
        // the text expanded when the row is bound again.
        RxView.clicks(ivArr).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            gameInfo.isPutDesp = true;
            tv_desc.setMaxLines(100);
            ivArr.setVisibility(View.GONE);
        });

        String version = gameInfo.getVersion();
        // Example: old version "1.0" and new "1.2" render as "1.0 → 1.2", with the arrow and new
        // version in orange.
        tv_updata_all_title.setText(Html.fromHtml(gameInfo.getOldVersion() + "<font color='#ff9b26'> → " + version + "</font>"));
        tv_updata_all_size.setText(DownloadUtils.getHrSize(gameInfo.getSize()));

        // A stopped download is shown like a running one, with its progress and speed.
        if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADING || gameInfo.getDownloadStatus() == DownloadStatus.Stop) {
            processView.setVisibility(View.VISIBLE);
            constraintLayout.setVisibility(View.GONE);

            processView.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getSpeed(), DownloadUtils.getDownloadSizeProcess(gameInfo));
        } else {
            processView.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);
        }

        // The listener field is read at tap time, so a listener set after binding still takes
        // effect.
        RxView.clicks(holder.getView(R.id.ib_cancel)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (onClickListener != null) {
                onClickListener.onDel(gameInfo);
            }
        });

    }

    /**
     * Callback that receives the item whose cancel button was tapped.
     */
    public interface OnDownloadedingListener {
        void onDel(GameInfo item);
    }
}
