/*
 * Attaches the name label, track and fill views of a ScoreProcessView to its fields by id, and
 * detaches them on unbind, which throws if the binding was already cleared.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ScoreProcessView_ViewBinding implements Unbinder {
  public ScoreProcessView target;

  @UiThread
  public ScoreProcessView_ViewBinding(ScoreProcessView target) {
    // Searches the target view itself.
    this(target, target);
  }

  @UiThread
  public ScoreProcessView_ViewBinding(ScoreProcessView target, View source) {
    this.target = target;

    target.tvScoreName = Utils.findRequiredViewAsType(source, R.id.tv_score_name, "field 'tvScoreName'", TextView.class);
    // The two process views are bound as plain View, so only their presence is checked, not their
    // type.
    target.viewProcessBg = Utils.findRequiredView(source, R.id.view_process_bg, "field 'viewProcessBg'");
    target.viewProcess = Utils.findRequiredView(source, R.id.view_process, "field 'viewProcess'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreProcessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScoreName = null;
    target.viewProcessBg = null;
    target.viewProcess = null;
  }
}
