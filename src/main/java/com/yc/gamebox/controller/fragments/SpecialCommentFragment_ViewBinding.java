/*
 * Copies the RecyclerView and SwipeRefreshLayout of SpecialCommentFragment from its inflated root
 * view into the fragment's fields, and nulls them on unbind. A second unbind throws
 * IllegalStateException because the fragment reference is cleared first.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class SpecialCommentFragment_ViewBinding implements Unbinder {
  public SpecialCommentFragment fragment;

  @UiThread
  public SpecialCommentFragment_ViewBinding(SpecialCommentFragment fragment, View source) {
    this.fragment = fragment;

    // If either id is missing under source or has the wrong type, the lookup fails and names the
    // field in the quoted text.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_com_detail, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCommentFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind stop at the check above.
    this.fragment = null;

    fragment.mRecyclerView = null;
    fragment.mRefreshLayout = null;
  }
}
