/*
 * Binds the comment list, refresh layout and more icon of the dynamic detail screen, and routes
 * clicks on the more icon, the reply text and the send button into the activity's single
 * onViewClicked handler, which receives the clicked view. The three clicked views are kept in
 * fields so unbind can detach their listeners.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DynamicDetailActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public DynamicDetailActivity target;

  public View moreView;
  public View replyView;
  public View sendView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    // The untyped lookup is used because this view serves both as a field and as a click source;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh_dynamic, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvComment = null;
    target.mIvMore = null;
    target.mRefreshSrl = null;

    // Listeners are removed before the views are dropped, so the anonymous listeners, which hold
    // the activity, are no longer reachable through the view tree.
    moreView.setOnClickListener(null);
    moreView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
