/*
 * Finds the row's title and content views by id and throws an exception naming the field if either
 * is missing or of another type. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GameInfoItem_ViewBinding implements Unbinder {
  public GameInfoItem target;

  @UiThread
  public GameInfoItem_ViewBinding(GameInfoItem target) {
    // Searches within the target itself as the root.
    this(target, target);
  }

  @UiThread
  public GameInfoItem_ViewBinding(GameInfoItem target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameInfoItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mContentTV = null;
  }
}
