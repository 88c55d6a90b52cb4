/*
 * Shows the replies to one comment in a bottom sheet, with the comment itself as the list header,
 * and lets the user like items and post replies. Replies load page by page through
 * replyDetailEngin, and each result is routed to bindReplyList, empty or fail. A reply runs from
 * showReplyDialog to the dialog's send callback, then through optional picture compression and
 * uploadImages, to submitReply. On success submitReply reloads page 1. The fields pageIndex,
 * replyToPost, replyTarget, replyContent and picUri carry state between these asynchronous steps.
 * Header likes go through toggleLike and list-item likes through toggleDiscussLike.
 */
package com.yc.gamebox.controller.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.listeners.Callback;
import com.kk.securityhttp.net.entry.Response;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.dialogs.DynamicReplyDialog;
import com.yc.gamebox.controller.dialogs.LoadingDialog;
import com.yc.gamebox.model.bean.DynamicDetailCommentInfo;
import com.yc.gamebox.model.bean.DynamicImgInfo;
import com.yc.gamebox.model.bean.DynamicReplyInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicDiscussReplyPostEngin;
import com.yc.gamebox.model.engin.DynamicDiscussReplyUpEngine;
import com.yc.gamebox.model.engin.DynamicReplyDetailEngin;
import com.yc.gamebox.model.engin.DynamicReplyUpEngine;
import com.yc.gamebox.model.engin.UploadFileEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.PictureUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAllReplyAdapter;
import com.yc.gamebox.view.wdigets.DynamicCommentRVHeadView;
import com.yc.gamebox.xapk.utils.TextUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import app.dynamic.callback.DynamicImgInfoTypeReference;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class AllCommentDialogFragment extends BaseBottomDialogFragment {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rv_comment)
    public RecyclerView mRvComment;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    public DynamicCommentRVHeadView headView;
    public DynamicDetailCommentInfo commentInfo;
    public DynamicAllReplyAdapter adapter;
    @BindView(R.id.tv_reply_poster)
    public TextView tvReplyPoster;
    @BindView(R.id.tv_comment_send)
    public TextView tvSend;

    /**
     * Stores the comment whose replies are shown. loadData reads commentInfo.getId(), so a
     * non-null comment is needed before initViews runs.
     */
    public AllCommentDialogFragment(Context context, DynamicDetailCommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * The page number starts at 1. Page 1 replaces the list and later pages append to it. fail()
     * steps it back, so a retry fetches the same page again.
     */
    public int pageIndex = 1;
    /**
     * A page that returns fewer items than this ends load-more. For example, 7 items gives
     * loadMoreEnd.
     */
    public int pageSize = 10;
    public DynamicReplyDetailEngin replyDetailEngin;
    public DynamicDiscussReplyPostEngin discussReplyPostEngin;
    public DynamicReplyUpEngine replyUpEngine;
    public DynamicDiscussReplyUpEngine discussReplyUpEngine;
    public UploadFileEngine uploadEngine;
    /**
     * Set on every showReplyDialog call. When true, submitReply sends "0" as the discuss id
     * instead of the target's id.
     */
    public boolean replyToPost;//是否回复帖子
    public LoadingDialog loadingDialog;
    public DynamicReplyDialog replyDialog;
    /**
     * Copied from the reply dialog's send callback and read later by submitReply when replyToPost
     * is false.
     */
    public DynamicDetailCommentInfo replyTarget;
    public String replyContent;
    /**
     * Set from the picker result and cleared by the dialog's delete action. When non-null, sending
     * compresses and uploads the picture before the reply is posted.
     */
    public Uri picUri;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_comment_dialog;
    }

    @Override
    public void initViews() {
        // The engines must exist before loadData runs at the end of this method.
        initEngines();
        loadingDialog = new LoadingDialog(getContext());
        // throttleFirst drops repeated taps that fall within Config.CLICK_LIMIT milliseconds of
        // the first one.
        RxView.clicks(mIvClose).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> dismiss());
        RxView.clicks(tvReplyPoster).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> showReplyDialog(commentInfo, true));
        // This button only shows a prompt toast. Replies are actually sent through the reply
        // dialog.
        RxView.clicks(tvSend).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> ToastCompat.show(getContext(), "请输入回复的内容", Toast.LENGTH_SHORT));
        // The title uses the reply count of the passed comment, or 0 when there is none.
        mTvTitle.setText(commentInfo == null ? "0条回复" : commentInfo.getReplyNum() + "条回复");
        setupAdapter();
        loadData();
    }

    private void setupAdapter() {
        // Starts with no data. bindReplyList fills the adapter once the first page arrives.
        adapter = new DynamicAllReplyAdapter(null);
        mRvComment.setAdapter(adapter);
        mRvComment.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        adapter.setOnClickListener(new DynamicAllReplyAdapter.OnClickListener() {
            @Override
            public void like(DynamicDetailCommentInfo it) {
                // Liking requires a login. Guests get a toast and are sent to the login screen.
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "请先登录");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                toggleDiscussLike(it);
            }
        });
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_icon || id == R.id.tv_name) {
                UserInfo user = new UserInfo();
                user.setUser_id(adapter.getData().get(position).getUserId());
                user.setNick_name(adapter.getData().get(position).getNickName());
                PersonalCenterActivity.start(getContext(), user);
            }
        });
        // Tapping a reply opens the reply dialog aimed at that reply, with replyToPost false.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> showReplyDialog(adapter.getData().get(position), false));
        headView = new DynamicCommentRVHeadView(getContext());
        headView.setOnHeadViewClickListener(new DynamicCommentRVHeadView.OnHeadViewClickListener() {
            @Override
            public void comment() {
                // Commenting from the header replies to the parent comment, with replyToPost true.
                showReplyDialog(commentInfo, true);
            }

            @Override
            public void like() {
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "请先登录");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                toggleLike(commentInfo);
            }

            @Override
            public void user() {
                UserInfo user = new UserInfo();
                user.setUser_id(commentInfo.getUserId());
                user.setNick_name(commentInfo.getNickName());
                PersonalCenterActivity.start(getContext(), user);
            }
        });
        // The header first shows the passed comment. bindReplyList replaces it with the server's
        // copy when page 1 loads.
        headView.setData(commentInfo);
        adapter.setHeaderView(headView);
        // The page is incremented before fetching. fail() undoes the increment if the request
        // fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData();
        });
    }

    /**
     * On page 1, bindReplyList sets the header from data.getDiscuss() and puts the myList entries
     * ahead of the page. It then replaces the adapter data, passing the parent's user id. Later
     * pages are appended. The size check counts the myList entries too. For example, 8 replies
     * plus 3 myList entries gives 11, which is at least 10, so loading stays open.
     */
    private void bindReplyList(ResultInfo<DynamicReplyInfo> result) {
        DynamicReplyInfo data = result.getData();
        List<DynamicDetailCommentInfo> comments = data.getList();
        // A null list becomes empty so that a page holding only myList entries still binds.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        if (pageIndex == 1) {
            DynamicDetailCommentInfo parent = data.getDiscuss();
            headView.setData(parent);
            List<DynamicDetailCommentInfo> mList = data.getMyList();
            if (mList != null && mList.size() > 0) {
                comments.addAll(0, mList);
            }
            adapter.setNewInstance(comments, parent.getUserId());
        } else {
            adapter.addData(comments);
        }
        if (comments.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Requests the current page in "desc" order. A null body, null data or a code other than 1
     * goes to fail(). A page where both list and myList are empty goes to empty(). Anything else
     * is bound.
     */
    private void loadData() {
        replyDetailEngin.getInfo(commentInfo.getId(), "desc", pageIndex, pageSize)
                .subscribe(new Observer<ResultInfo<DynamicReplyInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<DynamicReplyInfo> info) {
                        if (info == null || info.getData() == null || info.getCode() != 1) {
                            fail();
                        } else {
                            if (info.getData() == null || ((info.getData().getList() == null || info.getData().getList().size() == 0)
                                    && (info.getData().getMyList() == null || info.getData().getMyList().size() == 0))) {
                                empty();
                            } else {
                                bindReplyList(info);
                            }
                        }
                    }
                });
    }

    /**
     * With no rows, shows the view_nodata_fix layout. Otherwise the list already has data, so
     * load-more is simply ended.
     */
    private void empty() {
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nodata_fix);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * With no rows, shows the view_nowifi_fix layout. Otherwise it marks the load-more as failed
     * and rolls the page back. For example, if page 3 fails, pageIndex returns to 2 and the next
     * load-more asks for page 3 again.
     */
    private void fail() {
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi_fix);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            pageIndex--;
        }
    }

    /**
     * Each engine is cancelled in onDestroy.
     */
    private void initEngines() {
        replyDetailEngin = new DynamicReplyDetailEngin(getContext());
        discussReplyPostEngin = new DynamicDiscussReplyPostEngin(getContext());
        replyUpEngine = new DynamicReplyUpEngine(getContext());
        discussReplyUpEngine = new DynamicDiscussReplyUpEngine(getContext());
        uploadEngine = new UploadFileEngine();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 303 is the request code passed to forResult in onClickAddPic. Only the first chosen
        // image is used, and it is handed to the open dialog for preview.
        if (requestCode == 303 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null && uris.size() > 0) {
                picUri = uris.get(0);
                if (replyDialog != null) {
                    replyDialog.setPic(picUri);
                }
            }
        }
    }

    /**
     * replyToPost is recorded on every call. The dialog and its listener are created once and
     * reused, so later calls only change the target passed to showDialog.
     */
    private void showReplyDialog(DynamicDetailCommentInfo target, boolean isReplyPost) {
        replyToPost = isReplyPost;
        if (replyDialog == null) {
            replyDialog = new DynamicReplyDialog(getContext());
            replyDialog.setOnClickListener(new DynamicReplyDialog.OnClickListener() {
                SelectionCreator selectionCreator;

                @Override
                public void onClickAddPic() {
                    // The picker builder is built once per listener and cached. maxSelectable(1)
                    // is applied again on each add.
                    if (selectionCreator == null) {
                        selectionCreator = Matisse.from(AllCommentDialogFragment.this)
                                .choose(MimeType.ofImage())//只显示图片
                                .countable(true)//true:选中后显示数字;false:选中后显示对号
                                .theme(R.style.Matisse_Dracula)
                                .thumbnailScale(0.85f)//缩放比例
                                .imageEngine(new GlideEngine())
                                .showPreview(true);//预览图片
                    }
                    //startActivityForResult: 接收 onActivityResult
                    selectionCreator.maxSelectable(1/*最大的选择数量为1*/).forResult(303);
                }

                @Override
                public void onClickDelPic() {
                    picUri = null;
                }

                @Override
                public void onClickSend(String content, boolean isReplyPoster, DynamicDetailCommentInfo replyTarget) {
                    // Unlike the like handlers, a guest is sent to login here without a toast.
                    if (!App.getApp().isLogin()) {
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    // A reply needs either text or a picture.
                    if (TextUtils.isEmpty(content) && picUri == null) {
                        ToastCompat.show(getContext(), "请输入回复内容或者添加图片", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Content and target are kept in fields because submitReply may run later,
                    // after the asynchronous upload.
                    replyContent = content;
                    AllCommentDialogFragment.this.replyTarget = replyTarget;
                    // With a picture, the flow is compress, then uploadImages, then submitReply
                    // with the returned image list. Without a picture, the reply is posted at once
                    // with null images.
                    if (picUri != null) {//上传图片
                        List<Uri> uris = new ArrayList<>();
                        uris.add(picUri);
                        PictureUtils.zipPic(getContext(), uris, new Callback<List<File>>() {
                            @Override
                            public void onSuccess(List<File> result) {
                                uploadImages(result);
                            }

                            @Override
                            public void onFailure(Response msg) {
                                ToastCompat.show(getContext(), "上传失败", Toast.LENGTH_SHORT);
                            }
                        });
                    } else {
                        submitReply(null);
                    }
                }
            });
        }
        replyDialog.showDialog(target);
    }

    /**
     * Flips the like state: an isUp of 1 becomes 0, and any other value becomes 1. The local count
     * changes only after the server returns code 1. For example, isUp 0 with upNum 5 becomes isUp
     * 1 with upNum 6, and the adapter row is refreshed.
     */
    private void toggleDiscussLike(DynamicDetailCommentInfo it) {
        int isUPstate = it.getIsUp();
        int state = isUPstate == 1 ? 0 : 1;
        discussReplyUpEngine.getResult(it.getId(), state)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastCompat.show(getContext(), "点赞失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(ResultInfo<String> info) {
                        if (info.getCode() == 1) {
                            it.setUpNum(it.getUpNum() + (state == 1 ? 1 : -1));
                            it.setIsUp(state);
                            adapter.updateItem(it);
                        } else {
                            ToastCompat.show(getContext(), info.getMsg());
                        }
                    }
                });
    }

    /**
     * Works like toggleDiscussLike, but for the parent comment through replyUpEngine. After
     * success it refreshes the header and posts the changed object on the default EventBus so
     * subscribers elsewhere can sync.
     */
    private void toggleLike(DynamicDetailCommentInfo info) {
        int isUPstate = info.getIsUp();
        int state = isUPstate == 1 ? 0 : 1;
        replyUpEngine.getResult(info.getId(), state).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                ToastCompat.show(getContext(), "点赞失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                if (resultInfo.getCode() == 1) {
                    info.setUpNum(info.getUpNum() + (state == 1 ? 1 : -1));
                    info.setIsUp(state);
                    headView.updateItem(info);
                    EventBus.getDefault().post(info);
                } else {
                    ToastCompat.show(getContext(), resultInfo.getMsg());
                }
            }
        });
    }

    /**
     * Shows the loading dialog and uploads the compressed files under the "img" form field, with
     * the cached user's sign or an empty string. On success it passes the returned image list to
     * submitReply, which keeps the loading dialog up until the post completes.
     */
    private void uploadImages(List<File> result) {
        loadingDialog.show("上传中图片中...");
        Map<String, String> map = new HashMap<>();
        map.put("sign", UserInfoCache.getUserInfo() == null ? ("") : UserInfoCache.getUserInfo().getSign());
        uploadEngine.uploadFiles(Config.UPLOAD_TWEET_IMAGE_URL, map, "img", result, new CommentDialogCallback() {
            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction. For example, 0.437 times 100, cast to int, shows 43%.
                loadingDialog.setMessageTv("已完成" + (int) (progress * 100) + "%");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastCompat.show(getContext(), "上传失败", Toast.LENGTH_SHORT);

            }

            @Override
            public void onResponse(Object response, int id) {
                // The body string from parseNetworkResponse is handled inside VUiKit.post. It is
                // parsed with fastjson into ResultInfo<DynamicImgInfo>, and any failure dismisses
                // the loading dialog and toasts the server message or a default.
                VUiKit.post(() -> {
                    if (!android.text.TextUtils.isEmpty(response.toString())) {
                        Log.d("securityhttp", "onResponse: " + response.toString());
                        ResultInfo<DynamicImgInfo> resultInfo = JSON.parseObject(response.toString(), new DynamicImgInfoTypeReference(this).getType());
                        if (resultInfo == null || resultInfo.getData() == null || resultInfo.getCode() != 1) {
                            loadingDialog.dismiss();
                            String msg = resultInfo == null || resultInfo.getMsg() == null ? "上传失败" : resultInfo.getMsg();
                            ToastCompat.show(getContext(), msg, Toast.LENGTH_SHORT);
                            return;
                        } else {
                            List<String> imgs = new ArrayList<>();
                            DynamicImgInfo info = resultInfo.getData();
                            for (String s : info.getImg()) {
                                imgs.add(s);
                                Log.d("00671 securityhttp ", "onResponse: img " + s);
                            }
                            submitReply(info.getImg());
                        }
                    }
                });
            }

            @Override
            public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                // This raw body string becomes the Object response that onResponse receives.
                return response.body().string();
            }
        });
    }

    private void submitReply(List<String> imgs) {
        // "0" marks a reply to the post itself. Otherwise the chosen reply's id is used, and
        // without a target nothing is sent.
        String discuss_id = replyToPost ? "0" : replyTarget == null ? null : replyTarget.getId();
        if (replyToPost == false && replyTarget == null) {
            return;
        }
        // Posts the reply under the parent comment's id with the stored content. imgs is null when
        // no picture was attached.
        discussReplyPostEngin.getInfo(discuss_id, commentInfo.getId(), replyContent, imgs)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingDialog.dismiss();
                        ToastCompat.show(getContext(), "提交失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(ResultInfo<String> resultInfo) {
                        String msg = "提交失败";
                        if (resultInfo != null && resultInfo.getData() != null) {
                            // Success needs both non-null data and code 1. On success the dialog
                            // is closed and cleared, and the list reloads from page 1 so the new
                            // reply appears.
                            if (resultInfo.getCode() == 1) {
                                msg = resultInfo.getMsg() == null ? "提交成功" : resultInfo.getMsg();
                                replyDialog.dismissAndClear();
                                pageIndex = 1;
                                loadData();
                            } else {
                                if (resultInfo.getMsg() != null) {
                                    msg = resultInfo.getMsg();
                                }
                            }
                        } else {
                            msg = "提交失败";
                        }
                        ToastCompat.show(getContext(), msg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Forces the sheet to the expanded state when it is shown, so it opens at full height instead
     * of a partial height.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //弹窗显示时完全展开
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // design_bottom_sheet is the Material bottom sheet's container, whose behavior
                // controls the expanded state.
                FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * Cancels every engine's work so callbacks do not reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (replyDetailEngin != null) replyDetailEngin.cancel();
        if (discussReplyPostEngin != null) discussReplyPostEngin.cancel();
        if (replyUpEngine != null) replyUpEngine.cancel();
        if (discussReplyUpEngine != null) discussReplyUpEngine.cancel();
        if (uploadEngine != null) uploadEngine.cancel();
    }
    /**
     * uploadImages subclasses this anonymously. The Object type parameter lets
     * parseNetworkResponse return the raw body string.
     */
    public abstract static class CommentDialogCallback extends com.zhy.http.okhttp.callback.Callback<Object> {}
}
