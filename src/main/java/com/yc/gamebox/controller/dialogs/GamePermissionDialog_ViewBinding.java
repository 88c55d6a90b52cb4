/*
 * Binds GamePermissionDialog's header views and permission list by id, from the window decor view
 * or a given root. Clicks on the cancel icon go to onViewClicked through a debouncing listener.
 * unbind clears the four fields, detaches that listener and can run only once.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GamePermissionDialog_ViewBinding implements Unbinder {
  public GamePermissionDialog target;

  /**
   * Held only so unbind can remove the click listener; the dialog has no field for the cancel
   * icon.
   */
  public View cancelView;

  @UiThread
  public GamePermissionDialog_ViewBinding(GamePermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamePermissionDialog_ViewBinding(final GamePermissionDialog target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rvGamePermission = Utils.findRequiredViewAsType(source, R.id.rv_game_permission, "field 'rvGamePermission'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled, so onViewClicked sees one dismiss per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePermissionDialog target = this.target;
    // Throws on a second unbind because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvVersion = null;
    target.ivIcon = null;
    target.rvGamePermission = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
