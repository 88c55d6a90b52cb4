/*
 * Connects CashActivity to its layout by looking up each required view by id and storing it in the
 * matching activity field. Clicks on the withdraw text, the tip button and the ib_kf button are
 * routed to onViewClicked through debouncing listeners. The clickable views are kept in fields so
 * unbind can detach their listeners. unbind clears every bound field and may run only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class CashActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
    public CashActivity target;
    public View viewWithdrawal;
    public View viewTip;
    public View viewKf;
    @UiThread
    public CashActivity_ViewBinding(CashActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashActivity_ViewBinding(CashActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing view or one of the wrong type fails here, with an error naming the described
        // field.
        target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.ib_nav_back, "field 'mBackNavBar'", BackNavBar.class);
        target.mRvCashList = Utils.findRequiredViewAsType(source, R.id.rv_cash_list, "field 'mRvCashList'", RecyclerView.class);
        target.mTvNotEnoughTip = Utils.findRequiredViewAsType(source, R.id.tv_not_enough_tip, "field 'mTvNotEnoughTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'mTvWithdrawal' and method 'onViewClicked'");
        target.mTvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'mTvWithdrawal'", TextView.class);
        viewWithdrawal = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap cannot start the
        // withdraw checks twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_tip, "method 'onViewClicked'");
        viewTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_kf, "method 'onViewClicked'");
        viewKf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CashActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackNavBar = null;
        target.mRvCashList = null;
        target.mTvNotEnoughTip = null;
        target.mTvWithdrawal = null;
        target.mSrlRefresh = null;

        viewWithdrawal.setOnClickListener(null);
        viewWithdrawal = null;
        viewTip.setOnClickListener(null);
        viewTip = null;
        viewKf.setOnClickListener(null);
        viewKf = null;

        // The base class clears its own bindings after this class has released its views.
        super.unbind();
    }
}
