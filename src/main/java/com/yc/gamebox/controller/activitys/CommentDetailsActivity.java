/*
 * Shows one comment as a header with its replies in a paged list, and lets the user reply, like,
 * share the comment as an image, report it or delete it. Launch goes through the static start
 * methods, which put either a comment id or a cached CommentListInfo, plus three request URLs,
 * into the Intent. initVars builds the request engines from those URLs; initViews wires the
 * listeners, renders any cached data and then calls loadData. Every response passes through
 * applyData, which fills the game or special info and the header, and then success, empty or fail
 * decide what the adapter shows, using the shared page counter. Replies depend on currentComment
 * and replying, which beginReply or showAddCommentDialog set and openInput and submitComment read;
 * likes go through toggleLike, and head-comment changes are posted on EventBus.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.kk.utils.ToastUtil;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.DelMyCommentDialog;
import com.yc.gamebox.controller.dialogs.IdAuthDialog;
import com.yc.gamebox.controller.dialogs.ReceiveDialog;
import com.yc.gamebox.controller.dialogs.ReplyDetailDialog;
import com.yc.gamebox.controller.dialogs.ShareCommentDialog;
import com.yc.gamebox.controller.dialogs.TaskDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.CommentListInfo;
import com.yc.gamebox.model.bean.DelMyCommentBean;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.ShareCommentBean;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.bean.TaskInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.CommentAddEngin;
import com.yc.gamebox.model.engin.CommentDeleteEngin;
import com.yc.gamebox.model.engin.CommentReplyEngin;
import com.yc.gamebox.model.engin.CommentUpEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommentUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.SpecialUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.CommentDetailAdapter;
import com.yc.gamebox.view.wdigets.CommentDetailsHeadView;
import com.yc.gamebox.view.wdigets.ImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Overrides the getLayoutId, initVars, initViews, fail and empty hooks of BaseNavBackActivity;
 * mLoadingDialog and mBackNavBar are inherited from that superclass chain.
 */
public class CommentDetailsActivity extends BaseNavBackActivity {

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_bottom_send)
    public View mbottomSendView;

    /**
     * Set by applyData only when a response carries one. When both game and special are set, game
     * takes precedence in navigation, reporting, sharing and submitting.
     */
    public GameInfo game;

    public SpecialInfo special;

    /**
     * The head comment shown in the header. It stays null until applyData receives one, and the
     * header actions return early while it is null.
     */
    public CommentInfo parentComment;

    /**
     * Target of the next send: the head comment by default, or the item picked through beginReply
     * or showAddCommentDialog.
     */
    public CommentInfo currentComment;

    /**
     * Reply target passed in the Intent; success consumes it once on a first page and then clears
     * it.
     */
    public CommentInfo childComment;

    public CommentDetailAdapter adapter;

    public CommentDetailsHeadView headView;

    /**
     * Loads the reply pages for commentId; it and the other engines are cancelled in onDestroy.
     */
    public CommentReplyEngin commentListEngin;

    public CommentAddEngin commentAddEngin;

    public CommentUpEngin commentUpEngin;

    public CommentDeleteEngin commentDeleteEngin;

    public ShareCommentDialog shareDialog;

    public ReplyDetailDialog replyDialog;

    @BindView(R.id.iv_game_icon)
    public ImageView ivGameIcon;

    @BindView(R.id.cl_to_game)
    public ConstraintLayout clToGame;

    @BindView(R.id.tv_game_name)
    public TextView tvGameName;

    @BindView(R.id.ib_to_game)
    public ImageButton ibToGame;

    @BindView(R.id.tv_special_name)
    public TextView tvSpecialName;

    @BindView(R.id.et_input_comment)
    public EditText etInputComment;

    @BindView(R.id.tv_send)
    public TextView tvSend;

    /**
     * Replaced in initViews by the "comment_id" extra, or by the cached head comment's id when
     * that extra is absent.
     */
    public String commentId = "0";

    /**
     * One-based page index: load-more increments it, refreshList resets it to 1, and fail rolls it
     * back on later pages. With a pageSize of 10, any page holding fewer than 10 items ends
     * paging.
     */
    public int page = 1;
    public int pageSize = 10;

    /**
     * Sent to the server as the sort argument of loadData; the list starts in desc order.
     */
    public final String sortAsc = "asc";
    public final String sortDesc = "desc";
    public String sortOrder = sortDesc;

    /**
     * 是否正在回复
     */
    public boolean replying = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    /**
     * Reads the three endpoint URLs that the start methods put into the Intent. loadData in
     * initViews needs commentListEngin, so these engines must exist before initViews runs. The
     * delete engine takes no URL.
     */
    @Override
    public void initVars() {
        String loadUrl = getIntent().getStringExtra("comment_detail_load_data_url");
        String submitUrl = getIntent().getStringExtra("comment_detail_submit_url");
        String upUrl = getIntent().getStringExtra("comment_detail_up_url");
        commentListEngin = new CommentReplyEngin(this, loadUrl);
        commentAddEngin = new CommentAddEngin(this, submitUrl);
        commentUpEngin = new CommentUpEngin(this, upUrl);
        commentDeleteEngin = new CommentDeleteEngin(this);
    }

    @Override
    public void initViews() {
        // Gets the share API instance for this activity; onActivityResult and onDestroy use the
        // same instance.
        UMShareAPI.get(this);
        setFullScreen();
        mBackNavBar.setBackListener(this);

        // Pull-to-refresh reloads from page 1 through refreshList.
        mRefreshLayout.setOnRefreshListener(() -> refreshList());
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));

        //edittext输入框变化监听
        etInputComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Trims before testing, so input made only of spaces still counts as empty and leaves
            // the send button gray.
            @Override
            public void afterTextChanged(Editable s) {
                String comment = s.toString().trim();
                //输入框为空时发送按钮置灰
                if (TextUtils.isEmpty(comment)) {
                    tvSend.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.select_color_orange));
                }
            }
        });

        // throttleFirst lets the first tap through and drops the others for 200 ms, so a double
        // tap does not run the handler twice; the other click streams use the same guard.
        RxView.clicks(etInputComment).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o -> {
            showKeyboard(etInputComment);
        });

        // Checks login, then rejects empty trimmed text, then hands "5" as the type argument to
        // submitComment unchanged.
        RxView.clicks(tvSend).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (!App.getApp().isLogin()) {
                ActivityUtils.startLogin(this);
                return;
            }
            String comment = etInputComment.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastCompat.show(this, "回复评论内容不能为空");
                return;
            }
            submitComment("5", comment);
        });
        // Caps the input at 200 characters.
        CommonUtils.setMaxInputLength(etInputComment, 200);

        // The row and the arrow button run the same logic: open the game details when a game is
        // known, otherwise open the special's details, and do nothing while neither is loaded.
        RxView.clicks(clToGame).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (game == null && special == null) {
                return;
            }
            if (game != null) {
                GameUtils.startGameDetailActivity(this, game);
                UserActionLog.sendLog(0, game.getId());
            } else {
                SpecialUtils.startSpecialDetailActivity(this, special.getId());
            }
            // The log query uses the special id when game is null, else the game id.
            UserActionLog.sendLog(this, "点击子条目", "游戏详情", (game == null ? "?special_id=" + special.getId(): "?game_id=" +game.getId()));
        });

        RxView.clicks(ibToGame).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (game == null && special == null) {
                return;
            }
            if (game != null) {
                GameUtils.startGameDetailActivity(this, game);
                UserActionLog.sendLog(0, game.getId());
            } else {
                SpecialUtils.startSpecialDetailActivity(this, special.getId());
            }
            UserActionLog.sendLog(this, "点击子条目", "游戏详情", (game == null ? "?special_id=" + special.getId(): "?game_id=" +game.getId()));

        });

        // initAdapter must run before updateSortUi, because updateSortUi uses headView, which
        // initAdapter creates.
        initAdapter();
        updateSortUi();
        // On the CommentListInfo launch path no "comment_id" extra is put, so this returns null
        // and the cached head comment's id is used instead.
        commentId = getIntent().getStringExtra("comment_id");
        CommentListInfo commentListInfo = (CommentListInfo) getIntent().getSerializableExtra("comment_list_info");
        if (commentListInfo != null) {
            if (TextUtils.isEmpty(commentId)) {
                commentId = commentListInfo.getCommentInfo().getId();
            }
            // The cached data is applied with isCache true, so an empty cached list does not show
            // the no-data view; loadData below still fetches fresh data.
            applyData(commentListInfo.getSpecialInfo(), commentListInfo.getGameInfo(), commentListInfo.getList(), commentListInfo.getCommentInfo(), commentListInfo.getCount(), true);
        } else {
            // Without cached data, the refresh spinner stays on until loadData finishes.
            mRefreshLayout.setRefreshing(true);
        }

        loadData();

        // Read after the cached applyData has run, so a cached first page cannot trigger the child
        // reply; only a page-1 result from loadData can.
        childComment = (CommentInfo) getIntent().getSerializableExtra("child_comment_info");
    }


    /**
     * Drops focus by making the input unfocusable; showKeyboard restores focusability. It is
     * called before dialogs, refreshes, sharing and submits.
     */
    public void hideInput() {
        etInputComment.setFocusable(false);
        etInputComment.setFocusableInTouchMode(false);
        etInputComment.clearFocus();
        //获取焦点，防止在回复后会默认聚焦到输入框。
        tvSend.requestFocus();
    }

    private void initAdapter() {
        // Starts with no data; rows arrive through success.
        adapter = new CommentDetailAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerCompat(getBaseContext()));
        mRecyclerView.setAdapter(adapter);
        // A tap on a row's avatar or name opens that user's personal center, built from the row's
        // user id and nickname.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int vId = view.getId();
            if (vId == R.id.iv_cd_user_icon || vId == R.id.tv_cd_user_name) {
                //点击了xx楼 用户头像、用户名
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(this.adapter.getData().get(position).getUserId());
                userInfo.setNick_name(this.adapter.getData().get(position).getNickName());
                PersonalCenterActivity.start(getContext(), userInfo);
            }
        });
        adapter.setOnClickListener(new CommentDetailAdapter.OnClickListener() {
            @Override
            public void clickComment(CommentInfo item) {
                beginReply(item, true);
            }

            @Override
            public void clickLike(CommentInfo item) {
                // fromList true makes toggleLike redraw the row instead of the header.
                toggleLike(item, true);
            }

            @Override
            public void onClickLink(CommentInfo item) {
                // Specials have no icon here, so an empty string is passed when game is null.
                CommentUtils.comment2Download(CommentDetailsActivity.this, item, game == null ? "" : game.getIco());
            }

            @Override
            public void onClickReport(CommentInfo item) {
                // Reports send 2 with the game id when a game is known, otherwise 3 with the
                // special id.
                if (game == null && special == null) {
                    return;
                }
                int type;
                String targetId;
                if (game != null) {
                    type = 2;
                    targetId = game.getId();
                } else {
                    type = 3;
                    targetId = special.getId();
                }
                ReportCommentActivity.startReportCommentActivity(CommentDetailsActivity.this, type, targetId, item.getNickName(), item.getContent());
            }

            @Override
            public void onClickShare(CommentInfo item) {
                shareComment(item);
            }
        });
        // A whole-row tap first shows ReplyDetailDialog; the input opens only when the user picks
        // reply in it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CommentInfo item = (CommentInfo) adapter.getData().get(position);
                showAddCommentDialog(item, true);
            }
        });
        // Advances the page before loading; if the load fails, fail() steps it back, so the next
        // try asks for the same page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });

        // Keeps the header visible while the empty or no-network view is shown.
        adapter.setHeaderWithEmptyEnable(true);
        headView = new CommentDetailsHeadView(this);
        adapter.addHeaderView(headView);
        headView.setOnClickHeadListener(new CommentDetailsHeadView.OnClickHeadListener() {
            @Override
            public void onClickAddReply() {
                if (parentComment == null) {
                    return;
                }
                // Header replies pass false, so submitComment sends a plain comment on the head
                // comment (type 2), not a nested reply.
                beginReply(parentComment, false);
            }

            @Override
            public void onClickDoLike() {
                if (parentComment == null) {
                    return;
                }
                toggleLike(parentComment, false);
            }

            @Override
            public void onClickLink(CommentInfo item) {
                CommentUtils.comment2Download(CommentDetailsActivity.this, item, game == null ? "" : game.getIco());
            }

            @Override
            public void onClickShare(CommentInfo item) {
                shareComment(item);
            }

            @Override
            public void onClickSortDown() {
                // No-op when asc is already active; otherwise it switches, shows the loading
                // dialog and reloads from page 1. onClickSortUp mirrors this for desc.
                if (sortOrder.equals(sortAsc)) {
                    return;
                }
                sortOrder = sortAsc;
                updateSortUi();
                mLoadingDialog.show("加载中...");
                refreshList();
            }

            @Override
            public void onClickSortUp() {
                if (sortOrder.equals(sortDesc)) {
                    return;
                }
                sortOrder = sortDesc;
                updateSortUi();
                mLoadingDialog.show("加载中...");
                refreshList();
            }

            @Override
            public void onClickTitle() {
                if (parentComment == null) {
                    return;
                }
                showAddCommentDialog(parentComment, false);
            }

            @Override
            public void onClickTitleSub(CommentInfo item, boolean isMine) {
                // The owner's own comment offers deletion behind a confirmation dialog; anyone
                // else's offers a report, with the same 2/3 choice used for list rows.
                if (isMine) {//删除自己发表的评论，确认提示
                    confirmDelete(item);
                } else {
                    if (game == null && special == null) {
                        return;
                    }
                    int type;
                    String targetId;
                    if (game != null) {
                        type = 2;
                        targetId = game.getId();
                    } else {
                        type = 3;
                        targetId = special.getId();
                    }
                    ReportCommentActivity.startReportCommentActivity(CommentDetailsActivity.this, type, targetId, item.getNickName(), item.getContent());
                }
            }
        });
    }

    /**
     * 更新排序样式
     */
    private void updateSortUi() {
        // Desc order shows the sort-up state. The method also logs on every call, including the
        // first call from initViews.
        if (sortOrder == sortDesc) {
            headView.setSortUpUi(true);
        } else {
            headView.setSortUpUi(false);
        }
        UserActionLog.sendLog(this, "点击访问", "改变排序状态_" + (sortOrder.equals(sortDesc) ? "最早" : "最新"), "");
    }

    /**
     * An item with an empty id, such as the placeholder that submitComment inserts, cannot be
     * replied to and only shows a toast. The target and reply mode are set before the dialog
     * opens, because onReply calls openInput, which reads them. The dialog is created once and
     * reused.
     */
    private void showAddCommentDialog(CommentInfo item, boolean commentType) {
        if (TextUtils.isEmpty(item.getId())) {
            ToastCompat.show(this, "评论待审核，无法回复");
            return;
        }
        UserActionLog.sendLog(this, "点击访问", "添加评论", "?comment_id=" + item.getCommentId());
        hideInput();
        currentComment = item;
        replying = commentType;

        if (replyDialog == null) {
            replyDialog = new ReplyDetailDialog(this);
            replyDialog.setReplyClickListener(new ReplyDetailDialog.ReplyClickListener() {
                @Override
                public void onReply() {
                    replyDialog.dismiss();
                    openInput();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        replyDialog.show();
    }

    /**
     * In reply mode the hint names the target, with a fixed fallback when its nickname is empty;
     * otherwise it shows the default write-comment hint.
     */
    private void openInput() {
        if (replying) {
            etInputComment.setHint("回复：" + (TextUtils.isEmpty(currentComment.getNickName()) ? "匿名用户" : currentComment.getNickName()));
        } else {
            etInputComment.setHint(getResources().getString(R.string.write_comment));
        }
        showKeyboard(etInputComment);
    }

    /**
     * 提交评论或回复
     */
    private void submitComment(String type, String comment) {
        hideInput();
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(CommentDetailsActivity.this);
            return;
        }
        // Only when init info requires identity: status 1 shows a toast and stops, 0 or 2 open
        // IdAuthDialog and stop, and any other status falls through to sending.
        if (App.getApp() != null && App.getApp().getInitInfo() != null && App.getApp().getInitInfo().isIdentity()) {
            int cardStatus = UserInfoCache.getUserInfo().getIdentity_card_status();
            switch (cardStatus) {
                case 1://审核中
                    ToastUtil.toast2(this, "您提交的实名认证正在审核中，请等待审核通过");
                    return;
                case 0:
                case 2:
                    IdAuthDialog authDialog = new IdAuthDialog(this);
                    authDialog.show();
                    return;
            }
        }
        // Nothing is sent until a target comment and a game or special are known.
        if (currentComment == null || (game == null && special == null)) {
            return;
        }
        // A plain comment sends type 2, currentComment's id and "0" as superworId. A reply sends
        // type 3, currentComment's commentId and the item's own id as superworId. For example, a
        // reply to a row with id "88" and commentId "12" sends "12", "88" and 3.
        String commentID = currentComment.getId();
        int commentType = 2;
        String superworId = "0";
        if (replying) { //评论回复
            commentType = 3;
            commentID = currentComment.getCommentId();
            superworId = currentComment.getId();
        }
        mLoadingDialog.show("提交中...");
        UserActionLog.sendLog(this, "点击访问", "提交评论", game == null ?"?special_id=" + special.getId(): "?game_id=" + game.getId() + "&content" + comment +"&comment_id" + commentID);
        // Copied into a final local because the anonymous Subscriber below reads it.
        int finalCommentType = commentType;
        // The missing game or special id is passed as an empty string.
        commentAddEngin.getInfo(game == null ? "" : game.getId(), special == null ? "" : special.getId(), commentID, "", "", String.valueOf(commentType), superworId, type, comment).subscribe(new Subscriber<ResultInfo<TaskInfo>>() {

            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }


            @Override
            public void onNext(ResultInfo<TaskInfo> resultInfo) {
                mLoadingDialog.dismiss();
                if (resultInfo == null) {
                    return;
                }
                // Code 1 means success. Points above 0 open the task dialog; otherwise the stored
                // counter gates the review hint, which shows while the counter is 0, 1, 2 or 3, so
                // at most four times per MMKV store.
                if (resultInfo.getCode() == 1) {
                    int point = resultInfo.getData().getPoint();
                    if (point > 0) {
                        showTaskDialog(point);
                    } else {
                        int hintCount = MMKV.defaultMMKV().getInt("ADD_COMMENT_HINT_COUNT", 0);
                        if (hintCount <= 3) {
                            //弹窗提示
                            showDialog();
                            MMKV.defaultMMKV().putInt("ADD_COMMENT_HINT_COUNT", hintCount + 1);
                        }
                    }
                    //把新的评论添加到首位
                    CommentInfo newComment = new CommentInfo();
                    // The empty id marks this local copy as not yet replyable, both in
                    // showAddCommentDialog and in beginReply, until a reload replaces it with
                    // server data.
                    newComment.setId("");
                    newComment.setCommentType(finalCommentType);
                    newComment.setFace(App.getApp().getUserInfo().getFace());
                    newComment.setNickName(TextUtils.isEmpty(App.getApp().getUserInfo().getNick_name()) ? App.getApp().getUserInfo().getName() : App.getApp().getUserInfo().getNick_name());
                    newComment.setContent(comment);
                    newComment.setShowHint(true);
                    newComment.setAddTime(DateUtils.currentDate());
                    if (replying) {
                        newComment.setReplyNickName(currentComment.getNickName());
                    }

                    // Inserted at index 0 whatever the sort order is.
                    adapter.addData(0, newComment);

                    // Attaches the new reply to the head comment and posts the head comment on
                    // EventBus for subscribers elsewhere.
                    parentComment.setAddReplyCommentInfo(newComment);
                    EventBus.getDefault().post(parentComment);
                    headView.setReplyCountAdd();
                    // Leaves reply mode and clears the text; currentComment keeps its last value.
                    replying = false;
                    etInputComment.setText("");
                    etInputComment.setHint(getResources().getString(R.string.write_comment));
                } else {
                    // When the failure message contains the character 字, the keyboard reopens so
                    // the text can be edited; the message itself, or the fallback text, is then
                    // shown.
                    if (!TextUtils.isEmpty(resultInfo.getMsg()) && resultInfo.getMsg().contains("字")) {
                        showKeyboard(etInputComment);
                    }

                    CommonUtils.showMessage(CommentDetailsActivity.this, resultInfo, "评论内容太少了！");
                }
            }
        });
    }

    private void loadData() {
        // Asks for the current page of commentId in sortOrder. Both terminal callbacks stop the
        // loading dialog and the spinner; an error, a null result, a code other than 1 or null
        // data all lead to fail().
        commentListEngin.getInfo(commentId, sortOrder, page, pageSize).subscribe(new Subscriber<ResultInfo<CommentListInfo>>() {

            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                mRefreshLayout.setRefreshing(false);
                fail();
            }


            @Override
            public void onNext(ResultInfo<CommentListInfo> commentListInfoResultInfo) {
                if (commentListInfoResultInfo == null || commentListInfoResultInfo.getCode() != 1 || commentListInfoResultInfo.getData() == null) {
                    fail();
                    return;
                }
                CommentListInfo data = commentListInfoResultInfo.getData();
                applyData(data.getSpecialInfo(), data.getGameInfo(), data.getList(), data.getCommentInfo(), data.getCount(), false);
            }
        });
    }

    /**
     * Fields are overwritten only by non-null values, so a response missing game or special keeps
     * what the cache supplied.
     */
    private void applyData(SpecialInfo special, GameInfo game, List<CommentInfo> commentInfos, CommentInfo commentInfo, int count, boolean isCache) {
        if (game != null) {
            this.game = game;
            setGameInfo(game.getName(), game.getIco());
        }


        if (special != null) {
            this.special = special;
            setSpecialName(special.getName());
        }

        if (commentInfo != null) {
            parentComment = commentInfo;
            // currentComment is reset to the head comment only while no list reply is pending, so a
            // send without picking a list item goes to the head comment. replying is not changed here.
            if (!replying || currentComment == null) {
                currentComment = commentInfo;
            }
            // The "my_comment" extra, false by default, tells the header whether the head comment
            // is the viewer's own.
            headView.loadData(commentInfo, count,getIntent().getBooleanExtra("my_comment", false));
        }
        // A non-empty list goes to success. An empty server list goes to empty(), while an empty
        // cached list changes nothing and waits for the server's answer.
        if (commentInfos != null && commentInfos.size() != 0) {
            success(commentInfos);
        } else {
            if (!isCache) {
                empty();
            }
        }
    }

    /**
     * The label is filled once; later names are ignored while it still has text.
     */
    private void setSpecialName(String name) {
        if (TextUtils.isEmpty(tvSpecialName.getText())) {
            tvSpecialName.setText(name);
        }
    }

    /**
     * Like setSpecialName, this fills the game row only while the name is blank. A blank icon is
     * replaced by a non-empty string before the load, and the default game image is set as
     * placeholder; RoundedCorners(20) rounds by 20 px.
     */
    private void setGameInfo(String gameName, String gameIcon) {
        if (TextUtils.isEmpty(tvGameName.getText())) {
            ivGameIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(TextUtils.isEmpty(gameIcon) ? "empty":gameIcon).placeholder(R.mipmap.default_game).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(ivGameIcon);
            tvGameName.setText(gameName);
        }
    }

    /**
     * Page 1 replaces the data and later pages append. Fewer than pageSize items ends paging: 7
     * items ends it, while exactly 10 leaves it open, and if the next page is empty, empty() ends
     * it.
     */
    public void success(List<CommentInfo> commentInfos) {
        if (page == 1) {
            adapter.setNewInstance(commentInfos);
        } else {
            adapter.addData(commentInfos);
        }
        if (commentInfos.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // Opens the reply to the passed child comment only on a first page, then clears it so
        // refreshes do not reopen it.
        if (page == 1 && childComment != null) {
            beginReply(childComment, true);
            childComment = null;
        }
    }

    /**
     * With no rows, the recycler height is set through CommonUtils and the no-network view is
     * shown. Otherwise the load-more is marked failed and the page rolls back: a failed page 3
     * returns to 2, so the next load-more asks for 3 again.
     */
    @Override
    public void fail() {
        if (adapter.getData().size() == 0) {
            CommonUtils.setRecyclerViewHeight(this, mRecyclerView, mbottomSendView, 0);
            adapter.setEmptyView(R.layout.view_nowifi_fix);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * Turns load-more off. With no rows the no-data view shows; otherwise the footer shows the end
     * state. The page counter is left as it is.
     */
    @Override
    public void empty() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nodata_fix);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Shared by pull-to-refresh and the sort buttons: it clears footers and reloads from page 1,
     * so success replaces the data.
     */
    private void refreshList() {
        hideInput();
        if (adapter != null && adapter.hasFooterLayout()) {
            adapter.removeAllFooterView();
        }
        page = 1;
        loadData();
    }

    /**
     * The delete request is sent only from the dialog's confirm callback.
     */
    private void confirmDelete(CommentInfo item) {

        DelMyCommentDialog dialog = new DelMyCommentDialog(this);
        dialog.setonClickListener(() -> deleteComment(item));
        dialog.show();
    }

    /**
     * Deletes only when a game is known and the user is logged in. Code 1 posts a DelMyCommentBean
     * on EventBus, shows a toast and closes this screen, since its head comment is gone.
     */
    private void deleteComment(CommentInfo item) {
        if (game == null) {
            return;
        }
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(this);
            return;
        }
        mLoadingDialog.show("处理中...");
        commentDeleteEngin.getInfo(game.getId(), item.getId()).subscribe(new Subscriber<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                if (resultInfo != null && resultInfo.getCode() == 1) {
                    EventBus.getDefault().post(new DelMyCommentBean());
                    ToastUtil.toast2(CommentDetailsActivity.this, "删除成功");

                    finish();
                }

            }
        });
    }


    /**
     * Cancels any previous share dialog before building a new one, so at most one is held. The
     * card uses the special's name and image when no game is known.
     */
    private void shareComment(CommentInfo item) {
        if (game == null && special == null) {
            return;
        }
        hideInput();
        if (shareDialog != null) {
            shareDialog.cancel();
        }
        ShareCommentBean bean = new ShareCommentBean();
        bean.setContent(item.getContent());
        bean.setUserName(item.getNickName());
        bean.setUserIcon(item.getFace());
        bean.setGameName(game == null ? special.getName() : game.getName());
        bean.setGameIcon(game == null ? special.getImg(): game.getIco());
        shareDialog = new ShareCommentDialog(this, bean);
        shareDialog.setOnShareMenuClick(new ShareCommentDialog.OnShareMenuClick() {
            @Override
            public void qq(View view) {
                // Each menu option renders the view handed over by the dialog into a bitmap, then
                // shares it or saves it.
                shareBitmap(createViewBitmap(view), SHARE_MEDIA.QQ);
            }

            @Override
            public void save(View view) {
                saveImageToDCMI(createViewBitmap(view), "gamebox_comment_share.png");
            }

            @Override
            public void wx(View view) {
                shareBitmap(createViewBitmap(view), SHARE_MEDIA.WEIXIN);
            }
        });
        shareDialog.show();
        UserActionLog.sendLog(this, "点击访问", "分享评论", "?comment_id=" + item.getCommentId());
    }

    /**
     * Draws the view at its current size, so it must already be laid out; a zero width or height
     * makes Bitmap.createBitmap throw IllegalArgumentException. ARGB_8888 takes 4 bytes per pixel,
     * so 1080×1500 needs about 6.5 MB.
     */
    private Bitmap createViewBitmap(View rootView) {
        int w = rootView.getWidth();
        int h = rootView.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        rootView.draw(c);
        return bmp;
    }

    /**
     * Writes to a fixed file name in the public DCIM folder, so each save replaces the last one.
     * PNG is lossless, so the quality value 100 is ignored.
     */
    private void saveImageToDCMI(Bitmap bitmap, String name) {

        UserActionLog.sendLog(CommentDetailsActivity.this, "点击访问", "保存评论到相册", "");
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        File file = new File(folderPath, name);
        try {
            // 打开指定文件对应的输出流
            FileOutputStream fos = new FileOutputStream(file);
            // 把位图输出到指定文件中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Asks the media scanner to index the file so it shows in the gallery. The scan
            // callback can run off the main thread, so the toast is posted through VUiKit.post
            // rather than shown directly.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                    (path, uri) -> {
                        Log.i("saveImageToSD", "插入图片到图库并更新图库完成");
                        VUiKit.post(() -> {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(this, "图片保存成功", Toast.LENGTH_SHORT);
                        });
                    });
        } catch (IOException e) {
            e.printStackTrace();
            VUiKit.post(() -> {
                mLoadingDialog.dismiss();
                ToastCompat.show(this, "图片保存失败", Toast.LENGTH_SHORT);
            });
        }
    }

    /**
     * The same bitmap serves as the image and its thumbnail; the outcome is reported through
     * MyUMShareListener.
     */
    private void shareBitmap(Bitmap bitmap, SHARE_MEDIA share_media) {
        UserActionLog.sendLog(CommentDetailsActivity.this, "点击访问", "分享评论_" + share_media, "");

        UMImage image = new UMImage(this, bitmap);
        image.setThumb(new UMImage(this, bitmap));
        new ShareAction(this)
                .withMedia(image)
                .setPlatform(share_media)
                .setCallback(new MyUMShareListener())
                .share();

    }


    /**
     * Same id check and state setup as showAddCommentDialog, but it opens the input at once
     * without the dialog.
     */
    private void beginReply(CommentInfo item, boolean commentType) {
        if (TextUtils.isEmpty(item.getId())) {
            ToastCompat.show(this, "评论待审核，无法回复");
            return;
        }
        UserActionLog.sendLog(this, "点击访问", "回复评论", "?comment_id=" + item.getCommentId());
        currentComment = item;
        replying = commentType;
        openInput();
    }


    /**
     * A stored isUp of "0" sends "1" (like); any other value sends "0". The local state changes
     * only on code 1, and the count is clamped at 0: unliking with upNum 0 gives -1, then 0.
     */
    private void toggleLike(CommentInfo item, boolean fromList) {
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(this);
            return;
        }

        UserActionLog.sendLog(this, "点击访问", "点赞", "?comment_id=" + item.getCommentId());
        String id = item.getId();
        String isUp = item.getIsUp();
        String state = "0";
        if ("0".equals(isUp)) {
            state = "1";
        }
        String finalState = state;
        commentUpEngin.getInfo(id, state).subscribe(new Subscriber<ResultInfo<TaskInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(CommentDetailsActivity.this, "点赞失败", Toast.LENGTH_SHORT);
            }


            @Override
            public void onNext(ResultInfo<TaskInfo> commentUpInfoResultInfo) {
                if (commentUpInfoResultInfo == null) {
                    return;
                }
                if (commentUpInfoResultInfo.getCode() == 1) {

                    int upNum = item.getUpNum();

                    if ("1".equals(finalState)) {
                        upNum += 1;
                    } else {
                        upNum -= 1;
                    }
                    if (upNum < 0) {
                        upNum = 0;
                    }

                    int point = commentUpInfoResultInfo.getData().getPoint();
                    if (point > 0) {
                        showTaskDialog(point);

                    }
                    item.setIsUp(finalState);
                    item.setUpNum(upNum);
                    // fromList is true for taps coming from list rows, so the row is redrawn. It
                    // is false for the header's head comment, which updates the header and is
                    // posted on the EventBus.
                    if (fromList) {
                        adapter.upDateItem(item);
                    } else {
                        // The header shows no number at zero likes, instead of "0".
                        if (upNum <= 0) {
                            headView.setLikeCount("");
                        } else {
                            headView.setLikeCount(String.valueOf(upNum));
                        }
                        headView.changLikeUi(finalState);
                        EventBus.getDefault().post(item);
                    }
                }
            }
        });
    }

    /**
     * Shows the earned points as text, for example 5 becomes "5".
     */
    private void showTaskDialog(int point) {
        TaskDialog dialog = new TaskDialog(this);
        dialog.show(point + "");
    }

    /**
     * Used after a successful submit that earned no points, while the hint counter allows it.
     */
    private void showDialog() {
        ReceiveDialog receiveDialog = new ReceiveDialog(this);
        receiveDialog.showMsssage("评论成功,待审核");
    }

    /**
     * Undoes hideInput's unfocusable state before requesting focus, and sets the window's soft
     * input to always visible so the keyboard stays up.
     */
    private void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share API, which needs them to finish shares that return from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the share API and cancels every engine and the share dialog, so no callback
        // touches this activity after it is gone.
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (commentListEngin != null) {
            commentListEngin.cancel();
        }

        if (commentAddEngin != null) {
            commentAddEngin.cancel();
        }

        if (commentUpEngin != null) {
            commentUpEngin.cancel();
        }

        if (shareDialog != null) {
            shareDialog.cancel();
        }

        if (commentDeleteEngin != null) {
            commentDeleteEngin.cancel();
        }

    }

    /**
     * Turns each share outcome into a toast; the start of a share shows nothing.
     */
    public class MyUMShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastCompat.show(CommentDetailsActivity.this, "分享成功！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastCompat.show(CommentDetailsActivity.this, "分享失败！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastCompat.show(CommentDetailsActivity.this, "取消分享", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Id-based overloads default isMine to false and childComment to null.
     */
    public static void startCommentDetailsActivity(Context context, String commentId, String loadDataUrl, String submitUrl, String upUrl) {
        startCommentDetailsActivity(context, commentId, loadDataUrl, submitUrl, upUrl, false, null);
    }

    public static void startCommentDetailsActivity(Context context, String commentId, String loadDataUrl, String submitUrl, String upUrl, boolean isMine) {
        startCommentDetailsActivity(context, commentId, loadDataUrl, submitUrl, upUrl, isMine, null);
    }

    /**
     * Refuses an empty or "0" id with a toast. "my_comment" is always put, while the child comment
     * is added only when it is non-null.
     */
    public static void startCommentDetailsActivity(Context context, String commentId, String loadDataUrl, String submitUrl, String upUrl, boolean isMine, CommentInfo childComment) {
        if (TextUtils.isEmpty(commentId) || "0".equals(commentId)) {
            ToastCompat.show(context, "评论待审核");
            return;
        }
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("comment_detail_load_data_url", loadDataUrl);
        intent.putExtra("comment_detail_submit_url", submitUrl);
        intent.putExtra("comment_detail_up_url", upUrl);
        if (childComment != null) {
            intent.putExtra("child_comment_info", childComment);
        }
        intent.putExtra("my_comment", isMine);
        context.startActivity(intent);
    }


    public static void startCommentDetailsActivity(Context context, CommentListInfo commentListInfo, String loadDataUrl, String submitUrl, String upUrl) {
        startCommentDetailsActivity(context, commentListInfo, loadDataUrl, submitUrl, upUrl, false, null);
    }

    public static void startCommentDetailsActivity(Context context, CommentListInfo commentListInfo, String loadDataUrl, String submitUrl, String upUrl, CommentInfo childComment) {
        startCommentDetailsActivity(context, commentListInfo, loadDataUrl, submitUrl, upUrl, false, childComment);
    }

    /**
     * Applies the same check to the cached head comment's id. The whole CommentListInfo goes in as
     * a Serializable extra, so initViews can render it before loadData returns.
     */
    public static void startCommentDetailsActivity(Context context, CommentListInfo commentListInfo, String loadDataUrl, String submitUrl, String upUrl, boolean isMine, CommentInfo childComment) {
        if (commentListInfo == null || commentListInfo.getCommentInfo() == null || TextUtils.isEmpty(commentListInfo.getCommentInfo().getId()) || "0".equals(commentListInfo.getCommentInfo().getId())) {
            ToastCompat.show(context, "评论待审核");
            return;
        }
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("comment_list_info", commentListInfo);
        intent.putExtra("comment_detail_load_data_url", loadDataUrl);
        intent.putExtra("comment_detail_submit_url", submitUrl);
        intent.putExtra("comment_detail_up_url", upUrl);
        if (childComment != null) {
            intent.putExtra("child_comment_info", childComment);
        }
        intent.putExtra("my_comment", isMine);
        context.startActivity(intent);
    }
}
