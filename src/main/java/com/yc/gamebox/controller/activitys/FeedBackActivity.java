/*
 * Collects a game feedback report: it loads selectable problem reasons, lets the user attach up to
 * three images picked through Matisse, and submits the chosen reasons, the typed text and the
 * uploaded image paths. While fewer than three images are chosen, the picture grid keeps a
 * "default" URI as an add-button placeholder, and every count shown or checked subtracts it. On
 * commit, attached images are first turned into files and uploaded, and the paths the server
 * returns feed submitFeedback. Without images, submitFeedback is called directly with null.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.FeedbackInfo;
import com.yc.gamebox.model.bean.ReasonInfo;
import com.yc.gamebox.model.engin.FeedbackEngine;
import com.yc.gamebox.model.engin.UploadFileEngine;
import com.yc.gamebox.utils.PathUtil;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.FeedbackPicAdapter;
import com.yc.gamebox.view.adapters.FeedbackProblemAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observer;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.bnb)
    public BackNavBar mBackNavBar;
    @BindView(R.id.rv_problem)
    public RecyclerView mProblemRv;
    @BindView(R.id.et_feedback)
    public EditText mFeedbackEt;
    @BindView(R.id.rv_add_pic)
    public RecyclerView mAddPicRv;
    @BindView(R.id.tv_pic_count)
    public TextView mPicCountTv;

    /**
     * Created lazily by loadData or submitFeedback, whichever runs first, and cancelled in
     * onDestroy if present.
     */
    public FeedbackEngine feedbackEngine;

    public FeedbackProblemAdapter problemAdapter;

    public UploadFileEngine uploadEngine;

    public FeedbackPicAdapter picAdapter;

    /**
     * Kept as a field so onRequestPermissionsResult can forward the result to the same helper that
     * made the request.
     */
    public PermissionHelper permissionHelper;

    /**
     * Holds only the latest picker result; the images gathered so far live in picAdapter's data.
     */
    public List<Uri> selectedUris;

    public String gameId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void empty() {
        super.empty();
    }

    @Override
    public void fail() {
        super.fail();
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(v -> {
            finish();
        });
        // May be null when the launching intent has no such extra. It is sent as-is with the
        // commit log and the submission.
        gameId = getIntent().getStringExtra("game_id");
        initProblemList();
        initPicList();
        loadData();
    }

    private void initPicList() {
        List<Uri> uris = new ArrayList<>();
        // "default" is the placeholder item for the add-picture button
        uris.add(Uri.parse("default"));
        picAdapter = new FeedbackPicAdapter(uris);
        mAddPicRv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mAddPicRv.setAdapter(picAdapter);

        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            choosePictures();
        });
        // After a removal the count excludes the placeholder, which is re-added if it was missing.
        // Example: [a, b, c] minus b leaves [a, c] with no placeholder, so the count is 2 and the
        // list becomes [a, c, default]. [a, default] minus a leaves [default] with a count of 0.
        picAdapter.setOnDeleteClickListener(position -> {
            picAdapter.removeAt(position);
            int count = 0;
            if (picAdapter.getData().contains(Uri.parse("default")))
                count = picAdapter.getData().size() - 1;
            else {
                count = picAdapter.getData().size();
                picAdapter.addData(Uri.parse("default"));
            }
            mPicCountTv.setText(String.valueOf(count).concat("/3"));
        });
    }

    private void initProblemList() {
        problemAdapter = new FeedbackProblemAdapter(null);
        mProblemRv.setAdapter(problemAdapter);

        // Two-column grid that reports it cannot scroll vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mProblemRv.setLayoutManager(manager);
    }

    private void loadData() {
        if (feedbackEngine == null)
            feedbackEngine = new FeedbackEngine(this);

        // The dialog is dismissed on completion or error.
        mLoadingDialog.show("加载中...");
        feedbackEngine.getReasons()
                .subscribe(new Observer<ResultInfo<List<ReasonInfo>>>() {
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
                    public void onNext(ResultInfo<List<ReasonInfo>> result) {
                        // Only code 1 counts as success. Any other code shows the server message,
                        // or a fallback text when the message is null, and then calls fail().
                        if (result.getCode() == 1) {
                            if (result.getData() == null || result.getData().size() == 0)
                                FeedBackActivity.this.empty();
                            else
                                success(result.getData());
                        } else {
                            String message = result.getMsg() == null ? "网络异常" : result.getMsg();
                            ToastCompat.show(FeedBackActivity.this, message + "", Toast.LENGTH_SHORT);
                            fail();
                        }
                    }
                });
    }

    @Override
    public void success(Object data) {
        // Every reason starts unchecked. The click listener is attached here, so taps do nothing
        // until reasons have loaded.
        List<ReasonInfo> list = (List<ReasonInfo>) data;
        for (int i = 0; i < list.size(); i++) {
            ReasonInfo info = list.get(i);
            info.setChecked(false);
            list.set(i, info);
        }
        problemAdapter.setNewInstance(list);
        problemAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserActionLog.sendLog(FeedBackActivity.this
                    , "选择问题"
                    , "?reason=?" + problemAdapter.getData().get(position).getReason());
            List<ReasonInfo> infos = problemAdapter.getData();
            ReasonInfo info = infos.get(position);
            // Toggles the tapped reason's checked flag and passes the item back through setData so
            // that row redraws.
            info.setChecked(!infos.get(position).isChecked());
            problemAdapter.setData(position, info);
        });
    }

    private void choosePictures() {
        UserActionLog.sendLog(this, "上传图片");

        permissionHelper = new PermissionHelper();
        permissionHelper.checkAndRequestPermission(this, new PermissionHelper.OnRequestPermissionsCallback() {
            @Override
            public void onRequestPermissionError() {
                ToastCompat.show(FeedBackActivity.this, "请先授予存储权限", Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestPermissionSuccess() {
                // The picker allows up to three images per launch, and its result returns to
                // onActivityResult under request code 333.
                Matisse.from(FeedBackActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(3)
                        .theme(R.style.Matisse_Dracula)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .showPreview(true)
                        .forResult(333);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == RESULT_OK) {
            if (data == null)
                return;
            selectedUris = Matisse.obtainResult(data);
            // Works on the adapter's list: it removes the placeholder, appends new picks until
            // three are held and shows a toast for each extra pick. Example: with two images held
            // and three new picks, the first pick is added, the other two each show the toast, and
            // no placeholder is re-added because the list is full.
            List<Uri> allUri = picAdapter.getData();
            allUri.remove(Uri.parse("default"));
            for (Uri uri : selectedUris) {
                if (allUri.size() < 3) {
                    allUri.add(uri);
                } else {
                    ToastCompat.show(FeedBackActivity.this, "最多只能选择3个文件", Toast.LENGTH_SHORT);
                }
            }
            if (allUri.size() < 3)
                allUri.add(Uri.parse("default"));
            picAdapter.setNewInstance(null);
            picAdapter.setNewInstance(allUri);
            int count = 0;
            if (allUri.contains(Uri.parse("default")))
                count = picAdapter.getData().size() - 1;
            else
                count = picAdapter.getData().size();
            mPicCountTv.setText(String.valueOf(count).concat("/3"));
        }
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        UserActionLog.sendLog(this, "提交反馈", "?game_id=" + gameId);
        // The count excludes the placeholder. Any real image sends submission through uploadPic;
        // otherwise submitFeedback gets null paths.
        int count = 0;
        if (picAdapter.getData().contains(Uri.parse("default")))
            count = picAdapter.getData().size() - 1;
        else
            count = picAdapter.getData().size();
        if (count > 0)
            uploadPic();
        else
            submitFeedback(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedbackEngine != null)
            feedbackEngine.cancel();
        if (uploadEngine != null)
            uploadEngine.cancel();
        // The loading dialog is closed if still showing, since upload and submit callbacks may not
        // run after the activity is gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public String getPageName() {
        return "游戏反馈";
    }

    /**
     * Each chosen URI is turned into a file through PathUtil under a generated
     * "feedback_<millis>.png" name, and paths that do not exist are skipped. All files are
     * uploaded under the "img" field with the user's sign, or an empty sign when no user is
     * cached. fileNames is kept so those names can be deleted after a successful upload.
     */
    public void uploadPic() {
        if (uploadEngine == null)
            uploadEngine = new UploadFileEngine();

        Map<String, String> param = new HashMap<>();
        List<Uri> uris = new ArrayList<>(picAdapter.getData());
        // Removes the placeholder from a copy of the adapter's list so only image URIs are turned
        // into files.
        uris.remove(Uri.parse("default"));
        List<File> files = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        for (Uri uri : uris) {
            fileNames.add("feedback_" + System.currentTimeMillis() + ".png");
            String path = PathUtil.getRealPathFromUri(this, uri, fileNames.get(uris.indexOf(uri)));

            File file = new File(path);
            if (file.exists())
                files.add(file);
        }
        mLoadingDialog.show("上传中图片中...");
        param.put("sign", UserInfoCache.getUserInfo() == null ? "" : UserInfoCache.getUserInfo().getSign());
        uploadEngine.uploadFiles(Config.UPLOAD_FEEDBACK_IMAGE_URL, param, "img", files, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is only read as a string here; onResponse parses it.
                return response.body().string();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction: for example 0.427 times 100 truncates to 42, giving a
                // 42% message.
                mLoadingDialog.setMessageTv("已完成" + (int) (progress * 100.0F) + "%");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
                ToastCompat.show(FeedBackActivity.this, "上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(Object response, int id) {
                mLoadingDialog.dismiss();
                VUiKit.post(() -> {
                    // An empty body does nothing beyond the dialog dismissal above.
                    if (!TextUtils.isEmpty(response.toString())) {
                        ResultInfo<List<FeedbackInfo>> result = JSON.parseObject(response.toString(),
                                new TypeReference<ResultInfo<List<FeedbackInfo>>>() {}.getType());
                        // Success requires code 1 and non-null data. Each returned FeedbackInfo's
                        // img becomes one path for submitFeedback, and the local files named in
                        // fileNames are then deleted.
                        if (result != null && result.getData() != null && result.getCode() == 1) {
                            List<String> paths = new ArrayList<>();
                            for (FeedbackInfo info : result.getData())
                                paths.add(info.getImg());
                            submitWithImages(FeedBackActivity.this, paths);
                            PathUtil.deleteFile(FeedBackActivity.this, fileNames);
                        } else {
                            String msg = result == null || result.getMsg() == null ? "上传失败" : result.getMsg();
                            ToastCompat.show(FeedBackActivity.this, msg, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    /**
     * At least one reason must be selected; otherwise a toast is shown and nothing is sent.
     */
    private void submitFeedback(List<String> paths) {
        if (feedbackEngine == null)
            feedbackEngine = new FeedbackEngine(this);
        List<String> sel = problemAdapter.getSelIds();
        if (sel.size() == 0) {
            ToastCompat.show(FeedBackActivity.this, "请选择您需要反馈的问题！", Toast.LENGTH_SHORT);
            return;
        }
        // Joins the selected IDs with commas and cuts the trailing one: for example, ["3","7"]
        // builds "3,7," and then "3,7".
        String selIds = "";
        for (String id : sel)
            selIds = selIds + id + ",";
        selIds = selIds.substring(0, selIds.length() - 1);
        StringBuilder pic = new StringBuilder();
        // pic stays empty when paths is null, so a submission without images sends an empty
        // string.
        if (paths != null) {
            for (String item : paths)
                pic.append(item).append(",");
            pic = new StringBuilder(pic.substring(0, pic.length() - 1));
        }
        mLoadingDialog.show("提交中...");
        feedbackEngine.addFeedBack(gameId
                , selIds, mFeedbackEt.getText().toString(), pic.toString())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(FeedBackActivity.this, "提交失败！", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(ResultInfo<String> result) {
                        // Success needs code 1 and non-null data, and then closes the activity.
                        // Any other outcome only shows a toast, leaving the form filled in for
                        // another try.
                        if (result != null && result.getData() != null
                                && result.getCode() == 1) {
                            ToastCompat.show(FeedBackActivity.this, "提交成功！", Toast.LENGTH_SHORT);
                            mLoadingDialog.dismiss();
                            finish();
                        } else {
                            ToastCompat.show(FeedBackActivity.this, "提交失败！", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Lets the helper from choosePictures handle the outcome of its own request.
        permissionHelper.onRequestPermissionsResult(this, requestCode);
    }

    /**
     * Static entry used by the upload callback to start submission on the given activity.
     */
    public static void submitWithImages(FeedBackActivity activity, List<String> paths) {
        activity.submitFeedback(paths);
    }
    /**
     * Declares no members of its own; it only fixes Callback's type parameter to Object.
     */
    public abstract static class FeedbackListCallback extends Callback<Object> {}
}
