/*
 * Connects ShareDialog's five view fields and routes clicks on all of them to onViewClicked. The
 * root is the dialog's decor view in the one-argument constructor, so binding must come after
 * setContentView. Each view is found once, assigned to its field, kept in a local field for
 * unbind, and given a debounced click listener. unbind nulls the dialog's fields, removes the five
 * listeners and throws on a repeat call.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog target;

  public View viewLlWx;

  public View viewLlWxCircle;

  public View viewLlQq;

  public View viewLlLink;

  public View viewTvShareClose;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because the same instance serves as the click target and,
    // after castView checks it is a LinearLayout, as the field value.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    viewLlWx = view;
    // Clicks on any bound view are debounced together, so two taps in the same frame produce one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_circle, "field 'llWxCircle' and method 'onViewClicked'");
    target.llWxCircle = Utils.castView(view, R.id.ll_wx_circle, "field 'llWxCircle'", LinearLayout.class);
    viewLlWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "field 'llLink' and method 'onViewClicked'");
    target.llLink = Utils.castView(view, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    viewLlLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_close, "field 'tvShareClose' and method 'onViewClicked'");
    target.tvShareClose = Utils.castView(view, R.id.tv_share_close, "field 'tvShareClose'", TextView.class);
    viewTvShareClose = view;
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
    ShareDialog target = this.target;
    // target is cleared before the fields so a second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWx = null;
    target.llWxCircle = null;
    target.llQq = null;
    target.llLink = null;
    target.tvShareClose = null;

    // Each listener is removed, then its view reference is dropped, so the binding no longer holds
    // any view.
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlWxCircle.setOnClickListener(null);
    viewLlWxCircle = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlLink.setOnClickListener(null);
    viewLlLink = null;
    viewTvShareClose.setOnClickListener(null);
    viewTvShareClose = null;
  }
}
