/*
 * Wires UserRankFragment's views from its root view: the three tab TextViews and the ViewPager are
 * assigned to the fragment's fields, and each tab's click is routed to onViewClicked. unbind
 * reverses this once, clearing the fields and detaching the listeners.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class UserRankFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and unbind uses that to reject a second call.
     */
    public UserRankFragment target;

    /**
     * The tab views are kept here only so that unbind can remove their click listeners.
     */
    public View expRankView;

    public View timeRankView;

    public View scoreRankView;

    @UiThread
    public UserRankFragment_ViewBinding(final UserRankFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout;
        // the same view is both the field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_exp_rank, "field 'mExpRankTv' and method 'onViewClicked'");
        target.mExpRankTv = Utils.castView(view, R.id.tv_exp_rank, "field 'mExpRankTv'", TextView.class);
        expRankView = view;
        // The debouncing listener drops rapid repeated clicks, then forwards the view so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_rank, "field 'mTimeRankTv' and method 'onViewClicked'");
        target.mTimeRankTv = Utils.castView(view, R.id.tv_time_rank, "field 'mTimeRankTv'", TextView.class);
        timeRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_score_rank, "field 'mScoreRankTv' and method 'onViewClicked'");
        target.mScoreRankTv = Utils.castView(view, R.id.tv_score_rank, "field 'mScoreRankTv'", TextView.class);
        scoreRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The pager gets no listener here, so no separate view reference is kept for it.
        target.mRankVp = Utils.findRequiredViewAsType(source, R.id.vp_user_rank, "field 'mRankVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRankFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExpRankTv = null;
        target.mTimeRankTv = null;
        target.mScoreRankTv = null;
        target.mRankVp = null;

        // Detaching the listeners drops their reference to the fragment before the views are
        // released.
        expRankView.setOnClickListener(null);
        expRankView = null;
        timeRankView.setOnClickListener(null);
        timeRankView = null;
        scoreRankView.setOnClickListener(null);
        scoreRankView = null;

    }
}
