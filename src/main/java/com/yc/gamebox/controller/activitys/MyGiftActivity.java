/*
 * Shows the logged-in user's claimed gifts in a list and offers an edit mode for checking rows and
 * deleting them. initViews connects the head view's button, long presses and the bottom bar
 * buttons to showCheckBars, cancelEdit, toggleCheckAll and deleteChecked, then builds the adapter
 * and calls loadData. Edit mode is held in each GiftInfo's isShowCheckBar flag and in whether
 * llGiftCheck is visible. checkedCount tracks the checked rows and sets the select-all icon. Gifts
 * announced through the event bus wait in pendingGifts until onResume appends them to the list.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GiftInfo;
import com.yc.gamebox.model.engin.GiftDelEngin;
import com.yc.gamebox.model.engin.GiftMyListEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.GiftUtils;
import com.yc.gamebox.view.adapters.GiftOwnAdapter;
import com.yc.gamebox.view.wdigets.IndexHeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MyGiftActivity extends BaseNavBackActivity {

    @BindView(R.id.tv_go_gift)
    public TextView mGoGiftTV;


    @BindView(R.id.rv_gift)
    public RecyclerView mRecyclerView;

    @BindView(R.id.iv_gift_checkbox)
    public ImageView ivGiftCheckbox;
    @BindView(R.id.tv_gift_checkall)
    public TextView tvGiftCheckall;
    @BindView(R.id.tv_gift_cancel)
    public TextView tvGiftCancel;
    @BindView(R.id.tv_gift_confirm)
    public TextView tvGiftConfirm;
    @BindView(R.id.ll_gift_check)
    public LinearLayout llGiftCheck;

    @BindView(R.id.ih_head)
    public IndexHeadView mHeadView;
    @BindView(R.id.cl_gift_go)
    public ConstraintLayout mGiftGoBtn;
    public GiftOwnAdapter ownGiftAdapter;
    public GiftMyListEngin myGiftListEngin;

    /**
     * Meant to equal the number of rows whose isChecked is true. toggleCheckAll compares it with
     * the list size to choose whether the next click checks or unchecks every row, and
     * deleteChecked sets it back to zero.
     */
    public int checkedCount = 0;//选中的条目个数
    public GiftDelEngin giftDelEngin;

    /**
     * Filled by onAddItem and emptied in onResume after its items are merged into the adapter, so
     * a gift added while the screen is hidden appears when the user returns.
     */
    public List<GiftInfo> pendingGifts = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(this);
        // One button toggles edit mode: with the check bar visible it leaves edit mode, otherwise
        // it enters it, and either way the click is logged.
        mHeadView.setOnMoreClickListener(v -> {
            if (llGiftCheck.getVisibility() == View.VISIBLE) {
                cancelEdit();
            } else {
                showCheckBars();
            }
            UserActionLog.sendLog(this,"点击编辑","已领礼包");
        });

        // 初始获取是否显示’领礼包‘标识
        if (App.getApp().getInitInfo() != null && App.getApp().getInitInfo().getGiftOpen() == 1) {
            // Shown only when init info exists and its gift flag is 1; otherwise the layout's own
            // visibility is kept.
            mGiftGoBtn.setVisibility(View.VISIBLE);
        }
        //跳转领礼包
        RxView.clicks(mGoGiftTV).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    startActivity(new Intent(MyGiftActivity.this, GiftIndexActivity.class));
                    UserActionLog.sendLog(this,"点击访问","去领礼包");
                });
        //全选按钮
        RxView.clicks(ivGiftCheckbox).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> toggleCheckAll());
        // The checkbox image and its label both route to toggleCheckAll.
        RxView.clicks(tvGiftCheckall).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> toggleCheckAll());
        //取消
        RxView.clicks(tvGiftCancel).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> cancelEdit());
        //删除已选
        RxView.clicks(tvGiftConfirm).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> deleteChecked());

        // Must run before loadData, since the request callbacks and empty/fail read
        // ownGiftAdapter.
        setupAdapter();//设置adapter

        loadData();//加载数据
    }

    /**
     * 隐藏编辑相关的东西
     */
    private void hideCheckBars() {//隐藏编辑信息
        // Leaves edit mode by restoring the gray edit label, hiding the bottom bar and clearing
        // isShowCheckBar on each row. With no rows it calls empty() instead, which also blanks the
        // subtitle. isChecked flags and checkedCount are not touched here.
        List<GiftInfo> list = ownGiftAdapter.getData();
        mHeadView.setSubTitle(getResources().getString(R.string.edit));
        mHeadView.setSubTitleColor(getResources().getColor(R.color.gray));
        llGiftCheck.setVisibility(View.GONE);
        if (list == null || list.size() == 0 ) {
            empty();
        }else{
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isShowCheckBar = false;
            }
            ownGiftAdapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        // Starts with null data; rows arrive later through applyGiftList or onResume.
        ownGiftAdapter = new GiftOwnAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerCompat(this));
        mRecyclerView.setAdapter(ownGiftAdapter);
        //初始化相关数据
        ownGiftAdapter.setOnItemLongClickListener((adapter, view, position) -> {//长按
            // A long press on any row enters edit mode, the same as the head view's edit button.
            showCheckBars();
            return false;
        });
        ownGiftAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<GiftInfo> list = ownGiftAdapter.getData();
            // In edit mode a tap flips the row's isChecked and moves checkedCount by one. Reaching
            // the list size loads the selected icon, and any count below it loads the default
            // icon. Example: with 3 rows and 2 checked, checking the third makes 3 == 3, so
            // edit_icon_sel loads.
            if (list.get(position).isShowCheckBar){//如果是编辑状态则是选中或取消选中
                list.get(position).isChecked = !list.get(position).isChecked;
                ownGiftAdapter.notifyItemChanged(position);
                if(list.get(position).isChecked){
                    checkedCount++;
                    //更换选中按钮
                    if(checkedCount == list.size()){
                        Glide.with(this).load(R.mipmap.edit_icon_sel).into(ivGiftCheckbox);
                    }
                }else{
                    checkedCount--;
                    //更换选中按钮
                    if(checkedCount != list.size()){
                        Glide.with(this).load(R.mipmap.edit_icon_default).into(ivGiftCheckbox);
                    }
                }
            }else{//如果不是编辑状态则是跳转到礼包详情
                // Outside edit mode the tap opens the gift's detail screen and logs its id as a
                // query string.
                GiftInfo info = (GiftInfo) adapter.getData().get(position);
                GiftUtils.startGiftDetailActivity(this,info);
                UserActionLog.sendLog(this,"点击子条目","礼包详情","?gift_id="+info.getId());
            }
        });
    }

    /**
     * 点击编辑后，展示出相关选框
     */
    private void showCheckBars() {//界面-编辑-生效
        List<GiftInfo> list = ownGiftAdapter.getData();
        // Returns early on an empty list, so edit mode cannot be entered with nothing to check.
        if (list == null || list.size() == 0)
            return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isShowCheckBar = true;
        }
        ownGiftAdapter.notifyDataSetChanged();
        llGiftCheck.setVisibility(View.VISIBLE);
        mHeadView.setSubTitle("完成");
        mHeadView.setSubTitleColor(getResources().getColor(R.color.black));
    }

    private void loadData() {
        // Without a login the screen opens the login flow and closes itself, so no request is
        // made.
        if(!App.getApp().isLogin()){//如果未登录则跳到登录界面
            ActivityUtils.startLogin(this);
            finish();
            return;
        }
        mLoadingDialog.show("加载中...");//加载进度框

        // Created once and reused on later calls; onDestroy cancels it.
        if (myGiftListEngin == null)
            myGiftListEngin = new GiftMyListEngin(this);//请求数据
        myGiftListEngin.getInfo().subscribe(new Subscriber<ResultInfo<List<GiftInfo>>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<GiftInfo>> listResultInfo) {
                // Only code 1 with data counts as success. A null result or any other code goes to
                // fail(), and a successful but empty list goes to empty().
                if (listResultInfo != null && listResultInfo.getCode() == 1) {//返回数据完整并且请求成功
                    if (listResultInfo.getData() == null || listResultInfo.getData().size() == 0) {
                        empty();//空数据
                        return;
                    }
                    applyGiftList(listResultInfo);//更新数据
                } else {
                    fail();//数据不完整或请求失败
                }
            }
        });
    }

    /**
     * 更新礼包列表
     */
    private void applyGiftList(ResultInfo<List<GiftInfo>> listResultInfo) {
        // Puts the edit label back, since an earlier empty() or fail() may have blanked it.
        mHeadView.setSubTitle(getResources().getString(R.string.edit));//将编辑按钮显示为编辑而非完成
        List<GiftInfo> list = listResultInfo.getData();
        ownGiftAdapter.setNewInstance(list);
    }

    /**
     * 显示空界面
     */
    @Override
    public void empty() {
        List<GiftInfo> list = ownGiftAdapter.getData();
        // Rows already shown are kept. The placeholder replaces the list only when the adapter
        // holds no data.
        if(list!=null && list.size()!=0)//原有数据不为空时不显示没数据界面
            return;
        ownGiftAdapter.setNewInstance(null);//移除原有数据
        // The no-data layout is inflated without a parent, given its own message and set as the
        // adapter's empty view.
        View view = getLayoutInflater().inflate(R.layout.view_nodata, null);//获取一个空数据界面
        TextView tvMessage = view.findViewById(R.id.tv_message);//将无数据的文字替换
        tvMessage.setText("暂无礼包");
        ownGiftAdapter.setEmptyView(view);
        mHeadView.setSubTitle("");//去除编辑按钮
    }

    /**
     * 显示失败界面
     */
    @Override
    public void fail() {
        List<GiftInfo> list = ownGiftAdapter.getData();
        // Like empty(), a failure while rows are shown leaves them in place.
        if(list!=null && list.size()!=0)//原有数据不为空时不显示错误界面
            return;
        // Clears the data and sets no-network layouts as the empty view. view_nowifi, set last, is
        // the one that stays.
        ownGiftAdapter.setNewInstance(null);
        ownGiftAdapter.setEmptyView(R.layout.view_nowifi_norefresh);//填充空白布局
        mHeadView.setSubTitle("");//去除编辑按钮
        ownGiftAdapter.setNewInstance(null);
        ownGiftAdapter.setEmptyView(R.layout.view_nowifi);
    }

    /**
     * 取消编辑状态
     */
    private void cancelEdit() {//取消编辑状态
        hideCheckBars();
    }

    /**
     * 全选按钮事件--将所有选框点上或取消
     */
    private void toggleCheckAll() {
        List<GiftInfo> list = ownGiftAdapter.getData();
        // checkedCount picks the direction. Example: with 2 of 5 checked, a click checks all 5 and
        // sets the count to 5; the next click unchecks them and sets it to 0.
        if (checkedCount != list.size()) {//如果目前未全选则点击后换为全选按钮，
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isChecked = true;
                ownGiftAdapter.notifyDataSetChanged();
            }
            checkedCount = list.size();
            Glide.with(this).load(R.mipmap.edit_icon_sel).into(ivGiftCheckbox);
        }else{//否则点击全选取消全选
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isChecked = false;
                ownGiftAdapter.notifyDataSetChanged();
            }
            checkedCount = 0;
            Glide.with(this).load(R.mipmap.edit_icon_default).into(ivGiftCheckbox);
        }
    }

    /**
     * 删除已选择按钮事件
     */
    private void deleteChecked() {
        // Without a login the click opens the login flow and leaves edit mode as it is.
        if(!App.getApp().isLogin()){//如果未登录则跳转登录
            ActivityUtils.startLogin(this);
            return;
        }
        List<GiftInfo> list = ownGiftAdapter.getData();
        List<GiftInfo> temList = new ArrayList<>();
        // One pass collects the checked rows and clears every row's check bar flag.
        for (int i = 0; i < list.size(); i++) {
            GiftInfo info = list.get(i);
            info.isShowCheckBar = false;
            if (info.isChecked){
                temList.add(info);
            }
        }
        // With nothing checked, the click just leaves edit mode.
        if (temList.size() == 0) {//如果未选择，直接去除隐藏
            hideCheckBars();
            return;
        }
        // Rows are taken out of the adapter's list before the server answers. The screen is
        // refreshed right away by hideCheckBars.
        list.removeAll(temList);
        hideCheckBars();
        checkedCount = 0;//剩余条目均未选中
        // temList holds exactly the rows just removed, and deleteGifts sends their ids to the
        // server.
        deleteGifts(temList);//并删除已选
    }

    /**
     * 删除选中的数据
     */
    private void deleteGifts(List<GiftInfo> giftInfos) {
        // An empty selection sends no request.
        if (giftInfos.size() <= 0) {
            return;
        }
        if(!App.getApp().isLogin()){//如果未登录则跳转登录
            ActivityUtils.startLogin(this);
            return;
        }

        if (giftDelEngin == null) {
            giftDelEngin = new GiftDelEngin(this);
        }
        List<String> ids = new ArrayList<>();
        // allId joins the ids with "|" for the log. For example, ids 7, 9 and 12 give "7|9|12".
        // ids carries the same values as a list for the request.
        String allId = "";
        for (int i = 0; i < giftInfos.size(); i++) {
            ids.add(giftInfos.get(i).getId());
            allId += giftInfos.get(i).getId();
            if(i != giftInfos.size()-1){
                allId += "|";
            }
        }
        giftDelEngin.getInfo(ids).subscribe(new Subscriber<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                // Code 1 leaves edit mode again. Errors and other codes change nothing on screen.
                if (resultInfo.getCode() == 1) {//删除礼包成功
                    hideCheckBars();//删除编辑界面
                }
            }
        });
        // Logged as soon as the request is started, not when its result arrives.
        UserActionLog.sendLog(this,"点击访问","删除已领礼包","?gift_ids="+allId);
    }

    /**
     * Cancels any list or delete request still running when the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myGiftListEngin != null) {
            myGiftListEngin.cancel();
        }
        if (giftDelEngin != null) {
            giftDelEngin.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddItem(GiftInfo info) {//当订阅到添加我的礼包消息时
        // If the first row is in edit mode, the new gift gets a check bar too. Edit mode sets
        // every row together, so the first row stands for the list.
        if( ownGiftAdapter.getData() != null && ownGiftAdapter.getData().size() > 0 && ownGiftAdapter.getData().get(0) != null){//如果列表正在编辑状态则补充编辑状态数据
            if (ownGiftAdapter.getData().get(0).isShowCheckBar)
                info.isShowCheckBar = true;
        }
        pendingGifts.add(info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Appends the waiting gifts and resets the head label to the gray edit text. The waiting
        // list is then cleared so each gift is added once.
        if (pendingGifts.size() > 0) {//如果有虚拟添加的数据则将其加入
            mHeadView.setSubTitle(getResources().getString(R.string.edit));
            mHeadView.setSubTitleColor(getResources().getColor(R.color.gray));
            List<GiftInfo> list = ownGiftAdapter.getData();
            if (list == null) {
                ownGiftAdapter.setNewInstance(pendingGifts);
            } else {
                list.addAll(pendingGifts);
                ownGiftAdapter.notifyDataSetChanged();
            }
            pendingGifts.clear();
        }
    }
}
