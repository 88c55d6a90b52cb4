/*
 * Supplies banner pages. Each page is a plain ImageView built in code that fills the page with
 * 15dp side padding. Each bind loads the banner URL with Glide, with 25px rounded corners and a
 * default placeholder.
 */
package com.yc.gamebox.view.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.BannerInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HighProfitBannerAdapter extends BannerAdapter<BannerInfo, FindImageHolder> {


    public HighProfitBannerAdapter(List<BannerInfo> datas) {
        super(datas);
    }

    @Override
    public void onBindView(FindImageHolder holder, BannerInfo data, int position, int size) {
        // Glide refuses to start a load for a destroyed activity, so the load is skipped when
        // CommonUtils.isActivityDestory reports the view's context as destroyed.
        if (!CommonUtils.isActivityDestory(holder.imageView.getContext())) {
            Glide.with(holder.imageView).load(data.getUrl()).placeholder(R.mipmap.banner_default).apply(RequestOptions.bitmapTransform(new RoundedCorners(25))).into(holder.imageView);
        }
    }

    @Override
    public FindImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the padded area without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the left and right padding are non-zero; 15dp is converted to pixels for the
        // current density.
        imageView.setPadding(ScreenUtil.dip2px(imageView.getContext(), 15), ScreenUtil.dip2px(imageView.getContext(), 0), ScreenUtil.dip2px(imageView.getContext(), 15), ScreenUtil.dip2px(imageView.getContext(), 0));
        return new FindImageHolder(imageView);
    }
}
