/*
 * Drives the personal screen: a header showing either login prompts or the user's name, signature,
 * avatar, level, follow and fan counts and points, a message badge, and a four-column grid of
 * fourteen shortcuts. initViews first renders from the app's cached user and init info.
 * Pull-to-refresh then fetches the message index and re-checks the user with the server. EventBus
 * subscribers patch the header or update grid items at fixed positions, so those positions must
 * match the order built in initPersonalItems. Grid and header clicks open other screens, sending
 * logged-out users to login for most account-bound entries.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kk.securityhttp.domain.GoagalInfo;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.AboutActivity;
import com.yc.gamebox.controller.activitys.CashActivity;
import com.yc.gamebox.controller.activitys.CollectActivity;
import com.yc.gamebox.controller.activitys.CommonAppActivity;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.controller.activitys.GameThirdSdkActivity;
import com.yc.gamebox.controller.activitys.GameUploadActivity;
import com.yc.gamebox.controller.activitys.HighProfitActivity;
import com.yc.gamebox.controller.activitys.LevelActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.MessageActivity;
import com.yc.gamebox.controller.activitys.MyDynamicActivity;
import com.yc.gamebox.controller.activitys.MyGameActivity;
import com.yc.gamebox.controller.activitys.MyGiftActivity;
import com.yc.gamebox.controller.activitys.MySubscriptionActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.RecentGameActivtiy;
import com.yc.gamebox.controller.activitys.SettingActivity;
import com.yc.gamebox.controller.activitys.UserFansActivity;
import com.yc.gamebox.controller.activitys.UserFollowedActivity;
import com.yc.gamebox.controller.activitys.WalletActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.InitInfo;
import com.yc.gamebox.model.bean.MsgIndexBean;
import com.yc.gamebox.model.bean.PersonalItem;
import com.yc.gamebox.model.bean.UpgradeInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.CheckUserEngin;
import com.yc.gamebox.model.engin.MsgBoxEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.ContactUtil;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.MyAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * Description: 我的
 */
public class MyFragment extends BaseFragment {

    /**
     * Header and grid views bound by ButterKnife from the layout ids below; initViews,
     * loadUserInfo and the event handlers write to them directly.
     */
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_personal)
    public RecyclerView mPersonalRv;
    @BindView(R.id.tv_badge)
    public TextView mTvBadge;
    @BindView(R.id.iv_personal_head)
    public ImageView mPersonalHeadIv;
    @BindView(R.id.tv_user_level)
    public TextView mUserLevelTv;
    @BindView(R.id.tv_login_now)
    public TextView mLoginNowTv;
    @BindView(R.id.tv_login_now_desp)
    public TextView mLoginNowDespTv;
    @BindView(R.id.tv_black)
    public TextView mBlackTv;
    @BindView(R.id.tv_cashing)
    public TextView mCashingTv;
    @BindView(R.id.tv_login)
    public TextView mLoginTv;
    @BindView(R.id.iv_personal_edit)
    public ImageView mPersonalEditIv;
    @BindView(R.id.iv_personal)
    public ImageView mPersonalIv;
    @BindView(R.id.tv_daily_sign)
    public TextView mDailySignTv;
    @BindView(R.id.iv_msg)
    public ImageView mIvMsg;
    @BindView(R.id.tv_follow)
    public TextView mFollowTv;
    @BindView(R.id.iv_v)
    public ImageView mIvV;
    @BindView(R.id.tv_fans)
    public TextView mFansTv;


    /**
     * Grid entries in display order. The EventBus handlers below address the download entry at
     * index 6, the message entry at 8 and the about entry at 13, so inserting or reordering items
     * here shifts what they update.
     */
    public List<PersonalItem> personalItems;
    public MyAdapter personalAdapter;
    /**
     * Created lazily on the first refresh and then reused; checkUserEngin below follows the same
     * pattern, and onDestroy cancels whichever of the two exists.
     */
    public MsgBoxEngine msgBoxEngine;
    /**
     * Holds the last message index that getMsg accepted with code 1.
     */
    public MsgIndexBean msgIndex;
    public CheckUserEngin checkUserEngin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public String getPageName() {
        return "我的";
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    /**
     * Wires pull-to-refresh, builds the grid, then renders from locally held state before any
     * network call. It uses the app's cached user and a badge count taken from init info, which
     * applies only when logged in with init info present and is 0 otherwise.
     */
    @Override
    public void initViews() {
        mSrlRefresh.setColorSchemeColors(-25817);
        // Both requests start together. Only getUserInfo stops the spinner, so its end does not
        // wait for the message request.
        mSrlRefresh.setOnRefreshListener(() -> {
            getMsg();
            getUserInfo();

        });
        initPersonalItems();
        //本地获取
        loadUserInfo(App.getApp().getUserInfo());
        setMsgBadge(App.getApp().isLogin()&&App.getApp().getInitInfo()!=null ? App.getApp().getInitInfo().getBadge() : 0);
    }


    /**
     * 获取消息盒子
     */
    public void getMsg() {
        // Built once with the fragment's context and kept for later refreshes.
        if (msgBoxEngine == null)
            msgBoxEngine = new MsgBoxEngine(getContext());
        // On failure only the loading dialog is closed; the grid count and header badge keep their
        // previous values.
        msgBoxEngine.getIndex().subscribe(new Observer<ResultInfo<MsgIndexBean>>() {
            @Override
            public void onCompleted() {
                // mLoadingDialog is inherited. It is closed on completion and on error alike, so
                // neither path leaves it showing.
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();

            }

            @Override
            public void onError(Throwable e) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<MsgIndexBean> info) {
                // Only a non-null result with data and code 1 counts; anything else leaves
                // msgIndex and the counts untouched.
                if (info != null && info.getData() != null && info.getCode() == 1) {
                    msgIndex = info.getData();
                    // Posting reaches every MsgIndexBean subscriber, including onMsgArrived here
                    // when this fragment is registered. That handler updates the grid count and
                    // the header badge.
                    EventBus.getDefault().post(msgIndex);
                    // The total is also written into the shared InitInfo, which initViews and
                    // initPersonalItems read for their starting badge. This happens only while
                    // logged in with init info present.
                    if (App.getApp().isLogin()&&App.getApp().getInitInfo()!=null)
                        App.getApp().getInitInfo().setBadge(msgIndex.getAllMsgNumber());
                }
            }
        });
    }


    /**
     * Shows the spinner first. For a logged-in user it asks the server to confirm the account; for
     * a logged-out user it hides the spinner again at once. Every path that starts the spinner
     * also stops it, after the result or on error.
     */
    public void getUserInfo(){
        mSrlRefresh.setRefreshing(true);
        if (App.getApp().isLogin()){
            if (checkUserEngin==null)
                checkUserEngin=new CheckUserEngin(getContext());
            checkUserEngin.check().subscribe(info->{
                // A null result or code 0 forces logout. The cache is cleared, then a placeholder
                // user with id "-1" is posted, which login below hands to loadUserInfo. Codes
                // other than 0 and 1 only stop the spinner.
                if (info==null||info.getCode()==0){
                    //强制下线
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUser_id("-1");
                    UserInfoCache.setUserInfo(null);
                    EventBus.getDefault().post(userInfo);
                }else if (info.getCode()==1){
                    // Code 1 without data keeps the current header; with data the cache is updated
                    // before the header is redrawn.
                    if (info.getData()!=null){
                        UserInfoCache.setUserInfo(info.getData());
                        loadUserInfo(info.getData());

                    }
                }
                mSrlRefresh.setRefreshing(false);
            }, e -> mSrlRefresh.setRefreshing(false));
        }else
            mSrlRefresh.setRefreshing(false);
    }



    /**
     * 个性化item
     */
    private void initPersonalItems() {
        // The third argument of each item is its count text, left empty for entries without a
        // count.
        personalItems = new ArrayList<>();
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_task, "赚零花钱", ""));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_online, "在线游戏", ""));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_smallgame, "小游戏", ""));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_scan, "最近浏览", ""));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_application, "常用应用", ""));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_friends, "邀请好友", ""));
        // The download count is read once here; later changes arrive through loading(Integer).
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_download, "下载管理", "" + DownloadManager.getDownloadingGames().size()));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_like, "我的收藏", ""));
        // Same rule as initViews: the stored badge when logged in with init info present,
        // otherwise 0, which shows as the text "0".
        int badge=App.getApp().isLogin()&&App.getApp().getInitInfo()!=null?App.getApp().getInitInfo().getBadge():0;
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_news, "消息盒子", "" + badge));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_upload, "游戏上传", ""));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_gift, "我的礼包", ""));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_sub, "我的订阅", ""));
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_kf, "在线客服", ""));

        //true表示有新版本，通过数字数量显示
        boolean upgrade=App.getApp()!=null&&App.getApp().getInitInfo()!=null
                &&App.getApp().getInitInfo().getUpgradeInfo()!=null
                &&App.getApp().getInitInfo().getUpgradeInfo().getVersionCode()>GoagalInfo.get().getPackageInfo().versionCode?true:false;
        // upgrade is true only when each link in the chain is non-null and the offered version
        // code exceeds the installed one. Offered 25 against installed 24 gives "1"; equal codes
        // give "0".
        personalItems.add(new PersonalItem(R.mipmap.personal_icon_us, "关于我们",upgrade?"1":"0"));

        // The adapter receives this same list object, and the EventBus handlers check its size
        // before touching it.
        personalAdapter = new MyAdapter(R.layout.item_rv_personal, personalItems);
        personalAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each tap is logged with the item name before dispatch, including taps that end at
            // the login screen.
            UserActionLog.sendLog(this,"点击访问","我的","?name="+personalItems.get(position).getName());

            // Dispatch is by icon resource id, not position, so this switch survives reordering as
            // long as every icon in the list stays unique.
            switch (personalItems.get(position).getIcon()) {
                case R.mipmap.personal_icon_task:
                    // Login checks differ by entry: some test App.isLogin, others whether
                    // UserInfoCache holds a user.
                    if (!App.getApp().isLogin()){
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    HighProfitActivity.start(getContext(),1);
                    break;
                // The small-game and online-game entries open the same screen, told apart by the
                // arguments 0 and 1.
                case R.mipmap.personal_icon_smallgame:
                    //小游戏
                    GameThirdSdkActivity.start(getContext(),0);
                    break;
                case R.mipmap.personal_icon_online:
                    //在线游戏
                    GameThirdSdkActivity.start(getContext(),1);
                    break;
                case R.mipmap.personal_icon_friends:
                    //邀请好友
                    if (UserInfoCache.getUserInfo() == null) {
                        ActivityUtils.startLogin(getContext());
                    } else {
                        Intent inviteIntent = new Intent(getActivity(), WebActivity.class);
                        inviteIntent.putExtra("url", Config.INVITE_FRIENDS_URL);
                        inviteIntent.putExtra("title", "邀请好友");
                        startActivity(inviteIntent);
                    }
                    break;
                case R.mipmap.personal_icon_application:
                    //常用应用
                    Intent intent = new Intent(getActivity(), CommonAppActivity.class);
                    startActivity(intent);
                    break;
                case R.mipmap.personal_icon_gift:
                    //我的礼包
                    if (App.getApp().isLogin()) {
                        Intent giftIntent = new Intent(getActivity(), MyGiftActivity.class);
                        getActivity().startActivity(giftIntent);
                    } else {
                        ActivityUtils.startLogin(getContext());
                    }
                    break;
                case R.mipmap.personal_icon_scan:
                    //最近浏览
                    Intent scanIntent = new Intent(getActivity(), RecentGameActivtiy.class);
                    startActivity(scanIntent);
                    break;
                case R.mipmap.personal_icon_like:
                    //我的收藏
                    if (UserInfoCache.getUserInfo() == null) {
                        ActivityUtils.startLogin(getContext());
                    } else {
                        Intent collectIntent = new Intent(getActivity(), CollectActivity.class);
                        startActivity(collectIntent);
                    }
                    break;
                case R.mipmap.personal_icon_news:
                    //消息盒子
                    if (UserInfoCache.getUserInfo() == null) {
                        ActivityUtils.startLogin(getContext());
                    } else {
                        Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
                        startActivity(messageIntent);
                    }
                    break;
                case R.mipmap.personal_icon_upload:
                    //游戏上传
                    if (UserInfoCache.getUserInfo() == null) {
                        ActivityUtils.startLogin(getContext());
                    } else {
                        Intent uploadIntent = new Intent(getActivity(), GameUploadActivity.class);
                        startActivity(uploadIntent);
                    }
                    break;
                // Download manager, recent games, common apps, about and customer service open
                // without any login check.
                case R.mipmap.personal_icon_download://下载管理
                    Intent manage = new Intent(getActivity(), DownloadManagerActivity.class);
                    startActivity(manage);
                    break;
                case R.mipmap.personal_icon_us:
                    //关于我们
                    Intent us = new Intent(getActivity(), AboutActivity.class);
                    startActivity(us);
                    break;
                case R.mipmap.personal_icon_kf:
                    ContactUtil.chatWithKf(getContext());
                    break;
                case R.mipmap.personal_icon_sub:
                    //我的订阅
                    if (App.getApp().isLogin()){
                        startActivity(new Intent(getContext(), MySubscriptionActivity.class));
                    }else {
                        ActivityUtils.startLogin(getContext());
                    }
                    break;

            }

        });
        mPersonalRv.setAdapter(personalAdapter);
        // Four columns: the fourteen items fill three full rows and two cells of a fourth.
        mPersonalRv.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));

    }



    /**
     * The login state comes from App.isLogin, not from the argument. When logged out the argument
     * is never read and may be null; when logged in it is dereferenced and must be non-null.
     */
    public void loadUserInfo(UserInfo userInfo) {
        mUserLevelTv.setVisibility(App.getApp().isLogin() ? View.VISIBLE : View.GONE);


        mIvV.setVisibility(App.getApp().isLogin() ? View.VISIBLE : View.GONE);


        if (!App.getApp().isLogin()) {
            mLoginNowTv.setText(getResources().getString(R.string.login_now));
            mLoginNowDespTv.setText(getResources().getString(R.string.login_now_desp));
            mBlackTv.setText(getResources().getString(R.string.login_tip));
            mCashingTv.setVisibility(View.GONE);
            mLoginTv.setText(getResources().getString(R.string.login_earn_money));
            mDailySignTv.setVisibility(View.GONE);
            mPersonalEditIv.setVisibility(View.GONE);
            // The default head is both placeholder and error image, so the view shows it instead
            // of an earlier user's face.
            Glide.with(getContext()).load("").error(R.mipmap.personal_head_default).
                    placeholder(R.mipmap.personal_head_default).circleCrop().into(mPersonalHeadIv);
            mFollowTv.setVisibility(View.GONE);
            mFansTv.setVisibility(View.GONE);

        } else {
            // The points line is updated only when init info exists; otherwise the previous text
            // stays, which may still be the logged-out tip.
            InitInfo initInfo = App.getApp().getInitInfo();
            if (initInfo != null) {
                updatePointsText(userInfo, initInfo);
            }
            mCashingTv.setVisibility(View.VISIBLE);
            mLoginTv.setText(getResources().getString(R.string.go_earn_money));
            mDailySignTv.setVisibility(View.VISIBLE);
            mPersonalEditIv.setVisibility(View.VISIBLE);
            mFollowTv.setVisibility(View.VISIBLE);
            mFansTv.setVisibility(View.VISIBLE);
            // The name falls back to the account name when the nickname is empty; the signature
            // likewise falls back to the default description.
            if (TextUtils.isEmpty(userInfo.getNick_name()))
                mLoginNowTv.setText(userInfo.getName());
            else
                mLoginNowTv.setText(userInfo.getNick_name());
            if (TextUtils.isEmpty(userInfo.getPerson_sign()))
                mLoginNowDespTv.setText(getResources().getString(R.string.login_now_desp));
            else
                mLoginNowDespTv.setText(userInfo.getPerson_sign());
            Glide.with(getContext()).load(userInfo.getFace()).error(R.mipmap.personal_head_default).
                    placeholder(R.mipmap.personal_head_default).circleCrop().into(mPersonalHeadIv);
            // The level goes through Html.fromHtml, so any markup in the level string is
            // interpreted rather than shown literally.
            mUserLevelTv.setText(Html.fromHtml("" + userInfo.getLevel()));
            //关注数和粉丝数
            mFollowTv.setText(userInfo.getFollowNum()+"关注 | ");
            mFansTv.setText(userInfo.getFansNum()+"粉丝");
        }
    }


    /**
     * Converts points to yuan by dividing by the exchange rate. Both strings must be integers, or
     * parseInt throws. The cast makes the division floating point, so 1234 points at rate 100 give
     * 12.34, not 12, and the text reads "1234积分 ≈ 12.34元".
     */
    private void updatePointsText(UserInfo userInfo, InitInfo initInfo) {
        String exchange_rate = initInfo.getExchange_rate();
        float yuan = (float) Integer.parseInt(userInfo.getPoint()) / Integer.parseInt(exchange_rate);
        // Keeps exactly two decimals: 5 points at rate 3 give 1.666…, shown as "1.67".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(yuan);
        mBlackTv.setText(userInfo.getPoint() + "积分 ≈ " + p + "元");
    }

    /**
     * 接收消息数量
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgArrived(MsgIndexBean msg) {
        // Index 8 is the message box entry. The size check only skips the update before the list
        // is built, and the header badge is updated in either case.
        if (personalItems != null && personalItems.size() > 8) {
            personalAdapter.getData().get(8).setNumber("" + msg.getAllMsgNumber());
            personalAdapter.notifyItemChanged(8, "");
        }
        setMsgBadge(msg.getAllMsgNumber());
    }

    /**
     * 下载数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loading(Integer msg) {
        // Index 6 is the download entry. The posted Integer becomes its count text, so 3 active
        // downloads show "3".
        if (personalItems != null && personalItems.size() > 6) {
            personalAdapter.getData().get(6).setNumber("" + msg);
            personalAdapter.notifyItemChanged(6, "1");
        }
    }

    /**
     * 版本信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkVersion(UpgradeInfo msg) {
        // Compares the version code carried by the event, yet still requires InitInfo to hold an
        // upgrade info; without one the about entry shows "0".
        boolean upgrade=App.getApp()!=null&&App.getApp().getInitInfo()!=null
                &&App.getApp().getInitInfo().getUpgradeInfo()!=null
                &&msg.getVersionCode()>GoagalInfo.get().getPackageInfo().versionCode?true:false;
        // Index 13 is the about entry, the last of the fourteen; this handler assumes
        // initPersonalItems has already built the list.
        personalAdapter.getData().get(13).setNumber(upgrade ? "1" : "0");
        personalAdapter.notifyItemChanged(13, "1");
    }

    /*接收订阅行为*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo subInfo) {
       // A follow or subscription change redraws the header from the cache; the event's own fields
       // are not read.
       loadUserInfo(UserInfoCache.getUserInfo());
    }

    /**
     * 登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(UserInfo msg) {
        // Both a normal login and the forced-logout placeholder from getUserInfo arrive here and
        // redraw the header.
        loadUserInfo(msg);
    }


    /**
     * Handles all header and shortcut clicks, dispatched by view id.
     */
    @OnClick({R.id.tv_cashing, R.id.tv_login_now, R.id.iv_personal_head, R.id.iv_personal, R.id.tv_login, R.id.iv_setting, R.id.ll_game, R.id.rl_task,
            R.id.tv_daily_sign, R.id.iv_msg, R.id.ll_wallet, R.id.tv_user_level, R.id.ll_dynamic, R.id.tv_follow, R.id.tv_fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cashing:
                //提现
                Intent intent = new Intent(getActivity(), CashActivity.class);
                getActivity().startActivity(intent);
                // Withdrawal opens without a login check; loadUserInfo shows this button only in
                // the logged-in branch.
                UserActionLog.sendLog(this,"点击访问","我的","?name=提现");
                break;
            // The name and the avatar share one case: the personal center for the cached user when
            // logged in, otherwise login.
            case R.id.tv_login_now:
            case R.id.iv_personal_head:
                if (App.getApp().isLogin()) {
                    PersonalCenterActivity.start(getContext(),UserInfoCache.getUserInfo());
                } else {
                    ActivityUtils.startLogin(getContext());
                }
                break;
            case R.id.tv_follow://关注
                if (App.getApp().isLogin()){
                    UserFollowedActivity.start(getContext(),UserInfoCache.getUserInfo());
                    UserActionLog.sendLog(this,"点击访问","我的","?name=我的关注");
                }else {
                    ActivityUtils.startLogin(getContext());
                }


                break;
            case R.id.tv_fans://粉丝
                if (!App.getApp().isLogin()){
                    ActivityUtils.startLogin(getContext());
                }else {
                    UserFansActivity.start(getContext(),UserInfoCache.getUserInfo());
                    UserActionLog.sendLog(this,"点击访问","我的","?name=我的粉丝");
                }

                break;
            case R.id.tv_user_level:
                if (!App.getApp().isLogin()) {
                    ActivityUtils.startLogin(getContext());
                }else {
                    Intent levelIntent = new Intent(getContext(), LevelActivity.class);
                    startActivity(levelIntent);
                    UserActionLog.sendLog(this,"点击访问","我的","?name=我的等级");
                }

                break;
            case R.id.tv_login:
                //登录、去赚钱
                if (App.getApp().isLogin()) {
                    // Switches the main screen to tab 2, the same target as the daily task row.
                    // Both the instance holder and the object it holds are null-checked, and
                    // nothing happens if either is null.
                    if (MainActivity.getInstance()!=null&&MainActivity.getInstance().get()!=null)
                        MainActivity.getInstance().get().tab(2);
                    UserActionLog.sendLog(this,"点击访问","我的","?name=去赚钱");
                }else {
                    ActivityUtils.startLogin(getContext());
                    UserActionLog.sendLog(this,"点击访问","我的","?name=登录");
                }

                break;
            case R.id.iv_setting:
                //设置
                Intent setting = new Intent(getContext(), SettingActivity.class);
                startActivity(setting);
                break;
            case R.id.ll_game:
                //我的游戏
                if (App.getApp().isLogin()) {
                    Intent myGameIntent = new Intent(getActivity(), MyGameActivity.class);
                    getActivity().startActivity(myGameIntent);
                } else {
                    ActivityUtils.startLogin(getContext());
                }
                // Logged even when the tap leads to the login screen instead; the wallet case
                // below does the same.
                UserActionLog.sendLog(this,"点击访问","我的","?name=我的游戏");

                break;
            case R.id.ll_wallet:
                //钱包
                if (App.getApp().isLogin()) {
                    Intent walletIntent = new Intent(getActivity(), WalletActivity.class);
                    getActivity().startActivity(walletIntent);
                } else {
                    ActivityUtils.startLogin(getContext());
                }
                UserActionLog.sendLog(this,"点击访问","我的","?name=钱包");
                break;
            case R.id.rl_task:
                //每日任务
                if (App.getApp().isLogin()) {
                    if (MainActivity.getInstance()!=null&&MainActivity.getInstance().get()!=null)
                        MainActivity.getInstance().get().tab(2);
                }else {
                    ActivityUtils.startLogin(getContext());
                }
                UserActionLog.sendLog(this,"点击访问","我的","?name=每日任务");
                break;
            case R.id.tv_daily_sign:
                //每日签到
                if (!App.getApp().isLogin()) {
                    ActivityUtils.startLogin(getContext());
                } else {
                    ActivityUtils.toSignPage(getContext());
                    UserActionLog.sendLog(this,"点击访问","我的","?name=每日签到");
                }

                break;
            // Unlike the grid's message entry, this icon opens messages without a login check.
            case R.id.iv_msg:
                //消息盒子
                Intent msgIntent = new Intent(getContext(), MessageActivity.class);
                startActivity(msgIntent);
                break;
            case R.id.iv_personal:
                //用户信息
                if (!App.getApp().isLogin()) {
                    ActivityUtils.startLogin(getContext());
                }
                break;
            case R.id.ll_dynamic:
                //动态
                if (App.getApp().isLogin()) {
                    Intent dynIntent = new Intent(getContext(), MyDynamicActivity.class);
                    startActivity(dynIntent);
                } else {
                    ActivityUtils.startLogin(getContext());
                }
                break;
        }
    }

    /**
     * 设置消息盒子数量
     *
     * @param msgNum
     */
    public void setMsgBadge(int msgNum) {
        // Zero or negative counts hide the badge, but the text is set regardless, so it is already
        // correct if it becomes visible later.
        mTvBadge.setVisibility(msgNum > 0 ? View.VISIBLE : View.GONE);
        mTvBadge.setText("" + msgNum);
    }


    @Override
    public void onDestroy() {
        // Each engine that was created during a refresh is asked to cancel its request.
        super.onDestroy();
        if (msgBoxEngine!=null)
             msgBoxEngine.cancel();
        if (checkUserEngin!=null)
            checkUserEngin.cancel();
    }
}
