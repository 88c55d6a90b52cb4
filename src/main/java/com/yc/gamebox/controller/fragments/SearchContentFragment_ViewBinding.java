/*
 * Binds a SearchContentFragment's views to its fields and sends clicks on four text views to the
 * fragment's single onViewClicked handler. The constructor looks up each required view in source,
 * casting it to TextView or ViewPager where the field needs that type. It also keeps its own
 * references to the four clickable views. unbind clears the fragment fields first and then uses
 * those references to detach the listeners. unbind works once; a second call throws because target
 * is already null.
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

public class SearchContentFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    public SearchContentFragment target;

    /**
     * Kept apart from the fragment's fields so unbind can still reach these views to remove their
     * listeners after the fragment's fields are nulled.
     */
    public View viewTabDefault;
    public View viewTabGrade;
    public View viewTabHot;
    public View viewScoring;

    @UiThread
    public SearchContentFragment_ViewBinding(final SearchContentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the quoted field description
        // only goes into that error message.
        target.popLine = Utils.findRequiredView(source, R.id.list_pop_line, "field 'popLine'");
        target.popLine2 = Utils.findRequiredView(source, R.id.list_pop_line2, "field 'popLine2'");
        view = Utils.findRequiredView(source, R.id.tv_tab_default, "field 'mTabDefaultTv' and method 'onViewClicked'");
        target.mTabDefaultTv = Utils.castView(view, R.id.tv_tab_default, "field 'mTabDefaultTv'", TextView.class);
        viewTabDefault = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click
        // has finished dispatching, so a fast double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four views share this one handler, so the fragment must tell them apart by
                // the id of the clicked view.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_grade, "field 'mTabGradeTv' and method 'onViewClicked'");
        target.mTabGradeTv = Utils.castView(view, R.id.tv_tab_grade, "field 'mTabGradeTv'", TextView.class);
        viewTabGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_hot, "field 'mTabHotTv' and method 'onViewClicked'");
        target.mTabHotTv = Utils.castView(view, R.id.tv_tab_hot, "field 'mTabHotTv'", TextView.class);
        viewTabHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_tv_select, "field 'mScoringTv' and method 'onViewClicked'");
        target.mScoringTv = Utils.castView(view, R.id.list_tv_select, "field 'mScoringTv'", TextView.class);
        viewScoring = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.list_viewpage, "field 'mViewPage'", ViewPager.class);
        target.mMaskView = Utils.findRequiredView(source, R.id.v_mask, "field 'mMaskView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContentFragment target = this.target;
        // Guards against a second unbind, which would otherwise hit the view fields below after
        // they were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeated call fails at the check above.
        this.target = null;

        target.popLine = null;
        target.popLine2 = null;
        target.mTabDefaultTv = null;
        target.mTabGradeTv = null;
        target.mTabHotTv = null;
        target.mScoringTv = null;
        target.mViewPage = null;
        target.mMaskView = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // views no longer keep it reachable.
        viewTabDefault.setOnClickListener(null);
        viewTabDefault = null;
        viewTabGrade.setOnClickListener(null);
        viewTabGrade = null;
        viewTabHot.setOnClickListener(null);
        viewTabHot = null;
        viewScoring.setOnClickListener(null);
        viewScoring = null;
    }
}
