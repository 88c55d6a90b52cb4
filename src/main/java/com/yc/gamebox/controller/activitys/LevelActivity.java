/*
 * Shows the user's level page. The header is first filled from the cached UserInfo, then an
 * experience-list request fills the level progress, the level text and two experience lists. A
 * cached response is tried first; the refresh spinner shows only when that lookup returns false,
 * and a pull to refresh repeats the whole load. A response whose two lists both have entries is
 * cached and passed to success, an empty list leads to empty and an error to fail, and those two
 * swap placeholder views only while the content layout is hidden. The nav bar's sub text opens the
 * experience record page and the question label opens an intro dialog.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.LevelIntroDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.ExpListWrapper;
import com.yc.gamebox.model.bean.LevelInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.ExpListEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.ExpListAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;

import java.lang.reflect.Type;

import rx.Observer;

/**
 * @description: 我的等级页-适配全面屏
 */
public class LevelActivity extends BaseActivity {

    /**
     * Built on the first load and reused by every later pull-to-refresh load.
     */
    public ExpListEngine expListEngine;
    public ExpListAdapter baseExpAdapter;
    public ExpListAdapter dailyExpAdapter;
    //头部
    @BindView(R.id.iv_header_icon)
    public ImageView mUserIconIv;
    @BindView(R.id.tv_user_name)
    public TextView mUserNameTv;
    @BindView(R.id.tv_personalized_signature)
    public TextView mPersonalizedSignatureTv;
    @BindView(R.id.tv_user_level)
    public TextView mUserLevelTv;
    @BindView(R.id.pb_level)
    public ProgressBar mPbLevel;
    @BindView(R.id.tv_exp)
    public TextView mExpTv;
    //等级经验
    @BindView(R.id.rv_daily_exp)
    public RecyclerView mDailyExpRv;
    @BindView(R.id.rv_base_exp)
    public RecyclerView mBaseExpRv;
    @BindView(R.id.back_nav_bar)
    public BackNavBar mBackNavBar;
    @BindView(R.id.cl_content)
    public ConstraintLayout mClContent;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    @BindView(R.id.view_nodata)
    public NoDataView mViewNodata;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_level_image)
    public TextView mLevelImageTv;
    public LevelIntroDialog introDialog;


    private void loadData() {
        if (expListEngine == null) {
            expListEngine = new ExpListEngine(this);
        }

        // The full generic type is captured through an anonymous TypeReference subclass so the
        // cached JSON can be read back as ResultInfo<ExpListWrapper> rather than a raw type.
        Type type = new TypeReference<ResultInfo<ExpListWrapper>>() {
        }.getType();
        if (!loadCache(Config.EXP_LIST_URL, type)) {
            mSrlRefresh.setRefreshing(true);
        }
        expListEngine.getExpList().subscribe(new Observer<ResultInfo<ExpListWrapper>>() {


            @Override
            public void onCompleted() {
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mSrlRefresh.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<ExpListWrapper> info) {
                if (info != null && info.getData() != null) {//数据获取成功
                    // If either list is empty, the whole result counts as empty and is not cached;
                    // it reaches success only when both lists have at least one entry.
                    if (info.getData().getBaseInfos().size() == 0 || info.getData().getDailyInfos().size() == 0) {
                        empty();
                    } else {
                        // Stored under the request URL key, the same key loadCache reads at the
                        // start of the next load.
                        CacheUtils.setCache(Config.EXP_LIST_URL, info);
                        success(info);
                    }
                } else {

                    fail();
                }


            }
        });
    }

    /**
     * 初始化基础经验列表
     */
    private void initBaseExpList() {
        // Adapters start with no data; success later replaces their contents with setNewInstance.
        baseExpAdapter = new ExpListAdapter(null);
        mBaseExpRv.setAdapter(baseExpAdapter);
        mBaseExpRv.setLayoutManager(new LinearLayoutManagerCompat(LevelActivity.this));
    }

    /**
     * 初始化每日经验列表
     */
    private void initDailyExpList() {
        dailyExpAdapter = new ExpListAdapter(null);
        mDailyExpRv.setAdapter(dailyExpAdapter);
        mDailyExpRv.setLayoutManager(new LinearLayoutManagerCompat(LevelActivity.this));
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo() {
        //获取用户信息
        UserInfo userInfo = UserInfoCache.getUserInfo();
        // With no cached user the header keeps its layout defaults; the level texts can still be
        // filled later by success.
        if (userInfo == null) {
            return;
        }
        //加载用户头像
        Glide.with(this).load(userInfo.getFace())
                .error(R.mipmap.avatar_default)
                .placeholder(R.mipmap.avatar_default)
                .circleCrop()
                .into(mUserIconIv);

        //用户昵称
        if (!TextUtils.isEmpty(userInfo.getNick_name())) {
            // The nickname is used when it is non-empty; otherwise the account name is shown.
            mUserNameTv.setText(userInfo.getNick_name());
        } else {
            mUserNameTv.setText(userInfo.getName());
        }
        //用户心情
        if (TextUtils.isEmpty(userInfo.getPerson_sign())) {
            mPersonalizedSignatureTv.setText("开启您的赚钱游玩之旅");
        } else {
            mPersonalizedSignatureTv.setText(userInfo.getPerson_sign());
        }

        // These level texts come from the cache and are overwritten by success with the level from
        // the response.
        String lv = "Lv" + userInfo.getLevel();
        mUserLevelTv.setText(lv);
        mLevelImageTv.setText("" + userInfo.getLevel());
    }

    @Override
    public void empty() {
        // Placeholders change only while the content layout is gone, so once success has shown
        // content, a later empty or failed refresh keeps the old data on screen.
        if (mClContent.getVisibility() == View.GONE) {
            mViewNodata.setVisibility(View.VISIBLE);
            mViewNowifi.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail() {
        if (mClContent.getVisibility() == View.GONE) {
            mViewNodata.setVisibility(View.GONE);
            mViewNowifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        setFullScreen();
        // The no-data view's message label is given this page's text.
        TextView tvNodata = mViewNodata.findViewById(R.id.tv_message);
        tvNodata.setText("暂无数据");
        mSrlRefresh.setOnRefreshListener(() -> loadData());
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
        mBackNavBar.setBackListener(view -> finish());
        mBackNavBar.setOnClickSubTextListener(view -> {
            Intent intent = new Intent(this, ExpRecordActivity.class);
            startActivity(intent);
            UserActionLog.sendLog(this, "点击访问", "经验记录");
        });
        // Header binding and adapter setup run before loadData because success writes into these
        // views and adapters.
        bindUserInfo();
        initBaseExpList();
        initDailyExpList();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        expListEngine.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level;
    }

    @OnClick(R.id.tv_level_question)
    public void onViewClicked() {
        //初始化弹窗
        if (introDialog == null) {
            introDialog = new LevelIntroDialog(this);
        }
        introDialog.show();
        UserActionLog.sendLog(this, "点击", "什么是等级");
    }

    @Override
    public void success(Object obj) {
        // Content is made visible and both placeholders are hidden before the data is bound.
        mClContent.setVisibility(View.VISIBLE);
        mViewNodata.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.GONE);
        // Callers must pass a ResultInfo wrapping an ExpListWrapper; this cast is unchecked.
        ResultInfo<ExpListWrapper> resultInfo = (ResultInfo<ExpListWrapper>) obj;
        ExpListWrapper wrapper = resultInfo.getData();
        LevelInfo levelInfo = wrapper.getLevelInfo();
        String exp = levelInfo.getUpgrade_exp_get() + " / " + levelInfo.getUpgrade_exp();
        mExpTv.setText(exp);
        String lv = "Lv" + levelInfo.getUser_level();
        mUserLevelTv.setText(lv);
        mLevelImageTv.setText("" + levelInfo.getUser_level());
        // The float cast avoids integer division: 30 gained of 120 needed gives 0.25 × 100 = 25,
        // while int division would give 0.
        float progress = ((float) levelInfo.getUpgrade_exp_get() / levelInfo.getUpgrade_exp()) * 100;
        // The cast truncates toward zero, so 33.3 becomes 33.
        int newProgress = (int) progress;
        mPbLevel.setProgress(newProgress);
        // Each list replaces the adapter's data wholesale, so after a refresh only the latest
        // lists are shown.
        baseExpAdapter.setNewInstance(wrapper.getBaseInfos());
        dailyExpAdapter.setNewInstance(wrapper.getDailyInfos());
    }
}
