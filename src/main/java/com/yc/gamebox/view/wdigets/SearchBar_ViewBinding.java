/*
 * Connects SearchBar's annotated fields and its click method to views found by id, and undoes that
 * in unbind. The constructor assigns the fields and routes clicks on the clear button, the edit
 * field and the back button to onViewClicked. unbind clears the same fields and listeners and may
 * run only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class SearchBar_ViewBinding implements Unbinder {
  private SearchBar target;

  private View viewCloseEdit;

  private View viewImport;

  private View viewBack;

  @UiThread
  public SearchBar_ViewBinding(SearchBar target) {
    // With a single argument, the bar itself is the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public SearchBar_ViewBinding(final SearchBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these ids stops construction.
    view = Utils.findRequiredView(source, R.id.ib_search_close_edit, "field 'mCloseEditIb' and method 'onViewClicked'");
    target.mCloseEditIb = Utils.castView(view, R.id.ib_search_close_edit, "field 'mCloseEditIb'", ImageView.class);
    viewCloseEdit = view;
    // The debounced listener forwards the clicked view, so onViewClicked can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_import, "field 'mImportEt' and method 'onViewClicked'");
    target.mImportEt = Utils.castView(view, R.id.et_search_import, "field 'mImportEt'", TryEditView.class);
    viewImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button gets a field but no listener here, because SearchBar attaches its own
    // throttled click stream to it.
    target.mNextTv = Utils.findRequiredViewAsType(source, R.id.tv_search_next, "field 'mNextTv'", TextView.class);
    // The back button is wired only for clicks, so it has no field; viewBack keeps it only so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ib_search_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBar target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseEditIb = null;
    target.mImportEt = null;
    target.mNextTv = null;

    viewCloseEdit.setOnClickListener(null);
    viewCloseEdit = null;
    viewImport.setOnClickListener(null);
    viewImport = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
