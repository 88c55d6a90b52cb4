/*
 * Binds the single RecyclerView of an OfficialDynamicHeadView to mRvOfficialDynamic and releases
 * it on unbind, which throws if repeated.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class OfficialDynamicHeadView_ViewBinding implements Unbinder {
  public OfficialDynamicHeadView target;

  @UiThread
  public OfficialDynamicHeadView_ViewBinding(OfficialDynamicHeadView target) {
    // The view doubles as the root that is searched for the id.
    this(target, target);
  }

  @UiThread
  public OfficialDynamicHeadView_ViewBinding(OfficialDynamicHeadView target, View source) {
    this.target = target;

    // Fails with IllegalStateException if rv_official_dynamic is absent or is not a RecyclerView.
    target.mRvOfficialDynamic = Utils.findRequiredViewAsType(source, R.id.rv_official_dynamic, "field 'mRvOfficialDynamic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialDynamicHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOfficialDynamic = null;
  }
}
