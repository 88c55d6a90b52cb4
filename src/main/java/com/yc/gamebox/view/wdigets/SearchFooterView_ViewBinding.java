/*
 * Binds SearchFooterView's single label field to the tv_more view and clears it again in unbind,
 * which may be called only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class SearchFooterView_ViewBinding implements Unbinder {
  private SearchFooterView target;

  @UiThread
  public SearchFooterView_ViewBinding(SearchFooterView target) {
    this(target, target);
  }

  @UiThread
  public SearchFooterView_ViewBinding(SearchFooterView target, View source) {
    this.target = target;

    // Fails with the field name in its message if tv_more is missing or is not a TextView.
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFooterView target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
  }
}
