/*
 * Fills the progress bar and two text fields of a ProcessView from its view tree by id, and
 * empties them again on unbind.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ProcessView_ViewBinding implements Unbinder {
  public ProcessView target;

  @UiThread
  public ProcessView_ViewBinding(ProcessView target) {
    this(target, target);
  }

  @UiThread
  public ProcessView_ViewBinding(ProcessView target, View source) {
    this.target = target;

    // The description string only names the field in the IllegalStateException raised when the id
    // is missing or the view has the wrong class.
    target.mProcessView = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'mProcessView'", ProgressBar.class);
    target.mProcessTV = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'mProcessTV'", TextView.class);
    target.mSpeedTV = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mSpeedTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessView target = this.target;
    // Unbinding a second time throws here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessView = null;
    target.mProcessTV = null;
    target.mSpeedTV = null;
  }
}
