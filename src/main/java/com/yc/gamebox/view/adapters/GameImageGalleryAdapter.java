/*
 * Shows one ViewPager page per image string. instantiateItem builds a full-size ImageView, adds it
 * to the container and has Glide load the image into it, and destroyItem removes that same view.
 * The view itself is the page key, which isViewFromObject checks by identity. Glide's listener
 * ties each page's loading to the host activity's enter transition and save button.
 */
package com.yc.gamebox.view.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of images (URLs or content URIs). A tap on a page goes to the click listener.
 * The gallery's postponed enter transition starts once a page has loaded or failed, and its save
 * button appears once an image is shown.
 */
public class GameImageGalleryAdapter extends PagerAdapter {
    public Activity mActivity;
    public List<String> mImages = new ArrayList<>();
    public View.OnClickListener mOnItemClickListener;

    public GameImageGalleryAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setImages(List<String> images) {
        // A null list becomes empty, so getCount never fails. The given list is kept, not copied,
        // so later changes to it need another call here before they show.
        mImages = images == null ? new ArrayList<>() : images;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The listener is read at tap time, so one set after the pages are built still works.
        imageView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(mActivity)
                .load(mImages.get(position))
                .error(R.mipmap.game_pic_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The transition is also started on failure, so a missing image does not
                        // leave it waiting.
                        mActivity.startPostponedEnterTransition();
                        // Returning false lets Glide go on to show the error picture.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mActivity.startPostponedEnterTransition();
                        // Only the gallery activity has a save button. Any other host just gets
                        // the transition.
                        if (mActivity instanceof GameImageGalleryActivity) {
                            ((GameImageGalleryActivity) mActivity).showSaveBtn();
                        }
                        // Returning false lets Glide put the drawable into the view.
                        return false;
                    }
                })
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
