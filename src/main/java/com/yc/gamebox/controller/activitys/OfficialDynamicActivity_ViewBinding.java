/*
 * Connects an OfficialDynamicActivity's comment list and refresh layout, and routes clicks on the
 * reply and send views to the activity's onViewClicked. The two clickable views are kept in fields
 * so that unbind can remove their listeners. The parent binding is set up first and torn down
 * last.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class OfficialDynamicActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public OfficialDynamicActivity target;

  /**
   * These are the only references this binding keeps to the two click-only views; unbind uses them
   * to detach the listeners.
   */
  public View replyView;

  public View dynamicSendView;

  @UiThread
  public OfficialDynamicActivity_ViewBinding(OfficialDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialDynamicActivity_ViewBinding(final OfficialDynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    // This layout uses the id srl_refresh_dynamic, not srl_refresh.
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh_dynamic, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
    replyView = view;
    // Both views call the same handler, so onViewClicked has to tell them apart from the id of v;
    // the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic_send, "method 'onViewClicked'");
    dynamicSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfficialDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvComment = null;
    target.mRefreshSrl = null;

    // Removing the listeners ends the views' hold on the anonymous classes, which still capture
    // the old target.
    replyView.setOnClickListener(null);
    replyView = null;
    dynamicSendView.setOnClickListener(null);
    dynamicSendView = null;

    super.unbind();
  }
}
