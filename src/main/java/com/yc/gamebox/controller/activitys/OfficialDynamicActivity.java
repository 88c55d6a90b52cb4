/*
 * Shows one official dynamic post as a list header above a paged reply list, and lets the user
 * like the post or its comments, reply with text and at most one picture, share, and report.
 * initViews reads the post from the launching Intent, builds the list and header, then loads the
 * full post and the first page of replies. fetchReplies hands each reply page to success, empty or
 * fail, which fill the adapter and set its load-more state. A reply is sent from the dialog
 * straight away, or after PictureUtils.zipPic and uploadImages when a picture is attached, through
 * postDynamicReply or postCommentReply; both reload page 1 when they succeed. The paging and
 * filter fields (page, onlyPosterFlag, orderType, fullReload) and the reply target fields
 * (rootComment, replyComment, picUri, reqSource, forwardFlag) are shared by all of these
 * callbacks.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.listeners.Callback;
import com.kk.securityhttp.net.entry.Response;
import com.kk.securityhttp.utils.VUiKit;
import com.kk.utils.ScreenUtil;
import com.umeng.socialize.UMShareAPI;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.DynamicReplyDialog;
import com.yc.gamebox.controller.dialogs.ShareDialog;
import com.yc.gamebox.controller.fragments.AllCommentDialogFragment;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicDetailCommentInfo;
import com.yc.gamebox.model.bean.DynamicImgInfo;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.DynamicReplyInfo;
import com.yc.gamebox.model.bean.ForwardUserInfo;
import com.yc.gamebox.model.bean.ShareInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicCollectEngine;
import com.yc.gamebox.model.engin.DynamicDetailEngin;
import com.yc.gamebox.model.engin.DynamicDiscussReplyPostEngin;
import com.yc.gamebox.model.engin.DynamicReplyEngin;
import com.yc.gamebox.model.engin.DynamicReplyPostEngin;
import com.yc.gamebox.model.engin.DynamicReplyUpEngine;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.model.engin.UploadFileEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.PictureUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicDetailAdapter;
import com.yc.gamebox.view.wdigets.OfficialDetailHeadView;
import com.yc.gamebox.xapk.utils.TextUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The overridden hooks (initVars, initViews, getLayoutId, empty, success, fail) and the
 * mLoadingDialog used below come from the supertype chain, because none of them is declared in
 * this class.
 */
public class OfficialDynamicActivity extends BaseNavBackActivity{

    @BindView(R.id.srl_refresh_dynamic)
    public SwipeRefreshLayout mRefreshSrl;
    @BindView(R.id.rv_comment)
    public RecyclerView mRvComment;

    /**
     * Places the post under the "data" extra, which initViews reads back with
     * getSerializableExtra, so the DynamicInfo passed here must survive Serializable transport.
     */
    public static void start(Context context, DynamicInfo info) {
        Intent intent = new Intent(context, OfficialDynamicActivity.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    private DynamicDetailAdapter adapter;
    private OfficialDetailHeadView headView;

    private DynamicDetailEngin detailEngin;
    private DynamicReplyEngin replyEngin;
    private UploadFileEngine uploadEngine;
    private DynamicReplyPostEngin replyPostEngin;
    private DynamicDiscussReplyPostEngin discussReplyPostEngin;
    private DynamicCollectEngine collectEngine;
    private DynamicUpEngine upEngine;
    private DynamicReplyUpEngine replyUpEngine;
    private RewardEngine rewardEngine;
    private FollowEngine followEngine;

    /**
     * page is 1-based and resets to 1 on every filter change or refresh. pageSize both sets the
     * request size and marks the last page in success. onlyPosterFlag is 0 for all replies and 1
     * for the poster's replies only.
     */
    private int page = 1, pageSize = 10, onlyPosterFlag = 0;
    /**
     * True when a reply load came from initViews, a refresh or a successful post, and false for
     * filter changes and load-more; empty() reads it to decide whether to hide the filter bar.
     */
    private boolean fullReload;

    /**
     * Holds either "new" or "hot". It is sent with every reply request and mirrored in the header.
     */
    private String orderType = "new";

    private DynamicInfo dynamicInfo;

    private PopupWindow morePopup;
    /**
     * Decides what reportCurrent reports: 0, the default, reports the post itself, and any other
     * value reports selectedComment. showMoreMenu writes it.
     */
    private int menuType;

    @Override
    public void initVars() {
        // Each engine created here is cancelled in onDestroy when it is not null.
        detailEngin = new DynamicDetailEngin(getContext());
        replyEngin = new DynamicReplyEngin(getContext());
        uploadEngine = new UploadFileEngine();
        replyPostEngin = new DynamicReplyPostEngin(getContext());
        discussReplyPostEngin = new DynamicDiscussReplyPostEngin(getContext());
        collectEngine = new DynamicCollectEngine(getContext());
        upEngine = new DynamicUpEngine(getContext());
        replyUpEngine = new DynamicReplyUpEngine(getContext());
        rewardEngine = new RewardEngine(getContext());
        followEngine = new FollowEngine(getContext());
    }

    @Override
    public void initViews() {
        setFullScreen();

        // Pull-to-refresh drops the filters as well as the page, because resetAndReload restores
        // the defaults.
        mRefreshSrl.setOnRefreshListener(this::resetAndReload);
        mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27"));
        setupRecyclerView();
        // setupRecyclerView runs first because it creates headView, which the next line uses. The
        // header shows the passed-in data at once, and loadDynamicDetail replaces it later with
        // the server copy.
        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("data");
        headView.setData(dynamicInfo);
        initMoreMenu();
        loadDynamicDetail();
        fetchReplies(true);
    }

    /**
     * Builds the share/report popup once and reuses it. Each button is throttled to one click per
     * Config.CLICK_LIMIT milliseconds and closes the popup after it acts.
     */
    private void initMoreMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_dynamic_detail_more, null);
        TextView shareTv = view.findViewById(R.id.tv_share);
        TextView reportTv = view.findViewById(R.id.tv_report);
        RxView.clicks(shareTv).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            shareDynamic();
            morePopup.dismiss();
        });
        RxView.clicks(reportTv).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            reportCurrent();
            morePopup.dismiss();
        });
        int w = ScreenUtil.dip2px(this, 107);
        int h = ScreenUtil.dip2px(this, 50);
        morePopup = new PopupWindow(view, w, h);
        // The transparent background, together with outside-touchable and focusable, lets a tap
        // outside the popup dismiss it.
        morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(true);
    }

    /**
     * Does nothing without a post. Only a response with code 1 and non-null data replaces the
     * header data; errors leave the earlier data in place.
     */
    private void loadDynamicDetail() {
        if (dynamicInfo == null) return;
        detailEngin.getInfo(dynamicInfo.getId()).subscribe(new rx.Observer<ResultInfo<DynamicInfo>>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(ResultInfo<DynamicInfo> info) {
                if (info == null || info.getData() == null || info.getCode() != 1) return;
                updateDynamicInfo(info);
            }
        });
    }

    /**
     * Used by filter changes and load-more. It passes false, so an empty result there still keeps
     * the filter bar visible.
     */
    private void loadReplies() {
        fetchReplies(false);
    }

    /**
     * Sends the current filters and page, after first pushing them into the header so its toggles
     * match the request. An invalid response or a code other than 1 goes to fail(). A response
     * whose list and myList are both null or empty goes to empty(). Anything else goes to
     * success(), so a page with an empty list but two entries in myList still counts as a success.
     */
    private void fetchReplies(boolean showFilters) {
        headView.setOnlyPoster(onlyPosterFlag);
        headView.setOrderType(orderType);
        fullReload = showFilters;
        replyEngin.getInfo(dynamicInfo.getId(), onlyPosterFlag, orderType, page, pageSize)
                .subscribe(new rx.Observer<ResultInfo<DynamicReplyInfo>>() {
                    @Override
                    public void onNext(ResultInfo<DynamicReplyInfo> info) {
                        if (info == null || info.getData() == null || info.getCode() != 1) {
                            fail();
                            return;
                        }
                        
                        if (info.getData() == null || 
                            ((info.getData().getList() == null || info.getData().getList().size() == 0) && 
                             (info.getData().getMyList() == null || info.getData().getMyList().size() == 0))) {
                            empty();
                        } else {
                            success(info);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Both completion and error stop the refresh spinner and the header
                        // loading state, so every load ends with the spinner off.
                        mRefreshSrl.setRefreshing(false);
                        headView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshSrl.setRefreshing(false);
                        headView.dismissLoading();
                        fail();
                    }
                });
    }

    /**
     * Re-enables load-more, which earlier loads may have ended, and restores page 1, all replies
     * and "new" order before reloading both the post and its replies.
     */
    private void resetAndReload() {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        page = 1;
        onlyPosterFlag = 0;
        orderType = "new";
        loadDynamicDetail();
        fetchReplies(true);
    }

    /**
     * Login is checked before reporting; without it the login screen opens instead.
     */
    private void reportCurrent() {
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        if (menuType == 0) {
            ReportActivity.reportDynamic(getContext(), dynamicInfo);
        } else {
            ReportActivity.reportDynamicComment(getContext(), selectedComment);
        }
    }

    private void setupRecyclerView() {
        // VERTICAL orientation, and false means the list is not reversed.
        mRvComment.setLayoutManager(new LinearLayoutManagerCompat(getContext(), RecyclerView.VERTICAL, false));
        adapter = new DynamicDetailAdapter(null);
        mRvComment.setAdapter(adapter);
        // Keeps the header visible while the empty or no-network view is shown, so the filters
        // stay reachable on an empty list.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setRecyclerView(mRvComment);
        headView = new OfficialDetailHeadView(this);
        headView.setOnHeadClick(new OfficialDetailHeadView.OnHeadClick() {
            @Override
            public void onLike() {
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "请先登录");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                // Logs the value the like will switch to: with isUp 1 it logs is_up=0.
                UserActionLog.sendLog(OfficialDynamicActivity.this, "点击访问", "点赞", "?is_up=" + (dynamicInfo.getIsUp() == 1 ? 0 : 1));
                OfficialDynamicActivity.this.toggleDynamicUp();
            }
            @Override
            public void onlyPoster() {
                // Toggles between all replies and poster-only replies, then loads page 1. For
                // example, a flag of 0 becomes 1 and the request asks for the poster's replies.
                page = 1;
                onlyPosterFlag = onlyPosterFlag == 1 ? 0 : 1;
                mRefreshSrl.setRefreshing(true);
                UserActionLog.sendLog(OfficialDynamicActivity.this, "点击访问", "只看楼主", "?is_only_see_poster=" + onlyPosterFlag);
                loadReplies();
            }
            @Override
            public void seeAll() {
                // Does nothing when all replies are already shown. Otherwise it clears the
                // poster-only filter and reloads from page 1.
                if (onlyPosterFlag == 0) return;
                OfficialDynamicActivity.this.page = 1;
                OfficialDynamicActivity.this.onlyPosterFlag = 0;
                OfficialDynamicActivity.this.mRefreshSrl.setRefreshing(true);
                UserActionLog.sendLog(OfficialDynamicActivity.this, "点击访问", "查看全部回复", "?is_only_see_poster=" + onlyPosterFlag);
                loadReplies();
            }
            @Override
            public void early() {
                page = 1;
                orderType = "new";
                mRefreshSrl.setRefreshing(true);
                UserActionLog.sendLog(OfficialDynamicActivity.this, "点击访问", "最新", "?order_type=" + orderType);
                loadReplies();
            }
            @Override
            public void newest() {
                page = 1;
                orderType = "hot";
                mRefreshSrl.setRefreshing(true);
                UserActionLog.sendLog(OfficialDynamicActivity.this, "点击访问", "最热", "?order_type=" + orderType);
                loadReplies();
            }
        });
        adapter.setHeaderView(headView);
        // Advances the page before loading. If the load fails, fail() moves the page back, so the
        // same page is requested again.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadReplies();
        });
        // Tapping a top-level comment opens the reply dialog with that comment as the root target.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailCommentInfo info = (DynamicDetailCommentInfo) adapter.getData().get(position);
            UserActionLog.sendLog(OfficialDynamicActivity.this, "点击子条目", "添加回复", "?id=" + info.getId());
            showReplyDialog(info, null);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Opens the commenter's profile with a UserInfo holding only the nickname and user
                // id.
                case R.id.sdv_head:
                case R.id.tv_name:
                    DynamicDetailCommentInfo info = (DynamicDetailCommentInfo) adapter.getData().get(position);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(info.getNickName());
                    userInfo.setUser_id(info.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
                case R.id.tv_like:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    DynamicDetailCommentInfo like = (DynamicDetailCommentInfo) adapter.getData().get(position);
                    toggleCommentUp(like);
                    break;
                // Remembers the tapped comment and opens the popup with type 1, so a later report
                // targets that comment rather than the post.
                case R.id.iv_more_detail:
                    selectedComment = (DynamicDetailCommentInfo) adapter.getData().get(position);
                    showMoreMenu(view, 1);
                    break;
            }
        });
        // Tapping a nested reply opens the full thread of its parent comment; the child is used
        // only for logging. The dialog is shown only when a FragmentActivity can be found.
        adapter.setOnChildRecyclerViewItemListener(new DynamicDetailAdapter.OnChildRecyclerViewItemListener() {
            @Override
            public void onClickItem(DynamicDetailCommentInfo parent, DynamicDetailCommentInfo child) {
                UserActionLog.sendLog(OfficialDynamicActivity.this, "点击访问", "添加回复", "?id=" + child.getId());
                FragmentActivity activity = (FragmentActivity) CommonUtils.findActivity(getContext());
                if (activity != null) {
                    AllCommentDialogFragment dialogFragment = new AllCommentDialogFragment(getContext(), parent);
                    dialogFragment.show(activity.getSupportFragmentManager(), "s");
                }
            }
        });
    }

    /**
     * Shares the post's share URL with the content's links stripped, the author's face image and
     * the nickname-based title.
     */
    private void shareDynamic() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(dynamicInfo.getShareUrl());
        shareInfo.setContent(CommonUtils.getStringWithNoLink(dynamicInfo.getContent()));
        shareInfo.setImg(dynamicInfo.getFace());
        shareInfo.setTitle(dynamicInfo.getNickName() + "的动态");
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setShareInfo(shareInfo);
        shareDialog.show();
    }

    private void showMoreMenu(View anchor, int type) {
        menuType = type;
        if (!morePopup.isShowing()) {
            // The popup is 107dp wide, so the -107dp x offset moves its right edge to the anchor's
            // left edge, and -45dp raises it level with the anchor. A popup that is already
            // showing is left as it is.
            morePopup.showAsDropDown(anchor, -ScreenUtil.dip2px(this, 107), -ScreenUtil.dip2px(this, 45));
            morePopup.update();
        }
    }

    /**
     * Replaces the whole cached post with the server copy, so later likes, shares and replies use
     * the fresh fields.
     */
    private void updateDynamicInfo(ResultInfo<DynamicInfo> info) {
        dynamicInfo = info.getData();
        headView.setData(dynamicInfo);
    }

    /**
     * Asks the server for the opposite of the current like state and changes the count only after
     * code 1. For example, isUp 0 with upNum 5 becomes isUp 1 with upNum 6. The updated post is
     * then posted on the EventBus for other subscribers. Errors are silent.
     */
    private void toggleDynamicUp() {
        int upTarget = dynamicInfo.getIsUp() == 1 ? 0 : 1;
        upEngine.getResult(dynamicInfo.getId(), upTarget).subscribe(new rx.Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(ResultInfo<String> result) {
                if (result.getCode() == 1) {
                    dynamicInfo.setUpNum(dynamicInfo.getUpNum() + (upTarget == 1 ? 1 : -1));
                    dynamicInfo.setIsUp(upTarget);
                    headView.update(dynamicInfo);
                    EventBus.getDefault().post(dynamicInfo);
                } else {
                    ToastCompat.show(getContext(), result.getMsg());
                }
            }
        });
    }

    private DynamicReplyDialog replyDialog;
    /**
     * forwardText is set only when a forwarded post is replied to with forwarding on, and
     * postDynamicReply sends it. reqSource and forwardFlag hold the dialog's values from the last
     * send.
     */
    private String forwardText = "";
    private String reqSource;
    private Uri picUri;
    private boolean forwardFlag;
    /**
     * Creates the dialog and its listeners on the first call only; later calls just retarget it.
     * Two nulls reply to the post, a target alone replies to that comment, and a second target
     * replies inside the root comment's thread. The dialog shows the innermost target given. The
     * send callback ignores its own target argument and routes by rootComment and replyComment.
     */
    private void showReplyDialog(DynamicDetailCommentInfo target, DynamicDetailCommentInfo secondTarget) {
        if (this.replyDialog == null) {
            this.replyDialog = new DynamicReplyDialog(getContext());
            this.replyDialog.setForwardVisibility(false);
            this.replyDialog.setOnClickListener(new DynamicReplyDialog.OnClickListener() {
                @Override
                public void onClickAddPic() {
                    // Kept in a field because onRequestPermissionsResult forwards the permission
                    // result to this helper.
                    permissionHelper = new PermissionHelper();
                    permissionHelper.checkAndRequestPermission(OfficialDynamicActivity.this, new PermissionHelper.OnRequestPermissionsCallback() {
                        SelectionCreator selectionCreator;
                        @Override
                        public void onRequestPermissionError() {
                            ToastCompat.show(OfficialDynamicActivity.this, "请先授予存储权限", Toast.LENGTH_SHORT);
                        }
                        @Override
                        public void onRequestPermissionSuccess() {
                            // The picker builder is made once per permission callback object. It
                            // always allows a single image and returns under request code 333,
                            // which onActivityResult matches.
                            if (selectionCreator == null) {
                                selectionCreator = Matisse.from(OfficialDynamicActivity.this)
                                        .choose(MimeType.ofImage())
                                        .countable(true)
                                        .theme(R.style.Matisse_Dracula)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .showPreview(true);
                            }
                            selectionCreator.maxSelectable(1).forResult(333);
                        }
                    });
                }

                @Override
                public void onClickDelPic() {
                    // Clearing the picture makes the next send text-only.
                    picUri = null;
                }
                @Override
                public void onClickSend(String reqSource, boolean forwardFlag, DynamicDetailCommentInfo target) {
                    if (!App.getApp().isLogin()) {
                        ActivityUtils.startLogin(OfficialDynamicActivity.this);
                        return;
                    }
                    // A reply needs text or a picture. Sending while logged out opens the login
                    // screen instead.
                    if (TextUtils.isEmpty(reqSource) && picUri == null) {
                        ToastCompat.show(OfficialDynamicActivity.this, "请输入回复内容或者添加图片", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (forwardFlag && dynamicInfo.getIsForward() == 1) {
                        // Quotes the forwarded post as "//@nickname: content" after the user's
                        // text.
                        forwardText = "//@" + dynamicInfo.getNickName() + ": " + dynamicInfo.getContent();
                    }
                    OfficialDynamicActivity.this.reqSource = reqSource;
                    OfficialDynamicActivity.this.forwardFlag = forwardFlag;
                    // With a picture, the chain is compress, upload, then post with the returned
                    // image list. Without one, the post goes out straight away with a null image
                    // list.
                    if (picUri != null) {
                        List<Uri> uris = new ArrayList<>();
                        uris.add(picUri);
                        PictureUtils.zipPic(OfficialDynamicActivity.this, uris, new Callback<List<File>>() {
                            @Override
                            public void onFailure(Response response) {
                                ToastCompat.show(OfficialDynamicActivity.this, "提交失败", Toast.LENGTH_SHORT);
                            }
                            @Override
                            public void onSuccess(List<File> files) {
                                uploadImages(files);
                            }
                        });
                    } else {
                        // Both targets null means a reply to the post itself; any target means a
                        // comment reply.
                        if (rootComment == null && replyComment == null) {
                            postDynamicReply(null);
                        } else {
                            postCommentReply(null);
                        }
                    }
                }
            });
        }
        rootComment = target;
        replyComment = secondTarget;
        replyDialog.showDialog(secondTarget != null ? secondTarget : target);
    }

    private DynamicDetailCommentInfo rootComment, replyComment, selectedComment;
    /**
     * Same pattern as toggleDynamicUp but for a comment: the opposite state is requested, and the
     * count is changed by one and the adapter row refreshed only on code 1.
     */
    private void toggleCommentUp(DynamicDetailCommentInfo item) {
        int upTarget = item.getIsUp() == 1 ? 0 : 1;
        replyUpEngine.getResult(item.getId(), upTarget).subscribe(new rx.Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(ResultInfo<String> result) {
                if (result.getCode() == 1) {
                    item.setUpNum(item.getUpNum() + (upTarget == 1 ? 1 : -1));
                    item.setIsUp(upTarget);
                    adapter.updateItem(item);
                } else {
                    ToastCompat.show(getContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * tv_dynamic_send only shows a prompt. tv_reply opens the reply dialog aimed at the post
     * itself.
     */
    @OnClick({R.id.tv_dynamic_send, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dynamic_send:
                ToastCompat.show(this, "请输入回复的内容", Toast.LENGTH_SHORT);
                break;
            case R.id.tv_reply:
                UserActionLog.sendLog(OfficialDynamicActivity.this, "点击访问", "添加回复", "?id=" + dynamicInfo.getId());
                OfficialDynamicActivity.this.showReplyDialog(null, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(detailEngin!=null) detailEngin.cancel();
        if(replyEngin!=null) replyEngin.cancel();
        if(uploadEngine!=null) uploadEngine.cancel();
        if(replyPostEngin!=null) replyPostEngin.cancel();
        if(discussReplyPostEngin!=null) discussReplyPostEngin.cancel();
        if(collectEngine!=null) collectEngine.cancel();
        if(upEngine!=null) upEngine.cancel();
        if(replyUpEngine!=null) replyUpEngine.cancel();
        if(rewardEngine!=null) rewardEngine.cancel();
        if(followEngine!=null) followEngine.cancel();
        
    }
    /**
     * Does nothing without a root comment. commentId is always the root's id. replyUserId stays
     * "0" for a direct reply to the root and takes replyComment's id when replying inside its
     * thread.
     */
    private void postCommentReply(List<String> imgs) {
        if (this.rootComment == null) {
            return;
        }
        String replyUserId = "0", commentId;
        commentId = rootComment.getId();
        if (replyComment != null) {
            replyUserId = replyComment.getId();
            commentId = rootComment.getId();
        }
        discussReplyPostEngin.getInfo(replyUserId, commentId, reqSource, imgs).subscribe(new rx.Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }
            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(OfficialDynamicActivity.this, "提交失败", Toast.LENGTH_SHORT);
            }
            @Override
            public void onNext(ResultInfo<String> info) {
                String errMsg = "提交失败";
                // A response counts as a success only with non-null data and code 1; it then
                // closes and clears the dialog and reloads page 1 with the full header. The toast
                // shows the server message when one exists, or otherwise a default text.
                if (info != null && info.getData() != null) {
                    if (info.getCode() == 1) {
                        errMsg = info.getMsg() != null ? info.getMsg() : "提交成功";
                        OfficialDynamicActivity.this.replyDialog.dismissAndClear();
                        page = 1;
                        OfficialDynamicActivity.this.fetchReplies(true);
                    } else if (info.getMsg() != null) {
                        errMsg = info.getMsg();
                    }
                }
                ToastCompat.show(OfficialDynamicActivity.this, errMsg, Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * rootId is the original post's id when this post is a forward, and otherwise empty. The
     * mention chain joins every forward user's toString with commas and then appends this post's
     * author. For example, two earlier forwarders give "A,B,author", while a post that is not a
     * forward sends an empty chain.
     */
    private void postDynamicReply(List<String> imgs) {
        mLoadingDialog.setMessageTv("提交中");
        String rootId = dynamicInfo.getIsForward() == 1 ? dynamicInfo.getForward().getId() : "";
        StringBuilder mentionChain = new StringBuilder();
        if (dynamicInfo.getIsForward() == 1) {
            if (dynamicInfo.getForwardUserInfos() != null && dynamicInfo.getForwardUserInfos().size() > 0) {
                for (ForwardUserInfo info : dynamicInfo.getForwardUserInfos()){
                    mentionChain.append(info.toString()).append(",");
                }
            }
            ForwardUserInfo meta = new ForwardUserInfo();
            meta.setId(dynamicInfo.getUserId());
            meta.setName("@" + dynamicInfo.getNickName() + ": ");
            mentionChain.append(meta.toString());
        }
        // The dialog's forward choice is sent as the string "1" or "0".
        String forwardFlag = this.forwardFlag ? "1" : "0";
        replyPostEngin.getInfo(dynamicInfo.getId(), forwardFlag, reqSource, imgs, rootId, mentionChain.toString(), forwardText)
        .subscribe(new rx.Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }
            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(OfficialDynamicActivity.this, "提交失败", Toast.LENGTH_SHORT);
            }
            @Override
            public void onNext(ResultInfo<String> info) {
                String errMsg = "提交失败";
                if (info != null && info.getData() != null) {
                    if (info.getCode() == 1) {
                        errMsg = info.getMsg() != null ? info.getMsg() : "提交成功";
                        OfficialDynamicActivity.this.replyDialog.dismissAndClear();
                        page = 1;
                        OfficialDynamicActivity.this.fetchReplies(true);
                    } else if (info.getMsg() != null) {
                        errMsg = info.getMsg();
                    }
                }
                ToastCompat.show(OfficialDynamicActivity.this, errMsg, Toast.LENGTH_SHORT);
            }
        });
    }

    private PermissionHelper permissionHelper;

    /**
     * Hands the result to the helper made in onClickAddPic so its callback can open the picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(this, requestCode);
    }

    /**
     * The cached user's sign is sent with the upload, or an empty string when no user is cached.
     * The files go under the field name "img".
     */
    private void uploadImages(List<File> files) {
        mLoadingDialog.show("上传中图片中...");
        Map<String, String> params = new HashMap<>();
        params.put("sign", UserInfoCache.getUserInfo() == null?"":UserInfoCache.getUserInfo().getSign());
        uploadEngine.uploadFiles(Config.UPLOAD_TWEET_IMAGE_URL, params, "img", files, new com.zhy.http.okhttp.callback.Callback() {

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction: 0.456 shows as 45%, because the cast truncates after the
                // multiplication.
                mLoadingDialog.setMessageTv("已完成" + (int) (progress * 100) + "%");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
                ToastCompat.show(OfficialDynamicActivity.this, "上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(Object response, int id) {
                // The result is handled on the main thread through VUiKit.post, because it touches
                // dialogs and toasts. An empty body is ignored.
                VUiKit.post(() -> {
                    if (!android.text.TextUtils.isEmpty(response.toString())) {
                        Log.d("securityhttp", "onResponse: " + response.toString());
                        ResultInfo<DynamicImgInfo> img = JSON.parseObject(response.toString(), new TypeReference<ResultInfo<DynamicImgInfo>>() {}.getType());
                        if (img != null && img.getData() != null && img.getCode() == 1) {
                            List<String> imgs = new ArrayList<>();
                            DynamicImgInfo imgInfo = img.getData();
                            for (String item : imgInfo.getImg()) {
                                imgs.add(item);
                            }
                            // The server's image list decides nothing itself; as in onClickSend,
                            // the stored targets decide whether it goes to the post or to a
                            // comment.
                            if (OfficialDynamicActivity.this.rootComment == null && OfficialDynamicActivity.this.replyComment == null) {
                                OfficialDynamicActivity.this.postDynamicReply(imgInfo.getImg());
                            } else {
                                OfficialDynamicActivity.this.postCommentReply(imgInfo.getImg());
                            }
                        } else {
                            // On a rejected upload the server message is shown when present, and
                            // otherwise a default failure text.
                            mLoadingDialog.dismiss();
                            String errMsg = "上传失败";
                            if (img != null && img.getMsg() != null) {
                                errMsg = img.getMsg();
                            }
                            ToastCompat.show(OfficialDynamicActivity.this, errMsg, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

            @Override
            public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                return response.body().string();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK first, so share callbacks work alongside the
        // picker result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Handles only the picker launched with 333. The first selected image becomes the pending
        // picture and is previewed in the open dialog.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            if (data == null) return;
            List<Uri> selectedUris = Matisse.obtainResult(data);
            if (selectedUris == null || selectedUris.size() <= 0) {
                return;
            }
            picUri = selectedUris.get(0);
            DynamicReplyDialog dialog = OfficialDynamicActivity.this.replyDialog;
            if (dialog != null) {
                dialog.setPic(picUri);
            }
        }
    }

    /**
     * On page 1 it clears the list and shows the no-data view, always hides the order bar, and
     * hides the filter bar only after a full reload. On later pages it just marks the end of
     * paging.
     */
    @Override
    public void empty() {
        if (page == 1) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nodata_fix);
            if (fullReload) {
                headView.hindFilter();
            }
            headView.hindOrder();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * On page 1 the user's own replies are inserted at the top before the list is replaced, and
     * later pages are appended. The end test uses the merged size: 8 replies plus 2 of the user's
     * make 10, which is not below pageSize 10, so load-more stays open.
     */
    @Override
    public void success(Object obj) {
        ResultInfo<DynamicReplyInfo> result = (ResultInfo<DynamicReplyInfo>) obj;
        DynamicReplyInfo replyInfo = result.getData();
        List<DynamicDetailCommentInfo> list = replyInfo.getList();
        if(list==null) list = new ArrayList<>();
        if (page == 1) {
            List<DynamicDetailCommentInfo> myList = replyInfo.getMyList();
            if (myList != null && myList.size() > 0) {
                list.addAll(0, myList);
            }
            adapter.setNewInstance(list);
            headView.showOrder();
        } else {
            adapter.addData(list);
        }
        if (list.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * With nothing listed it shows the no-network view. Otherwise it marks load-more as failed and
     * steps the page back, so a failed page 3 leaves page at 2 and the next load-more requests 3
     * again.
     */
    @Override
    public void fail() {
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi_fix);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_dynamic;
    }

    /**
     * A delivered UserInfo event triggers a full reset and reload, so like state and the user's
     * own replies match the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        resetAndReload();
    }

    /**
     * Refreshes the matching row when a changed comment arrives on the EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicDetailCommentInfo changed) {
        adapter.updateItem(changed);
    }
    /**
     * An empty abstract subtype that fixes the okhttp callback's result type to Object.
     */
    public abstract static class OfficialDynamicImageCallback extends com.zhy.http.okhttp.callback.Callback<Object> {}
}
