/*
 * Binds a list of image URLs into slide cells. Each bind loads the URL as a rounded-corner bitmap,
 * then resizes the ImageView so the picture keeps its aspect ratio at a fixed 165dp height. The
 * Glide target from the holder's previous bind is kept as a view tag and cleared before a new load
 * starts, so a recycled cell does not receive a late bitmap meant for another item. Only the last
 * cell shows a 15dp trailing spacer view.
 */
package com.yc.gamebox.view.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;

import java.util.List;

public class GamePPTAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GamePPTAdapter(List<String> data) {
        super(R.layout.item_ppt, data);
    }

    /**
     * Static accessor that the anonymous CustomTarget below uses, through GamePPTAdapter.this, to
     * reach the adapter's context.
     */
    public static Context getAdapterContext(GamePPTAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.iv_icon);

        //设置圆角

        RequestBuilder<Bitmap> builder =
                Glide.with(getContext())
                        .asBitmap()//指定回调bitmap
                        .skipMemoryCache(true);//配置可以跳过glide的内存缓存(默认false)

        // RoundedCorners takes its radius in pixels, so 18 is not scaled by screen density.
        RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(18));

        // The tag key reuses the view id R.id.iv_icon; the tag holds the target stored at the end
        // of an earlier bind of this same holder.
        Object previous = imageView.getTag(R.id.iv_icon);
        if (previous instanceof CustomTarget) {
            Glide.with(getContext()).clear((CustomTarget<?>) previous);
        }

        // Loading into a custom target means Glide does not set the image itself; onResourceReady
        // sets it after resizing the view.
        CustomTarget<Bitmap> target = builder.apply(option).load(item).placeholder(R.mipmap.slides_default).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int bitWidth = resource.getWidth();
                int bitHeight = resource.getHeight();

                ViewGroup.LayoutParams params = imageView.getLayoutParams();

                // Worked example: at density 3, sourceHeight is 495px, and a 300x200 bitmap gives
                // radio 2.475 and newWidth 742px, truncated by the int cast.
                int sourceHeight = ScreenUtil.dip2px(getAdapterContext(GamePPTAdapter.this), 165);
                float radio = sourceHeight / (float) bitHeight;
                int newWidth = (int) (radio * bitWidth);

                params.width = newWidth;
                params.height = sourceHeight;
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        imageView.setTag(R.id.iv_icon, target);

        // Recycled holders may have shown the spacer before, so every other position explicitly
        // hides it.
        if (holder.getAdapterPosition() == (getData().size() - 1)) {
            View viewStub = holder.getView(R.id.view_stub);
            viewStub.getLayoutParams().width = ScreenUtil.dip2px(getContext(), 15);
            viewStub.setLayoutParams(viewStub.getLayoutParams());
            holder.setVisible(R.id.view_stub, true);
        } else {
            holder.setVisible(R.id.view_stub, false);
        }
    }
}
