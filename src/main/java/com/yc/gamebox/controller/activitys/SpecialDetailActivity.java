/*
 * Shows one topic: header image, title, description, comment count, favourite state and a
 * non-scrolling list of its games, with pull-to-refresh. initViews binds any SpecialInfo passed in
 * the intent at once, sets up the list and calls loadData. loadData asks loadCache for a stored
 * response and then requests TopicDetailEngine, sending the reply to success, empty or fail.
 * success replaces specialInfo with the server copy, which toggleCollect and the comment click
 * later read. Favourite changes are posted on EventBus, and GameInfo events received from the bus
 * update the matching list row.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.LikeChangInfo;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.engin.CollectTopicEngine;
import com.yc.gamebox.model.engin.TopicDetailEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.SpecialDetailAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class SpecialDetailActivity extends BaseNavBackActivity {
    /**
     * sharedElement
     */
    private boolean shareElement;
    /**
     * 专题ID
     */
    private String specialId;
    /**
     * 专题信息
     */
    private SpecialInfo specialInfo;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.iv_title)
    ImageView mTitleIv;
    @BindView(R.id.tv_topic_title)
    TextView mTopicTitleTv;
    @BindView(R.id.tv_title_desp)
    TextView mTitleDespTv;
    @BindView(R.id.iv_collect)
    ImageView mCollectIv;
    @BindView(R.id.tv_collect)
    TextView mCollectTv;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCountTv;
    @BindView(R.id.rv_game)
    RecyclerView mGameRv;
    @BindView(R.id.cl_content)
    ConstraintLayout mContentCl;
    @BindView(R.id.view_nodata)
    NoDataView mViewNodata;
    @BindView(R.id.view_nowifi)
    NoWiftView mViewNowifi;
    @BindView(R.id.cl_topic_comment)
    ConstraintLayout mTopicCommentCl;

    /**
     * Created in initGameList before the first loadData, so empty, fail and success use it without
     * a null check.
     */
    private SpecialDetailAdapter adapter;

    /**
     * 更新收藏状态
     */
    private void updateCollectState(String state) {
        // Only "0" means not favourited; any other value shows the favourited icon and label.
        if (state.equals("0")) {
            mCollectIv.setBackgroundResource(R.mipmap.icon_collect);
            mCollectTv.setText("收藏");
        } else {
            mCollectIv.setBackgroundResource(R.mipmap.icon_collect_sel);
            mCollectTv.setText("已收藏");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_detail;
    }

    @Override
    public String getPageName() {
        return "专题详情页";
    }


    /**
     * Each row handler looks up its GameInfo by position in the adapter's current data, so it
     * follows whatever list setNewInstance last supplied.
     */
    private void initGameList() {
        adapter = new SpecialDetailAdapter(null);
        adapter.setOnDownloadClickListener((baseAdapter, view, position) -> {
            // Starts the download, then logs the action twice: once as a numeric log with the game
            // id, and once as a named log whose query string carries the id, for example
            // ?game_id=42.
            DownloadManager.download((GameInfo) baseAdapter.getData().get(position));
            UserActionLog.sendLog(2, ((GameInfo) baseAdapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog(SpecialDetailActivity.this, "点击下载", "",
                    "?game_id=" + (((GameInfo) baseAdapter.getData().get(position)).getGame_id()));
        });
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            GameUtils.startGameDetailActivity(SpecialDetailActivity.this, (GameInfo) baseAdapter.getData().get(position));
            UserActionLog.sendLog(0, ((GameInfo) baseAdapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog(SpecialDetailActivity.this, "点击访问", "游戏详情", "?game_id="
                    + (((GameInfo) baseAdapter.getData().get(position)).getGame_id()));
        });
        mGameRv.setAdapter(adapter);
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView does not
        // scroll its rows itself; any scrolling has to come from its container.
        LinearLayoutManagerCompat layoutManager = new LinearLayoutManagerCompat(this) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法，直接返回false
                return false;
            }
        };
        mGameRv.setLayoutManager(layoutManager);
        CommonUtils.setItemDividerWithNoPadding(this, mGameRv);
    }

    /**
     * 绑定专题信息
     */
    private void bindSpecialInfo() {
        // Binds only the header part. It therefore works both with the SpecialInfo from the
        // intent, before any network reply, and with the server copy from success. It also reveals
        // the content and hides both placeholder views.
        if (specialInfo == null)
            return;

        mContentCl.setVisibility(View.VISIBLE);
        mViewNodata.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.GONE);

        // Loading as a Bitmap into a CustomTarget changes the ImageView only when the bitmap
        // arrives. onLoadCleared leaves the current image in place.
        Glide.with(this)
                .asBitmap()
                .load(specialInfo.getImg())
                .error(R.mipmap.topic_detail_default)
                .placeholder(R.mipmap.topic_detail_default)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mTitleIv.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        mTopicTitleTv.setText(specialInfo.getName());
        //专题描述
        mTitleDespTv.setText(specialInfo.getDesp());
    }

    /**
     * The cache key and type are the same ones that onNext writes: TOPIC_DETAIL_URL plus the id,
     * and a ResultInfo<SpecialInfo>. The spinner appears only when loadCache reports nothing
     * cached. onCompleted or onError turns it off.
     */
    private void loadData() {
        boolean hasCache = loadCache(Config.TOPIC_DETAIL_URL + specialId, new TypeReference<ResultInfo<SpecialInfo>>() {
        }.getType());
        if (!hasCache) {
            mSrlRefresh.setRefreshing(true);
        }
        // The engine is created once and reused on each refresh; onDestroy cancels it.
        if (topicDetailEngine == null) {
            topicDetailEngine = new TopicDetailEngine(this);
        }
        topicDetailEngine.getTopicDetail(specialId)
                .subscribe(new Observer<ResultInfo<SpecialInfo>>() {
                    @Override
                    public void onCompleted() {
                        // mSrlRefresh is null only after the views are unbound, so this check
                        // covers a reply arriving after destruction.
                        if (mSrlRefresh != null)
                            mSrlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSrlRefresh != null)
                            mSrlRefresh.setRefreshing(false);
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<SpecialInfo> resultInfo) {
                        // Code 1 with data is cached and shown. Code 1 without data is treated as
                        // empty. Any other code, or a null reply, is treated as failure.
                        if (resultInfo != null && resultInfo.getCode() == 1) {
                            if (resultInfo.getData() != null) {
                                CacheUtils.setCache(Config.TOPIC_DETAIL_URL + specialId, resultInfo);
                                success(resultInfo);
                            } else {
                                empty();
                            }
                        } else {
                            fail();
                        }
                    }
                });
    }

    @Override
    public void empty() {
        // empty and fail both give the list its own placeholder layout and a 300 dp minimum height
        // so it stays visible. They swap the whole page for the full-page placeholder only while
        // the content container is GONE, so a header already bound from the intent stays on
        // screen.
        adapter.setEmptyView(R.layout.view_nodata);
        mGameRv.setMinimumHeight(ScreenUtil.dip2px(this, 300.0F));
        if (mContentCl.getVisibility() == View.GONE) {
            mViewNowifi.setVisibility(View.GONE);
            mViewNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fail() {
        // Same as empty, but it shows the no-network views instead of the no-data views.
        adapter.setEmptyView(R.layout.view_nowifi);
        mGameRv.setMinimumHeight(ScreenUtil.dip2px(this, 300.0F));
        if (mContentCl.getVisibility() == View.GONE) {
            mViewNowifi.setVisibility(View.VISIBLE);
            mViewNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        specialId = intent.getStringExtra("special_id");
        // A passed SpecialInfo overrides the plain id extra and is bound at once, so the header
        // shows before any network reply.
        specialInfo = (SpecialInfo) intent.getSerializableExtra("special_info");
        if (specialInfo != null) {
            specialId = specialInfo.getId();
            shareElement = specialInfo.isShareElement();
            // The enter transition is postponed and resumed straight away, so it does not wait for
            // the image. Both shared-element transitions last 300 ms, decelerating on enter and
            // accelerating on return. The window slides in from the right and fades out on return.
            if (shareElement) {
                postponeEnterTransition();
                supportStartPostponedEnterTransition();
                getWindow().setSharedElementEnterTransition(CommonUtils.enterTransition());
                getWindow().setSharedElementReturnTransition(CommonUtils.returnTransition());
                getWindow().getSharedElementEnterTransition().setDuration(300);
                getWindow().getSharedElementEnterTransition().setInterpolator(new DecelerateInterpolator());
                getWindow().getSharedElementReturnTransition().setDuration(300);
                getWindow().getSharedElementReturnTransition().setInterpolator(new AccelerateInterpolator());
                getWindow().setEnterTransition(new Slide(Gravity.RIGHT).setDuration(300));
                getWindow().setReturnTransition(new Fade().setDuration(300));
            }
            bindSpecialInfo();
        }

        // Pull-to-refresh reruns the whole loadData, including the cache read.
        mSrlRefresh.setOnRefreshListener(() -> {
            loadData();
        });

        mSrlRefresh.setColorSchemeColors(Color.parseColor("#ff9b27"));

        // The adapter must exist before loadData, because the reply callbacks reach empty, fail or
        // success, which all use it.
        initGameList();
        loadData();
    }

    @Override
    public void onBackPressed() {
        // After a shared-element entry, finishing through the transition plays the return
        // animation back to the caller's view.
        if (shareElement) {
            supportFinishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling both engines stops their replies from reaching a destroyed screen. Either
        // engine may still be null if it was never created.
        super.onDestroy();
        if (topicDetailEngine != null)
            topicDetailEngine.cancel();
        if (collectTopicEngine != null)
            collectTopicEngine.cancel();
    }

    @OnClick({R.id.iv_collect, R.id.tv_collect, R.id.iv_comment, R.id.tv_comment_count, R.id.cl_topic_comment})
    public void onViewClicked(View view) {
        // All five click targets need a login; a guest is sent to the login screen and nothing
        // else happens.
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(this);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_collect:
            case R.id.tv_collect:
                toggleCollect();
                break;
            case R.id.iv_comment:
            case R.id.tv_comment_count:
            case R.id.cl_topic_comment:
                // The comment screen receives the image, id and name under the keys
                // SpecialCommentActivity reads. Without a loaded SpecialInfo, the click is
                // ignored.
                if (specialInfo != null) {
                    Intent intent = new Intent(SpecialDetailActivity.this, SpecialCommentActivity.class);
                    intent.putExtra("special_img", specialInfo.getImg());
                    intent.putExtra("special_id", specialInfo.getId());
                    intent.putExtra("special_name", specialInfo.getName());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void success(Object obj) {
        mContentCl.setVisibility(View.VISIBLE);
        mViewNodata.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.GONE);

        // The cast and the calls below rely on the caller passing a ResultInfo<SpecialInfo> with
        // non-null data, as onNext does after its checks.
        ResultInfo<SpecialInfo> resultInfo = (ResultInfo<SpecialInfo>) obj;
        specialInfo = resultInfo.getData();
        List<GameInfo> gameList = specialInfo.getSpecialGames();
        String commentCount = specialInfo.getCommentInfo().getCount();

        //绑定专题信息
        bindSpecialInfo();

        //评论数量
        mCommentCountTv.setText(commentCount);
        // setNewInstance makes the server's game list the adapter data that the row handlers index
        // into.
        adapter.setNewInstance(gameList);

        //收藏状态
        updateCollectState(specialInfo.getIs_fav());
    }

    private TopicDetailEngine topicDetailEngine;
    private CollectTopicEngine collectTopicEngine;

    /**
     * 收藏/取消收藏
     */
    private void toggleCollect() {
        // Without a loaded topic, its favourite state or its id, there is nothing to toggle.
        if (specialInfo == null || specialInfo.getIs_fav() == null || specialInfo.getId() == null)
            return;

        if (collectTopicEngine == null) {
            collectTopicEngine = new CollectTopicEngine(this);
        }
        // The new state is the opposite of the current one: "0" becomes "1", and any other value
        // becomes "0".
        String newCollectState = specialInfo.getIs_fav().equals("0") ? "1" : "0";
        // The request carries the signed-in user's sign. onViewClicked has already checked the
        // login before this runs.
        collectTopicEngine.doCollect(specialInfo.getId(), newCollectState, UserInfoCache.getUserInfo().getSign())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultInfo<String> stringResultInfo) {
                        // Local state changes only when the reply has data, code 1 and a message.
                        // Then the icon, specialInfo and a posted LikeChangInfo all take the new
                        // state. Errors and any other replies leave everything unchanged.
                        if (stringResultInfo != null && stringResultInfo.getData() != null) {
                            if (stringResultInfo.getCode() == 1) {
                                //成功
                                if (stringResultInfo.getMsg() != null) {
                                    if (newCollectState.equals("1")) {
                                        updateCollectState("1");
                                        specialInfo.setIs_fav("1");
                                    } else {
                                        updateCollectState("0");
                                        specialInfo.setIs_fav("0");
                                    }

                                    //通知专题收藏状态变化
                                    EventBus.getDefault().post(new LikeChangInfo(specialInfo, specialInfo.getIs_fav()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Receives GameInfo events on the main thread and hands each one to the adapter, so list rows
     * reflect changes posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        if (adapter != null) {
            adapter.updateItem(gameInfo);
        }
    }
}
