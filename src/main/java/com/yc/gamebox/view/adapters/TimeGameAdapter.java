/*
 * Binds each played-game entry into a row with a rounded icon loaded by Glide, the name, the
 * version and a play-time label, plus play and uninstall buttons. Taps on play go to the
 * OnOtnerClickListener set through setOnOtnerClickListener. Uninstall is handled directly by
 * DownloadUtils with the row's package name.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class TimeGameAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {
    public OnOtnerClickListener clickListener;
    public TimeGameAdapter(List<GameInfo> data) {
        super(R.layout.item_game_time, data);
    }

    public void setOnOtnerClickListener(OnOtnerClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GameInfo item) {
        ImageView ivGameIcon = helper.getView(R.id.iv_game_icon);
        Glide.with(getContext())
                .load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(ivGameIcon);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_versions, "版本："+item.getVersion());
        // getUseTime is divided by 1000 before DateUtils.timestamp2Hour, so the stored value is
        // read as milliseconds and the helper gets seconds; for example, 7,200,000 becomes 7200.
        helper.setText(R.id.tv_time, "游戏时长："+DateUtils.timestamp2Hour(item.getUseTime()/1000L));
        // throttleFirst lets the first tap through and drops others for the next 200 ms, so a
        // double tap starts play once. A new subscription is made each time the row is bound.
        RxView.clicks(helper.getView(R.id.tv_to_play)).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // The listener is called without a null check, so it must be set before any
                    // play tap.
                    clickListener.onClickToPlay(item);
                });
        RxView.clicks(helper.getView(R.id.tv_uninstall)).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    DownloadUtils.uninstallApp(getContext(), item.getPackageName());
                });
    }

    /**
     * Callback for the play button; it receives the bound GameInfo itself, not its position.
     */
    public interface OnOtnerClickListener{
        void onClickToPlay(GameInfo item);
    }
}
