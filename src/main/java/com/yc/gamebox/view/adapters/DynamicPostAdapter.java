/*
 * Shows a post's picked image Uris as thumbnails, where an item equal to Uri.parse("default") is
 * the add-picture tile: it gets the add icon and no delete button. Drag support comes through
 * ItemTouchHelperAdapter: onItemSelect enlarges the dragged tile, onItemMove swaps two Uris in the
 * adapter's data list and notifies the move, and onItemClear restores normal scale. Delete taps
 * are throttled and passed by position to the listener set with setOnDeleteClickListener, while
 * onItemDelete removes an item by its adapter position itself.
 */
package com.yc.gamebox.view.adapters;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;

import app.ui.adapter.ItemTouchHelperAdapter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicPostAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> implements ItemTouchHelperAdapter {
    public DynamicPostAdapter(@Nullable List<Uri> data) {
        super(R.layout.item_dynamic_post, data);
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // The add tile cannot be dragged: a move that starts on it returns before swapping and
        // before the scale reset.
        int srcPosition = srcHolder.getAdapterPosition();
        if (getData().get(srcPosition).equals(Uri.parse("default"))) {
            return;
        }
        int targetPosition = targetHolder.getAdapterPosition();
        // Both positions must lie inside the data list for the swap; otherwise nothing moves, but
        // the scale is still reset below.
        if (srcPosition < getData().size() && targetPosition < getData().size()) {
            //更换数据源中的数据Item的位置
            Collections.swap(getData(), srcPosition, targetPosition);
            //更新UI中的Item的位置
            notifyItemMoved(srcPosition, targetPosition);
        }
        // The scale is reset after each move, so the enlarged look from onItemSelect ends once one
        // step of the drag is applied.
        onItemClear(srcHolder);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder selectHolder) {
        int position = selectHolder.getAdapterPosition();
        // This is the same "default" check as in onItemMove, so the add tile is never enlarged.
        if (getData().get(position).equals(Uri.parse("default"))) {
            return;
        }
        //拖拽状态的Item放大显示
        selectHolder.itemView.setScaleX(1.1f);
        selectHolder.itemView.setScaleY(1.1f);

    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder myViewHolder) {
        myViewHolder.itemView.setScaleX(1f);
        myViewHolder.itemView.setScaleY(1f);
    }

    @Override
    public void onItemDelete(RecyclerView.ViewHolder holder) {
        // Removes the Uri at the holder's current adapter position and notifies only that row, so
        // the rows below shift up without a full rebind.
        int position = holder.getAdapterPosition();
        getData().remove(position);
        notifyItemRemoved(position);
    }


    /**
     * This stays null until it is set, and delete taps are ignored while it is null.
     */
    public OnDeleteClickListener deleteListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.deleteListener = onDeleteClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Uri uri) {
        // The item is compared with a newly parsed "default" Uri; android Uri equality compares
        // string forms, so no shared constant is needed.
        if (uri.equals(Uri.parse("default"))) {
            Glide.with(getContext())
                    .load(R.mipmap.feedback_add)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));

            // Delete visibility is set in both branches because recycled holders move between the
            // add tile and real photos.
            baseViewHolder.getView(R.id.iv_del).setVisibility(View.GONE);
        } else {
            // Center-crop and 5dp rounded corners are applied as one transformation, so the
            // rounding is cut from the cropped bitmap.
            Glide.with(getContext())
                    .load(uri)
                    .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(ScreenUtil.dip2px(getContext(), 5)))))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));
            baseViewHolder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
        }
        // throttleFirst lets the first tap through and drops further taps within
        // Config.CLICK_LIMIT milliseconds. The position is read when the tap happens, so it
        // reflects moves made after binding.
        RxView.clicks(baseViewHolder.getView(R.id.iv_del))
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (deleteListener != null) {
                        deleteListener.onClick(baseViewHolder.getLayoutPosition());
                    }
                });


    }

    /**
     * Receives the layout position of the item whose delete button was tapped.
     */
    public interface OnDeleteClickListener {
        void onClick(int pos);
    }
}
