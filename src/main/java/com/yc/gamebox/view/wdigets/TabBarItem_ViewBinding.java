/*
 * Fills TabBarItem's two view fields from ids in a source view and clears them again on unbind. An
 * instance binds once and may be unbound once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class TabBarItem_ViewBinding implements Unbinder {
  public TabBarItem target;

  @UiThread
  public TabBarItem_ViewBinding(TabBarItem target) {
    // Uses the item itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public TabBarItem_ViewBinding(TabBarItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and puts the quoted field name in the message.
    target.mIconIV = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBarItem target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIV = null;
    target.mTitleTV = null;
  }
}
