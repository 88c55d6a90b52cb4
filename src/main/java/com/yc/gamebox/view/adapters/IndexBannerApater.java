/*
 * Feeds BannerInfo images to a banner carousel. onCreateHolder builds a bare ImageView that fills
 * each page, and onBindView loads the banner image into it with Glide.
 */
package com.yc.gamebox.view.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.BannerInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.youth.banner.adapter.BannerAdapter;

import app.ui.adapter.ImageViewHolder;

import java.util.List;

public class IndexBannerApater extends BannerAdapter<BannerInfo, ImageViewHolder> {

    public IndexBannerApater(List<BannerInfo> datas){
        super(datas);
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannerInfo data, int position, int size) {
        // The load is skipped when CommonUtils.isActivityDestory returns true for the view's
        // context. In that case no new image is set on the view.
        if(!CommonUtils.isActivityDestory(holder.imageView.getContext())){
            Glide.with(holder.imageView).load(data.getImageUrl()).placeholder(R.mipmap.banner_default).into(holder.imageView);
        }
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page without distortion and cuts off the edges when the image's
        // aspect ratio differs from the page's.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }
}
