/*
 * Binds the views of a search info layout onto a SearchInfoFragment, then clears them again. The
 * constructor looks up each required view by its resource id in the given root view and stores it
 * in a public field of the fragment. unbind nulls those same fields and drops the target. The
 * constructor must run before the fragment reads any of these fields, and unbind may run only once
 * per binding.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.FluidLayout;
import com.yc.gamebox.view.wdigets.IndexHeadView;

public class SearchInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public SearchInfoFragment target;

  /**
   * Must run on the UI thread. Every lookup is required: findRequiredViewAsType fails if the id is
   * missing from source or the view is not of the given class, and the quoted field name is used
   * in its error message.
   */
  @UiThread
  public SearchInfoFragment_ViewBinding(SearchInfoFragment target, View source) {
    this.target = target;

    target.mHotIh = Utils.findRequiredViewAsType(source, R.id.ih_search_info_hot, "field 'mHotIh'",
        IndexHeadView.class);
    target.mWordIh = Utils.findRequiredViewAsType(source, R.id.ih_search_info_word,
        "field 'mWordIh'", IndexHeadView.class);
    target.mHistoryIh = Utils.findRequiredViewAsType(source, R.id.ih_searchnfo_history,
        "field 'mHistoryIh'", IndexHeadView.class);
    target.mHotRv =
        Utils.findRequiredViewAsType(source, R.id.rv_search_info_hot, "field 'mHotRv'", RecyclerView.class);
    target.mClHistory =
        Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'mClHistory'", ConstraintLayout.class);
    target.mWordFluidLayout = Utils.findRequiredViewAsType(source, R.id.fluid_layout_info_word,
        "field 'mWordFluidLayout'", FluidLayout.class);
    target.mHistoryFluidLayout = Utils.findRequiredViewAsType(source,
        R.id.fluid_layout_info_history, "field 'mHistoryFluidLayout'", FluidLayout.class);
    target.mClInfoEmpty =
        Utils.findRequiredViewAsType(source, R.id.cl_info_empty, "field 'mClInfoEmpty'", ConstraintLayout.class);
    target.mClInfoDefault =
        Utils.findRequiredViewAsType(source, R.id.cl_info_default, "field 'mClInfoDefault'", ConstraintLayout.class);
    target.tvBtnToService = Utils.findRequiredViewAsType(source, R.id.tv_btn_to_service, "field 'tvBtnToService'", TextView.class);
    target.tvBtnToServiceSolo = Utils.findRequiredViewAsType(source, R.id.tv_btn_to_service_solo, "field 'tvBtnToServiceSolo'", TextView.class);
    target.tvBtnToServiceGroup = Utils.findRequiredViewAsType(source, R.id.tv_btn_to_service_group, "field 'tvBtnToServiceGroup'", TextView.class);
    target.clSearchInfo = Utils.findRequiredViewAsType(source, R.id.cl_search_info, "field 'clSearchInfo'", LinearLayout.class);
  }

  /**
   * The target reference is cleared before the fields, so a repeated call throws
   * IllegalStateException rather than clearing twice. After this the fragment must not touch any
   * of these view fields.
   */
  @CallSuper @Override public void unbind() {
    SearchInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment stop holding the view hierarchy it was given in the
    // constructor.
    target.mHotIh = null;
    target.mWordIh = null;
    target.mHistoryIh = null;
    target.mHotRv = null;
    target.mClHistory = null;
    target.mWordFluidLayout = null;
    target.mHistoryFluidLayout = null;
    target.mClInfoEmpty = null;
    target.mClInfoDefault = null;
    target.tvBtnToService = null;
    target.tvBtnToServiceSolo = null;
    target.tvBtnToServiceGroup = null;
    target.clSearchInfo = null;
  }
}
