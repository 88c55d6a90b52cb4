/*
 * Binds the two search-type text views of a ResultGameTitleView by id and nulls them on unbind.
 * The object holds its target only until unbind, which may run once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ResultGameTitleView_ViewBinding implements Unbinder {
  public ResultGameTitleView target;

  @UiThread
  public ResultGameTitleView_ViewBinding(ResultGameTitleView target) {
    // The view itself is searched for both ids.
    this(target, target);
  }

  @UiThread
  public ResultGameTitleView_ViewBinding(ResultGameTitleView target, View source) {
    this.target = target;

    // Throws IllegalStateException if tv_search_game is missing or is not a TextView.
    target.mTvSearchGame = Utils.findRequiredViewAsType(source, R.id.tv_search_game, "field 'mTvSearchGame'", TextView.class);
    target.mTvSearchDynamic = Utils.findRequiredViewAsType(source, R.id.tv_search_dynamic, "field 'mTvSearchDynamic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultGameTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchGame = null;
    target.mTvSearchDynamic = null;
  }
}
