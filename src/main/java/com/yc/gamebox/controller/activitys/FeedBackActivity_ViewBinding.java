/*
 * Looks up the feedback screen's five view fields by ID, attaches the commit click handler, and
 * reverses both in unbind. The commit view is kept in a field only so unbind can remove its
 * listener. unbind works once and throws if called a second time.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View commitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav_bar, "field 'mBackNavBar'", BackNavBar.class);
    target.mProblemRv = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'mProblemRv'", RecyclerView.class);
    target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mFeedbackEt'", EditText.class);
    target.mAddPicRv = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'mAddPicRv'", RecyclerView.class);
    target.mPicCountTv = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'mPicCountTv'", TextView.class);
    // The commit view is looked up by ID and forwarded to onViewClicked through a debouncing
    // listener, which drops clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target means unbind already ran, because target is cleared on the next line before
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackNavBar = null;
    target.mProblemRv = null;
    target.mFeedbackEt = null;
    target.mAddPicRv = null;
    target.mPicCountTv = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
