/*
 * Binds a list of image URLs into item_pic rows and loads each one into an ImageView with Glide.
 * The public size fields and the crop flag are set through the setters before binding, and every
 * convert call reads them to pick the layout size, the maximum bounds and the scale mode. Row taps
 * and image taps both pass through a throttle of Config.CLICK_LIMIT milliseconds. Row taps go to
 * the base item-click path, and image taps go to the listener stored by
 * setOnItemChildClickListener.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The overridden setOnItemChildClickListener stores the listener here instead of passing it to
     * the base class, so only the image click handler in convert reads it.
     */
    public OnItemChildClickListener itemChildClickListener;
    /**
     * The layout's own height stays in effect unless this is positive, because convert overwrites
     * params.height only for values above zero; imageWidth follows the same rule.
     */
    public int imageHeight = 0;
    public int imageWidth = 0;

    /**
     * These are applied through setMaxHeight and setMaxWidth only when positive. Left at the
     * default 0, they impose no bound.
     */
    public int imageMaxHeight;
    public int imageMaxWidth;

    /**
     * When true, Glide uses centerCrop with FIT_START. When false, Glide uses fitCenter with
     * FIT_CENTER.
     */
    public boolean crop = false;

    public PicAdapter(@Nullable List<String> data) {
        super(R.layout.item_pic, data);
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder viewHolder, int viewType) {
        RxView.clicks(viewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            position -= getHeaderLayoutCount();
            setOnItemClick(viewHolder.itemView, position);
        });
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageMaxHeight(int imageMaxHeight) {
        this.imageMaxHeight = imageMaxHeight;
    }

    public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, String url) {
        ImageView imageView = holder.getView(R.id.iv_pic);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        if (imageHeight > 0) {
            params.height = imageHeight;
        }
        if (imageWidth > 0) {
            params.width = imageWidth;
        }

        if (imageMaxHeight > 0)
            imageView.setMaxHeight(imageMaxHeight);
        if (imageMaxWidth > 0)
            imageView.setMaxWidth(imageMaxWidth);

        imageView.setLayoutParams(params);

        // The same resource serves as both the loading placeholder and the error image.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.word_le)
                .placeholder(R.mipmap.word_le);

        if (crop) {
            options = options.centerCrop();
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            options = options.fitCenter();
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Both callbacks return false, so Glide still does its default handling of the target. The
        // callbacks only clear or tint the background, and on failure they also set the fallback
        // image.
        Glide.with(getContext()).load(url).apply(options)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setBackgroundColor(Color.TRANSPARENT);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(R.mipmap.word_le);
                        imageView.setBackgroundColor(0xFFF5F5F5);
                        return false;
                    }
                }).into(imageView);

        // A new throttled click stream is subscribed on each bind. It reports the raw layout
        // position without subtracting headers, unlike the row click above.
        RxView.clicks(imageView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, imageView, holder.getLayoutPosition());
            }
        });
    }


}
