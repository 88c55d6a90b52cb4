/*
 * Shows feedback picture thumbnails, where an item equal to Uri.parse("default") is the add tile
 * with the add icon and no delete button. Other Uris load the picture with 5dp rounded corners and
 * show delete. Delete taps report the layout position to the listener set with
 * setOnDeleteClickListener; the adapter removes nothing itself.
 */
package com.yc.gamebox.view.adapters;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedbackPicAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    public FeedbackPicAdapter(@Nullable List<Uri> data) {
        super(R.layout.item_feedback_pic, data);
    }

    /**
     * The click handler calls this without checking it, so it is expected to be set before a
     * delete button can be tapped.
     */
    public OnDeleteClickListener deleteListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.deleteListener = onDeleteClickListener;
    }


    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Uri uri) {
        // The handler is replaced on every bind, and the position is read when the tap happens, so
        // it matches the row's current place.
        baseViewHolder.getView(R.id.iv_del).setOnClickListener(view ->
                deleteListener.onClick(baseViewHolder.getLayoutPosition()));
        if (uri.equals(Uri.parse("default"))) {
            Glide.with(getContext())
                    .load(R.mipmap.feedback_add)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));
            // Visibility is set in both branches because recycled holders switch between the add
            // tile and photos.
            baseViewHolder.getView(R.id.iv_del).setVisibility(View.GONE);
        } else {
            Glide.with(getContext())
                    .load(uri)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));
            baseViewHolder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the layout position of the tapped item.
     */
    public interface OnDeleteClickListener {
        void onClick(int pos);
    }
}
