/*
 * Shows one sorted page of a game list (default, by score or hot, chosen by pageType) with
 * pull-to-refresh and load-more paging. loadData collects the filters chosen in the parent search
 * fragment's popups plus the search keyword, asks CategoryEngin for page number page, and sends
 * the result on to applyData, empty or fail. The field page is shared by refresh, load-more and
 * the failure path: refresh sets it to 1, load-more raises it before loading, and fail moves it
 * back. Clicking a row opens details or starts a download, and both actions send user logs.
 */
package com.yc.gamebox.controller.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.ListActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.model.bean.TagInfo;
import com.yc.gamebox.model.engin.CategoryEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.GameListMultiAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 此类为分类 ：默认、评分、热门
 */

public class ListDetailsFragment extends BaseFragment {

    @BindView(R.id.list_details_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.loading)
    public DefaultLoadingView mLoadingView;

    public GameListMultiAdapter  adapter;
    public CategoryEngin         categoryEngin;
    public String                sortType; //排序方式

    public int    page = 1;
    public int    pageSize = 10;
    /**
     * pageType sets both sortType in initViews and the name from getPageName; 0, 1 and 2 are
     * handled, and any other value leaves sortType null and the page name empty.
     */
    public int    pageType;
    public String categoryId = "";
    /**
     * Tag supplied by the creator; loadData uses its id only while the parent's hot-tag popup
     * adapter does not exist.
     */
    public TagInfo tagInfo;

    public ListDetailsFragment() {

    }

    public ListDetailsFragment(int pageType, String categoryId,TagInfo tagInfo) {
        this.pageType = pageType;
        this.categoryId = categoryId;
        this.tagInfo = tagInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_details;
    }

    @Override
    public String getPageName() {
        switch (pageType) {
            case 0:
                return "默认";
            case 1:
                return "评分";
            case 2:
                return "热门";
            default:
                return "";
        }
    }


    /**
     * Restarts paging at the first page and reloads, the same as a pull-to-refresh.
     */
    public void refreshData(boolean isRefresh) {
        page = 1;
        loadData();
    }

    @Override
    public void initVars() {
        categoryEngin = new CategoryEngin(getContext());
    }


    @Override
    public void initViews() {
        switch (pageType) {
            case 0:
                sortType = "sort";
                break;
            case 1:
                sortType = "score";
                break;
            case 2:
                sortType = "is_hot";
                break;
        }
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.orange));
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            refreshData();
        });
        initAdapter();
        loadData();
    }

    /**
     * Runs on the main thread for each GameInfo event posted on EventBus and lets the adapter
     * update the matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        adapter.updateItem(gameInfo);
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        page = 1;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The filters live in the parent SearchContentFragment; when there is no parent fragment,
        // the request goes out with empty tag and size filters.
        SearchContentFragment searchContentFragment = (SearchContentFragment) getParentFragment();
        String searchGameSize = "";
        String searchGameTag = "";
        if (searchContentFragment != null){
            if (tagInfo != null && searchContentFragment.mPopHotTagApapter == null){
                searchGameTag = tagInfo.getTagId();
            }
            //游戏大小
            if (searchContentFragment.mPopGameSizeApapter != null) {
                searchGameSize = joinTagIds(searchContentFragment.mPopGameSizeApapter.mSelectDatas);
            }
            //热门标签
            if (searchContentFragment.mPopHotTagApapter != null) {
                searchGameTag = joinTagIds(searchContentFragment.mPopHotTagApapter.mSelectDatas);
            }
            //搜索历史标签
            if (searchContentFragment.mPopHistoryApapter != null) {
                String tag = joinTagIds(searchContentFragment.mPopHistoryApapter.mSelectDatas);
                if (!TextUtils.isEmpty(tag)) {
                    searchGameTag = searchGameTag + "," + tag;
                }
            }
        }

        // The full-screen loading view appears only for the first page, and only when the swipe
        // spinner is not already showing.
        if (page == 1 && !mRefreshLayout.isRefreshing()) {
            mLoadingView.show();
        }
        String keywords = "";
        if (getActivity() instanceof SearchActivity) {
            SearchActivity searchActivity = (SearchActivity) getActivity();
            keywords = searchActivity.getKeyWord();
        }


        categoryEngin.getCategoryInfo(categoryId, searchGameTag, searchGameSize, sortType, keywords, page, pageSize)
                .subscribe(new Subscriber<ResultInfo<List<GameInfo>>>() {
                    @Override
                    public void onCompleted() {
                        // Both indicators are hidden on completion and on error alike, so neither
                        // stays visible whatever the outcome.
                        mRefreshLayout.setRefreshing(false);
                        mLoadingView.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.setRefreshing(false);
                        mLoadingView.dismiss();
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<List<GameInfo>> resultInfo) {
                        // Only code 1 counts as success; a non-empty list is shown, an empty one
                        // goes to empty(), and any other code or a null result goes to fail().
                        if (resultInfo != null && resultInfo.getCode() == 1) {
                            if (resultInfo.getData() != null && resultInfo.getData().size() != 0) {
                                applyData(resultInfo);
                            } else {
                                empty();
                            }
                        } else {
                            fail();
                        }
                    }
                });

    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new GameListMultiAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerCompat(getActivity()));
        mRecyclerView.setAdapter(adapter);
        CommonUtils.setItemDivider(getContext(), mRecyclerView);
        adapter.setOnDownloadClickListener((BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) -> {
            // -1 is the position RecyclerView reports for a row no longer in the adapter, so that
            // click is ignored.
            if (position == -1) {
                return;
            }
            GameInfo gameInfo = (GameInfo) baseAdapter.getData().get(position);
            FragmentActivity activity = getActivity();
            // Inside ListActivity the download also gets the icon view and a location from that
            // activity; elsewhere only the game is passed.
            if (activity instanceof ListActivity) {
                DownloadManager.download(gameInfo, view.findViewById(R.id.iv_game_icon), ((ListActivity) activity).getDownloadManagerViewLocation());
            } else {
                DownloadManager.download(gameInfo);
            }

            // The download log sends 1 from a search screen and 2 elsewhere; the item click below
            // sends 1 and 0 instead.
            if (getActivity() instanceof SearchActivity) {
                UserActionLog.sendLog(1, gameInfo.getId());
            } else {
                UserActionLog.sendLog(2, gameInfo.getId());
            }

            UserActionLog.sendLog((BaseActivity) getContext(), "点击下载", getPageName(), "?game_id=" + gameInfo.getId());
        });
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) -> {
            if (position == -1) {
                return;
            }
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            // Rows whose search type is COMMENT open the comment details with the game comment
            // URLs; every other row opens the game's detail page.
            if (gameInfo.getSearchType() == SearchType.COMMENT) {
                CommentDetailsActivity.startCommentDetailsActivity(getActivity(), gameInfo.getCommentId(), Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL, Config.COMMENT_UP_GAME_URL);
            } else {
                GameUtils.startGameDetailActivity(getContext(), gameInfo);
            }
            UserActionLog.sendLog(this, "点击访问", getPageName(), "?game_id=" + gameInfo.getId());

            if (getActivity() instanceof SearchActivity) {
                UserActionLog.sendLog(1, gameInfo.getId());
            } else {
                UserActionLog.sendLog(0, gameInfo.getId());
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the load so loadData asks for the next one; fail() moves
            // it back if that load fails.
            page++;
            loadData();
        });
    }

    /**
     * 获取搜索标签Id字符串
     */
    private String joinTagIds(List<TagInfo> list) {
        // Joins ids with commas and no trailing comma, e.g. ids 4 and 9 give "4,9"; a null or
        // empty list gives "".
        String tags = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                tags = tags + list.get(i).getTagId();
                if (i != list.size() - 1) {
                    tags = tags + ",";
                }
            }
        }
        return tags;
    }

    /**
     * 填充列表数据
     */
    private void applyData(Object object) {
        List<GameInfo> list = ((ResultInfo<List<GameInfo>>) object).getData();
        // The first page replaces the list and passes along the search keyword, while later pages
        // are appended.
        if (page == 1) {
            String keyword = "";
            if (getActivity() instanceof SearchActivity) {
                SearchActivity searchActivity = (SearchActivity) getActivity();
                keyword = searchActivity.getKeyWord();
            }
            adapter.setNewInstance(list, keyword);
        } else {
            adapter.addData(list);
        }
        // A short page means no more data: with pageSize 10, a page of 7 ends load-more, while a
        // full page of 10 keeps it open for the next request.
        if (list.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Clears the rows without reloading, and does nothing if the adapter has not been created yet.
     */
    public void cleanData() {
        if (adapter != null) {
            adapter.setNewInstance(null);
        }
    }

    @Override
    public void empty() {
        // Load-more is always ended, but the list is cleared and the no-data view shown only on
        // the first page, so an empty later page keeps the rows already loaded.
        adapter.getLoadMoreModule().loadMoreEnd();
        if (page == 1) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nodata);
        }
    }

    @Override
    public void fail() {
        List data = adapter.getData();
        // With nothing on screen, the whole list becomes the no-network view. Otherwise the rows
        // stay, load-more shows its failure state and page steps back, e.g. a failed page 3
        // returns page to 2 so the next load-more asks for 3 again.
        if (data.size() == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending engine requests are cancelled when the fragment is destroyed; categoryEngin
        // stays null if initVars never ran.
        if (categoryEngin != null) {
            categoryEngin.cancel();
        }
    }
}
