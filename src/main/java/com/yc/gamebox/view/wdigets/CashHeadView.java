/*
 * Shows the cash-out page header: the user's points and their money equivalent, two daily
 * red-packet cells, the linked account name and a two-column grid of withdrawal amounts. setInfo
 * fills all of it from a CashoutPageInfo and resets the selection to the first amount. Taps leave
 * through the OnCashHeadClick callback, and getSelectWithdrawalInfo reads the chosen amount back.
 * The adapter is created in initViews, so setInfo and getSelectWithdrawalInfo need initViews to
 * have run first.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CashUserInfo;
import com.yc.gamebox.model.bean.CashoutPageInfo;
import com.yc.gamebox.model.bean.WithdrawalInfo;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.WithdrawalAdapter;

import java.text.DecimalFormat;

public class CashHeadView extends BaseView {

    @BindView(R.id.tv_point)
    public TextView mTvPoint;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.tv_look_up_point_detail)
    public TextView mTvLookUpPointDetail;
    @BindView(R.id.tv_today_money)
    public TextView mTvTodayMoney;
    @BindView(R.id.cl_today)
    public ConstraintLayout mClToday;
    @BindView(R.id.tv_tomorrow_money)
    public TextView mTvTomorrowMoney;
    @BindView(R.id.cl_tomorrow)
    public ConstraintLayout mClTomorrow;
    @BindView(R.id.rv_withdrawal)
    public RecyclerView mRvWithdrawal;
    @BindView(R.id.tv_wx_account)
    public TextView mTvWxAccount;
    @BindView(R.id.iv_receive_today)
    public ImageView mIvReceiveToday;
    @BindView(R.id.iv_receive_tomorrow)
    public ImageView mIvReceiveTomorrow;
    /**
     * Created in setupWithdrawalList. It holds the withdrawal options and the index of the
     * selected one.
     */
    public WithdrawalAdapter withdrawalAdapter;
    /**
     * Optional. Every use checks it for null, so taps are simply not reported while it is unset.
     */
    public OnCashHeadClick onCashHeadClick;

    public CashHeadView(Context context) {
        super(context);
    }

    /**
     * Returns the option at the adapter's selected index, or null when the list is empty. The
     * index is 0 after each setInfo and moves only when a non-grey item is tapped.
     */
    public WithdrawalInfo getSelectWithdrawalInfo() {
        if (withdrawalAdapter.getData().size() > 0)
            return withdrawalAdapter.getData().get(withdrawalAdapter.getSelected());
        else
            return null;
    }

    public CashHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cash_head;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // setupWithdrawalList dereferences mRvWithdrawal, so the field must already be bound when
        // this runs.
        setupWithdrawalList();
    }

    private void setupWithdrawalList() {
        // Starts with no data; setInfo supplies the list later.
        withdrawalAdapter = new WithdrawalAdapter(null);
        // Selects the first option by default, so getSelectWithdrawalInfo has an index even before
        // any tap.
        withdrawalAdapter.setSelected(0);
        mRvWithdrawal.setAdapter(withdrawalAdapter);
        mRvWithdrawal.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        withdrawalAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The callback hears about every tap, grey items included, because it runs before the
            // grey check below.
            if (onCashHeadClick != null) {
                onCashHeadClick.onMoreMoneyClick(withdrawalAdapter.getData().get(position));
            }
            // Items with bg_grey 1 cannot be selected. The tap is still reported, but the
            // selection change, the redraw and the log are skipped.
            if (((WithdrawalInfo) adapter.getData().get(position)).getBg_grey() == 1) {
                return;
            }
            withdrawalAdapter.setSelected(position);
            // A full refresh, so the previously selected cell is also redrawn as unselected.
            withdrawalAdapter.notifyDataSetChanged();
            UserActionLog.sendLog((BaseActivity) getContext(), "点击", "选择提现金额", "?need_gold=" + ((WithdrawalInfo) adapter.getData().get(position)).getNeed_gold());
        });
    }

    @OnClick({R.id.tv_look_up_point_detail, R.id.cl_today, R.id.cl_tomorrow})
    public void onViewClicked(View view) {
        // Both daily cells share one callback; which of the two was tapped is not passed on.
        switch (view.getId()) {
            case R.id.tv_look_up_point_detail:
                if (onCashHeadClick != null) {
                    onCashHeadClick.onDetailCLick();
                }
                break;
            case R.id.cl_today:
            case R.id.cl_tomorrow:
                if (onCashHeadClick != null) {
                    onCashHeadClick.onWxHbClick();
                }
                break;
            default:
                break;
        }

    }

    public void setInfo(CashoutPageInfo info) {
        // A null info leaves every view unchanged.
        if (info == null)
            return;
        withdrawalAdapter.setNewInstance(info.getWithdrawalList());
        // Reset because the old index may not exist in the new list.
        withdrawalAdapter.setSelected(0);
        mTvPoint.setText(info.getPoint());
        // Points per yuan. 1000 is used when no init info is available; otherwise the
        // exchange_rate string is parsed, and parseFloat throws on a non-numeric value.
        float rate = 1000;
        if (App.getApp() != null && App.getApp().getInitInfo() != null) {
            rate = Float.parseFloat(App.getApp().getInitInfo().getExchange_rate());
        }
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: 2500 points at rate 1000 gives 2.5, which the 0.00 pattern shows as 2.50.
        // info.getPoint() must also be a numeric string.
        mTvMoney.setText("约" + df.format(Float.parseFloat(info.getPoint()) / rate) + "元");
        // Only updated while logged in; otherwise the account line keeps whatever text it had.
        if (App.getApp().isLogin()) {
            mTvWxAccount.setText("账号:".concat(UserInfoCache.getUserInfo().getWx_name()));
        }
        setWxHb(info);
    }

    private void setWxHb(CashoutPageInfo info) {
        // Expects the red-packet list to hold at least two entries, today's at index 0 and
        // tomorrow's at index 1.
        CashUserInfo today = info.getWxHbList().get(0);
        CashUserInfo tomorrow = info.getWxHbList().get(1);
        if (today.getStatus().equals("1")) {//1 已领取
            mIvReceiveToday.setImageResource(R.mipmap.withdraw_grant);
        } else {//0 未领取
            mIvReceiveToday.setImageResource(R.mipmap.withdraw_receive);
        }
        // getMoney must not be null, since concat is called on it.
        mTvTodayMoney.setText(today.getMoney().concat("元"));

        if (tomorrow.getStatus().equals("1")) {//1 已领取
            mIvReceiveTomorrow.setImageResource(R.mipmap.withdraw_grant);
        } else {//0 未领取
            mIvReceiveTomorrow.setImageResource(R.mipmap.withdraw_receive);
        }
        mTvTomorrowMoney.setText(tomorrow.getMoney().concat("元"));
    }

    public void setOnCashHeadClick(OnCashHeadClick onCashHeadClick) {
        this.onCashHeadClick = onCashHeadClick;
    }

    /**
     * Host callbacks: the points-detail link, either daily red-packet cell, and every
     * withdrawal-grid tap together with the tapped item.
     */
    public interface OnCashHeadClick {
        void onDetailCLick();

        void onWxHbClick();

        void onMoreMoneyClick(WithdrawalInfo info);
    }
}
