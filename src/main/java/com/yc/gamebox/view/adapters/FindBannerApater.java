/*
 * Supplies banner pages for GameInfo items. Each page is an ImageView built in code that fills the
 * page, with 15dp side padding. Binding loads the game's cover with a placeholder and rounded
 * corners.
 */
package com.yc.gamebox.view.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class FindBannerApater extends BannerAdapter<GameInfo, FindImageHolder> {

    public FindBannerApater(List<GameInfo> datas) {
        super(datas);
    }

    @Override
    public FindImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the cover to the page box without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPadding(ScreenUtil.dip2px(imageView.getContext(), 15), 0, ScreenUtil.dip2px(imageView.getContext(), 15), 0);
        return new FindImageHolder(imageView);
    }

    @Override
    public void onBindView(FindImageHolder holder, GameInfo data, int position, int size) {
        // The Glide load is skipped when CommonUtils.isActivityDestory reports true for the view's
        // context; the page then keeps whatever image it showed before.
        if (!CommonUtils.isActivityDestory(holder.imageView.getContext())) {
            // The corner radius of 25 is given in pixels, while the side padding above is
            // converted from dp.
            Glide.with(holder.imageView)
                    .load(data.getCover())
                    .placeholder(R.mipmap.banner_default)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                    .into(holder.imageView);
        }
    }
}
