/*
 * Shows the current user's own posts in a paged, pull-to-refresh list, driven by the lastTweetId
 * cursor. loadData asks listEngine for a page and routes the reply to success, empty or fail,
 * which either replace or append rows or end paging. Row buttons start a delete confirmation, a
 * profile page, a like toggle, a reward dialog or the forwarded post. Like, reward and delete each
 * call their own engine; on success they change the shared DynamicInfo, post it on EventBus and
 * refresh the row. initViews uses the engines created in initVars, so initVars must have run
 * first.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicIndexInfo;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DeleteDynamicEngine;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.MyDynamicEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.xapk.utils.TextUtils;

import app.controller.callbacks.activity.MyDynamicTipListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

//我的动态activity
public class MyDynamicActivity extends BaseNavBackActivity {

    @BindView(R.id.rv_my_dynamic)
    public RecyclerView mRvMyDynamic;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    /**
     * Paging cursor. 0 means the next request is a first page; success sets it to the last id the
     * server returned, and swipe refresh resets it to 0.
     */
    public int lastTweetId = 0;

    public DynamicAdapter adapter;

    public MyDynamicEngine listEngine;

    public DynamicUpEngine upEngine;

    public RewardEngine rewardEngine;

    public DeleteDynamicEngine deleteEngine;

    //打赏
    private void sendReward(final int position, int money, String remark) {
        // While logged in without an open id, the reward is refused and the profile editor opens
        // with type 7. When not logged in, both checks are skipped and the request goes ahead.
        if (App.getApp().isLogin() && TextUtils.isEmpty(UserInfoCache.getUserInfo().getOpen_id())) {
            ToastCompat.show(getContext(), "请先绑定微信");
            Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 7);
            startActivity(intent);
            return;
        }
        // Same gate for a missing mobile number, sending type 2 to the editor.
        if (App.getApp().isLogin() && TextUtils.isEmpty(UserInfoCache.getUserInfo().getMobile())) {
            ToastCompat.show(getContext(), "请先绑定手机号");
            Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            return;
        }

        // The item is taken before the request, so the callback changes this same object and posts
        // it to other listeners.
        final DynamicInfo dynamicInfo = adapter.getData().get(position);
        rewardEngine.reward(money, remark, dynamicInfo.getId())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "打赏失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> stringResultInfo) {
                        // Code 1 is success; any other code shows the server's message and leaves
                        // the item unchanged.
                        if (stringResultInfo.getCode() == 1) {
                            ToastCompat.show(getContext(), "主人，打赏成功了！");
                            dynamicInfo.setIsReward(1);
                            //赋值，发布EventBus事件
                            EventBus.getDefault().post(dynamicInfo);
                            // Adapter positions count header rows, so the data index is shifted by
                            // the header count; the "1" payload asks for a partial rebind of that
                            // row.
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                        } else {
                            ToastCompat.show(getContext(), stringResultInfo.getMsg());
                        }
                    }
                });
    }

    private void initAdapter() {
        // The adapter starts with no data; the first loadData fills it.
        adapter = new DynamicAdapter(null);
        adapter.setDelBtn(true);
        mRvMyDynamic.setAdapter(adapter);
        mRvMyDynamic.setLayoutManager(new LinearLayoutManagerCompat(this));

        NoDataView emptyView = new NoDataView(this);
        emptyView.setMessage("暂无动态");
        adapter.setEmptyView(emptyView);
        //我的动态列表条目被点击
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            UserActionLog.sendLog(this, "点击动态",
                    "", "?id=" + adapter.getData().get(position).getId());
            DynamicDetailActivity.start(getContext(), adapter.getData().get(position));
        });

        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            DynamicInfo info = adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_del_btn:
                    final DynamicTipDialog dialog = new DynamicTipDialog(getContext(), "是否确认删除");
                    // Confirming the delete is handled by MyDynamicTipListener, which gets this
                    // activity and the row position; getAdapter and removeDynamicAt are the public
                    // static ways into the private adapter and the delete path.
                    dialog.setOnBtnClickListener(new MyDynamicTipListener(this, position));
                    dialog.show();
                    break;
                case R.id.civ_header:
                case R.id.tv_nickname:
                    // The profile page gets a UserInfo that carries only the author's nickname and
                    // id.
                    final UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(info.getNickName());
                    userInfo.setUser_id(info.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
                case R.id.tv_like:
                    // The logged value is the state after the toggle: a post with isUp 1 logs
                    // is_up=0.
                    UserActionLog.sendLog(this, "点击点赞",
                            "", "?is_up=" + (info.getIsUp() == 1 ? 0 : 1));
                    toggleUp(position);
                    break;
                case R.id.tv_reward:
                    UserActionLog.sendLog(this, "点击打赏",
                            "", "?is_reward=" + (info.getIsReward() == 1 ? 0 : 1));
                    // A reward can be sent only once: a rewarded post shows a toast instead of the
                    // dialog.
                    if (info.getIsReward() == 0) {
                        final DynamicRewardDialog dynamicRewardDialog = new DynamicRewardDialog(getContext());
                        dynamicRewardDialog.setOnSureClickListener((money, remark) -> sendReward(position, money, remark));
                        dynamicRewardDialog.show();
                    } else {
                        ToastCompat.show(getContext(), "您已打赏过");
                    }
                    break;
                // The forwarded block opens the forwarded post, not the post that holds it.
                case R.id.cl_forward_content:
                    UserActionLog.sendLog(this, "点击转发动态",
                            "", "?id=" + info.getForward().getId());
                    DynamicDetailActivity.start(getContext(), info.getForward());
                    break;
                default:
                    break;

            }

        });

    }

    //点赞
    private void toggleUp(final int position) {
        final DynamicInfo dynamicInfo = adapter.getData().get(position);
        // The request asks for the opposite of the current state: isUp 1 sends 0, anything else
        // sends 1.
        final int newUp = dynamicInfo.getIsUp() == 1 ? 0 : 1;
        upEngine.getResult(dynamicInfo.getId(), newUp)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> stringResultInfo) {
                        if (stringResultInfo.getCode() == 1) {
                            // The count moves by one with the state. For example, upNum 5 with
                            // newUp 1 becomes 6, and upNum 5 with newUp 0 becomes 4.
                            dynamicInfo.setUpNum(dynamicInfo.getUpNum() + (newUp == 1 ? 1 : -1));
                            dynamicInfo.setIsUp(newUp);
                            //赋值，发布EventBus事件
                            EventBus.getDefault().post(dynamicInfo);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                        } else {
                            ToastCompat.show(getContext(), stringResultInfo.getMsg());
                        }
                    }
                });
    }

    //请求我的动态
    private void loadData() {
        // The spinner is turned off again in onCompleted or onError, whichever ends the request.
        mSrlRefresh.setRefreshing(true);
        listEngine.getList(lastTweetId)
                .subscribe(new Observer<ResultInfo<DynamicIndexInfo>>() {
                    @Override
                    public void onCompleted() {
                        mSrlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSrlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ResultInfo<DynamicIndexInfo> dynamicInfoResultInfo) {
                        // A non-1 code counts as a failure, even though the request itself went
                        // through.
                        if (dynamicInfoResultInfo.getCode() == 1) {
                            // An empty page goes to empty(), which tells a first page apart from a
                            // later one by the paging cursor.
                            if (dynamicInfoResultInfo.getData().getList().size() == 0) {
                                empty();
                            } else {
                                success(dynamicInfoResultInfo);
                            }
                        } else {
                            fail();
                        }
                    }
                });

    }

    //公有方法获取适配器
    public static DynamicAdapter getAdapter(MyDynamicActivity context) {
        return context.adapter;
    }

    //公有方法删除动态
    public static void removeDynamicAt(MyDynamicActivity context, int position) {
        context.removeDynamic(position);
    }

    //删除动态
    private void removeDynamic(final int position) {
        // The item is taken before the request, so the callback marks and posts the object that
        // was deleted.
        final DynamicInfo dynamicInfo = adapter.getData().get(position);
        deleteEngine.deleteDynamic(dynamicInfo.getId())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "删除失败");
                    }

                    @Override
                    public void onNext(ResultInfo<String> stringResultInfo) {
                        if (stringResultInfo.getCode() == 1) {
                            // The object is flagged as deleted before it is posted, so receivers
                            // get the flag together with the event.
                            dynamicInfo.setDelete(true);
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position);
                            EventBus.getDefault().post(dynamicInfo);
                        } else {
                            ToastCompat.show(getContext(), stringResultInfo.getMsg());
                        }
                    }
                });
    }

    //空动态布局
    @Override
    public void empty() {
        // On a first page, clear the list and show the empty view; otherwise a later page came back
        // empty, so paging ends.
        if (lastTweetId == 0) {
            // Passing null clears every row before the empty view is set again.
            adapter.setNewInstance(null);
            final NoDataView emptyView = new NoDataView(getContext());
            emptyView.setMessage("暂无动态");
            adapter.setEmptyView(emptyView);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    //无网络布局
    @Override
    public void fail() {
        // With no rows loaded, the whole list shows the no-network layout; with rows, only the
        // load-more footer is marked as failed.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public void success(Object data) {
        // The cast matches what loadData passes in; any other argument type fails here.
        ResultInfo<DynamicIndexInfo> info = (ResultInfo<DynamicIndexInfo>) data;
        final com.yc.gamebox.model.bean.DynamicIndexInfo indexInfo = info.getData();
        final List<DynamicInfo> infos = indexInfo.getList();
        // A zero cursor means a first page, which replaces the list; any later page is appended.
        if (lastTweetId == 0) {
            adapter.setNewInstance(infos);
        } else {
            adapter.addData(infos);
        }
        // The cursor moves forward only after the rows are in, so the next load-more continues
        // from this page.
        lastTweetId = indexInfo.getLastTweetId();
        // A page with fewer than 10 items is taken as the last one. For example, 7 items ends
        // load-more, while 10 leaves it open for the next scroll.
        if (infos.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    //初始化
    @Override
    public void initVars() {
        listEngine = new MyDynamicEngine(getContext());
        upEngine = new DynamicUpEngine(getContext());
        rewardEngine = new RewardEngine(getContext());
        deleteEngine = new DeleteDynamicEngine(getContext());
    }

    @Override
    public void initViews() {
        initAdapter();

        loadData();

        mSrlRefresh.setColorSchemeColors(0XFFFF9B27);
        // A refresh restarts from the first page and turns load-more back on, since loadMoreEnd
        // may have stopped it.
        mSrlRefresh.setOnRefreshListener(() -> {
            lastTweetId = 0;
            loadData();
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        });

        // Load-more reuses loadData, which sends the current cursor.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before initVars created the engines.
        if (listEngine != null) {
            listEngine.cancel();
        }
        if (upEngine != null) {
            upEngine.cancel();
        }
        if (rewardEngine != null) {
            rewardEngine.cancel();
        }
        if (deleteEngine != null) {
            deleteEngine.cancel();
        }
    }

    //接收DynamicInfo的变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo info) {
        // Rows are matched by id, and every matching row is updated because the loop does not stop
        // at the first hit. Only the follow, reward, reply, like state and like count are copied;
        // the delete flag is not, so a deleted post is not removed here.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(info.getId())) {
                adapter.getData().get(i).setIsMyFollow(info.getIsMyFollow())
                        .setIsReward(info.getIsReward())
                        .setReplyNum(info.getReplyNum())
                        .setIsUp(info.getIsUp())
                        .setUpNum(info.getUpNum());
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), "1");
            }
        }
    }

}
