/*
 * Binds rows of the pending-updates list. Each row gets the base download binding, an update
 * label, icon, size and version, and a description that collapses to one line with an arrow to
 * expand it. The row shows a progress view during a download and the info block otherwise. Delete
 * and overlook taps go to an optional OnDownloadedingListener, and isPutDesp and isShowPutArr on
 * each GameInfo keep the collapse state across rebinds.
 */
package com.yc.gamebox.view.adapters;

import android.text.TextUtils;
import android.view.View;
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

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public class MyGameUpdataAdapter extends BaseGameProcessViewAdapter {


    /**
     * Optional receiver of delete and overlook taps; when it is null those taps do nothing.
     */
    public OnDownloadedingListener onClickListener;

    public MyGameUpdataAdapter(List<GameInfo> listInfo) {
        super(R.layout.item_my_game_updata,listInfo );
    }

    public void setOnDownloadingClickListener(OnDownloadedingListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, GameInfo item) {
        // Marks the item as an update before the base binding runs, so the base class sees the
        // flag; for an item that is not yet downloaded, the button text is then replaced with
        // "更新".
        item.setUpdate(true);
        super.convert(helper, item);
        if(item.getDownloadStatus() == DownloadStatus.UNDOWNLOAD){
            DownloadButton downloadBtn = helper.getView(R.id.db_download);
            downloadBtn.setStatusInfo("更新");
        }

        helper.setText(R.id.tv_name, item.getName());//游戏名称
        Glide.with(getContext()).load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) helper.getView(R.id.iv_game_icon));//LOGO
        ProcessView pvProcess = helper.getView(R.id.pv_game_info);
        pvProcess.setProcess(DownloadUtils.getDownloadProcess(item),item.getSpeed(), DownloadUtils.getDownloadSizeProcess(item));
        TextView tvTotalTitle = helper.getView(R.id.tv_updata_all_title);
        TextView tvTotalSize = helper.getView(R.id.tv_updata_all_size);
        ConstraintLayout clInfo = helper.getView(R.id.cl_game_info);
        if(helper.getAdapterPosition() == getData().size() -1){
            helper.setVisible(R.id.view_line,false);
        }else {
            helper.setVisible(R.id.view_line,true);
        }
        final TextView tvDesp = helper.getView(R.id.tv_desc_unput);
        final ImageView ivArr = helper.getView(R.id.iv_desc_arr);
        String desp = item.getDesp();
        tvDesp.setText( (TextUtils.isEmpty(desp) ? "超好玩的游戏" : desp));
        // Measures once: after the next layout pass, a description longer than one line is clamped
        // to one line, the arrow is shown and isShowPutArr is recorded; the listener then removes
        // itself so later layouts do not clamp again.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(tvDesp.getLineCount() > 1){
                    ivArr.setVisibility(View.VISIBLE);
                    tvDesp.setMaxLines(1);
                    item.isShowPutArr = true;
                }
                tvDesp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        // Both branches open the text to 100 lines, but only a collapsed item registers the
        // measuring listener.
        if(! item.isPutDesp){
            tvDesp.setMaxLines(100);
            tvDesp.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }else {
            tvDesp.setMaxLines(100);
        }
        if(item.isShowPutArr){
            ivArr.setVisibility(View.VISIBLE);
        }else {
            ivArr.setVisibility(View.GONE);
        }
        // Tapping the arrow switches between one line and 100 lines, swaps the arrow icon and
        // stores the state in isPutDesp; throttleFirst drops clicks that come within 200 ms of the
        // last handled one.
        Consumer<Unit> consumerPutArr = object -> {
            if(item.isPutDesp){
                item.isPutDesp = false;
                tvDesp.setMaxLines(1);
                ivArr.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.update_down));
            }else {
                item.isPutDesp = true;
                tvDesp.setMaxLines(100);
                ivArr.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.update_up));
            }
        };

        RxView.clicks(ivArr).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(consumerPutArr);
        String version = item.getVersion();
        tvTotalTitle.setText("更新大小："+DownloadUtils.getHrSize(item.getSize()));
        tvTotalSize.setText("版本："+version);
        // The progress view replaces the info block while the status is DOWNLOADING or Stop; any
        // other status shows the info block.
        if(item.getDownloadStatus() == DownloadStatus.DOWNLOADING || item.getDownloadStatus() == DownloadStatus.Stop){
            pvProcess.setVisibility(View.VISIBLE);
            clInfo.setVisibility(View.GONE);
            pvProcess.setProcess(DownloadUtils.getDownloadProcess(item),item.getSpeed(), DownloadUtils.getDownloadSizeProcess(item));
        }else {
            pvProcess.setVisibility(View.GONE);
            clInfo.setVisibility(View.VISIBLE);
        }
        // Delete and overlook taps are throttled the same way and pass the bound item to the
        // listener if one is set.
        Consumer<Unit> consumerDel = object -> {
            if(onClickListener != null){
                onClickListener.onDel(item);
            }
        };
        RxView.clicks(helper.getView(R.id.ib_cancel)).throttleFirst(200,TimeUnit.MILLISECONDS).subscribe(consumerDel);
        Consumer<Unit> consumerOverlook = object -> {
            if(onClickListener != null){
                onClickListener.onOverlook(item);
            }
        };
        RxView.clicks(helper.getView(R.id.tv_overlook)).throttleFirst(200,TimeUnit.MILLISECONDS).subscribe(consumerOverlook);
    }


    /**
     * Callbacks for the row's cancel button and overlook text, each given the row's GameInfo.
     */
    public interface OnDownloadedingListener{
        void onDel(GameInfo item);
        void onOverlook(GameInfo item);
    }
}
