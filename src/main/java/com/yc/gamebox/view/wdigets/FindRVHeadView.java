/*
 * Builds the header of a discovery page: it inflates one layout, binds its child views, and sets
 * up a banner and eight lists, each with an adapter that starts with no data. initViews later
 * fills every section from one IndexInfo. The refresh button spins an icon and asks the host,
 * through OnSwitchYouLike, for a new guess-you-like list; switchYouLikeGame then shows that list
 * and stops the spin. Most list clicks come back to onItemClick, which opens a category or game
 * screen and sends a user-action log. A WebView ad card is loaded by initAd and shown once loading
 * reaches 100% unless the user has closed it.
 */
package com.yc.gamebox.view.wdigets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.GameThirdSdkActivity;
import com.yc.gamebox.controller.activitys.H5WebActivity;
import com.yc.gamebox.controller.activitys.HighProfitActivity;
import com.yc.gamebox.controller.activitys.HotTaskActivity;
import com.yc.gamebox.controller.activitys.ListActivity;
import com.yc.gamebox.controller.activitys.SpecialActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.helper.DashIndicator;
import com.yc.gamebox.log.AdLog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.AdBean;
import com.yc.gamebox.model.bean.CategoryInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.IndexInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.SpecialUtils;
import com.yc.gamebox.view.adapters.CategorySubjectAdapter;
import com.yc.gamebox.view.adapters.FindBannerApater;
import com.yc.gamebox.view.adapters.FineRecommendAdapter;
import com.yc.gamebox.view.adapters.IndexCashGameApapter;
import com.yc.gamebox.view.adapters.IndexTopMenuAdapter;
import com.yc.gamebox.view.adapters.MainGameAdapter;
import com.youth.banner.Banner;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the shared item-click handler for most of its lists. Every getContext() cast to
 * BaseActivity means the view must be created with a BaseActivity context, or a ClassCastException
 * follows.
 */
public class FindRVHeadView extends ConstraintLayout implements OnItemClickListener {
    @BindView(R.id.banner_app)
    public Banner mIndexBanner;
    @BindView(R.id.rv_top_menu)
    public RecyclerView mTopMenuRV;
    @BindView(R.id.rv_cash_game)
    public RecyclerView mCashGameRV;
    @BindView(R.id.rv_you_like_game)
    public RecyclerView mYouLikeGameRV;
    @BindView(R.id.rv_hot_game)
    public RecyclerView mHotGameRV;
    @BindView(R.id.ll_refresh)
    public LinearLayout mRefreshBtn;
    @BindView(R.id.iv_refresh)
    public ImageView mRefreshIV;
    @BindView(R.id.ih_you_like_game_head)
    public IndexHeadView mYouLikeGameIHV;
    @BindView(R.id.ih_cash_game_head)
    public IndexHeadView mIhCashGameHead;
    @BindView(R.id.rv_special)
    public RecyclerView mSpecialRv;
    @BindView(R.id.rv_mod)
    public RecyclerView mModRv;
    @BindView(R.id.rv_bt)
    public RecyclerView mBtRv;
    @BindView(R.id.ihv_special)
    public IndexHeadView mIhvSpecial;
    @BindView(R.id.rv_fine_recommend)
    public RecyclerView mFineRecommendRv;
    @BindView(R.id.adwv)
    public AdWebView mAdwv;
    @BindView(R.id.tv_ad_close)
    public TextView mTvAdClose;
    @BindView(R.id.cl_ad)
    public ConstraintLayout mClAd;
    /**
     * The adapters are public so the host can reach them. Each is created with null data in its
     * init method and filled by initViews.
     */
    public IndexTopMenuAdapter topMenuAdapter;
    public IndexCashGameApapter cashGameAdapter;
    public MainGameAdapter youLikeGameAdapter;
    public FineRecommendAdapter hotGameAdapter;
    public CategorySubjectAdapter specialAdapter;
    public FineRecommendAdapter bestCommentAdapter;
    public FineRecommendAdapter btAdapter;
    public MainGameAdapter modAdapter;
    public FindBannerApater bannerAdapter;

    /**
     * Screen position handed to DownloadManager.download with the clicked icon. It holds whatever
     * setLocation last stored, and null until then.
     */
    public int[] location;
    /**
     * Called from the refresh button. If it is null, the icon still starts spinning, and only a
     * call to switchYouLikeGame stops it.
     */
    public OnSwitchYouLike switchYouLikeListener;
    /**
     * Kept from the last initViews call.
     */
    public List<CategoryInfo> topMenuList;
    /**
     * Set to true only by the close button and never reset in this class, so later progress
     * callbacks cannot bring the card back.
     */
    private boolean mAdClosed;

    public FindRVHeadView(Context context) {
        super(context);
        // Adds the layout's views as children of this view. It has to run before ButterKnife.bind,
        // which looks up the bound ids among them.
        inflate(context, R.layout.view_find_rv_head, this);
        // Fills the @BindView fields. Every init call below reads those fields, so this call must
        // come first.
        ButterKnife.bind(this);
        initTopMenuList();
        initCashGameList();
        initYouLikeGameList();
        initHotGameList();
        initModList();
        initBtList();
        initSpecialList();
        initFineRecommendList();
        initBanner();
        // throttleFirst passes only the first click in each 200 ms window, so a quick double tap
        // requests one refresh.
        RxView.clicks(mRefreshBtn).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The icon's tag serves as the "spinning" flag. A null tag, as before the
                    // first press, counts as not spinning.
                    boolean isRotate = mRefreshIV.getTag() != null && (boolean) mRefreshIV.getTag();
                    // While the icon spins, presses are ignored until switchYouLikeGame sets the
                    // tag back to false.
                    if (!isRotate) {
                        mRefreshIV.setTag(!isRotate);
                        // Turns a full circle around the icon's own centre. The 0.5f pivots are
                        // fractions of its width and height.
                        RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        ra.setInterpolator(new LinearInterpolator());
                        ra.setDuration(1500);//动画持续时间
                        ra.setRepeatCount(Animation.INFINITE);//旋转无数次
                        ra.setFillAfter(true);//保持动画结束时的状态
                        ra.setStartOffset(10);
                        mRefreshIV.startAnimation(ra);
                        if (switchYouLikeListener != null)
                            switchYouLikeListener.onClick();
                        UserActionLog.sendLog((BaseActivity) getContext(), "猜你喜欢");
                    }
                });
        // Registers a listener that does nothing when this header's more control is tapped.
        mYouLikeGameIHV.setOnMoreClickListener(view -> {
        });
    }

    private int[] getDownloadManagerViewLocation() {
        return location;
    }

    /**
     * 只在进度100%的时候才会执行该方法
     */
    public static void showAdOnProgressDone(FindRVHeadView view) {

        // Showing the card again is harmless, because it only sets VISIBLE. A card the user
        // closed stays closed.
        if (!view.mAdClosed) view.showAd();
    }

    /**
     * 显示广告卡片
     */
    private void showAd() {
        mClAd.setVisibility(VISIBLE);
    }

    /**
     * Chooses the section name for the log by matching the adapter against four known adapters.
     * Any other adapter routed here, such as the mod, BT or best-comment lists, logs with an empty
     * section name.
     */
    private void sendItemClickLog(BaseQuickAdapter adapter, String itemName, String url) {
        String maidian_name = "";
        if (adapter.hashCode() == hotGameAdapter.hashCode()) //热门游戏item
            maidian_name = "热门游戏";
        else if (adapter.hashCode() == specialAdapter.hashCode())  //精选专题item
            maidian_name = "精选专题";
        else if (adapter.hashCode() == cashGameAdapter.hashCode())  //现金游戏item
            maidian_name = "现金游戏";
        else if (adapter.hashCode() == youLikeGameAdapter.hashCode())  //猜你喜欢item
            maidian_name = "猜你喜欢";

        //发送用户数据收集日志
        UserActionLog.sendLog((BaseActivity) getContext(), itemName, maidian_name, url);
    }

    /**
     * The 4-column grid reports that it cannot scroll vertically, so it does not scroll on its own
     * inside the page's scrolling list.
     */
    private void initBtList() {
        btAdapter = new FineRecommendAdapter(null);
        mBtRv.setAdapter(btAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBtRv.setLayoutManager(manager);
        // Clicks fall into the game branch of onItemClick.
        btAdapter.setOnItemClickListener(this);
    }

    private void initFineRecommendList() {
        bestCommentAdapter = new FineRecommendAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mFineRecommendRv.setLayoutManager(manager);
        mFineRecommendRv.setAdapter(bestCommentAdapter);
        bestCommentAdapter.setOnItemClickListener(this);
    }

    /**
     * Mod list: a vertical, non-scrolling list with download buttons. Its item-click listener is
     * only attached in initViews.
     */
    private void initModList() {
        modAdapter = new MainGameAdapter(null);
        mModRv.setAdapter(modAdapter);
        LinearLayoutManagerCompat manager = new LinearLayoutManagerCompat(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mModRv.setLayoutManager(manager);
        // Download tap: reads the GameInfo at the tapped position and hands DownloadManager the
        // row's icon and the stored location. It then sends two logs, the first with code 2.
        modAdapter.setOnDownloadClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            DownloadManager.download(gameInfo, (ImageView) view.findViewById(R.id.iv_game_icon), getDownloadManagerViewLocation());
            UserActionLog.sendLog(2, gameInfo.getGame_id());
            UserActionLog.sendLog((BaseActivity) getContext(), "点击下载", "", "?game_id=" + gameInfo.getGame_id());
        });
        // Adds row dividers to the list; the helper's name indicates they have no padding.
        CommonUtils.setItemDividerWithNoPadding(getContext(), mModRv);
    }

    private void initHotGameList() {
        hotGameAdapter = new FineRecommendAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHotGameRV.setLayoutManager(manager);
        mHotGameRV.setAdapter(hotGameAdapter);
        hotGameAdapter.setOnItemClickListener(this);
    }

    /**
     * Horizontal list of special topics. Taps open the detail screen with the row's icon view; the
     * more control opens the full list.
     */
    private void initSpecialList() {
        specialAdapter = new CategorySubjectAdapter(null);
        mSpecialRv.setAdapter(specialAdapter);
        specialAdapter.setOnItemClickListener((adapter, view, position) -> {
            SpecialUtils.startSpecialDetailActivity(CommonUtils.findActivity(getContext()), specialAdapter.getData().get(position), view.findViewById(R.id.iv_icon));
            UserActionLog.sendLog((BaseActivity) getContext(), "点击访问", "精选专题", "?id=" + specialAdapter.getData().get(position).getId());
        });
        mIhvSpecial.setOnMoreClickListener(view -> {
            Intent intent = new Intent(getContext(), SpecialActivity.class);
            // SpecialActivity receives its title through the "title" extra.
            intent.putExtra("title", "精选专题");
            getContext().startActivity(intent);
            UserActionLog.sendLog((BaseActivity) getContext(), "访问更多", "精选专题");
        });
        mSpecialRv.setLayoutManager(new LinearLayoutManagerCompat(getContext(), LinearLayoutManagerCompat.HORIZONTAL, false));
    }

    /**
     * Sets up the banner: its lifecycle is tied to the hosting BaseActivity, and the dash
     * indicator is 12 wide when idle and 36 wide when selected, with a height of 12.
     */
    private void initBanner() {
        mIndexBanner.addBannerLifecycleObserver((BaseActivity) getContext());
        bannerAdapter = new FindBannerApater(null);
        mIndexBanner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver((BaseActivity) getContext()) //添加生命周期观察者
                .setIndicator(new DashIndicator(getContext()))
                .setIndicatorNormalWidth(12)
                .setIndicatorHeight(12)
                .setIndicatorSelectedWidth(36)
                .setOnBannerListener((data, position) -> {
                    // The tapped GameInfo is read from bannerAdapter by position, not from the
                    // data argument. The log uses code 0 and getId().
                    GameInfo gameInfo = bannerAdapter.getData(position);
                    GameUtils.startGameDetailActivity(getContext(), gameInfo);
                    UserActionLog.sendLog(0, gameInfo.getId());
                });
    }

    /**
     * Vertical, non-scrolling cash-game list. Its more control opens HotTaskActivity.
     */
    private void initCashGameList() {
        cashGameAdapter = new IndexCashGameApapter(null);
        LinearLayoutManagerCompat manager = new LinearLayoutManagerCompat(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCashGameRV.setLayoutManager(manager);
        mCashGameRV.setAdapter(cashGameAdapter);
        CommonUtils.setItemDividerWithNoPadding(getContext(), mCashGameRV);
        mIhCashGameHead.setOnMoreClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), HotTaskActivity.class));
            UserActionLog.sendLog((BaseActivity) getContext(), "访问更多", "现金游戏");
        });
        cashGameAdapter.setOnItemClickListener(this);
    }

    /**
     * Horizontal category strip. Its clicks take the topMenuAdapter branch of onItemClick.
     */
    private void initTopMenuList() {
        topMenuAdapter = new IndexTopMenuAdapter(null);
        mTopMenuRV.setLayoutManager(new LinearLayoutManagerCompat(getContext(), RecyclerView.HORIZONTAL, false));
        mTopMenuRV.setAdapter(topMenuAdapter);
        topMenuAdapter.setOnItemClickListener(this);
    }

    /**
     * Guess-you-like list: vertical, non-scrolling, with dividers. Both item taps and download
     * taps are handled, as in the mod list.
     */
    private void initYouLikeGameList() {
        youLikeGameAdapter = new MainGameAdapter(null);
        LinearLayoutManagerCompat manager = new LinearLayoutManagerCompat(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mYouLikeGameRV.setLayoutManager(manager);
        CommonUtils.setItemDivider2(getContext(), mYouLikeGameRV, 0);
        mYouLikeGameRV.setAdapter(youLikeGameAdapter);
        youLikeGameAdapter.setOnItemClickListener(this);
        youLikeGameAdapter.setOnDownloadClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            DownloadManager.download(gameInfo, (ImageView) view.findViewById(R.id.iv_game_icon), getDownloadManagerViewLocation());
            UserActionLog.sendLog(2, gameInfo.getGame_id());
            UserActionLog.sendLog((BaseActivity) getContext(), "点击下载", "", "?game_id=" + gameInfo.getGame_id());
        });
    }

    /**
     * 初始化广告卡片
     *
     * @param adBean 广告数据
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initAd(AdBean adBean) {
        // Starts loading the ad page. Visibility is left unchanged here: the card is shown from
        // onProgressChanged and hidden by onError.
        mAdwv.loadUrl(adBean.getUrl());
        mAdwv.setAdWebViewListener(new AdWebView.AdWebViewListener() {

            @Override
            public void onError() {
                mClAd.setVisibility(GONE);
            }

            @Override
            public void onPageFinished() {
                //页面打开成功上报广告展示日志
                AdLog.sendCustomLog("indexfind-" + adBean.getType() + "-" + adBean.getId(), "show");
            }

            @Override
            public boolean onShouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onProgressChanged(int newProgress) {
                if (newProgress == 100) {
                    showAdOnProgressDone(FindRVHeadView.this);
                }
            }
        });
        // Acts only on ACTION_UP. Type 1 opens a game detail and type 2 an H5 page; any other type
        // only logs.
        mAdwv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //广告点击上报：格式为：indexfind-广告类型-广告id
                String adLogKey = "indexfind-" + adBean.getType() + "-" + adBean.getId();
                if (adBean.getType() == 1) {    //点击打开游戏详情广告
                    GameUtils.startGameDetailActivity(getContext(), adBean.getGameInfo());
                }
                if (adBean.getType() == 2) {    //点击打开H5页面广告
                    H5WebActivity.startH5Web(getContext(), adBean);
                }
                // The click is logged on every ACTION_UP, whatever the ad type.
                AdLog.sendCustomLog(adLogKey);
            }
            //返回true拦截WebView自己的触摸逻辑
            return true;
        });
    }

    /**
     * Replaces the data in every section. If getGamePositionList() is null, the hot, mod,
     * best-comment and BT lists keep their previous data, and the mod list gets no item-click
     * listener.
     */
    public void initViews(IndexInfo item) {
        topMenuList = item.getGameTypeTopList();
        topMenuAdapter.setNewInstance(topMenuList);
        cashGameAdapter.setNewInstance(item.getGameCashList());
        youLikeGameAdapter.setNewInstance(item.getGuessLikeList());
        specialAdapter.setNewInstance(item.getSpecialPositionList());
        if (item.getGamePositionList() != null) {
            hotGameAdapter.setNewInstance(item.getGamePositionList().getHotGame());    //热门游戏
            modAdapter.setNewInstance(item.getGamePositionList().getBestMod());    //MOD推荐
            // The same listener is set again on each call. Only from this point do mod rows route
            // to onItemClick.
            modAdapter.setOnItemClickListener(this);
            bestCommentAdapter.setNewInstance(item.getGamePositionList().getBestComment());    //精品推荐
            btAdapter.setNewInstance(item.getGamePositionList().getBtBestGame());    //BT推荐
        }
        bannerAdapter.setDatas(item.getSlide());
        // setDatas is followed by an explicit notify so the banner redraws with the new slides.
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Pushes the changed GameInfo to the two lists that show download buttons, so their rows can
     * refresh.
     */
    public void onDownload(GameInfo gameInfo) {
        modAdapter.updateItem(gameInfo);
        youLikeGameAdapter.updateItem(gameInfo);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        String itemName = "";
        // Compares by reference: only the category strip holds CategoryInfo. Every other adapter
        // routed here is read as holding GameInfo.
        if (adapter == topMenuAdapter) {
            itemName = "点击访问";
            CategoryInfo categoryInfo = (CategoryInfo) adapter.getData().get(position);
            // Type 2 opens the third-party SDK screen and type 3 the high-profit screen. Any other
            // type opens a category list with its name and id.
            switch (categoryInfo.getType()) {
                default:
                    ListActivity.startListActivity(getContext(), categoryInfo.getName(), categoryInfo.getId());
                    break;
                case 2:
                    GameThirdSdkActivity.start(getContext(), 0);
                    break;
                case 3:
                    HighProfitActivity.start(getContext(), 1);
                    break;
            }
            // The log query carries both the id and the type, for example "?id=5&type=2".
            UserActionLog.sendLog((BaseActivity) getContext(), itemName, "顶部标签", "?id=" + categoryInfo.getId() + "&type=" + categoryInfo.getType());
        } else {
            itemName = "点击访问"; //按钮名称
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            GameUtils.startGameDetailActivity(getContext(), gameInfo);
            // Sends a code-0 log with the game id, then a second log named by section in
            // sendItemClickLog.
            UserActionLog.sendLog(0, ((GameInfo) adapter.getData().get(position)).getGame_id());
            sendItemClickLog(adapter, itemName, "?game_id=" + gameInfo.getId());
        }


    }

    /**
     * Stores the array reference itself, so later changes the caller makes to that array are seen
     * by download calls.
     */
    public void setLocation(int[] location) {
        this.location = location;
    }

    public void setOnSwitchYouLike(OnSwitchYouLike onSwitchYouLike) {
        this.switchYouLikeListener = onSwitchYouLike;
    }

    /**
     * Clearing the tag and the repeating animation lets the next refresh press be accepted.
     */
    public void switchYouLikeGame(List<GameInfo> gameInfos) {
        youLikeGameAdapter.setNewInstance(gameInfos);
        mRefreshIV.setTag(false);
        mRefreshIV.clearAnimation();
    }

    /**
     * 关闭广告
     */
    @OnClick(R.id.tv_ad_close)
    public void onViewClicked() {
        // The flag is set before the card is hidden, so a later 100% progress callback from the ad
        // page does not show it again.
        mAdClosed = true;
        mClAd.setVisibility(GONE);
    }

    public interface OnCollectClick {
        void onClick(String gameId, String star);
    }

    /**
     * The refresh button calls this. The spinning icon stops only when switchYouLikeGame runs.
     */
    public interface OnSwitchYouLike {
        void onClick();
    }
}
