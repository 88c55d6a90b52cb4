/*
 * Shows a paged list of games for one tag, whose id and title arrive as the intent extras "id" and
 * "title". initViews reads those extras, wires pull-to-refresh and load-more, and starts loadData.
 * loadData first tries the cached first page, then requests the page held in the shared page
 * field. Its observer sends each response to success, empty or fail, which fill the adapter, end
 * paging or show an error view. The page field is raised before each load-more request and lowered
 * again by fail, so a failed page is asked for again on the next load-more.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.CategoryEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.MainGameAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class TagDetailActivity extends SearchNavBackActivity
{
	@BindView(R.id.srl_refresh) public SwipeRefreshLayout mRefreshSrl;
	@BindView(R.id.rv_tag_detail) public RecyclerView mTagDetailRv;
	@BindView(R.id.dlv_loading) public DefaultLoadingView loadingView;

	public MainGameAdapter adapter;

	public CategoryEngin categoryEngin;

	/**
	 * 1-based page number sent with each request; reloadFirstPage sets it back to 1, the load-more
	 * listener raises it and fail can lower it.
	 */
	public int page = 1;

	public String tagId;

	/**
	 * Turns load-more back on, since empty or success may have ended it, and removes any footer
	 * they added, so a refreshed list does not keep an old no-more footer.
	 */
	private void reloadFirstPage()
	{
		adapter.getLoadMoreModule().setEnableLoadMore(true);
		adapter.removeAllFooterView();
		page = 1;
		loadData();
	}

	private void initAdapter()
	{
		adapter = new MainGameAdapter(null);
		mTagDetailRv.setLayoutManager(new LinearLayoutManagerCompat(this));
		mTagDetailRv.setAdapter(adapter);

		CommonUtils.setItemDivider(this, mTagDetailRv);

		// position indexes the adapter's current data; the icon view and the nav bar's download
		// location are both passed to DownloadManager.
		adapter.setOnDownloadClickListener((adapter, view, position) -> {
			GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
			DownloadManager.download(gameInfo, (ImageView) view.findViewById(R.id.iv_game_icon),
					mSearchNavBar.getDownloadManagerViewLocation());
			UserActionLog.sendLog(2, gameInfo.getGame_id());
			UserActionLog.sendLog(this, "点击下载", getPageName(), "?game_id=" + gameInfo.getId());
		});
		adapter.setOnItemClickListener((adapter, view, position) -> {
			GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
			GameUtils.startGameDetailActivity(this, gameInfo);
			UserActionLog.sendLog(this, "点击访问", getPageName(), "?game_id=" + gameInfo.getId());
			UserActionLog.sendLog(0, gameInfo.getId());
		});
	}

	private void loadData()
	{
		// The key joins the category URL, fixed text and the tag id, so each tag has its own
		// cached entry; only page 1 responses are written to it.
		String cacheKey = Config.CATEGORY_URL + "hotTagId" + tagId;
		// When loadCache returns true, the loading view is dismissed without waiting for the
		// network.
		if (loadCache(cacheKey, new TypeReference<ResultInfo<ArrayList<GameInfo>>>()
		{}.getType()))
			loadingView.dismiss();
		categoryEngin.getTagDetail(tagId, page + "").subscribe(new Observer<ResultInfo<List<GameInfo>>>()
		{
			@Override
			public void onCompleted()
			{
				loadingView.dismiss();
				mRefreshSrl.setRefreshing(false);
				// Only a pending load-more is completed here; a first load or pull-refresh leaves
				// the load-more status alone.
				if (adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading)
					adapter.getLoadMoreModule().loadMoreComplete();
			}

			@Override
			public void onError(Throwable e)
			{
				loadingView.dismiss();
				mRefreshSrl.setRefreshing(false);
				fail();
			}

			@Override
			public void onNext(ResultInfo<List<GameInfo>> listResultInfo)
			{
				// Only code 1 counts as success; a null result or any other code goes to fail.
				if (listResultInfo != null && listResultInfo.getCode() == 1)
				{
					if (listResultInfo.getData() == null || listResultInfo.getData().size() == 0)
					{
						empty();
					} else
					{
						if (page == 1)
							CacheUtils.setCache(cacheKey, listResultInfo);
						success(listResultInfo);
					}
				} else
				{
					fail();
				}
			}
		});
	}

	public static void startTagDetailActivity(Context context, String id, String title)
	{
		Intent intent = new Intent(context, TagDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	public void empty()
	{
		// An empty list means the first page had no games, so the no-data layout is shown;
		// otherwise a later page came back empty, so paging ends and a footer is added.
		if (adapter.getData().size() == 0)
			adapter.setEmptyView(R.layout.view_nodata);
		else
		{
			adapter.getLoadMoreModule().loadMoreEnd();
			CommonUtils.addFooterView(mTagDetailRv);
		}
	}

	@Override
	public void fail()
	{
		// With no rows yet, the no-network layout is shown. Otherwise load-more is marked failed
		// and page steps back: if page 3 fails, page becomes 2, and the next load-more raises it
		// to 3 again.
		if (adapter.getData().size() == 0)
			adapter.setEmptyView(R.layout.view_nowifi);
		else
		{
			adapter.getLoadMoreModule().loadMoreFail();
			if (page > 1)
				page--;
		}
	}

	@Override
	public void initVars()
	{
		categoryEngin = new CategoryEngin(this);
	}

	@Override
	public void initViews()
	{
		setFullScreen();
		initAdapter();
		// tagId must be set before loadData runs at the end of this method, because the request
		// and the cache key both use it.
		tagId = getIntent().getStringExtra("id");
		mSearchNavBar.setTitle(getIntent().getStringExtra("title"));

		mRefreshSrl.setOnRefreshListener(() -> reloadFirstPage());
		mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27"));
		adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
			page++;
			loadData();
		});
		loadData();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (categoryEngin != null)
			categoryEngin.cancel();
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
			mLoadingDialog.dismiss();
	}

	/**
	 * EventBus delivers this on the main thread, where RecyclerView adapter changes must be made.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownload(GameInfo gameInfo)
	{
		adapter.updateItem(gameInfo);
	}

	@Override
	public void onDownloadManagerClick()
	{
		startActivity(new Intent(this, DownloadManagerActivity.class));
		UserActionLog.sendLog(this, "导航下载管理");
	}

	@Override
	public void onSearchClick(View v)
	{
		startActivity(new Intent(this, SearchActivity.class));
		UserActionLog.sendLog(this, "导航搜索");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object data)
	{
		ResultInfo<List<GameInfo>> info = (ResultInfo<List<GameInfo>>) data;
		List<GameInfo> gameInfos = info.getData();
		// Page 1 replaces the list, so a refresh drops old rows; later pages append.
		if (page == 1)
			adapter.setNewInstance(gameInfos);
		else
			adapter.addData(gameInfos);
		// A page with fewer than 10 games is taken as the last one: 7 games end load-more and add
		// the no-more footer, while exactly 10 keep load-more on, and an empty next page then goes
		// to empty.
		if (gameInfos.size() < 10)
		{
			adapter.getLoadMoreModule().loadMoreEnd();
			CommonUtils.addNoMoreDataFooterView(mTagDetailRv);
		}
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_tag_detail;
	}

	@Override
	public String getPageName()
	{
		return "标签详情页";
	}
}
