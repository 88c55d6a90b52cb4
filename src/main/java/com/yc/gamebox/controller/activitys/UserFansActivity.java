/*
 * Shows a paged, pull-to-refresh list of the fans of the user passed in the launch intent, and
 * lets the viewer follow or unfollow each fan in place. initViews reads the target user, wires the
 * refresh and load-more listeners and starts loadData. loadData shows any cached first page, then
 * asks UserFansEngine for the current page and routes the reply to success, empty or fail. The
 * page field is shared by all of these, so each callback acts on whatever page the last request
 * set. Follow changes go through toggleFollow, which updates the row and the cached current user
 * and posts a FansSubInfo event that onSub applies to matching rows.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.UserFansEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.FansSubAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.xapk.utils.TextUtils;

import app.controller.callbacks.activity.UserFansTipListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 我的粉丝
 */

public class UserFansActivity extends BaseNavBackActivity {


    @BindView(R.id.base_nav_tv_back)
    public BackNavBar mBackNavBar;
    @BindView(R.id.rv_my_fans)
    public RecyclerView mRvMyFans;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    /**
     * Page of the current request, starting at 1; pull-to-refresh resets it to 1, load-more raises
     * it, and fail lowers it again after a later page fails.
     */
    public int page=1;
    public FansSubAdapter adapter;
    /**
     * fansEngine fetches the fans list; followEngine is created on the first toggle, so it stays
     * null until then.
     */
    public UserFansEngine fansEngine;
    public FollowEngine followEngine;
    public UserInfo targetUser;


    /**
     * The UserInfo travels in the "info" extra, which initViews reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, UserInfo info) {
        Intent starter = new Intent(context, UserFansActivity.class);
        starter.putExtra("info",info);
        context.startActivity(starter);
    }

    /**
     * Lets code that holds the activity read its current page.
     */
    public static int accessPage(UserFansActivity activity) {
        return activity.page;
    }

    public static UserInfo accessTargetUser(UserFansActivity activity) {
        return activity.targetUser;
    }

    // Used by the unfollow confirmation dialog listener
    public static void accessToggleFollow(UserFansActivity activity, int position) {
        activity.toggleFollow(position);
    }


    @Override
    public void empty() {
        // On the first page an empty reply clears old rows, so a refresh that finds no fans shows
        // the no-data view instead of stale rows.
        if(page==1){
            adapter.setNewInstance(null);
        }
        // With no rows the no-data message is shown; a later page that comes back empty only ends
        // load-more and keeps the rows already listed.
        if(adapter.getData().size()==0){
            NoDataView noDataView = new NoDataView(this);
            noDataView.setMessage("还没有粉丝");
            adapter.setEmptyView(noDataView);
            return;
        }
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void fail() {
        // Before any row is shown, a failure swaps in the no-network layout and leaves page as it
        // is; otherwise the footer shows a load-more failure.
        if(adapter.getData().size()==0){
            adapter.setEmptyView(R.layout.view_nowifi);
            return;
        }
        adapter.getLoadMoreModule().loadMoreFail();
        // Rolls back the page the failed request used: if loading page 3 fails, page returns to 2
        // and the next load-more asks for page 3 again.
        if(page>1){
            page--;
        }
    }


    @Override
    public void initVars() {

        fansEngine = new UserFansEngine(getContext());

    }

    @Override
    public void initViews() {
        // Without a target user the screen stops here, with no adapter built and nothing loaded,
        // which is why onSub checks adapter for null.
        targetUser = (UserInfo) getIntent().getSerializableExtra("info");
        if(targetUser==null){
            return;
        }
        mBackNavBar.setTitle(targetUser.getNick_name().concat("的粉丝"));

        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        // Pull-to-refresh restarts from page 1 and turns load-more back on for the fresh list.
        mSrlRefresh.setOnRefreshListener(() -> {
            page=1;
            loadData();
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        });

        // Has to run before the load-more listener is set and before loadData, since both use
        // adapter.
        setupAdapter();

        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
        loadData();
        // Only when the viewer is logged in and is the target user does the nickname title give
        // way to the own-fans title.
        if(App.getApp().isLogin()){
            if(targetUser!=null&&targetUser.getUser_id()!=null&&targetUser.getUser_id().equals(UserInfoCache.getUserInfo().getUser_id())){
                mBackNavBar.setTitle("我的粉丝");
            }

        }else {
            mBackNavBar.setTitle(targetUser.getNick_name().concat("的粉丝"));

        }
    }

    private void setupAdapter() {
        adapter = new FansSubAdapter(null,false);
        mRvMyFans.setAdapter(adapter);
        mRvMyFans.setLayoutManager(new LinearLayoutManagerCompat(this));

        NoDataView noDataView = new NoDataView(this);
        noDataView.setMessage("还没有粉丝");
        adapter.setEmptyView(noDataView);


        // Opens the tapped fan's personal page, passing only the nick name and user id in a new
        // UserInfo.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            UserInfo user=new UserInfo();
            user.setNick_name(UserFansActivity.this.adapter.getData().get(position).getNick_name());
            user.setUser_id(UserFansActivity.this.adapter.getData().get(position).getUser_id());
            PersonalCenterActivity.start(getContext(),user);
        }
        );

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.tv_sub){
                // The log records the state the tap asks for: a fan already followed (1) logs 0,
                // any other value logs 1.
                UserActionLog.sendLog(this,"点击关注","","?is_my_follow="+(UserFansActivity.this.adapter.getData().get(position).getIsMyFollow()==1?0:1));
                // Unfollowing first asks for confirmation through a dialog whose listener gets
                // this activity and the row position; following goes straight to toggleFollow.
                if(UserFansActivity.this.adapter.getData().get(position).getIsMyFollow()==1){
                    DynamicTipDialog dynamicTipDialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                    dynamicTipDialog.setOnBtnClickListener(new UserFansTipListener(this,position));
                    dynamicTipDialog.show();
                    return;
                }
                toggleFollow(position);
            }
        });


        CommonUtils.setItemDivider(this,mRvMyFans);

    }



    private void toggleFollow(int position) {
        if(followEngine==null) {
            followEngine=new FollowEngine(this);
        }
        UserInfo item=adapter.getData().get(position);
        // Flips the state: 1 becomes 0, and any other value becomes 1.
        int newFollow=item.getIsMyFollow()==1?0:1;

        // The request uses the fan's user id; nothing changes locally unless the server answers
        // code 1.
        followEngine.follow(item.getUser_id(),newFollow).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {

                if(resultInfo.getCode()==1){
                    item.setIsMyFollow(newFollow);
                    UserInfo userInfo = UserInfoCache.getUserInfo();
                    // Keeps two counts in step: following adds 1 to the viewer's cached follow
                    // count and to this fan's fans count, and unfollowing subtracts 1 from both.
                    if(newFollow==1){
                        userInfo.setFollowNum(userInfo.getFollowNum()+1);
                        item.setFansNum(item.getFansNum()+1);
                    }else {
                        userInfo.setFollowNum(userInfo.getFollowNum()-1);
                        item.setFansNum(item.getFansNum()-1);
                    }
                    UserInfoCache.setUserInfo(userInfo);
                    // Rebinds only this row, with a payload, instead of the whole list.
                    adapter.notifyItemChanged(position,"1");

                    FansSubInfo fansSubInfo = new FansSubInfo();
                    fansSubInfo.setFollow_id(item.getUser_id());
                    fansSubInfo.setIs_my_fans(item.getIsMyFans());
                    fansSubInfo.setIs_my_follow(item.getIsMyFollow());
                    // Posts the new state keyed by the fan's user id so that subscribed screens,
                    // this one included, update rows for the same user.
                    EventBus.getDefault().post(fansSubInfo);
                }else {
                    // Any other code leaves the row unchanged and shows the server's message.
                    ToastCompat.show(getContext(),resultInfo.getMsg());
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever engines exist; followEngine is still null if no follow was toggled.
        if (followEngine!=null) {
            followEngine.cancel();
        }
        if(fansEngine!=null){
            fansEngine.cancel();
        }
    }

    private void loadData() {
        // Nothing loads without a target user id.
        if(targetUser==null||TextUtils.isEmpty(targetUser.getUser_id())){
            return;
        }
        // The cache key is the fans URL plus the target's user id; when loadCache returns false,
        // the spinner is shown, but only for page 1, since later pages use the load-more footer.
        if(!loadCache(Config.USER_FANS_URL+targetUser.getUser_id(),new TypeReference<ResultInfo<List<UserInfo>>>(){}.getType())){
            if (page==1) {
                mSrlRefresh.setRefreshing(true);
            }
        }

        fansEngine.getFansList(page,targetUser.getUser_id()).subscribe(new Observer<ResultInfo<List<UserInfo>>>() {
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
            public void onNext(ResultInfo<List<UserInfo>> resultInfo) {
                // Code 1 with no rows goes to empty, code 1 with rows goes to success, and any
                // other code goes to fail.
                if(resultInfo.getCode()==1){
                    if(resultInfo.getData().size()==0){
                        empty();
                        return;
                    }

                    // Only the first page is cached, under the same key loadCache reads.
                    if(page==1){
                        CacheUtils.setCache(Config.USER_FANS_URL+targetUser.getUser_id(),resultInfo);
                    }

                    success(resultInfo);
                }else {
                    fail();
                }

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }


    @Override
    public void success(Object o) {
        List<UserInfo> userInfos=(List<UserInfo>)((ResultInfo)o).getData();
        if(page==1){
            // Page 1 replaces the rows; later pages are appended.
            adapter.setNewInstance(userInfos);
        }else {
            adapter.addData(userInfos);
        }

        // A page with fewer than 10 rows counts as the last: 7 rows end load-more, while 10 rows
        // leave it ready for the next page.
        if(userInfos.size()<10){
            adapter.getLoadMoreModule().loadMoreEnd();
        }else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo subInfo){
        if(adapter==null){
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            UserInfo user = adapter.getData().get(i);
            if(user.getUser_id().equals(subInfo.getFollow_id())){
                user.setIsMyFollow(subInfo.getIs_my_follow());

                adapter.notifyItemChanged(i,"1");
            }
        }


    }

    /**
     * Gives the same access to toggleFollow as accessToggleFollow.
     */
    public static void toggleFollowAt(UserFansActivity activity, int position) { activity.toggleFollow(position); }
}
