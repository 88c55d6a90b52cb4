/*
 * Builds the default search screen: a history of past terms, tags of popular search words, a grid
 * of hot games, and an empty panel with feedback and customer-service buttons. initViews sets up
 * the grid, draws the history from the cache, and starts both loads. Each load first shows any
 * cached result, then fetches fresh data, caches it and redraws. The outer container becomes
 * visible only after both the hot games and the words have been shown at least once, tracked by
 * hotLoaded and wordLoaded. Tapping a tag hands its text to SearchActivity. showInfoDefault and
 * showInfoEmpty switch between the two panels, and hiding the page resets it to the default panel.
 */
package com.yc.gamebox.controller.fragments;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.kk.utils.ToastUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.AddGameSeekEngin;
import com.yc.gamebox.model.engin.SearchHotEngin;
import com.yc.gamebox.model.engin.SearchWordEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.SecrchHotAdapter;
import com.yc.gamebox.view.wdigets.FluidLayout;
import com.yc.gamebox.view.wdigets.IndexHeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

//搜索信息页面
public class SearchInfoFragment extends BaseFragment {

    @BindView(R.id.ih_search_info_word)
    public IndexHeadView mWordIh;
    @BindView(R.id.ih_search_info_hot)
    public IndexHeadView mHotIh;
    @BindView(R.id.ih_searchnfo_history)
    public IndexHeadView mHistoryIh;
    @BindView(R.id.rv_search_info_hot)
    public RecyclerView mHotRv;
    @BindView(R.id.cl_history)
    public ConstraintLayout mClHistory;
    @BindView(R.id.cl_info_empty)
    public ConstraintLayout mClInfoEmpty;
    @BindView(R.id.cl_info_default)
    public ConstraintLayout mClInfoDefault;
    @BindView(R.id.cl_search_info)
    public LinearLayout clSearchInfo;

    public SearchHotEngin hotEngin;
    public SearchWordEngin wordEngin;
    public AddGameSeekEngin seekEngin;
    public SecrchHotAdapter hotAdapter;

    public List<String> searchWords;
    public List<GameInfo> hotGames;
    /**
     * Once set, these flags stay true, so later reloads never hide the container again.
     */
    public boolean hotLoaded, wordLoaded;
    /**
     * Holds the hot-section refresh button so the load callbacks can stop its spin; cleared in
     * onDestroy.
     */
    public View moreView;

    @BindView(R.id.tv_btn_to_service)
    public TextView tvBtnToService;
    @BindView(R.id.tv_btn_to_service_group)
    public TextView tvBtnToServiceGroup;
    @BindView(R.id.tv_btn_to_service_solo)
    public TextView tvBtnToServiceSolo;

    //历史
    @BindView(R.id.fluid_layout_info_history)
    public FluidLayout mHistoryFluidLayout;
    //热门
    @BindView(R.id.fluid_layout_info_word)
    public FluidLayout mWordFluidLayout;

    @Override
    public void initVars() {
        hotEngin = new SearchHotEngin(getContext());
        wordEngin = new SearchWordEngin(getContext());
        seekEngin = new AddGameSeekEngin(getContext());
    }

    @Override
    public void initViews() {
        initHotAdapter();
        //历史
        setHistoryUi();
        bindMoreClicks();
        loadHotInfo();
        loadSearchWords();
        // throttleFirst passes the first tap and drops any further taps within the next 200 ms.
        RxView.clicks(tvBtnToService).throttleFirst(200,TimeUnit.MILLISECONDS).subscribe(unit -> {
            submitFeedback();
        });
        RxView.clicks(tvBtnToServiceSolo).throttleFirst(200,TimeUnit.MILLISECONDS).subscribe(unit -> {
            // The customer-service QQ number comes from the app's init info; if it is empty, the
            // tap does nothing.
            String kfQQ = App.getApp().getInitInfo().getKfQQ();
            if (!TextUtils.isEmpty(kfQQ)){
                CommonUtils.openQQ(getContext(),kfQQ);
            }
        });
        RxView.clicks(tvBtnToServiceGroup).throttleFirst(200,TimeUnit.MILLISECONDS).subscribe(unit -> {
            String kfQQQun = App.getApp().getInitInfo().getKfQQQun();
            if (!TextUtils.isEmpty(kfQQQun)){
                CommonUtils.joinQQGroup(getContext(),kfQQQun);
            }
        });
    }

    /**
     * Makes a pill-shaped tag with 12 dp of side padding and 4 dp top and bottom, on one line of
     * at most 10 ems. Both the history and word sections use it, and each section shares one
     * params object among its tags.
     */
    private TextView createTagView(String s, LinearLayout.LayoutParams params) {
        TextView view = new TextView(getContext());
        view.setPadding(ScreenUtil.dip2px(getContext(),12), ScreenUtil.dip2px(getContext(),4),
                ScreenUtil.dip2px(getContext(),12), ScreenUtil.dip2px(getContext(),4));
        view.setText(s);
        view.setMaxEms(10);
        view.setSingleLine();
        view.setBackgroundResource(R.drawable.shape_gray_tab);
        view.setLayoutParams(params);
        view.setOnClickListener(v -> {
            SearchActivity searchActivity = (SearchActivity) getActivity();
            if (searchActivity == null){
                return;
            }
            // Text that is blank after trimming is ignored; otherwise the trimmed text is sent to
            // SearchActivity and the tap is logged.
            if (TextUtils.isEmpty(view.getText().toString().trim())){
                return;
            }
            searchActivity.setEditText2Next(view.getText().toString().trim());
            UserActionLog.sendLog(this,"点击子条目","搜索热词",searchActivity.getActionParams());
        });
        return view;
    }

    private void bindMoreClicks() {
        mHotIh.setOnMoreClickListener(v -> {
            moreView = v;
            // The view's Boolean tag works as a busy flag: with no tag or false, the tap starts a
            // refresh; while it is true, further taps do nothing until onCompleted or onError in
            // loadHotInfo sets it back to false.
            boolean tag = false;
            if (v.getTag() != null){
                tag = (boolean) v.getTag();
            }
            if (!tag){
                v.setTag(!tag);
                // Spins the button about its centre once every 1500 ms, without end, until
                // loadHotInfo's callbacks clear the animation.
                RotateAnimation rotate = new RotateAnimation(0F, 360F,
                        Animation.RELATIVE_TO_SELF,.5F,Animation.RELATIVE_TO_SELF, .5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(1500);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setFillAfter(true);
                rotate.setStartOffset(10);
                v.startAnimation(rotate);

                loadHotInfo();
                UserActionLog.sendLog(this,"点击访问","刷新热门搜索");
            }
        });
        mHistoryIh.setOnMoreClickListener(v->  {
                // Clearing writes an empty list under the history key, so setHistoryUi then finds
                // no entries and hides the section.
                CacheUtils.setCache("search_history", new ArrayList<String>());
                setHistoryUi();
                UserActionLog.sendLog(this,"点击访问","清空搜索历史");
        });
    }

    public void setHistoryUi() {
        // A missing or empty history hides the section; otherwise the section is shown and its
        // tags are rebuilt from scratch, so repeated calls never duplicate them.
        List<String> historys = (List<String>) CacheUtils.getCache("search_history",
                new TypeReference<List<String>>() {
                }.getType());
        if (null == historys || historys.size() <= 0) {
            if (mClHistory.getVisibility() != View.GONE) {
                mClHistory.setVisibility(View.GONE);
                return;
            }
            return;
        } else {
            if (mClHistory.getVisibility() != View.VISIBLE) {
                mClHistory.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins of 10 dp at the sides and 6 dp above and below are shared by all history
            // tags.
            params.setMargins(ScreenUtil.dip2px(getContext(),10), ScreenUtil.dip2px(getContext(),6), ScreenUtil.dip2px(getContext(),10), ScreenUtil.dip2px(getContext(),6));
            if(mHistoryFluidLayout.getChildCount() > 0){
                mHistoryFluidLayout.removeAllViews();
            }
            for (int index = 0; index < historys.size(); index++) {
                TextView view = createTagView(historys.get(index), params);
                mHistoryFluidLayout.addView(view);
            }
        }


    }

    private void loadHotInfo() {
        // Any cached hot list is drawn at once, before the request; a good reply then replaces
        // both the cache and the display.
        ResultInfo<List<GameInfo>> result = (ResultInfo<List<GameInfo>>) CacheUtils.getCache(Config.SEARCH_HOT_URL, new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType());
        if (result != null) {
            showHotInfo(result);
        }
        hotEngin.getSearchHotInfo().subscribe(new Subscriber<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {
                if (moreView != null){
                    moreView.setTag(false);
                    moreView.clearAnimation();
                }
                // mLoadingDialog comes from BaseFragment and is dismissed on both completion and
                // error.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                if (moreView != null){
                    moreView.setTag(false);
                    moreView.clearAnimation();
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> result) {
                // The cache is overwritten only by a reply with code 1 and non-null data, so a
                // failed fetch keeps the last good copy.
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    CacheUtils.setCache(Config.SEARCH_HOT_URL, result);
                    showHotInfo(result);
                }
            }
        });
    }

    /**
     * 加载搜索热词
     */
    private void loadSearchWords() {
        // Follows the same cache-first pattern as loadHotInfo, keyed by the search-word URL
        // constant.
        ResultInfo<List<String>> result = (ResultInfo<List<String>>) CacheUtils.getCache(Config.SEARCH_WORD_URL, new TypeReference<ResultInfo<List<String>>>() {
        }.getType());
        if (result != null) {
            showWordTags(result);
        }
        wordEngin.getSearchWordInfo().subscribe(new Subscriber<ResultInfo<List<String>>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<List<String>> result) {
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    CacheUtils.setCache(Config.SEARCH_WORD_URL, result);
                    showWordTags(result);
                }
            }
        });
    }

    /**
     * 初始化热门adapter
     */
    private void initHotAdapter() {
        hotAdapter = new SecrchHotAdapter(null);
        // Four columns with vertical scrolling turned off, so the grid does not scroll on its own
        // inside the page.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHotRv.setLayoutManager(layoutManager);
        mHotRv.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
                GameUtils.startGameDetailActivity((SearchActivity)getActivity(), gameInfo);
                // Opens the game's detail page, logs type 0 with the game id, and logs the click
                // with the activity's action params when the activity is present.
                UserActionLog.sendLog(0,gameInfo.getId());
                //统计子条目被点击
                SearchActivity searchActivity = (SearchActivity) getActivity();
                if (searchActivity != null) {
                    UserActionLog.sendLog(SearchInfoFragment.this, "点击子条目", "热门搜索", searchActivity.getActionParams());
                }
            }
        });
    }

    private void submitFeedback() {
        // Sends the keyword currently held by SearchActivity as the name of the game the user
        // asked for.
        String gameName = ((SearchActivity)getActivity()).getKeyWord();
        seekEngin.getInfo(gameName).subscribe(new Subscriber<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<String> result) {
                // Only a reply with code 1 shows the toast and switches from the empty panel back
                // to the default one.
                if (result != null && result.getCode() == 1) {
                    ToastUtil.toast2(getContext(), "反馈成功");
                    mClInfoDefault.setVisibility(View.VISIBLE);
                    mClInfoEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    public boolean isShowEmpty() {
        // Returns false before the views are bound, so callers can ask at any time.
        if (mClInfoEmpty == null)
            return false;
        return mClInfoEmpty.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each engine is cancelled only if initVars created it.
        if (hotEngin != null)
            hotEngin.cancel();
        if (wordEngin != null)
            wordEngin.cancel();
        if (seekEngin != null)
            seekEngin.cancel();
        moreView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding always returns the page to the default panel, so the empty panel is not left up
        // for the next visit.
        if (hidden){
            showInfoDefault();
        }
    }

    /**
     * 显示热门
     */
    private void showHotInfo(ResultInfo<List<GameInfo>> result) {
        // For example, if the hot games arrive first, hotLoaded becomes true but the container
        // stays hidden; when the words arrive, showWordTags sees hotLoaded and shows it.
        hotGames = result.getData();
        hotAdapter.setNewInstance(hotGames);
        hotLoaded = true;
        if (wordLoaded) {
            clSearchInfo.setVisibility(View.VISIBLE);
        }
    }

    private void showWordTags(ResultInfo<List<String>> result) {
        searchWords = result.getData();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtil.dip2px(getContext(),8), ScreenUtil.dip2px(getContext(),5), ScreenUtil.dip2px(getContext(),8), ScreenUtil.dip2px(getContext(),5));
        // Old tags are removed first, because this runs once for the cached words and again for
        // the fresh ones.
        if(mWordFluidLayout.getChildCount() > 0){
            mWordFluidLayout.removeAllViews();
        }

        for (int index = 0; index < searchWords.size(); index++) {
            TextView view = createTagView(searchWords.get(index), params);
            mWordFluidLayout.addView(view);
        }
        wordLoaded = true;
        if (hotLoaded) {
            clSearchInfo.setVisibility(View.VISIBLE);
        }
    }

    public void showInfoDefault() {
        // Does anything only when the default panel is gone; if it is already showing, the call
        // does nothing.
        if (mClInfoDefault.getVisibility() == View.GONE) {
            mClInfoEmpty.setVisibility(View.GONE);
            mClInfoDefault.setVisibility(View.VISIBLE);
        }
    }

    public void showInfoEmpty() {
        // Mirrors showInfoDefault: it swaps panels only when the empty panel is not already
        // showing.
        if (mClInfoEmpty.getVisibility() == View.GONE) {
            mClInfoDefault.setVisibility(View.GONE);
            mClInfoEmpty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_info;
    }

    @Override
    public String getPageName() {
        return "搜索信息页";
    }
}
