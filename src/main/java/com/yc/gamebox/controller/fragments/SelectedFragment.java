/*
 * Shows a paged feed of game, special and comment items with pull-to-refresh and load-more.
 * initViews builds the adapter and starts loadData. loadData shows the cached first page if there
 * is one, asks SelectedEngin for the current page, and sends the result to success, empty or fail.
 * All three read the shared page counter. Load-more raises the counter before a request, fail
 * lowers it again, and refresh resets it to 1. Taps open detail screens chosen by item type and
 * log the action. EventBus events update the message badge and the download state of items.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.CommentListInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.MsgIndexBean;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.engin.SelectedEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.SpecialUtils;
import com.yc.gamebox.view.adapters.SelectedAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class SelectedFragment extends BaseNavbarSearchFragment{

    @BindView(R.id.dlv_loading)
    public DefaultLoadingView loadingView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_selected)
    public RecyclerView mSelectedRv;
    public SelectedAdapter mSelectedAdapter;
    public SelectedEngin engin;
    public int page = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selected;
    }

    private void loadData() {
        // The cache key is the URL plus the page number, so page 3 uses Config.SELECTED_URL + "3".
        String url = Config.SELECTED_URL+page;
        // When loadCache reports a hit, the loading view is hidden at once instead of waiting for
        // the network result.
        if (loadCache(url,new TypeReference<ResultInfo<ArrayList<GameInfo>>>(){}.getType())){
            loadingView.dismiss();
        }
        // The engine is created on the first load and reused for every later page and refresh.
        if (engin==null){
            engin = new SelectedEngin(getContext());
        }
        engin
                .getInfo(page,pageSize)
                .subscribe(new Subscriber<ResultInfo<List<GameInfo>>>() {
                    @Override
                    public void onCompleted() {
                        // Both completion and error stop the loading view and the refresh spinner.
                        // Only onError also calls fail.
                        loadingView.dismiss();
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.dismiss();
                        mRefreshLayout.setRefreshing(false);
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<List<GameInfo>> info) {
                        // Code 1 counts as success. A success with null data goes to empty. A null
                        // response or any other code goes to fail.
                        if (info!=null&&info.getCode()==1){
                            if (info.getData()==null){
                                empty();
                            }else {
                                // Only page 1 is written to the cache, matching the key that
                                // loadData reads on the next start.
                                if (page==1){
                                    CacheUtils.setCache(url,info);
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
    public void empty() {
        // Load-more is ended and then switched off, and refreshData switches it back on. The
        // no-message view appears only when nothing is listed, so items already shown stay
        // visible.
        mSelectedAdapter.getLoadMoreModule().loadMoreEnd();
        mSelectedAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (mSelectedAdapter.getData().size()==0){
            mSelectedAdapter.setEmptyView(R.layout.view_no_msg);
        }
    }

    @Override
    public void fail() {
        // With an empty list the no-network view is shown. Otherwise the page counter steps back
        // so a retry asks for the same page: if page 2 fails, page returns to 1 and the next
        // load-more raises it to 2 again.
        if (mSelectedAdapter.getData().size()==0){
            mSelectedAdapter.setEmptyView(R.layout.view_nowifi);
        }else {
            mSelectedAdapter.getLoadMoreModule().loadMoreFail();
            if (page>1){
                page--;
            }
        }
    }

    @Override
    public void success(Object obj) {
        ResultInfo<List<GameInfo>> info = (ResultInfo<List<GameInfo>>) obj;
        // Page 1, including every refresh, replaces the list and passes the two values from
        // mSearchNav.getHBLocation() to MainActivity before calling firstOpen. Later pages append.
        if (page==1){
            mSelectedAdapter.setNewInstance(info.getData());
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity!=null){
                mainActivity.setHBLocation(mSearchNav.getHBLocation()[0],mSearchNav.getHBLocation()[1]);
                mainActivity.firstOpen();
            }
        }else {
            mSelectedAdapter.addData(info.getData());
        }
        // A short page ends paging. With pageSize 10, 7 items call loadMoreEnd, while exactly 10
        // call loadMoreComplete so another page can be requested.
        if (info.getData().size()<pageSize){
            mSelectedAdapter.getLoadMoreModule().loadMoreEnd();
        }else {
            mSelectedAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setupAdapter();
        mSearchNav.hideMsg();
        mRefreshLayout.setColorSchemeColors(
                Color.parseColor("#ff9b27")
        );
        // The spinner's end offset is 50dp converted to pixels for the current screen.
        mRefreshLayout.setProgressViewOffset(false,0,ScreenUtil.dip2px(getActivity(),50));
        mRefreshLayout.setOnRefreshListener(this::refreshData);
        loadData();
    }

    private void setupAdapter() {
        mSelectedRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, and success fills it.
        mSelectedAdapter = new SelectedAdapter(null);
        mSelectedAdapter.setOnDownloadClickListener((adapter,view,position)->{
            // The item is read from the adapter at the tapped position. The clicked view is cast
            // to ImageView and handed to DownloadManager with the download target location.
            GameInfo info = mSelectedAdapter.getData().get(position);
            DownloadManager.download(info, (ImageView) view,getDownloadManagerViewLocation());
            UserActionLog.sendLog(2,info.getGame_id());
            UserActionLog.sendLog(this,"点击下载","","?game_id="+info.getGame_id());
        });
        mSelectedAdapter.setOnItemClickListener((adapter,view,position)->{
            // The view type picks the screen: a game detail, a special detail or a comment detail,
            // each built from the same GameInfo item.
            switch (adapter.getItemViewType(position)){
                // game item
                case GameInfo.TYPE_GAME:
                    GameInfo info = (GameInfo) adapter.getItem(position);
                    GameUtils.startGameDetailActivityWithShareElement(getActivity(),info,view.findViewById(R.id.iv_pic));
                    UserActionLog.sendLog(this,"点击访问","","?game_id="+((GameInfo) adapter.getItem(position)).getGame_id());
                    UserActionLog.sendLog(0,((GameInfo) adapter.getItem(position)).getGame_id());
                    break;
                // special item
                case GameInfo.TYPE_SPECIAL:
                    GameInfo mInfo = (GameInfo) adapter.getItem(position);
                    // A SpecialInfo is built from the item's id, image, description and name, with
                    // the shared-element flag set for the transition from iv_special.
                    SpecialInfo specialInfo = new SpecialInfo();
                    specialInfo.setId(mInfo.getId());
                    specialInfo.setImg(mInfo.getImg());
                    specialInfo.setDesp(mInfo.getDesp());
                    specialInfo.setName(mInfo.getName());
                    specialInfo.setShareElement(true);
                    SpecialUtils.startSpecialDetailActivity(getActivity(),
                            specialInfo,view.findViewById(R.id.iv_special));
                    UserActionLog.sendLog(this,"点击访问","","?special_id="+mInfo.getId());
                    break;
                // comment item
                case GameInfo.TYPE_COMMENT:
                    GameInfo gameInfo = (GameInfo) adapter.getItem(position);
                    // The comment shown in detail is rebuilt from fields that the GameInfo item
                    // carries for comment entries.
                    CommentListInfo commentListInfo = new CommentListInfo();
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.setId(gameInfo.getId());
                    commentInfo.setFace(gameInfo.getFace());
                    commentInfo.setNickName(gameInfo.getNickName());
                    commentInfo.setCommentRank(gameInfo.getCommentRank());
                    commentInfo.setContent(gameInfo.getContent());
                    commentInfo.setSysVersion(gameInfo.getSysVersion());
                    commentListInfo.setCommentInfo(commentInfo);
                    // A copy of the item gets its game id as id, so the item held in the adapter
                    // keeps its own id for later taps and the log below.
                    GameInfo gameCopy = JSON.parseObject(JSON.toJSONString(gameInfo), GameInfo.class);
                    gameCopy.setId(gameCopy.getGame_id());
                    commentListInfo.setGameInfo(gameCopy);
                    CommentDetailsActivity.startCommentDetailsActivity(
                            getContext(),commentListInfo,
                            Config.COMMENT_REPLY_LIST_GAME_URL,
                            Config.COMMENT_ADD_GAME_URL,
                            Config.COMMENT_UP_GAME_URL);
                    UserActionLog.sendLog(this,"点击访问","","?commit_id="+((GameInfo) adapter.getItem(position)).getId());
                    break;
            }
        });
        mSelectedRv.setAdapter(mSelectedAdapter);
        // The page is raised before the request. fail undoes this if the request does not succeed.
        mSelectedAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                reloadFor(SelectedFragment.this);
            }
        });
    }

    private void refreshData(){
        // Footers are removed and load-more is re-enabled because empty may have turned it off.
        // The counter then goes back to page 1.
        mSelectedAdapter.removeAllFooterView();
        mSelectedAdapter.getLoadMoreModule().setEnableLoadMore(true);
        page = 1;
        loadData();
    }

    /**
     * A static entry point lets the anonymous load-more listener call the private loadData.
     */
    public static void reloadFor(SelectedFragment fragment){
        fragment.loadData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgArrived(MsgIndexBean bean) {
        mSearchNav.setMsgBadge(bean.getAllMsgNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info){
        // Download-state events are passed to the adapter, which updates the matching item.
        mSelectedAdapter.updateItem(info);
    }

    public void scrollToTop(){
        // The null check skips the call when the views have not been bound yet.
        if (null!=mSelectedRv) {
            mSelectedRv.smoothScrollToPosition(0);
            // The spinner is turned on here because refreshData is called directly, not through
            // the refresh listener.
            mRefreshLayout.setRefreshing(true);
            refreshData();
        }
    }
}
