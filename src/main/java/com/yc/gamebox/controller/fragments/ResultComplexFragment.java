/*
 * Builds a combined search results page for the keyword held by the hosting SearchActivity, with
 * one section each for games, dynamics, users and topics. Four separate requests fill one
 * non-scrolling RecyclerView section per kind. Every request callback sets a failed flag and an
 * empty flag for its kind and then re-checks the whole page: the no-network view shows only when
 * all four failed, and the no-data view only when all four came back empty. Likes, follows and
 * rewards on dynamics change the item in place and are posted on EventBus, and this fragment
 * subscribes to the same events so changes made elsewhere show up here. initViews starts the loads
 * through the engines built in initVars, so those engines must exist first, and onDestroy cancels
 * them.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.PostNewDynamicInfo;
import com.yc.gamebox.model.bean.SearchClickEvent;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.model.engin.SearchEngine;
import com.yc.gamebox.model.engin.TopicListEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.adapters.SearchMultiGameAdapter;
import com.yc.gamebox.view.adapters.SearchUserAdapter;
import com.yc.gamebox.view.adapters.TopicAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.yc.gamebox.view.wdigets.ResultGameTitleView;
import com.yc.gamebox.view.wdigets.SearchFooterView;
import com.yc.gamebox.xapk.utils.TextUtils;

import app.dynamic.callback.ResultComplexDeleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class ResultComplexFragment extends BaseFragment {

    @BindView(R.id.rv_game) public RecyclerView mRvGame;
    @BindView(R.id.dlv_loading) public DefaultLoadingView mDlvLoading;
    @BindView(R.id.tgtv_title) public ResultGameTitleView mTgtvTitle;
    @BindView(R.id.cl_game) public ConstraintLayout mClGame;
    @BindView(R.id.rv_dynamic) public RecyclerView mRvDynamic;
    @BindView(R.id.sfv_dynamic) public SearchFooterView mSfvDynamic;
    @BindView(R.id.cl_dynamic) public ConstraintLayout mClDynamic;
    @BindView(R.id.cl_user) public ConstraintLayout mClUser;
    @BindView(R.id.rv_user) public RecyclerView mRvUser;
    /**
     * Bound to cl_search. onSearch hides it while a search loads, and whichever show* method first
     * gets data makes it visible again.
     */
    @BindView(R.id.cl_search) public ConstraintLayout mClTitle;
    @BindView(R.id.view_nowifi) public NoWiftView mViewNowifi;
    @BindView(R.id.view_nodata) public NoDataView mViewNodata;
    @BindView(R.id.sfv_game) public SearchFooterView mSfvGame;
    @BindView(R.id.sfv_user) public SearchFooterView mSfvUser;

    public SearchMultiGameAdapter gameAdapter;

    public SearchEngine searchEngine;
    /**
     * Starts empty and is replaced by SearchActivity.getKeyWord in initViews and loadData.
     * showTopics filters with it, so an empty keyword keeps every topic, because
     * String.contains("") is always true.
     */
    public String keyword="";
    /**
     * Per-section state that updateEmptyViews combines. After any callback a section is failed,
     * empty or neither, never both. Because all eight flags start false, neither overlay can
     * appear until each of the four sections has reported.
     */
    public boolean gameFailed=false;
    public boolean dynamicFailed=false;
    public boolean userFailed=false;
    public boolean topicFailed=false;
    public boolean gameEmpty=false;
    public boolean dynamicEmpty=false;
    public boolean userEmpty=false;
    public boolean topicEmpty=false;

    public DynamicAdapter dynamicAdapter;

    public SearchUserAdapter userAdapter;

    public RewardEngine rewardEngine;

    public TopicListEngine topicListEngine;
    public TopicAdapter topicAdapter;
    @BindView(R.id.cl_topic)
    public ConstraintLayout mClTopic;
    @BindView(R.id.rv_topic)
    public RecyclerView mRvTopic;
    @BindView(R.id.sfv_topic)
    public SearchFooterView mSfvTopic;

    /**
     * Passes the keyword, 1 and 2 to getGameList. A null result or any code other than 1 marks the
     * section failed. Code 1 with a null or empty list marks it empty. Either way the section is
     * hidden. Only code 1 with at least one game calls showGames.
     */
    private void loadGames() {
        searchEngine.getGameList(keyword,1,2).subscribe(new Observer<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // onError clears the empty flag and leaves the section's visibility as it was.
                gameFailed=true;
                gameEmpty=false;
                refreshViews();
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> listResultInfo) {
                // Example: code 1 with data [] gives gameEmpty=true, gameFailed=false and mClGame
                // GONE. Code 0 gives gameFailed=true and gameEmpty=false.
                if(listResultInfo!=null&&listResultInfo.getCode()==1){
                    if(listResultInfo.getData()!=null&&listResultInfo.getData().size()>0){
                        showGames(listResultInfo.getData());
                        gameEmpty=false;
                    }else {
                        gameEmpty=true;
                        mClGame.setVisibility(View.GONE);
                    }
                    gameFailed=false;
                }else {
                    gameFailed=true;
                    gameEmpty=false;
                    mClGame.setVisibility(View.GONE);
                }
                refreshViews();
            }
        });
    }

    /**
     * 加载动态信息
     */
    private void loadDynamics() {
        // Same pattern as loadGames, using dynamicEmpty and dynamicFailed. It passes 1 and 2 to
        // getDynamicList, and a non-empty list goes to showDynamics.
        searchEngine.getDynamicList(keyword,1,2).subscribe(new Observer<ResultInfo<List<DynamicInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dynamicFailed=true;
                dynamicEmpty=false;
                refreshViews();
            }

            @Override
            public void onNext(ResultInfo<List<DynamicInfo>> listResultInfo) {
                if(listResultInfo!=null&&listResultInfo.getCode()==1) {
                    if (listResultInfo.getData() != null && listResultInfo.getData().size() > 0) {
                        showDynamics(listResultInfo.getData());
                        dynamicEmpty = false;
                    } else {
                        dynamicEmpty = true;
                        mClDynamic.setVisibility(View.GONE);
                    }
                    dynamicFailed=false;
                }else {
                    mClDynamic.setVisibility(View.GONE);
                    dynamicFailed=true;
                    dynamicEmpty=false;
                }
                refreshViews();
            }
        });
    }

    private void loadUsers() {
        // Same pattern again for users. The 4 passed here matches the four-column grid that
        // initUserList sets up.
        searchEngine.getUserList(keyword,1,4).subscribe(new Observer<ResultInfo<List<UserInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                userFailed=true;
                userEmpty=false;
                refreshViews();
            }

            @Override
            public void onNext(ResultInfo<List<UserInfo>> listResultInfo) {
                if(listResultInfo!=null&&listResultInfo.getCode()==1) {
                    if (listResultInfo.getData() != null && listResultInfo.getData().size() > 0) {
                        userEmpty=false;
                        showUsers(listResultInfo.getData());
                    } else {
                        mClUser.setVisibility(View.GONE);
                        userEmpty=true;
                    }
                    userFailed=false;
                }else {
                    userFailed=true;
                    userEmpty=false;
                    mClUser.setVisibility(View.GONE);
                }
                refreshViews();
            }
        });
    }

    /**
     * Like the other show* methods, this also hides the loading view and shows the title
     * container, so the first section to return data ends the loading state whether or not the
     * others have answered.
     */
    private void showUsers(List<UserInfo> data) {
        mClTitle.setVisibility(View.VISIBLE);
        mDlvLoading.setVisibility(View.GONE);
        mClUser.setVisibility(View.VISIBLE);
        mSfvUser.setVisibility(View.VISIBLE);
        userAdapter.setNewInstance(data);
    }
    private void loadTopics(){
        // The keyword is not sent with this request. getTopicList gets 4 and 1, and showTopics
        // then matches the returned topics against the keyword on the client. On a non-empty
        // response topicEmpty is not set here; showTopics decides it.
        topicListEngine.getTopicList(4,1).subscribe(new Observer<ResultInfo<List<TopicInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                topicFailed=true;
                topicEmpty=false;
                refreshViews();
            }

            @Override
            public void onNext(ResultInfo<List<TopicInfo>> listResultInfo) {
                if(listResultInfo!=null&&listResultInfo.getCode()==1) {
                    if (listResultInfo.getData() != null && listResultInfo.getData().size() > 0) {
                        showTopics(listResultInfo.getData());
                        topicFailed=false;
                    } else {
                       topicFailed=false;
                        topicEmpty=true;
                        mClTopic.setVisibility(View.GONE);
                    }
                }else {
                    topicFailed=true;
                    topicEmpty=false;
                    mClTopic.setVisibility(View.GONE);
                }
                refreshViews();
            }
        });
    }

    /**
     * Keeps only topics whose name contains the keyword, matching case-sensitively. Example:
     * keyword "RPG" with names "RPG日记" and "rpg" keeps only the first. If nothing matches, the
     * section is hidden and counted as empty even though the server returned topics.
     */
    private void showTopics(List<TopicInfo> data) {
        List<TopicInfo> list=new ArrayList<>();
        for(TopicInfo topicInfo:data){
            if(topicInfo.getName().contains(keyword)){
                list.add(topicInfo);
            }
        }
        if(list.size()>0){
            mDlvLoading.setVisibility(View.GONE);
            mClTopic.setVisibility(View.VISIBLE);
            mClTitle.setVisibility(View.VISIBLE);
            mSfvTopic.setVisibility(View.VISIBLE);
            topicEmpty=false;
        }else {
            topicEmpty=true;
            mClTopic.setVisibility(View.GONE);
        }
        // Checks the overlays again with the topicEmpty value just set. The onNext in loadTopics
        // calls refreshViews afterwards, which runs the same check.
        updateEmptyViews();
        topicAdapter.setNewInstance(list);
    }

    /**
     * 显示动态
     */
    private void showDynamics(List<DynamicInfo> list) {
        mDlvLoading.setVisibility(View.GONE);
        mClTitle.setVisibility(View.VISIBLE);
        mClDynamic.setVisibility(View.VISIBLE);
        mSfvDynamic.setVisibility(View.VISIBLE);
        dynamicAdapter.setNewInstance(list);
    }


    private void showGames(List<GameInfo> list){
        mClTitle.setVisibility(View.VISIBLE);
        mDlvLoading.setVisibility(View.GONE);
        mClGame.setVisibility(View.VISIBLE);
        mSfvGame.setVisibility(View.VISIBLE);
        gameAdapter.setNewInstance(list);
    }

    /**
     * A logged-in user needs both an open_id and a mobile bound before the reward request is sent.
     * A missing open_id is checked first and opens EditUserInfoDetailActivity with type 7; a
     * missing mobile opens it with type 2. In both cases nothing is sent.
     */
    private void rewardDynamic(int pos, int coin, String remark){
        if(App.getApp().isLogin()&&TextUtils.isEmpty(UserInfoCache.getUserInfo().getOpen_id())){
            ToastCompat.show(getContext(),"请先绑定微信");
            Intent intent=new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type",7);
            startActivity(intent);
            return;
        }
        if(App.getApp().isLogin()&&TextUtils.isEmpty(UserInfoCache.getUserInfo().getMobile())){
            ToastCompat.show(getContext(),"请先绑定手机号");
            Intent intent=new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
            return;
        }
        // pos is an index into the adapter's data list, not an adapter position. That is why
        // notifyItemChanged below adds getHeaderLayoutCount to it.
        DynamicInfo dynamicInfo=dynamicAdapter.getData().get(pos);
        rewardEngine.reward(coin,remark,dynamicInfo.getId()).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(),"打赏失败，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                // Only code 1 marks the dynamic rewarded. Other codes show the server message, and
                // the item stays unrewarded.
                if(stringResultInfo.getCode()==1){
                    dynamicInfo.setIsReward(1);
                    ToastCompat.show(getContext(),"主人，打赏成功了！");
                    // Posting the updated DynamicInfo lets other subscribers, including
                    // onDynamicInfoChanged in this fragment, catch up with the new state. The
                    // non-null payload "1" asks RecyclerView for a partial rebind of that row.
                    EventBus.getDefault().post(dynamicInfo);
                    dynamicAdapter.notifyItemChanged(pos+dynamicAdapter.getHeaderLayoutCount(),"1");
                }else {
                    ToastCompat.show(getContext(),stringResultInfo.getMsg());
                }
            }
        });
    }

    /**
     * Vertical scrolling is turned off so the list does not scroll by itself. The adapter starts
     * with null data and is filled by showDynamics.
     */
    private void initDynamicList(){
        dynamicAdapter = new DynamicAdapter(null);
        mRvDynamic.setAdapter(dynamicAdapter);
        mRvDynamic.setLayoutManager(new LinearLayoutManagerCompat(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailActivity.start(getContext(), dynamicAdapter.getData().get(position));
            UserActionLog.sendLog(this,"点击转发动态","","?"+"tweet_id="+dynamicAdapter.getData().get(position).getId());
        });
        // Like, follow and reward need a login. Without one, the handler shows a toast, opens the
        // login screen and returns without acting. Each log records the state the action will move
        // to: getIsUp()==1 logs is_up=0, and any other value logs is_up=1.
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicInfo dynamicInfo = dynamicAdapter.getData().get(position);
            switch (view.getId()){
                case R.id.tv_like:
                    if(!App.getApp().isLogin()){
                        ToastCompat.show(getContext(),"请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this,"点击点赞","","?"+"is_up="+(dynamicInfo.getIsUp()!=1?1:0));
                    likeDynamic(position);
                    break;
                case R.id.tv_follow:
                    if(!App.getApp().isLogin()){
                        ToastCompat.show(getContext(),"请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this,"点击关注","","?"+"is_my_follow="+(dynamicInfo.getIsMyFollow()!=1?1:0));
                    // Unfollowing waits for confirmation in DynamicTipDialog, whose listener gets
                    // this fragment and the position. Following starts at once through followUser.
                    if(dynamicInfo.getIsMyFollow()==1){
                        //取消关注
                        DynamicTipDialog dynamicTipDialog=new DynamicTipDialog(getContext(),"确定不再关注？");
                        dynamicTipDialog.setOnBtnClickListener(new ResultComplexDeleteListener(this,position));
                        dynamicTipDialog.show();
                    }else {
                        followUser(position);
                    }
                    break;
                case R.id.tv_reward:
                    if(!App.getApp().isLogin()){
                        ToastCompat.show(getContext(),"请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this,"点击打赏","","?"+"is_reward="+(dynamicInfo.getIsReward()!=1?1:0));
                    // Only an isReward value of exactly 0 opens the reward dialog. Any other value
                    // shows the already-rewarded toast. The coin and remark chosen in the dialog
                    // go to rewardDynamic.
                    if(dynamicInfo.getIsReward()==0) {
                        DynamicRewardDialog dynamicRewardDialog=new DynamicRewardDialog(getContext());
                        dynamicRewardDialog.setOnSureClickListener((coin, remark) -> rewardDynamic(position,coin,remark));
                        dynamicRewardDialog.show();
                    }else {
                        ToastCompat.show(getContext(),"您已打赏过");
                    }
                    break;
                // A tap on the avatar or on the nickname opens the author's personal center. The
                // UserInfo passed there is built only from the author's nickname and user id.
                case R.id.iv_user_head:
                case R.id.tv_user_nick_name:
                    UserInfo userInfo=new UserInfo();
                    userInfo.setNick_name(dynamicInfo.getNickName());
                    userInfo.setUser_id(dynamicInfo.getUserId());
                    PersonalCenterActivity.start(getContext(),userInfo);
                    break;
                // Opens the forwarded dynamic, not the outer one, and logs the forwarded id.
                case R.id.cl_forward_content:
                    UserActionLog.sendLog(this,"点击转发动态","","?"+"id="+dynamicInfo.getForward().getId());
                    DynamicDetailActivity.start(getContext(),dynamicInfo.getForward());
                    break;

            }
        });
    }

    /**
     * Item clicks ignore a null item or one with an empty id. Results of type COMMENT open comment
     * details using the game comment URLs from Config; every other result opens the game detail
     * page. Two logs are then sent, the second only when the host is a SearchActivity.
     */
    private void initGameList(){
        gameAdapter = new SearchMultiGameAdapter(null);
        mRvGame.setAdapter(gameAdapter);
        mRvGame.setLayoutManager(new LinearLayoutManagerCompat(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        CommonUtils.setItemDivider(getContext(),mRvGame);
        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameInfo info = (GameInfo) adapter.getData().get(position);
            if(info==null || android.text.TextUtils.isEmpty(info.getId())){
                return;
            }
            if(info.getSearchType() == SearchType.COMMENT){
                CommentDetailsActivity.startCommentDetailsActivity(getActivity(),info.getCommentId(), Config.COMMENT_REPLY_LIST_GAME_URL,Config.COMMENT_ADD_GAME_URL,Config.COMMENT_UP_GAME_URL);
            }else {
                GameUtils.startGameDetailActivity(getContext(), info);
            }
            UserActionLog.sendLog(1, info.getId());
            SearchActivity searchActivity=(SearchActivity)getActivity();
            if(searchActivity!=null){
                UserActionLog.sendLog(this, "点击子条目",  "热门搜索", searchActivity.getActionParams());
            }
        });
        // Starts the download for the tapped game and logs its game_id twice. The second log casts
        // the context to BaseActivity.
        gameAdapter.setOnDownloadClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            DownloadManager.download(gameInfo);
            UserActionLog.sendLog(2, gameInfo.getGame_id());
            UserActionLog.sendLog((BaseActivity) getContext(),"点击下载","","?"+"game_id="+gameInfo.getGame_id());
        });
    }
    /**
     * Same non-scrolling setup as the other sections. A tap opens the topic's detail page and logs
     * its id.
     */
    private void initTopicList() {
        topicAdapter=new TopicAdapter(null,false);
        mRvTopic.setAdapter(topicAdapter);
        mRvTopic.setLayoutManager(new LinearLayoutManagerCompat(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicDetailActivity.start(getContext(),topicAdapter.getData().get(position));
            UserActionLog.sendLog(this,"点击访问","","?topic_id="+topicAdapter.getData().get(position).getId());
        });
    }

    /**
     * Four-column grid with scrolling turned off. A tap builds a UserInfo whose user_id comes from
     * the list item's getId and whose nickname is copied across, then opens the personal center
     * with it.
     */
    private void initUserList(){
        userAdapter = new SearchUserAdapter(null);
        mRvUser.setAdapter(userAdapter);
        mRvUser.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfo userInfo=new UserInfo();
            userInfo.setUser_id(userAdapter.getData().get(position).getId());
            userInfo.setNick_name(userAdapter.getData().get(position).getNick_name());
            PersonalCenterActivity.start(getContext(),userInfo);
        });
    }
    /**
     * Built in initVars and cancelled in onDestroy. Used only by followUser.
     */
    public FollowEngine followEngine;

    /**
     * Toggles the follow state of the dynamic at the given position; used by the unfollow confirmation dialog.
     */
    public static void toggleFollow(ResultComplexFragment fragment, int pos){
        // followUser works out the new state from the item's current one, so calling this on a
        // followed item unfollows it and calling it on an unfollowed item follows it.
        fragment.followUser(pos);
    }

    /**
     * 关注用户
     */
    private void followUser(int pos){
        // The target state is the opposite of the current one: 1 becomes 0 and any other value
        // becomes 1. finalFollow is an effectively final copy of it, which Java requires before
        // the anonymous Observer can capture it.
        DynamicInfo dynamicInfo=dynamicAdapter.getData().get(pos);
        int follow=dynamicInfo.getIsMyFollow();
        follow=follow==1?0:1;
        int finalFollow = follow;
        followEngine.follow(dynamicInfo.getUserId(),follow).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(),"网络异常，请稍后再试");
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                // State changes only on code 1. On an error, the item keeps its old follow state.
                if(stringResultInfo.getCode() == 1){
                    dynamicInfo.setIsMyFollow(finalFollow);
                    dynamicAdapter.notifyItemChanged(pos+dynamicAdapter.getHeaderLayoutCount(),"1");
                    FansSubInfo fansSubInfo=new FansSubInfo();
                    fansSubInfo.setFollow_id(dynamicInfo.getUserId());
                    fansSubInfo.setIs_my_fans(dynamicInfo.getIsMyFans());
                    fansSubInfo.setIs_my_follow(dynamicInfo.getIsMyFollow());
                    // The FansSubInfo event reaches onSub, which copies the new follow state to
                    // every other dynamic in this list by the same author.
                    EventBus.getDefault().post(fansSubInfo);
                }else {
                    ToastCompat.show(getContext(),stringResultInfo.getMsg());
                }
            }
        });
    }
    public DynamicUpEngine dynamicUpEngine;
    /**
     * 点赞动态
     */
    private void likeDynamic(int pos){
        DynamicInfo dynamicInfo=dynamicAdapter.getData().get(pos);
        int up=dynamicInfo.getIsUp();
        up=up==1?0:1;
        int finalUp = up;
        dynamicUpEngine.getResult(dynamicInfo.getId(), up).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(),"网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                if(stringResultInfo.getCode() == 1){
                    dynamicInfo.setUpNum(dynamicInfo.getUpNum()+(finalUp == 1?1:-1));
                    dynamicInfo.setIsUp(finalUp);
                    EventBus.getDefault().post(dynamicInfo);
                    dynamicAdapter.notifyItemChanged(pos+dynamicAdapter.getHeaderLayoutCount(),"1");
                }else {
                    ToastCompat.show(getContext(),stringResultInfo.getMsg());
                }
            }
        });
    }
    /**
     * Every load callback ends here, and it simply hands over to updateEmptyViews.
     */
    private void refreshViews(){
        updateEmptyViews();
    }

    /**
     * The two checks are independent. Example: games failed and the other three are empty. Not all
     * four failed, so the no-network view is hidden. The failed games section does not count as
     * empty, so the no-data view is hidden too.
     */
    private void updateEmptyViews() {
        if(gameFailed&&dynamicFailed&&userFailed&&topicFailed){
            mViewNowifi.setVisibility(View.VISIBLE);
        }else {
            mViewNowifi.setVisibility(View.GONE);
        }
        if(gameEmpty&&dynamicEmpty&&userEmpty&&topicEmpty){
            mViewNodata.setVisibility(View.VISIBLE);
            // Nothing found at all: the search page's first page offers to ask for the game.
            if(getActivity() instanceof SearchActivity){
                ((SearchActivity) getActivity()).showInfoEmpty();
            }
        }else {
            mViewNodata.setVisibility(View.GONE);
        }
    }

    /**
     * Each engine is built from the fragment's context. initViews starts requests on them, and
     * onDestroy cancels them.
     */
    @Override
    public void initVars() {
        searchEngine=new SearchEngine(getContext());
        topicListEngine=new TopicListEngine(getContext());
        followEngine=new FollowEngine(getContext());
        dynamicUpEngine=new DynamicUpEngine(getContext());
        rewardEngine=new RewardEngine(getContext());
    }

    @Override
    public void initViews() {
        initGameList();
        initDynamicList();
        initUserList();
        initTopicList();
        // Sizes the loading view to the screen height minus 116 dp, so it takes the space of the
        // result sections while they load.
        ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) mDlvLoading.getLayoutParams();
        params.height = ScreenUtil.getHeight(getContext())- ScreenUtil.dip2px(getContext(),116);
        mDlvLoading.setLayoutParams(params);
        // A tap on the no-network view brings back the loading view and reloads all four sections.
        mViewNowifi.setOnClickListener(v -> {
            mDlvLoading.setVisibility(View.VISIBLE);
            mViewNowifi.setVisibility(View.GONE);
            loadData();
        });
        mSfvGame.setString("更多相关游戏");
        mSfvDynamic.setString("更多相关动态");
        mSfvUser.setString("更多相关用户");
        mSfvTopic.setString("更多相关话题");
        // Without an attached host activity the method returns here. The keyword, the title
        // callbacks, the footer clicks and the first load are then all skipped until loadData
        // runs.
        SearchActivity activity=(SearchActivity)getActivity();
        if(activity==null){
            return;
        }
        mTgtvTitle.setOnSearchTypeClick(new ResultGameTitleView.OnSearchTypeClick() {
            @Override
            public void onDynamic() {
                activity.setResultIndex(2);
            }

            @Override
            public void onGame() {
                activity.setResultIndex(1);
            }
        });
        // The keyword must be read before the four loads, because three queries send it and
        // showTopics filters by it.
        keyword=activity.getKeyWord();
        loadGames();
        loadDynamics();
        loadUsers();
        loadTopics();
        mTgtvTitle.setKeyword(keyword);
        // throttleFirst drops repeat clicks that come within Config.CLICK_LIMIT milliseconds. The
        // footers switch to result tabs 1 for games, 2 for dynamics, 3 for users and 4 for topics,
        // the same numbers the title view's game and dynamic callbacks use.
        RxView.clicks(mSfvGame).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> activity.setResultIndex(1));
        RxView.clicks(mSfvDynamic).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> activity.setResultIndex(2));
        RxView.clicks(mSfvUser).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> activity.setResultIndex(3));
        RxView.clicks(mSfvTopic).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> activity.setResultIndex(4));
    }

    /**
     * Reads the keyword again and restarts all four requests. The failed and empty flags are not
     * reset, so the overlays keep their old state until each new response replaces it.
     */
    public void loadData() {
        SearchActivity activity=(SearchActivity)getActivity();
        if(activity!=null){
            keyword=activity.getKeyWord();
            if(mTgtvTitle!=null){
                mTgtvTitle.setKeyword(keyword);
            }
            loadGames();
            loadDynamics();
            loadUsers();
            loadTopics();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(topicListEngine!=null){
            topicListEngine.cancel();
        }
        if(searchEngine!=null){
            searchEngine.cancel();
        }
        if(followEngine!=null){
            followEngine.cancel();
        }
        if(rewardEngine!=null){
            rewardEngine.cancel();
        }
        if(dynamicUpEngine!=null){
            dynamicUpEngine.cancel();
        }
    }
    /**
     * A new search shows the loading view, hides the title container and reloads everything. The
     * first section to return data shows the title again.
     */
    @Subscribe
    public void onSearch(SearchClickEvent event){
        mDlvLoading.setVisibility(View.VISIBLE);
        mClTitle.setVisibility(View.GONE);
        loadData();
    }
    /**
     * No threadMode is given, so EventBus calls this on the posting thread. Any section item
     * matching the GameInfo is updated through updateItem.
     */
    @Subscribe
    public void onDownload(GameInfo gameInfo) {
        if (gameAdapter != null)
            gameAdapter.updateItem(gameInfo);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo fansSubInfo){
        for(int i=0;i<dynamicAdapter.getData().size();i++){
            if(dynamicAdapter.getData().get(i).getUserId().equals(fansSubInfo.getFollow_id())){
                dynamicAdapter.getData().get(i).setIsMyFollow(fansSubInfo.getIs_my_follow());
                EventBus.getDefault().post(dynamicAdapter.getData().get(i));
                dynamicAdapter.notifyItemChanged(i+dynamicAdapter.getHeaderLayoutCount(), "1");
            }

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo dynamicInfo){
        for(int i=0;i<dynamicAdapter.getData().size();i++){
            if(dynamicAdapter.getData().get(i).getId().equals(dynamicInfo.getId())){
                if(dynamicInfo.isDelete()){
                    dynamicInfo.setDelete(true);
                    dynamicAdapter.getData().remove(i+dynamicAdapter.getHeaderLayoutCount());
                    dynamicAdapter.notifyItemRemoved(i+dynamicAdapter.getHeaderLayoutCount());
                }else {
                    dynamicAdapter.getData().get(i)
                            .setIsMyFollow(dynamicInfo.getIsMyFollow())
                            .setIsReward(dynamicInfo.getIsReward())
                            .setReplyNum(dynamicInfo.getReplyNum())
                            .setIsUp(dynamicInfo.getIsUp())
                            .setUpNum(dynamicInfo.getUpNum());
                    dynamicAdapter.notifyItemChanged(i+dynamicAdapter.getHeaderLayoutCount(),"1");
                }

            }
        }
    }
    /**
     * Any UserInfo event, such as a login, reloads all four sections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo){
        loadData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostNewDynamicInfo(PostNewDynamicInfo postNewDynamicInfo){
        loadData();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_complex;
    }
    /**
     * A second static way into the private followUser, doing the same as toggleFollow.
     */
    public static void followUserOf(ResultComplexFragment fragment, int position) { fragment.followUser(position); }
}
