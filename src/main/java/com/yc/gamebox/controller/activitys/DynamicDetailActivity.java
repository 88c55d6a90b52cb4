/*
 * Shows one dynamic post with its paged replies and lets the user favorite, follow, like, reward,
 * share, report and reply to it. initViews reads the DynamicInfo passed to start, builds the
 * header and list, then loads the post detail and the first page of replies. The fields page,
 * onlyPoster and orderType are shared paging state: every reply reload reads them, and load-more,
 * the header filters and refreshAll change them. Post-level toggles change local state only when
 * the response code is 1, then post the changed DynamicInfo on the default EventBus. Replies go
 * through one lazily built DynamicReplyDialog; a picked image is compressed and uploaded first,
 * and its URLs are sent with the text.
 */
package com.yc.gamebox.controller.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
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
import com.yc.gamebox.view.wdigets.DynamicDetailRvHeadView;
import com.yc.gamebox.xapk.utils.TextUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import app.controller.callbacks.activity.DynamicDetailImageTypeReference;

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

import rx.Observer;

/**
 * Screen for a single dynamic. It also acts as the list callback target through the overridden
 * fail, empty and success methods, which loadReplies calls with the outcome of each page request.
 */
public class DynamicDetailActivity extends BaseNavBackActivity {

    /**
     * Anchor for the post-level "more" popup; clicking it opens the menu in report type 0.
     */
    @BindView(R.id.iv_more)
    public ImageView mIvMore;
    /**
     * Pull-to-refresh container. A pull runs refreshAll, and the header filter handlers set it
     * refreshing by hand before a reload. Each reply request turns it off again when it ends.
     */
    @BindView(R.id.srl_refresh_dynamic)
    public SwipeRefreshLayout mRefreshSrl;
    @BindView(R.id.rv_comment)
    public RecyclerView mRvComment;

    /**
     * Header row of the reply list. It shows the post and its action buttons, and holds the filter
     * and order controls that loadReplies keeps in step with onlyPoster and orderType.
     */
    private DynamicDetailRvHeadView headView;
    /**
     * Each engine below is created in initVars and cancelled in onDestroy. Every request method
     * subscribes to one of them.
     */
    private DynamicDetailEngin detailEngin;
    private DynamicReplyEngin replyEngin;
    private UploadFileEngine uploadEngin;
    private DynamicReplyPostEngin replyPostEngin;
    /**
     * Posts a reply to one comment; used by postCommentReply when replyToComment is set.
     */
    private DynamicDiscussReplyPostEngin discussReplyPostEngin;  // 回复评论
    private DynamicCollectEngine collectEngin;
    private DynamicUpEngine upEngin;
    private RewardEngine rewardEngin;
    private FollowEngine followEngin;
    private DynamicReplyUpEngine replyUpEngin;

    /**
     * Chooses what reportCurrent reports: 0 is the post itself, any other value is
     * selectedComment. It is set by showMoreMenu each time the popup opens.
     */
    private int reportType;
    private DynamicDetailAdapter adapter;

    /**
     * One-based page of replies to request next. The load-more listener raises it before a
     * request, fail lowers it again on failure, and every filter change or successful post resets
     * it to 1.
     */
    private int page = 1;
    /**
     * Rows asked for per page. success also uses it to decide whether more pages remain.
     */
    private int pageSize = 10;
    /**
     * 1 asks the server for the poster's replies only, 0 for all replies. It is sent as-is with
     * every reply request.
     */
    private int onlyPoster = 0;
    /**
     * Reply order sent to the server; the handlers set only "new" or "hot".
     */
    private String orderType = "new";
    /**
     * Remembers whether the latest loadReplies call was a refresh, so that empty hides the header
     * filter only in that case.
     */
    private boolean isRefresh;

    /**
     * Shared popup for both the post menu and the comment menu. It is built once in initMoreMenu,
     * which must run before showMoreMenu.
     */
    private PopupWindow morePopup;
    /**
     * Post being shown. It starts as the intent extra and is replaced by the server copy in
     * applyDynamicInfo. The toggle methods change it in place and then repaint the header from it.
     */
    private DynamicInfo dynamic;
    /**
     * Comment whose "more" icon was tapped last. It is reported when reportType is not 0.
     */
    private DynamicDetailCommentInfo selectedComment;
    /**
     * Created on the first showReplyDialog call and reused afterwards, so its listener is attached
     * only once.
     */
    private DynamicReplyDialog replyDialog;
    private PermissionHelper permissionHelper;
    /**
     * Text and forward flag of the pending send. They are copied from the dialog on send, because
     * the upload path posts them later from a callback.
     */
    private String replyContent;
    private boolean forwardAlso;
    /**
     * Forward text added to a post reply. It is set only when a forwarded post is replied to with
     * forwarding on. Nothing clears it afterwards, so a later send keeps the last value.
     */
    private String forwardPrefix = "";
    /**
     * The one image chosen for the pending reply. It is set from the picker result and cleared by
     * the dialog's delete action; when it is non-null, sending goes through compress and upload.
     */
    private Uri picUri;
    /**
     * When this is null and so is replyParentComment, a send replies to the post itself.
     */
    private DynamicDetailCommentInfo replyToComment;  // 回复评论
    /**
     * When set, realReplyUser in showReplyDialog is this comment, and postCommentReply sends its
     * id as parentId.
     */
    private DynamicDetailCommentInfo replyParentComment;  // 回复评论的 父评论

    /**
     * Sends a reply to the post itself, with image URLs from uploadImages or null for text only.
     * It reads replyContent, forwardAlso and forwardPrefix, which onClickSend sets before calling
     * it.
     */
    private void postDynamicReply(List<String> imgs) {
        mLoadingDialog.setMessageTv("提交中");
        String forwardDynamicId = "";
        // Only a forwarded post has a forward source. In that case the id of the forwarded
        // original goes with the reply; otherwise an empty string is sent.
        if (dynamic.getIsForward() == 1) {
            forwardDynamicId = dynamic.getForward().getId();
        }

        StringBuilder forwardUserListBuilder = new StringBuilder();

        // Builds the comma-joined forward chain. It takes each existing forward user's toString,
        // then the current poster as an "@name: " entry. For example, with two existing users A
        // and B and poster C, the result is "A,B,C". For a post that is not forwarded the chain is
        // empty.
        if (dynamic.getIsForward() == 1) {
            if (dynamic.getForwardUserInfos() != null && dynamic.getForwardUserInfos().size() > 0) {
                for (ForwardUserInfo fi : dynamic.getForwardUserInfos()) {
                    forwardUserListBuilder.append(fi.toString());
                    forwardUserListBuilder.append(",");
                }
            }
            ForwardUserInfo info = new ForwardUserInfo();
            info.setId(dynamic.getUserId());
            info.setName("@" + dynamic.getNickName() + ": ");
            forwardUserListBuilder.append(info.toString());
        }

        // The forward flag goes to the server as "1" or "0".
        replyPostEngin.getInfo(dynamic.getId(), forwardAlso ? "1" : "0", replyContent, imgs,
                forwardDynamicId, forwardUserListBuilder.toString(), forwardPrefix)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(DynamicDetailActivity.this, "提交失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(ResultInfo<String> info) {
                        String tip = "提交失败";
                        if (info != null && info.getData() != null) {
                            // On code 1 the dialog is cleared and the list goes back to page 1 as
                            // a refresh, so the new reply shows in a reload from the top.
                            if (info.getCode() == 1) {
                                tip = info.getMsg() != null ? info.getMsg() : "提交成功";
                                replyDialog.dismissAndClear();
                                page = 1;
                                loadReplies(true);
                            } else {
                                if (info.getMsg() != null) {
                                    tip = info.getMsg();
                                }
                            }
                        } else {
                            // fail() works on the reply list's paging, so it is called here only
                            // while the list has no rows.
                            if (adapter.getData().size() == 0) {
                                fail();
                            }
                        }
                        ToastCompat.show(DynamicDetailActivity.this, tip, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Inflates the share/report popup. Clicks pass through throttleFirst with Config.CLICK_LIMIT
     * milliseconds, so only the first tap in each window runs and a double tap does not open two
     * dialogs. Each action then dismisses the popup.
     */
    private void initMoreMenu() {
        View popView = LayoutInflater.from(this).inflate(R.layout.item_dynamic_detail_more, null);
        TextView shareTv = popView.findViewById(R.id.tv_share);
        TextView reportTv = popView.findViewById(R.id.tv_report);
        RxView.clicks(shareTv).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(v -> {
            shareDynamic();
            morePopup.dismiss();
        });  // 分享动态
        RxView.clicks(reportTv).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(v -> {
            reportCurrent();
            morePopup.dismiss();
        });  // 举报动态

        // Fixed size of 107×50 dp. showMoreMenu shifts the popup left by the same 107 dp width.
        morePopup = new PopupWindow(popView, ScreenUtil.dip2px(this, 107), ScreenUtil.dip2px(this, 50));
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the popup or the back key close it.
        morePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(true);
    }

    /**
     * Fetches the latest copy of the post. Failures are ignored and the intent copy stays on
     * screen; only a code 1 response with data replaces it.
     */
    private void loadDynamicDetail() {
        if (dynamic == null) return;
        detailEngin.getInfo(dynamic.getId()).subscribe(new Observer<ResultInfo<DynamicInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<DynamicInfo> info) {
                if (info != null && info.getData() != null && (info.getCode() == 1)) {
                    applyDynamicInfo(info);
                }
            }
        });
    }

    /**
     * Reloads with isRefresh false, so an empty result keeps the header filter visible. That is
     * what lets a user switch back from an empty filtered view.
     */
    private void reloadReplies() {
        loadReplies(false);
    }

    /**
     * Requests one page of replies using the current page, onlyPoster and orderType. The header is
     * first synced to those values. The result is handed to exactly one of success, empty or fail,
     * and both onCompleted and onError stop the refresh spinner and the header loading indicator.
     */
    private void loadReplies(boolean refresh) {
        headView.setOnlyPoster(onlyPoster);
        headView.setOrderType(orderType);
        isRefresh = refresh;
        replyEngin.getInfo(dynamic.getId(), onlyPoster, orderType, page, pageSize).subscribe(new Observer<ResultInfo<DynamicReplyInfo>>() {
            @Override
            public void onCompleted() {
                mRefreshSrl.setRefreshing(false);
                headView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mRefreshSrl.setRefreshing(false);
                headView.dismissLoading();
                fail();
            }

            @Override
            public void onNext(ResultInfo<DynamicReplyInfo> info) {
                // A result counts as empty only when both the normal list and the user's own list
                // (getMyList) are null or empty. If either has rows, success merges them.
                if (info != null && info.getData() != null && (info.getCode() == 1)) {
                    if (info.getData() == null ||
                            ((info.getData().getList() == null || info.getData().getList().size() == 0) &&
                                    (info.getData().getMyList() == null || info.getData().getMyList().size() == 0))) {
                        empty();
                    } else {
                        success(info);
                    }
                } else {
                    fail();
                }
            }
        });
    }

    /**
     * Sends the opposite of the current favorite flag. The target state is computed before the
     * request, so the local flag changes only after the server accepts with code 1.
     */
    private void toggleFavorite() {
        int newFav = dynamic.getIsFav() == 1 ? 0 : 1;
        collectEngin.collect(dynamic.getId(), newFav).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(DynamicDetailActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                if (info.getCode() == 1) {
                    dynamic.setIsFav(newFav);
                    headView.update(dynamic);
                    // The changed DynamicInfo goes onto the default EventBus so that other
                    // subscribers can pick up the new state.
                    EventBus.getDefault().post(dynamic);
                } else {
                    ToastCompat.show(getContext(), info.getMsg());
                }
            }
        });
    }

    /**
     * Rewards the post with the amount and optional message taken from the reward dialog. A
     * signed-in user must first have an open id and then a mobile number. If one is missing, the
     * user is sent to EditUserInfoDetailActivity with type 7 or 2 respectively, and nothing is
     * requested.
     */
    private void rewardDynamicWith(int amount, String content) {
        if (TextUtils.isEmpty(dynamic.getId())) return;
        if (App.getApp().isLogin() && TextUtils.isEmpty(UserInfoCache.getUserInfo().getOpen_id())) {
            ToastCompat.show(getContext(), "请先绑定微信");
            Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 7);
            startActivity(intent);
            return;
        } else if (App.getApp().isLogin() && TextUtils.isEmpty(UserInfoCache.getUserInfo().getMobile())) {
            ToastCompat.show(getContext(), "请先绑定手机号");
            Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            return;
        }
        rewardEngin.reward(amount, content, dynamic.getId()).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "打赏失败，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                if (info.getCode() == 1) {
                    ToastCompat.show(getContext(), "主人，打赏成功了！");
                    dynamic.setIsReward(1);
                    // Adds the current user's avatar to the reward faces list only while it holds
                    // fewer than 7 entries. For example, at 6 entries the avatar is added to make
                    // 7, and at 7 it is skipped, while the count still rises by one.
                    List<String> faces = dynamic.getReward().getRewardUserFace();
                    if (faces.size() < 7) {
                        faces.add(UserInfoCache.getUserInfo().getFace());
                    }
                    dynamic.setRewardCount(dynamic.getReward().getRewardCount() + 1);
                    headView.update(dynamic);
                    EventBus.getDefault().post(dynamic);
                    // When a message was given with the reward, replies are reloaded from the
                    // current page as a refresh.
                    if (!TextUtils.isEmpty(content)) {
                        loadReplies(true);
                    }
                } else {
                    ToastCompat.show(getContext(), info.getMsg());
                }
            }
        });
    }

    /**
     * Full reset used by pull-to-refresh and by the login event. It re-enables load-more, which
     * loadMoreEnd may have turned off, goes back to page 1 with all replies in "new" order, and
     * reloads both the post and its replies.
     */
    private void refreshAll() {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        page = 1;
        onlyPoster = 0;
        orderType = "new";
        loadDynamicDetail();
        loadReplies(true);
    }

    /**
     * Reporting requires login. A signed-out user is sent to login, and nothing is reported.
     */
    private void reportCurrent() {
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        if (reportType == 0) {  // 动态
            ReportActivity.reportDynamic(getContext(), dynamic);
        } else {
            ReportActivity.reportDynamicComment(getContext(), selectedComment);
        }
    }

    /**
     * Builds the list and its header and wires every click path. The adapter starts with null data
     * and shows the header even when the list is empty. headView is created here, so this must run
     * before anything calls headView.setData.
     */
    private void initHeadAndList() {
        mRvComment.setLayoutManager(new LinearLayoutManagerCompat(getContext(), RecyclerView.VERTICAL, false));
        adapter = new DynamicDetailAdapter(null);
        mRvComment.setAdapter(adapter);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setRecyclerView(mRvComment);
        headView = new DynamicDetailRvHeadView(this);
        headView.setOnHeadViewClickListener(new DynamicDetailRvHeadView.OnHeadViewClickListener() {
            @Override
            public void collect() {
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "请先登录");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                // The logged value is the state the click asks for, which is the inverse of the
                // current flag.
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "收藏", "?is_fav=" + (dynamic.getIsFav() == 1 ? 0 : 1));
                toggleFavorite();
            }

            // Switches the reply order to "new" and reloads from page 1.
            @Override
            public void early() {
                page = 1;
                orderType = "new";
                mRefreshSrl.setRefreshing(true);
                // 最新
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "最新", "?order_type=new");
                reloadReplies();
            }

            @Override
            public void follow() {
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "请先登录");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "关注", "?is_my_follow=" + (dynamic.getIsMyFollow() == 1 ? 0 : 1));

                // Unfollowing needs confirmation in a dialog, while following runs right away.
                // Cancel does nothing.
                if (dynamic.getIsMyFollow() == 1) {  // 再次点击取消关注
                    DynamicTipDialog guideDialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                    guideDialog.setOnBtnClickListener(new DynamicTipDialog.OnBtnClickListener() {
                        @Override
                        public void sure() {
                            toggleFollow();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    guideDialog.show();
                } else {
                    toggleFollow();
                }

            }

            @Override
            public void like() {
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "请先登录");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "点赞", "?is_up=" + (dynamic.getIsUp() == 1 ? 0 : 1));
                toggleUp();
            }

            // Switches the reply order to "hot" and reloads from page 1.
            @Override
            public void newest() {
                page = 1;
                orderType = "hot";
                mRefreshSrl.setRefreshing(true);
                // 最热
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "最热", "?order_type=hot");
                reloadReplies();
            }

            @Override
            public void onlyPoster() {
                page = 1;
                // Flips between poster-only (1) and all replies (0), then reloads from page 1.
                onlyPoster = onlyPoster == 1 ? 0 : 1;
                mRefreshSrl.setRefreshing(true);
                // 只看楼主
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "只看楼主", "?is_only_see_poster=" + onlyPoster);
                reloadReplies();
            }

            @Override
            public void reward() {
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "请先登录");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "打赏", "?is_reward=" + (dynamic.getIsReward() == 1 ? 0 : 1));

                // A post can be rewarded once. A second tap shows a toast and does not open the
                // dialog.
                if (dynamic.getIsReward() == 1) {
                    ToastCompat.show(getContext(), "您已打赏过");
                    return;
                }

                // 打赏动态
                DynamicRewardDialog rewardDialog = new DynamicRewardDialog(getContext());
                rewardDialog.setOnSureClickListener((amount, content) -> {
                    rewardDynamicWith(amount, content);
                });
                rewardDialog.show();
            }

            @Override
            public void seeAll() {
                // 如果已经看全部回复，则直接return
                if (onlyPoster == 0) return;
                // The filter is switched back to all replies starting at page 1; the existing
                // guard means this runs only when poster-only was on.
                page = 1;
                onlyPoster = 0;
                mRefreshSrl.setRefreshing(true);
                // 查看全部回复
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "查看全部回复", "?is_only_see_poster=" + onlyPoster);
                reloadReplies();
            }
        });
        // A tap on the embedded forwarded post opens it in a new detail screen of this same
        // activity.
        headView.setOnClickForwardListener(new DynamicDetailRvHeadView.OnClickForwardListener() {
            @Override
            public void onClick(DynamicInfo info) {
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击转发动态", "", "?id=" + info.getId());
                DynamicDetailActivity.start(getContext(), info);
            }
        });
        adapter.setHeaderView(headView);
        // Load-more raises page before the request. fail steps it back if that page cannot be
        // loaded.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            ++page;
            reloadReplies();
        });
        // Tapping a reply row targets that comment with no parent, so postCommentReply sends
        // parentId "0" and the comment's own id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailCommentInfo info = this.adapter.getData().get(position);
            UserActionLog.sendLog(DynamicDetailActivity.this, "点击子条目", "添加回复", "?id=" + info.getId());
            showReplyDialog(info, null);
        });
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_more_detail:
                    // Remembers the comment so that reportCurrent, reached from the popup with
                    // type 1, reports this one.
                    selectedComment = adapter.getData().get(position);
                    showMoreMenu(view, 1);
                    break;
                case R.id.tv_like:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    toggleCommentUp(adapter.getData().get(position));
                    break;
                case R.id.tv_dynamic_detail_header_content_name:
                case R.id.iv_header_dynamic_detail_head:
                    DynamicDetailCommentInfo info = adapter.getData().get(position);
                    // Opens the commenter's profile with a UserInfo that carries only the nickname
                    // and user id from the row.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(info.getNickName());
                    userInfo.setUser_id(info.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
            }
        });
        // A tap on a nested reply opens the full thread of its parent comment as a dialog fragment
        // on the hosting FragmentActivity. The nested reply itself is only used for the log id.
        adapter.setOnChildRecyclerViewItemListener(new DynamicDetailAdapter.OnChildRecyclerViewItemListener() {
            @Override
            public void onClickItem(DynamicDetailCommentInfo parentInfo, DynamicDetailCommentInfo info) {
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "添加回复", "?id=" + info.getId());
                FragmentActivity realActivity = (FragmentActivity) CommonUtils.findActivity(getContext());
                if (realActivity != null) {
                    AllCommentDialogFragment fragment = new AllCommentDialogFragment(getContext(), parentInfo);
                    fragment.show(realActivity.getSupportFragmentManager(), "s");
                }
            }
        });
    }

    /**
     * Shares the post's share URL, its content with links removed, the poster's avatar, and a
     * title made from the nickname.
     */
    private void shareDynamic() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(dynamic.getShareUrl());
        shareInfo.setContent(CommonUtils.getStringWithNoLink(dynamic.getContent()));
        shareInfo.setImg(dynamic.getFace());
        shareInfo.setTitle(dynamic.getNickName() + "的动态");
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.setShareInfo(shareInfo);
        shareDialog.show();
    }

    /**
     * Records which item the popup acts on (0 is the post, 1 is selectedComment) and opens it only
     * if it is not already open. The x offset of minus 107 dp equals the popup width, so the popup
     * lands to the left of the anchor; the y offset of minus 45 dp lifts it to the anchor's
     * height.
     */
    private void showMoreMenu(View view, int type) {
        reportType = type;
        if (!morePopup.isShowing()) {
            morePopup.showAsDropDown(view, -ScreenUtil.dip2px(this, 107), -ScreenUtil.dip2px(this, 45));
            morePopup.update();
        }
    }

    /**
     * Replaces the post with the server copy. Later toggles and replies then read and change this
     * new object.
     */
    private void applyDynamicInfo(ResultInfo<DynamicInfo> info) {
        dynamic = info.getData();
        headView.setData(dynamic);
    }

    /**
     * Does nothing when the post has no user id. Otherwise it sends the opposite follow state and
     * applies it only on code 1.
     */
    private void toggleFollow() {
        if (TextUtils.isEmpty(dynamic.getUserId())) return;
        int newFollow = dynamic.getIsMyFollow() == 1 ? 0 : 1;
        followEngin.follow(dynamic.getUserId(), newFollow).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(DynamicDetailActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                if (info.getCode() == 1) {
                    dynamic.setIsMyFollow(newFollow);
                    headView.update(dynamic);
                    EventBus.getDefault().post(dynamic);
                } else {
                    ToastCompat.show(getContext(), info.getMsg());
                }
            }
        });
    }

    /**
     * Like toggle. On code 1 the count moves by one in the same direction as the new state: for
     * example, 5 likes with isUp 0 becomes 6 with isUp 1.
     */
    private void toggleUp() {
        int newUp = dynamic.getIsUp() == 1 ? 0 : 1;

        upEngin.getResult(dynamic.getId(), newUp).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                if (info.getCode() == 1) {
                    dynamic.setUpNum(dynamic.getUpNum() + (newUp == 1 ? 1 : -1));
                    dynamic.setIsUp(newUp);
                    headView.update(dynamic);
                    EventBus.getDefault().post(dynamic);
                } else {
                    ToastCompat.show(getContext(), info.getMsg());
                }
            }
        });
    }

    /**
     * Opens the reply dialog aimed at a comment, or at the post when both arguments are null. The
     * target fields are set on every call, while the dialog and its listener are built only on the
     * first call.
     */
    private void showReplyDialog(DynamicDetailCommentInfo comment, DynamicDetailCommentInfo parentInfo) {
        if (replyDialog == null) {
            replyDialog = new DynamicReplyDialog(getContext());
            replyDialog.setOnClickListener(new DynamicReplyDialog.OnClickListener() {
                @Override
                public void onClickAddPic() {
                    // A new helper is kept in a field so that onRequestPermissionsResult can hand
                    // the system result back to it.
                    permissionHelper = new PermissionHelper();
                    permissionHelper.checkAndRequestPermission(DynamicDetailActivity.this, new PermissionHelper.OnRequestPermissionsCallback() {
                        private SelectionCreator selectionCreator;

                        @Override
                        public void onRequestPermissionSuccess() {
                            // The picker builder is created once per permission callback and
                            // reused on later grants. maxSelectable(1) limits the pick to one
                            // image, and request code 333 is the code onActivityResult checks.
                            if (selectionCreator == null) {
                                selectionCreator = Matisse.from(DynamicDetailActivity.this)
                                        .choose(MimeType.ofImage())
                                        .countable(true)
                                        .theme(R.style.Matisse_Dracula)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .showPreview(true);
                            }
                            selectionCreator.maxSelectable(1)
                                    .forResult(333);
                        }

                        @Override
                        public void onRequestPermissionError() {
                            ToastCompat.show(DynamicDetailActivity.this, "请先授予存储权限", Toast.LENGTH_SHORT);
                        }
                    });
                }

                @Override
                public void onClickDelPic() {
                    picUri = null;
                }

                @Override
                public void onClickSend(String reply, boolean alsoForward, DynamicDetailCommentInfo replyC) {
                    if (!App.getApp().isLogin()) {
                        ActivityUtils.startLogin(DynamicDetailActivity.this);
                        return;
                    }
                    // A send needs either text or a picked image; a send with neither is refused
                    // with a toast.
                    if (TextUtils.isEmpty(reply) && picUri == null) {
                        ToastCompat.show(DynamicDetailActivity.this, "请输入回复内容或者添加图片", Toast.LENGTH_SHORT);
                        return;
                    }

                    // 转发
                    if (alsoForward && dynamic.getIsForward() == 1) {
                        // 附带 "//@" 加被转发动态的用户名称、冒号和该动态的内容
                        forwardPrefix = "//@" + dynamic.getNickName() + ": " + dynamic.getContent();
                    }

                    // These values are stored in fields because the image path posts them later
                    // from the upload callback, not from here.
                    replyContent = reply;
                    forwardAlso = alsoForward;

                    // 发送图片
                    if (picUri != null) {
                        // The image is compressed first. The resulting files go to uploadImages,
                        // which then makes the actual reply post.
                        List<Uri> uris = new ArrayList<>();
                        uris.add(picUri);
                        PictureUtils.zipPic(DynamicDetailActivity.this, uris, new Callback<List<File>>() {
                            @Override
                            public void onSuccess(List<File> data) {
                                uploadImages(data);
                            }

                            @Override
                            public void onFailure(Response error) {
                                ToastCompat.show(DynamicDetailActivity.this, "提交失败", Toast.LENGTH_SHORT);
                            }
                        });
                    } else {
                        // 发送文字

                        if (replyToComment == null && replyParentComment == null) {
                            // 发送回复动态内容的文字
                            postDynamicReply(null);
                        } else {
                            // A comment was targeted by showReplyDialog, so the text goes to that
                            // comment.
                            postCommentReply(null);
                        }
                    }
                }
            });
        }
        replyToComment = comment;
        replyParentComment = parentInfo;

        // The dialog is shown for the parent comment when one is set, otherwise for the comment
        // itself (or null for the post).
        DynamicDetailCommentInfo realReplyUser = replyParentComment != null ? replyParentComment : replyToComment;

        replyDialog.showDialog(realReplyUser);
    }

    /**
     * Sends a reply to replyToComment and returns at once when it is null. commentId is always
     * that comment's id. parentId is "0" for a top-level target, or replyParentComment's id when a
     * parent is set. On code 1 it clears the dialog and refreshes from page 1, as postDynamicReply
     * does.
     */
    private void postCommentReply(List<String> imgs) {
        if (replyToComment == null) return;
        String parentId = "0";
        String commentId = replyToComment.getId();

        if (replyParentComment != null) {
            parentId = replyParentComment.getId();
            commentId = replyToComment.getId();
        }
        discussReplyPostEngin.getInfo(parentId, commentId, replyContent, imgs)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(DynamicDetailActivity.this, "提交失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(ResultInfo<String> info) {
                        String tip = "提交失败";
                        if (info != null && info.getData() != null) {
                            if (info.getCode() == 1) {
                                tip = info.getMsg() != null ? info.getMsg() : "提交成功";
                                replyDialog.dismissAndClear();
                                page = 1;
                                loadReplies(true);
                            } else {
                                if (info.getMsg() != null) {
                                    tip = info.getMsg();
                                }
                            }
                        }
                        ToastCompat.show(DynamicDetailActivity.this, tip, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Like toggle for one reply row. On code 1 it changes the comment object in place, moving
     * upNum by one with the new state, and asks the adapter to redraw that item.
     */
    private void toggleCommentUp(DynamicDetailCommentInfo comment) {
        int newUp = comment.getIsUp() == 1 ? 0 : 1;

        replyUpEngin.getResult(comment.getId(), newUp).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(DynamicDetailActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                if (info.getCode() == 1) {
                    comment.setUpNum(comment.getUpNum() + (newUp == 1 ? 1 : -1));
                    comment.setIsUp(newUp);
                    adapter.updateItem(comment);
                } else {
                    ToastCompat.show(getContext(), info.getMsg());
                }
            }
        });
    }

    /**
     * Entry point for this screen. The post travels under the "data" key, which initViews reads
     * back with getSerializableExtra.
     */
    public static void start(Context context, DynamicInfo info) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    /**
     * Uploads the compressed image files in the "img" form field, signed with the cached user's
     * sign or an empty string when no user is cached. On a good response it passes the returned
     * URLs to the reply method that matches the current target. The loading dialog shown here
     * stays up until that post ends or the upload fails.
     */
    private void uploadImages(List<File> readyFiles) {
        mLoadingDialog.show("上传中图片中...");

        Map<String, String> params = new HashMap<>();
        params.put("sign", UserInfoCache.getUserInfo() == null ? "" : UserInfoCache.getUserInfo().getSign());

        uploadEngin.uploadFiles(Config.UPLOAD_TWEET_IMAGE_URL, params, "img", readyFiles, new DynamicDetailImageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
                ToastCompat.show(DynamicDetailActivity.this, "上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress arrives as a fraction; for example, 0.42 is shown as 42%.
                mLoadingDialog.setMessageTv("已完成" + (int) (progress * 100) + "%");
            }

            @Override
            public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                // The raw body text is returned here and becomes the response argument of
                // onResponse.
                return response.body().string();
            }

            @Override
            public void onResponse(final Object response, int id) {
                // Parsing and the follow-up post run inside VUiKit.post. An empty body does
                // nothing at all, so the loading dialog is not dismissed in that case.
                VUiKit.post(() -> {
                    if (!android.text.TextUtils.isEmpty(response.toString())) {
                        Log.d("securityhttp", "onResponse: " + response.toString());
                        // fastjson parses the body into ResultInfo<DynamicImgInfo> using the type
                        // built by DynamicDetailImageTypeReference.
                        ResultInfo<DynamicImgInfo> info = JSON.parseObject(response.toString(), new DynamicDetailImageTypeReference(this).getType());

                        if (info != null && info.getData() != null && (info.getCode() == 1)) {
                            List<String> imgs = new ArrayList<>();
                            DynamicImgInfo dynamicImgInfo = info.getData();
                            for (String url : dynamicImgInfo.getImg()) {
                                imgs.add(url);
                            }
                            if (replyToComment == null && replyParentComment == null) {
                                // 发送回复动态内容的图片
                                postDynamicReply(dynamicImgInfo.getImg());
                            } else {
                                postCommentReply(dynamicImgInfo.getImg());
                            }
                        } else {
                            mLoadingDialog.dismiss();
                            String tip = "上传失败";
                            if (info != null && info.getMsg() != null) {
                                tip = info.getMsg();
                            }
                            ToastCompat.show(DynamicDetailActivity.this, tip, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    /**
     * Layout the base activity inflates for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Failure handler for reply loading. With no rows it shows the no-network view; with rows it
     * marks the load-more footer as failed.
     */
    @Override
    public void fail() {
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi_fix);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            // When the list already has rows, a failed request is treated as a failed load-more,
            // so a page above 1 is stepped back to undo the increment made by the load-more
            // listener. For example, if page 3 fails, page becomes 2, and the next scroll raises
            // it to 3 again.
            if (page > 1) {
                --page;
            }
        }
    }

    /**
     * Empty-result handler. On page 1 it clears the list, shows the no-data view and hides the
     * order control, and it also hides the filter if the load was a refresh. On a later page it
     * only ends load-more.
     */
    @Override
    public void empty() {
        if (page == 1) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nodata_fix);
            if (isRefresh) {
                headView.hindFilter();
            }
            headView.hindOrder();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Applies one page of replies. On page 1 the user's own replies (getMyList) are put before the
     * normal list and replace the data; later pages are appended. Fewer rows than pageSize ends
     * load-more. On page 1 the check uses the merged size: for example, 8 normal rows plus 2 of
     * the user's own gives 10, which is not below 10, so load-more stays open.
     */
    @Override
    public void success(Object info) {
        DynamicReplyInfo replyInfo = ((ResultInfo<DynamicReplyInfo>) info).getData();
        List<DynamicDetailCommentInfo> myList = replyInfo.getList();
        if (myList == null) {
            myList = new ArrayList<>();
        }
        if (page == 1) {
            List<DynamicDetailCommentInfo> filterList = replyInfo.getMyList();
            if (filterList != null && filterList.size() > 0) {
                myList.addAll(0, filterList);
            }
            adapter.setNewInstance(myList);
            headView.showOrder();
        } else {
            adapter.addData(myList);
        }
        if (myList.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Every engine used by the request methods is created here, each one except the upload engine
     * with this context.
     */
    @Override
    public void initVars() {
        detailEngin = new DynamicDetailEngin(getContext());
        replyEngin = new DynamicReplyEngin(getContext());
        uploadEngin = new UploadFileEngine();
        replyPostEngin = new DynamicReplyPostEngin(getContext());
        discussReplyPostEngin = new DynamicDiscussReplyPostEngin(getContext());  // 回复评论
        collectEngin = new DynamicCollectEngine(getContext());
        upEngin = new DynamicUpEngine(getContext());
        replyUpEngin = new DynamicReplyUpEngine(getContext());
        rewardEngin = new RewardEngine(getContext());
        followEngin = new FollowEngine(getContext());

    }

    @Override
    public void initViews() {
        // Setup order matters here. initHeadAndList creates headView before the intent post is
        // shown in it, and initMoreMenu builds the popup before any click can open it. Only then
        // do the detail and first reply page load.
        setFullScreen();
        mRefreshSrl.setOnRefreshListener(this::refreshAll);
        mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27"));
        initHeadAndList();
        dynamic = (DynamicInfo) getIntent().getSerializableExtra("data");
        headView.setData(dynamic);
        initMoreMenu();
        loadDynamicDetail();
        loadReplies(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to UMShareAPI as well, so the share dialog can finish its
        // flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Handles only the image picker's request code 333 with RESULT_OK, and only when at least
        // one Uri comes back. The first Uri becomes the pending image and is shown in the dialog
        // if it exists.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null) {
                if (uris.size() > 0) {
                    picUri = uris.get(0);
                    if (replyDialog != null) {
                        replyDialog.setPic(picUri);
                    }
                }
            }
        }
    }

    /**
     * Calls cancel on each engine that initVars created; the null checks cover engines that were
     * never made.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (detailEngin != null) {
            detailEngin.cancel();
        }
        if (replyEngin != null) {
            replyEngin.cancel();
        }
        if (uploadEngin != null) {
            uploadEngin.cancel();
        }
        if (replyPostEngin != null) {
            replyPostEngin.cancel();
        }
        if (discussReplyPostEngin != null) {
            discussReplyPostEngin.cancel();
        }
        if (collectEngin != null) {
            collectEngin.cancel();
        }
        if (upEngin != null) {
            upEngin.cancel();
        }
        if (replyUpEngin != null) {
            replyUpEngin.cancel();
        }
        if (rewardEngin != null) {
            rewardEngin.cancel();
        }
        if (followEngin != null) {
            followEngin.cancel();
        }
    }

    /**
     * Runs on the main thread for each DynamicDetailCommentInfo event received and redraws the
     * matching reply row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicDetailCommentInfo dynamicDetailCommentInfo) {
        adapter.updateItem(dynamicDetailCommentInfo);
    }

    /**
     * A login event resets and reloads the whole screen, so per-user flags such as like, favorite
     * and follow are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo){
        refreshAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwards to the helper created in onClickAddPic. permissionHelper is assigned
        // nowhere else.
        permissionHelper.onRequestPermissionsResult(DynamicDetailActivity.this, requestCode);
    }

    /**
     * The top-bar "more" icon opens the popup for the post (type 0). tv_dynamic_send only shows a
     * prompt toast. tv_reply opens the dialog with no target, so sending goes to postDynamicReply.
     */
    @OnClick({R.id.iv_more, R.id.tv_dynamic_send, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                showMoreMenu(mIvMore, 0);
                break;
            case R.id.tv_dynamic_send:
                ToastCompat.show(DynamicDetailActivity.this, "请输入回复的内容", Toast.LENGTH_SHORT);
                break;
            case R.id.tv_reply:
                UserActionLog.sendLog(DynamicDetailActivity.this, "点击访问", "添加回复", "?id=" + dynamic.getId());
                showReplyDialog(null, null);
                break;
        }
    }
    /**
     * Callback type handed to the upload engine, bound to Object so that parseNetworkResponse can
     * return the body string that onResponse then receives.
     */
    public abstract static class DynamicDetailImageCallback extends com.zhy.http.okhttp.callback.Callback<Object> {}
}
