/*
 * Shows a full-screen, swipeable pager of image URLs. It is opened through start (fade animation)
 * or start2 (scale animation), and the chosen style is stored as "type" so the back press replays
 * the same pair. Save fetches the current page's image as a file through Glide, requests storage
 * permissions, copies the file into DCIM and runs a media scan. The loading dialog shown at the
 * start of a save is dismissed on failure or once the scan reports back.
 */
package com.yc.gamebox.controller.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.PathUtil;
import com.yc.gamebox.view.adapters.GameImageGalleryAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

/**
 * 图片查看
 */

public class GameImageGalleryActivity extends BaseActivity  {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.indicator)
    public CircleIndicator mIndicator;
    @BindView(R.id.tv_save)
    public TextView mTvSave;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    /**
     * Filled from the intent in initViews; its size and entries are used without a null check.
     */
    public List<String> images;
    public int position=0;
    /**
     * 1 means fade transitions (start), 2 means scale transitions (start2); onBackPressed treats
     * anything other than 1 like 2.
     */
    public int type=1;
    public static void start(Context context, int position, List<String> images) {
        Intent intent = new Intent(context, GameImageGalleryActivity.class);
        // Stored under the same "images" key that initViews reads with getStringArrayListExtra.
        intent.putExtra("images", (Serializable) images);
        intent.putExtra("position", position);
        intent.putExtra("type",1);
        context.startActivity(intent);
        // The transition is applied to the Activity resolved from the context, right after
        // starting the new screen.
        CommonUtils.findActivity(context).overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
    public static void start2(Context context, int position, List<String> images) {
        Intent intent = new Intent(context, GameImageGalleryActivity.class);
        // The caller must pass an ArrayList, otherwise this cast throws ClassCastException.
        intent.putStringArrayListExtra("images", (ArrayList<String>) images);
        intent.putExtra("position", position);
        intent.putExtra("type",2);
        context.startActivity(intent);
        CommonUtils.findActivity(context).overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
    }
    private void downloadImage(String imageUrl) {
        // Shown before the download starts; the failure branches and the scan callback are what
        // dismiss it.
        mLoadingDialog.show("保存中...");
        Glide.with(this).asFile().load(imageUrl).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
                // Permissions are checked only after Glide has already fetched the file, so a
                // refused permission still costs the download.
                getPermissionHelper().setMustPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
                getPermissionHelper().checkAndRequestPermission(getContext(), new PermissionHelper.OnRequestPermissionsCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The name is "lele", then the current millis, then ".gif" if the file is
                        // a GIF or ".png" otherwise; for example, 123456 and a non-GIF give
                        // "lele123456.png".
                        saveImageToDCMI(resource,"lele"+System.currentTimeMillis()+(CommonUtils.isGifFile(resource)?".gif":".png"));
                    }

                    @Override
                    public void onRequestPermissionError() {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(getContext(),"无存储权限，保存失败");
                    }
                });
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastCompat.show(getContext(), "保存失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    public  void saveImageToDCMI(File file, String fileName) {
        // A null result from the copy counts as failure: the dialog is dismissed and nothing is
        // scanned.
        File copy = PathUtil.copyFileToDCIM(file, fileName);
        if (copy == null) {
            mLoadingDialog.dismiss();
            ToastCompat.show(getContext(), "保存失败");
            return;
        }
        // The scan makes the copied file visible to the gallery. The dialog and toast work is
        // handed to VUiKit.post instead of running inside the scan callback.
        MediaScannerConnection.scanFile(this, new String[]{copy.getAbsolutePath()}, null, (path, uri) -> {
            Log.i("saveImageToSD", "插入图片到图库并更新图库完成");
            VUiKit.post(() -> {
                mLoadingDialog.dismiss();
                ToastCompat.show(GameImageGalleryActivity.this, "图片保存成功", Toast.LENGTH_SHORT);
            });
        });
    }
    @Override
    public void initViews() {
        setFullScreen();
        // Holds the enter transition until it is started elsewhere, so the animation can wait for
        // the image to load.
        postponeEnterTransition();
        Intent intent=getIntent();
        position=intent.getIntExtra("position",0);
        // Both start methods write the list under "images", so this key must match theirs.
        images= intent.getStringArrayListExtra("images");
        type= intent.getIntExtra("type",1);
        GameImageGalleryAdapter pagerAdapter = new GameImageGalleryAdapter(this);
        pagerAdapter.setImages(images);
        pagerAdapter.setOnItemClickListener(view -> {
            onBackPressed();

        });

        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the image count, so every page stays created; for example, 5 images
        // keeps all 5 pages alive while swiping.
        mViewPager.setOffscreenPageLimit(images.size());
        mViewPager.setCurrentItem(position);
        mIndicator.setViewPager(mViewPager);

        // throttleFirst lets only the first tap within Config.CLICK_LIMIT milliseconds through, so
        // rapid taps do not start several saves.
        RxView.clicks(mTvSave).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Saves whichever page is current at the moment of the tap.
            downloadImage(images.get(mViewPager.getCurrentItem()));
            UserActionLog.sendLog(this,"点击","保存图片","?url="+images.get(mViewPager.getCurrentItem()));
        });
    }

    public void showSaveBtn(){
        mTvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Replays the same animation pair that start or start2 used to open the screen; the
        // override runs after super so it applies to this finish.
        if (type ==1){
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }else{
            super.onBackPressed();
            overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_image_gallery;
    }

    @Override
    public String getPageName() {
        return "图片介绍";
    }
}
