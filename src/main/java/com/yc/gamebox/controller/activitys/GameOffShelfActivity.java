/*
 * Handles a game that is shown as taken down: the title comes from the "game_info" extra, and the
 * game's detail is then fetched by id to fill two lists. Related games go in a four-column grid
 * and good games in a vertical list, and each section is hidden when its list is null or empty.
 * Item clicks in either list open the game's detail page, and download clicks start a download and
 * send logs. GameInfo events from EventBus update matching items in both adapters. The init
 * methods create new adapters, replacing those made in initVars.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameDetailInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.GameDetailEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.IndexDayFindGameAdapter;
import com.yc.gamebox.view.adapters.MainGameAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class GameOffShelfActivity extends BaseNavBackActivity implements OnItemClickListener {
    @BindView(R.id.rv_relate_game)
    public RecyclerView mDayFindGameRV;
    @BindView(R.id.ll_good_game)
    public LinearLayout mGoodGameLL;
    @BindView(R.id.rv_hot_game)
    public RecyclerView mHotGameRV;
    @BindView(R.id.ll_relative)
    public LinearLayout mRelativeLL;
    @BindView(R.id.view_nodata)
    public NoDataView noDataView;

    /**
     * Set only when the intent carries game_info; otherwise it stays null and is still passed to
     * getDetail.
     */
    public String gameId;
    public GameDetailEngin gameDetailEngin;
    public IndexDayFindGameAdapter dayFindGameAdapter;
    public MainGameAdapter hotGameAdapter;
    public GameInfo gameInfo;

    /**
     * Only a response with code 1 and non-null data reaches success. Errors and completion are
     * ignored, so on failure both sections keep their layout's initial visibility.
     */
    private void loadData(){
        gameDetailEngin.getDetail(gameId).subscribe(new Subscriber<ResultInfo<GameDetailInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<GameDetailInfo> resultInfo) {
                if (resultInfo != null && resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                    // Marks the result as not coming from cache before handing it on.
                    resultInfo.setCache(false);
                    success(resultInfo);
                }
            }
        });
    }
    private void initHotGameList(){
        hotGameAdapter=new MainGameAdapter(null);
        // Vertical scrolling is turned off, so this list never scrolls on its own.
        LinearLayoutManager hotLayoutManager=new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHotGameRV.setLayoutManager(hotLayoutManager);
        CommonUtils.setItemDivider(this,mHotGameRV);
        mHotGameRV.setAdapter(hotGameAdapter);
        hotGameAdapter.setOnItemClickListener(this);
        hotGameAdapter.setOnDownloadClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, which success fills from
                // getGoodGames.
                GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
                DownloadManager.download(gameInfo);
                UserActionLog.sendLog(GameOffShelfActivity.this, "点击下载", "下架热门游戏", "?game_id=" + gameInfo.getId());
                UserActionLog.sendLog(2, gameInfo.getId());
            }
        });
    }
    private void initDayFindGameList(){
        //相关游戏
        dayFindGameAdapter=new IndexDayFindGameAdapter(null);
        // Four items per row; for example, 6 related games lay out as a row of 4 and then a row of
        // 2.
        GridLayoutManager dayFindLayoutManager=new GridLayoutManager(this,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mDayFindGameRV.setLayoutManager(dayFindLayoutManager);
        mDayFindGameRV.setAdapter(dayFindGameAdapter);
        CommonUtils.setItemDivider(this,mDayFindGameRV);
        dayFindGameAdapter.setOnItemClickListener(this);
        dayFindGameAdapter.setOnDownloadClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
                DownloadManager.download(gameInfo);
                UserActionLog.sendLog(GameOffShelfActivity.this, "点击下载", "下载日新发现", "?game_id=" + gameInfo.getId());
                UserActionLog.sendLog(2, gameInfo.getId());
            }
        });
    }


    @Override
    public void initVars() {
        gameDetailEngin = new GameDetailEngin(this);
        dayFindGameAdapter=new IndexDayFindGameAdapter(null);
        hotGameAdapter=new MainGameAdapter(null);
    }

    @Override
    public void initViews() {
        initHotGameList();
        initDayFindGameList();
        // Can be null, in which case the title and no-data message keep their defaults.
        gameInfo = (GameInfo) getIntent().getSerializableExtra("game_info");
        if (gameInfo != null) {
            gameId=gameInfo.getId();
            mBackNavBar.setTitle(gameInfo.getName());
            noDataView.setMessage("该游戏已下架！");
        }
        loadData();
    }

    /**
     * Delivered on the main thread; both adapters are updated because the same game may appear in
     * either list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo){
        hotGameAdapter.updateItem(gameInfo);
        dayFindGameAdapter.updateItem(gameInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_shelf;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Shared by both lists, since both adapters register this activity as their item click
        // listener.
        GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
        GameUtils.startGameDetailActivity(this, gameInfo);
        UserActionLog.sendLog(0, gameInfo.getId());
    }

    @Override
    public void success(Object data) {
        // Unchecked cast: success is only reached from loadData, which passes a
        // ResultInfo<GameDetailInfo>.
        ResultInfo<GameDetailInfo> returnObj = ((ResultInfo) data);
        GameDetailInfo gameDetailInfo=returnObj.getData();
        //相关游戏
        if (gameDetailInfo.getRelateGames() != null && gameDetailInfo.getRelateGames().size() != 0) {
            dayFindGameAdapter.setNewInstance(gameDetailInfo.getRelateGames());
            mRelativeLL.setVisibility(View.VISIBLE);
        } else {
            mRelativeLL.setVisibility(View.GONE);
        }
        //热门游戏
        if (gameDetailInfo.getGoodGames()!=null&&gameDetailInfo.getGoodGames().size()!=0){
            mGoodGameLL.setVisibility(View.VISIBLE);
            hotGameAdapter.setNewInstance(gameDetailInfo.getGoodGames());
        }else{
            mGoodGameLL.setVisibility(View.GONE);
        }

    }
}
