/*
 * Banner adapter that shows an avatar and a message for each BannerInfo. onCreateHolder inflates
 * the item layout, and BannerHolder looks up its two views once. onBindView then loads the face
 * image, cropped to a circle, and sets the message text.
 */
package com.yc.gamebox.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.BannerInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CashBannerAdapter extends BannerAdapter<BannerInfo, CashBannerAdapter.BannerHolder> {


    public CashBannerAdapter(List<BannerInfo> mDatas) {
        super(mDatas);
    }


    @Override
    public void onBindView(BannerHolder holder, BannerInfo data, int position, int size) {
        // The application's base context is passed to Glide, so the load is not tied to the screen
        // that shows the banner. The default avatar covers both loading and failure.
        Glide.with(App.getApp().getBaseContext()).load(data.getFace())
                .placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default).circleCrop()
                .into(holder.image);
        holder.content.setText(data.getMsg());
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params from XML, so MATCH_PARENT in
        // both directions is set in code.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_profit_banner, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerHolder(view);
    }


    /**
     * Keeps the avatar and message views so each bind avoids another findViewById.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public TextView content;

        public BannerHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.iv_avatar);
            content = view.findViewById(R.id.tv_content);
        }
    }
}
