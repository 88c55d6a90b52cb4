/*
 * Floating card that shows one game's name, icon and download progress, and is refreshed by
 * passing a GameInfo to convert(). Tapping the downloadButton image hides the card and sets a
 * dismissed flag that sticks. From then on, convert() only keeps the card hidden and stops
 * updating the stored game and the views. dismiss() hides the card without setting that flag, so a
 * later convert() shows it again.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.concurrent.TimeUnit;

public class FloatDmView extends BaseView {
    @BindView(R.id.tv_name)
    public TextView nameTv;
    @BindView(R.id.iv_game_icon)
    public ImageView gameIconIv;
    @BindView(R.id.pv_game_info)
    public ProcessView processView;
    @BindView(R.id.db_download)
    public ImageView downloadButton;

    public GameInfo gameInfo;

    /**
     * Nothing in this class sets this back to false.
     */
    public boolean dismissed;

    public FloatDmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needs downloadButton to be assigned by the time the super constructor returns. Clicks
        // within 200 ms of a passed click are dropped.
        RxView.clicks(downloadButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
            setVisibility(GONE);
            dismissed = true;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_float_dm;
    }

    /**
     * Once dismissed, this returns early, and the previous gameInfo and views stay as they were.
     */
    public void convert(GameInfo gameInfo) {
        if(dismissed){
            setVisibility(GONE);
            return;
        }
        this.gameInfo = gameInfo;
        this.nameTv.setText(gameInfo.getName());
        // Glide loads the icon URL asynchronously into the image view, using the context of this
        // view.
        Glide.with(getContext()).load(gameInfo.getIco()).into(gameIconIv);
        // Progress, speed and size progress come straight from the GameInfo through DownloadUtils.
        this.processView.setProcess(DownloadUtils.getDownloadProcess(gameInfo), gameInfo.getSpeed()
                , DownloadUtils.getDownloadSizeProcess(gameInfo));
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
