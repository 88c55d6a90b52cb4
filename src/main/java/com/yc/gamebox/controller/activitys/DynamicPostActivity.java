/*
 * Lets a signed-in user write a post with topics, links and up to nine images, and then publishes
 * it. Images sit in a three-column grid whose list ends with a "default" placeholder tile while
 * fewer than nine are chosen. Tapping that tile opens the Matisse picker, and onActivityResult
 * merges the result back into the grid. On publish, photos are copied to the external cache,
 * compressed with Luban and uploaded through UploadFileEngine. The returned image addresses go
 * with the editor's params to DynamicPostEngin. Topics come from the intent extra or an EventBus
 * TopicInfo event, and a successful post records topic history and broadcasts PostNewDynamicInfo.
 */
package com.yc.gamebox.controller.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.dialogs.LinkDialog;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicImgInfo;
import com.yc.gamebox.model.bean.PostNewDynamicInfo;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.engin.DynamicPostEngin;
import com.yc.gamebox.model.engin.UploadFileEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.PathUtil;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicPostAdapter;
import com.yc.gamebox.view.adapters.SimpleItemTouchHelperCallback;
import com.yc.gamebox.view.wdigets.DynamicEditText;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhy.http.okhttp.callback.Callback;

import app.controller.callbacks.activity.DynamicPostImageTypeReference;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DynamicPostActivity extends BaseNavBackActivity {
    @BindView(R.id.cl_dynamic_topic)
    public ConstraintLayout clDynamicTopic;
    @BindView(R.id.et_user_comment)
    public DynamicEditText editText;
    @BindView(R.id.tv_add_link)
    public TextView tvAddLink;

    @BindView(R.id.rv_add_photo)
    public RecyclerView rvAddPhoto;

    /**
     * Holds the picked image Uris plus the "default" placeholder; the picker, delete, gallery and
     * publish paths all read or rewrite its data list.
     */
    public DynamicPostAdapter photoAdapter;
    /**
     * Both engines are cancelled in onDestroy so in-flight upload or post requests stop with the
     * screen.
     */
    public UploadFileEngine uploadEngine;
    public DynamicPostEngin postEngine;

    /**
     * The topic may be null; initViews inserts it into the editor only when present.
     */
    public static void start(Context context, TopicInfo topicInfo) {
        Intent intent = new Intent(context, DynamicPostActivity.class);
        intent.putExtra("topic_info", topicInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_post;
    }

    @Override
    public void initVars() {
        uploadEngine = new UploadFileEngine();
        postEngine = new DynamicPostEngin(this);
    }

    @Override
    public void initViews() {
        mBackNavBar.setSubTitleColor(getResources().getColor(R.color.orange));
        // The subtitle acts as the publish button: login first, then non-blank text and at least
        // one topic are required before anything is sent.
        mBackNavBar.setOnClickSubTextListener(v -> {
            if (!App.getApp().isLogin()) {
                ActivityUtils.startLogin(this);
            } else {
                if (com.yc.gamebox.xapk.utils.TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastCompat.show(this, "请输入动态内容", Toast.LENGTH_SHORT);
                    return;
                }

                if (editText.getTopicInfos().size() <= 0) {
                    ToastCompat.show(this, "请添加最少一个话题", Toast.LENGTH_SHORT);
                    return;
                }

                // The placeholder stays in the grid while fewer than nine photos are picked, so a
                // size above one means at least one real photo: one photo gives size 2, none gives
                // size 1. With no photos, the post is sent straight away with a null image list.
                if (photoAdapter.getData().size() > 1) {
                    compressPhotos();
                } else {
                    publishDynamic(null);
                }
            }
        });

        // throttleFirst drops repeat taps within CLICK_LIMIT milliseconds, so one burst of taps
        // opens one screen or dialog.
        RxView.clicks(clDynamicTopic).
                throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    SearchTopicActivity.start(this, true);
                });

        RxView.clicks(tvAddLink).
                throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    showLinkDialog();
                });
        initPhotoGrid();

        // Runs after initPhotoGrid; a topic passed to start is inserted at the current cursor
        // position.
        TopicInfo topicInfo = (TopicInfo) getIntent().getSerializableExtra("topic_info");
        if (topicInfo != null) {
            int pos = editText.getSelectionStart();
            editText.addTopicInfo(topicInfo, pos);
        }
    }

    private void initPhotoGrid() {
        List<Uri> data = new ArrayList<>();
        // The parsed "default" Uri marks the add-photo tile, and equality with it is how every
        // other method tells it apart from real images.
        data.add(Uri.parse("default"));
        photoAdapter = new DynamicPostAdapter(data);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvAddPhoto.setLayoutManager(layoutManager);
        rvAddPhoto.setAdapter(photoAdapter);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(photoAdapter);
        // Attaches drag handling to the grid through the adapter-backed callback.
        new ItemTouchHelper(callback).attachToRecyclerView(rvAddPhoto);

        photoAdapter.setOnItemClickListener((adapter, view, position) -> showImageGallery(position));
        // A full grid of nine has no placeholder, so after a removal one is appended again;
        // deleting one of nine photos leaves eight photos plus the tile.
        photoAdapter.setOnDeleteClickListener(position -> {
            photoAdapter.removeAt(position);
            List<Uri> list = photoAdapter.getData();
            if (!list.contains(Uri.parse("default"))) {
                photoAdapter.addData(Uri.parse("default"));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 333 is the request code pickPhotos passes to forResult.
        if (requestCode == 333) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                List<Uri> images = Matisse.obtainResult(data);
                List<Uri> list = photoAdapter.getData();
                // The placeholder is taken out first so it is not counted against the limit and
                // can be re-added at the end.
                list.remove(Uri.parse("default"));

                // Caps the grid at nine: with 7 photos and 3 picked, only 2 are added, the list
                // reaches 9 and no placeholder is put back.
                for (Uri image : images) {
                    if (list.size() < 9) {
                        list.add(image);
                    }
                }

                if (list.size() < 9) {
                    list.add(Uri.parse("default"));
                }
                // The adapter is cleared before the merged list is set again.
                photoAdapter.setNewInstance(null);
                photoAdapter.setNewInstance(list);
            }
        }
    }

    /**
     * Handles TopicInfo objects posted on the EventBus, on the main thread, inserting each at the
     * cursor; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddTopic(TopicInfo topicInfo) {
        if (topicInfo == null) {
            return;
        }
        int pos = editText.getSelectionStart();

        editText.addTopicInfo(topicInfo, pos);
    }

    /**
     * Blank or whitespace-only text leaves at once; any other text asks for confirmation first.
     */
    @Override
    public void onBack(View v) {
        if (com.yc.gamebox.xapk.utils.TextUtils.isEmpty(editText.getText().toString().trim())) {
            onBackPressed();
        } else {
            showDiscardDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key with unsaved text asks before leaving
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !com.yc.gamebox.xapk.utils.TextUtils.isEmpty(editText.getText().toString().trim())) {
            showDiscardDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The sure button ("继续编辑") runs nothing here, while cancel ("放弃") calls onBackPressed to
     * leave.
     */
    private void showDiscardDialog() {
        DynamicTipDialog tipDialog = new DynamicTipDialog(this, "是否放弃编辑?");
        tipDialog.setSureBtn("继续编辑");
        tipDialog.setCancelBen("放弃");
        tipDialog.setOnBtnClickListener(new DynamicTipDialog.OnBtnClickListener() {
            @Override
            public void sure() {
            }

            @Override
            public void cancel() {
                onBackPressed();
            }
        });
        tipDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadEngine != null) {
            uploadEngine.cancel();
        }
        if (postEngine != null) {
            postEngine.cancel();
        }
    }

    /**
     * Tapping the placeholder opens the picker; tapping a photo opens the full-screen gallery at
     * that photo.
     */
    private void showImageGallery(int position) {
        List<Uri> images = photoAdapter.getData();
        if (images.get(position).equals(Uri.parse("default"))) {
            pickPhotos();
            return;
        }
        // The placeholder only ever sits at the end, so dropping it keeps position aligned with
        // the index in paths.
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : images) {
            if (!uri.equals(Uri.parse("default"))) {
                paths.add(String.valueOf(uri));
            }
        }
        Intent intent = new Intent(this, GameImageGalleryActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("images", paths);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void showLinkDialog() {
        LinkDialog dialog = new LinkDialog(this);
        dialog.setOnClickListener(info -> {
            int pos = editText.getSelectionStart();
            editText.addLinkInfo(info, pos);
        });
        dialog.show();
    }

    /**
     * Copies each real photo into the dynamic folder of the external cache and hands the copies to
     * Luban; uploading starts from the compress callback.
     */
    private void compressPhotos() {
        List<Uri> list = photoAdapter.getData();
        if (list.size() < 1) {
            return;
        }
        mLoadingDialog.show("图片处理中...");
        // The folder is created when missing so the copies and Luban's output have a target
        // directory.
        String path = getExternalCacheDir() + "/dynamic";
        if (!new File(path).exists()) {
            new File(path).mkdir();
        }
        List<File> compressFiles = new ArrayList<>();
        List<String> pendingCompress = new ArrayList<>();

        for (int index = 0; index < list.size(); index++) {
            Uri uri = list.get(index);
            if (uri.equals(Uri.parse("default"))) {
                continue;
            }
            // Names come from the grid index, such as pic_0.png. GIFs keep a .gif extension so the
            // filter below can recognise and skip them.
            String filePath = path + "/pic_" + index;
            if (CommonUtils.isGifFile(getContext(), uri)) {
                filePath += ".gif";
            } else {
                filePath += ".png";
            }
            String path1 = PathUtil.copyFileToPath(this, uri, filePath);
            pendingCompress.add(path1);
        }

        // gif files are not compressed
        Luban.with(this)
                .ignoreBy(100)
                .setTargetDir(path)
                .filter(path1 -> !com.yc.gamebox.xapk.utils.TextUtils.isEmpty(path1) && !path1.toLowerCase().endsWith(".gif"))
                .load(pendingCompress)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    // The upload starts only when the number of results collected equals the
                    // number of copied files.
                    @Override
                    public void onSuccess(File file) {
                        compressFiles.add(file);

                        if (compressFiles.size() == pendingCompress.size()) {
                            uploadImages(compressFiles);
                        }
                    }

                    // Any compression error closes the dialog and stops the flow with a toast.
                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(DynamicPostActivity.this, "图片处理失败", Toast.LENGTH_SHORT);
                    }
                })
                .launch();
    }

    /**
     * The dialog may already be open from compression; in that case only its text is changed.
     */
    private void uploadImages(List<File> files) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setMessageTv("图片上传中...");
        } else {
            mLoadingDialog.show("图片上传中...");
        }

        Map<String, String> params = new HashMap<>();
        // With no cached user, an empty sign is sent.
        String sign = UserInfoCache.getUserInfo() == null ? "" : UserInfoCache.getUserInfo().getSign();
        params.put("sign", sign);

        // All files go to the tweet image endpoint under the form field "img".
        uploadEngine.uploadFiles(Config.UPLOAD_TWEET_IMAGE_URL, params, "img", files, new DynamicPostImageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
                ToastCompat.show(DynamicPostActivity.this, "上传失败", Toast.LENGTH_SHORT);
            }

            // progress is treated as a fraction: 0.456 becomes 45, since the int cast truncates.
            @Override
            public void inProgress(float progress, long total, int id) {
                int percent = (int) (progress * 100);
                mLoadingDialog.setMessageTv("已完成" + percent + "%");
            }

            // Handling is posted through VUiKit.post because it touches the dialog, toasts and the
            // post request.
            @Override
            public void onResponse(Object response, int id) {
                VUiKit.post(() -> {
                    // An empty body is reported as an upload failure.
                    if (!TextUtils.isEmpty(response.toString())) {
                        Log.d("securityhttp", "onResponse: " + response.toString());

                        // A result counts as success only with code 1 and non-null data; the
                        // server's image list is then passed to publishDynamic.
                        ResultInfo<DynamicImgInfo> info = JSON.parseObject(response.toString(), new DynamicPostImageTypeReference(this).getType());
                        if (info != null && info.getData() != null && info.getCode() == 1) {
                            List<String> images = new ArrayList<>();
                            DynamicImgInfo dynamicImgInfo = info.getData();
                            for (String image : dynamicImgInfo.getImg()) {
                                images.add(image);
                            }
                            publishDynamic(dynamicImgInfo.getImg());
                        } else {
                            // When present, the server's message replaces the default failure
                            // text.
                            mLoadingDialog.dismiss();
                            String tip = "上传失败";
                            if (info != null && info.getMsg() != null) {
                                tip = info.getMsg();
                            }
                            ToastCompat.show(DynamicPostActivity.this, tip, Toast.LENGTH_SHORT);
                        }
                    } else {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(DynamicPostActivity.this, "上传失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            // The body string returned here is the response object that onResponse receives.
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }
        });
    }

    /**
     * images is null when no photos were picked; otherwise it holds the uploaded image addresses.
     */
    private void publishDynamic(List<String> images) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setMessageTv("提交中...");
        } else {
            mLoadingDialog.show("提交中...");
        }

        // Sends the editor's params and the images, and reports through the dialog, toasts and
        // screen exit.
        postEngine.getInfo(editText.getParams(), images).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                fail();
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                String msg = "";
                if (info == null || info.getData() == null) {
                    fail();
                } else {
                    if (info.getCode() == 1) {
                        msg = info.getMsg() == null ? "提交成功" : info.getMsg();
                        onPostSuccess();
                        finish();
                        EventBus.getDefault().post(new PostNewDynamicInfo());
                    } else {
                        msg = info.getMsg() == null ? "提交失败" : info.getMsg();
                    }
                }
                ToastCompat.show(DynamicPostActivity.this, msg, Toast.LENGTH_SHORT);
            }
        });
    }

    private void onPostSuccess() {
        saveTopicHistory();
    }

    // keeps the five most recently used topics, newest first
    private void saveTopicHistory() {

            // Reads the stored list under the "topic_history" key; null means nothing has been
            // saved yet.
            List<TopicInfo> cacheInfoList = (List<TopicInfo>) CacheUtils.getCache("topic_history", new TypeReference<List<TopicInfo>>() {}.getType());
            List<TopicInfo> currentInfoList = editText.getTopicInfos();
            List<TopicInfo> list = new ArrayList<>();

            if (cacheInfoList == null) {
                list = currentInfoList;
            } else {

                // Drops cached entries whose name matches a topic in the current post. The i--
                // keeps the index on the element that shifted into the removed slot.
                for (TopicInfo currentInfo : currentInfoList) {
                    for (int i = 0; i < cacheInfoList.size(); i++) {
                        if(currentInfo.getName().equals(cacheInfoList.get(i).getName())){
                            cacheInfoList.remove(cacheInfoList.get(i));
                            i--;
                        }
                    }
                }
                // Example: with cache [A,B,C,D,E] and current [C,F], removal gives [A,B,D,E],
                // prepending gives [C,F,A,B,D,E], and the cut below keeps [C,F,A,B,D].
                cacheInfoList.addAll(0, currentInfoList);
                list = cacheInfoList;
            }
            // Any list longer than five is cut to its first five entries before saving.
            if (list.size() > 5) {
                list = list.subList(0, 5);
            }
            CacheUtils.setCache("topic_history",list);

    }

    /**
     * Logs the action, then asks for storage permission before opening the picker.
     */
    private void pickPhotos() {

        UserActionLog.sendLog(this,"上传图片");
        permissionHelper = new PermissionHelper();
        permissionHelper.checkAndRequestPermission(this, new PermissionHelper.OnRequestPermissionsCallback() {

            // The picker builder is created on the first grant and reused on later grants through
            // this same callback.
            public SelectionCreator selectionCreator;

            @Override
            public void onRequestPermissionSuccess() {
                if (selectionCreator == null) {
                    selectionCreator = Matisse.from(DynamicPostActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .theme(R.style.Matisse_Dracula)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .showPreview(true);
                }

                List<Uri> all = getPhotoAdapter().getData();
                // The adapter list counts the placeholder, so 10 minus its size leaves room up to
                // nine photos: 3 photos plus the tile gives 10 - 4 = 6 more.
                selectionCreator.maxSelectable(10 - all.size()).forResult(333);
            }

            @Override
            public void onRequestPermissionError() {
                ToastCompat.show(DynamicPostActivity.this, "请先授予存储权限", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Assigned in pickPhotos and used by onRequestPermissionsResult.
     */
    public PermissionHelper permissionHelper;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the helper so its success or error callback runs.
        permissionHelper.onRequestPermissionsResult(this, requestCode);
    }

    public DynamicPostAdapter getPhotoAdapter() {
        return photoAdapter;
    }
    /**
     * The callback's result type is Object; parseNetworkResponse fills it with the body string.
     */
    public abstract static class DynamicPostImageCallback extends Callback<Object> {}
}
