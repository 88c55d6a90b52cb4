/*
 * Lists paged comments for one target, whose id, category and tag are given to the constructor.
 * initVars sets the target and builds a CommentListEngin for the special comment URL. initViews
 * wires refresh and the adapter, then loads page 1. loadData shows a cached first page, requests
 * the current page, and sends the result to success, empty or fail through the shared page
 * counter. The latest Subscription is kept so refresh and onDestroy can cancel a request still in
 * flight. success stores the response's SpecialInfo, which the report and share actions need, and
 * sends the comment count to a SpecialCommentActivity host.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.ReportCommentActivity;
import com.yc.gamebox.controller.activitys.SpecialCommentActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.CommentListInfo;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.CommentListEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommentUtils;
import com.yc.gamebox.view.adapters.BaseCommentAdapter;
import com.yc.gamebox.view.adapters.CommentGameUserAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

public class SpecialCommentFragment extends CommentBaseFragment {
    @BindView(R.id.recyclerview_com_detail)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    public int page = 1;
    public int pageSize = 10;
    /**
     * The sort value is sent with every request and is part of the cache key.
     */
    public String sort = "0";

    public String targetId = "";
    public String category;
    public String initialId;
    public Subscription subscription;
    public CommentListEngin engin;
    public String url;
    public String tag;
    public SpecialInfo specialInfo;

    /**
     * With this constructor, initialId, category and tag stay null, so targetId becomes null in
     * initVars.
     */
    public SpecialCommentFragment(){}

    /**
     * The gameId argument becomes initialId, and type becomes category.
     */
    public SpecialCommentFragment(String gameId, String type,String tag) {
        this.category = type;
        this.initialId = gameId;
        this.tag = tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special_comment;
    }

    @Override
    public void initVars() {
        super.initVars();
        // Each request and cache key uses targetId, which starts as the constructor's id.
        targetId = initialId;
        url = Config.COMMENT_LIST_SPECIAL_URL;
        engin = new CommentListEngin(getContext(),url);
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this::handRefreshData);
        mRefreshLayout.setColorSchemeColors(
                Color.parseColor("#ff9b27")
        );
        setupAdapter();
        loadData();
    }

    public void refreshData(){
        // Nothing happens unless the inherited loading dialog exists. When it does, the dialog is
        // shown and onCompleted or onError dismisses it.
        if (mLoadingDialog!=null) {
            mLoadingDialog.show("加载中...");
            handRefreshData();
        }
    }

    private void loadData() {
        // The key joins url, targetId, sort, category, page and pageSize. For example, targetId
        // "12", sort "0", category "1", page 1 and pageSize 10 give url + "120111" + "0".
        String cacheKey = url+targetId+sort+category+page+pageSize;
        if (page==1){
            // The cache is read only for page 1, the only page that onNext writes.
            loadCache(cacheKey, new TypeReference<ResultInfo<CommentListInfo>>() {}.getType());
        }
        subscription = engin
                .getInfo("", targetId,  sort,category,page, pageSize)
                .subscribe(new Subscriber<ResultInfo<CommentListInfo>>() {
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
                    public void onNext(ResultInfo<CommentListInfo> info) {
                        if (info!=null&&info.getCode()==1){
                            // Null data, a null list and an empty list are all treated as empty.
                            if (info.getData()==null||info.getData().getList()==null||info.getData().getList().size()==0){
                                empty();
                            }else {
                                if (page==1){
                                    CacheUtils.setCache(cacheKey,info);
                                }
                                success(info);
                            }
                        }else {
                            fail();
                        }
                    }
                });
    }

    @Override
    public void success(Object obj) {
        ResultInfo<CommentListInfo> info = (ResultInfo<CommentListInfo>) obj;
        int commentCount = info.getData().getCount();
        // specialInfo is replaced on every success. Until the first success it stays null, and
        // report and share do nothing.
        specialInfo = info.getData().getSpecialInfo();
        // The count is passed only when the host is a SpecialCommentActivity.
        if (getActivity() instanceof SpecialCommentActivity){
            ((SpecialCommentActivity) getActivity()).setCommentCount(commentCount);
        }
        List<CommentInfo> mDatas = info.getData().getList();
        if (page == 1) {
            mBaseCommentAdapter.setNewInstance(mDatas);
        } else {
            mBaseCommentAdapter.addData(mDatas);
        }
        // With pageSize 10, a page of 7 ends paging, while a full page of 10 allows another
        // load-more.
        if (mDatas.size() < pageSize) {
            mBaseCommentAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mBaseCommentAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        // On page 1, or when nothing is listed, the list is cleared and the no-data view is shown,
        // so a refresh that returns nothing removes old comments. Unlike fail, empty does not step
        // the page back.
        if (page == 1 || mBaseCommentAdapter.getData().size() == 0) {
            mBaseCommentAdapter.setNewInstance(null);
            mBaseCommentAdapter.setEmptyView(R.layout.view_nodata_fix);
        } else {
            mBaseCommentAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // fail shows the no-network view when nothing is listed. Otherwise it marks load-more
        // failed and steps the page back so a retry asks for the same page.
        if (mBaseCommentAdapter.getData().size() == 0) {
            mBaseCommentAdapter.setEmptyView(R.layout.view_nowifi_fix);
        } else {
            mBaseCommentAdapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) {
                page--;
            }
        }
    }

    private void setupAdapter() {
        // This sets the inherited mBaseCommentAdapter, which success, empty, fail and
        // updateCommentInfo all use.
        mBaseCommentAdapter = new CommentGameUserAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerCompat(getActivity()));
        mRecyclerView.setAdapter(mBaseCommentAdapter);
        mBaseCommentAdapter.setOnClickListener(new BaseCommentAdapter.OnClickListener() {
            @Override
            public void onClickReport(CommentInfo commentInfo) {
                if (specialInfo!=null) {
                    ReportCommentActivity.startReportCommentActivity(getActivity(), 3, specialInfo.getId(), commentInfo.getNickName(), commentInfo.getContent());
                }
            }

            @Override
            public void onClickLink(CommentInfo commentInfo) {
                CommentUtils.comment2Download(getContext(),commentInfo,tag);
            }

            @Override
            public void onClickShare(CommentInfo commentInfo) {
                if (specialInfo!=null) {
                    toShare(specialInfo, commentInfo);
                }
            }

            @Override
            public void onNext(CommentInfo commentInfo,int position) {
                // The game comment endpoints are the default. They are swapped for the special
                // endpoints when the host is SpecialCommentActivity. The row click below makes the
                // same choice.
                String loadDataUrl = Config.COMMENT_REPLY_LIST_GAME_URL;
                String submitUrl = Config.COMMENT_ADD_GAME_URL;
                String upUrl = Config.COMMENT_UP_GAME_URL;
                if (getActivity() instanceof SpecialCommentActivity) {
                    loadDataUrl = Config.COMMENT_REPLY_LIST_SPECIAL_URL;
                    submitUrl = Config.COMMENT_ADD_SPECIAL_URL;
                    upUrl = Config.COMMENT_UP_SPECIAL_URL;
                }
                CommentDetailsActivity.startCommentDetailsActivity(getContext(), commentInfo.getId(),
                        loadDataUrl,
                        submitUrl,
                        upUrl);
            }

            @Override
            public void onLike(CommentInfo commentInfo) {
                doLike(commentInfo);
            }
        });
        mBaseCommentAdapter.setOnItemClickListener((adapter, view, position)->{
            String loadDataUrl = Config.COMMENT_REPLY_LIST_GAME_URL;
            String submitUrl = Config.COMMENT_ADD_GAME_URL;
            String upUrl = Config.COMMENT_UP_GAME_URL;
            if (getActivity() instanceof SpecialCommentActivity) {
                loadDataUrl = Config.COMMENT_REPLY_LIST_SPECIAL_URL;
                submitUrl = Config.COMMENT_ADD_SPECIAL_URL;
                upUrl = Config.COMMENT_UP_SPECIAL_URL;
            }
            CommentDetailsActivity.startCommentDetailsActivity(getContext(), ((CommentInfo) (adapter.getData().get(position))).getId(),
                    loadDataUrl,
                    submitUrl,
                    upUrl);
        });
        // Load-more raises the page and calls loadData directly, and fail lowers the page again if
        // that request does not succeed.
        mBaseCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            page++;
            loadData();
        });
        mBaseCommentAdapter.setOnItemChildClickListener((adapter,view,position)->{
            // Taps on the avatar or the nickname open the commenter's personal center, built from
            // the comment's nickname and user id.
            switch (view.getId()){
                case R.id.iv_icon:
                case R.id.tv_nickname:
                    CommentInfo info = mBaseCommentAdapter.getData().get(position);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(info.getNickName());
                    userInfo.setUser_id(info.getUserId());
                    PersonalCenterActivity.start(getContext(),userInfo);
                    UserActionLog.sendLog(this,"点击访问","","?user_id="+info.getUserId());
                break;
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentInfo(CommentInfo commentInfo){
        // An event is applied only once the adapter exists and the comment has a non-empty id.
        if (mBaseCommentAdapter!=null&&!TextUtils.isEmpty(commentInfo.getId())){
            mBaseCommentAdapter.updateItem(commentInfo);
        }
    }

    public void handRefreshData(){
        // Footers are removed and any pending request is cancelled before the reset, so a late
        // result for the old page cannot be applied after page returns to 1.
        if (mBaseCommentAdapter!=null&&mBaseCommentAdapter.hasFooterLayout()){
            mBaseCommentAdapter.removeAllFooterView();
        }
        if (subscription!=null&&!subscription.isUnsubscribed()) subscription.unsubscribe();
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the engine and the last subscription are cancelled so no result arrives after the
        // fragment is gone.
        if (engin!=null) engin.cancel();
        if (subscription!=null&&!subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    /**
     * These static accessors let other code read the fragment's tag, SpecialInfo and current page.
     */
    public static String getTagOf(SpecialCommentFragment fragment){
        return fragment.tag;
    }

    public static SpecialInfo getSpecialInfo(SpecialCommentFragment fragment){
        return fragment.specialInfo;
    }

    public static int getPage(SpecialCommentFragment fragment) {
        return fragment.page;
    }
}
