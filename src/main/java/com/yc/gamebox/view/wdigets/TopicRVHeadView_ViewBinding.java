/*
 * Assigns TopicRVHeadView's selector TextView from tv_topic_sel in a source view and clears it on
 * unbind, which throws if called twice.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class TopicRVHeadView_ViewBinding implements Unbinder {
  public TopicRVHeadView target;

  @UiThread
  public TopicRVHeadView_ViewBinding(TopicRVHeadView target) {
    // Searches the header view itself.
    this(target, target);
  }

  @UiThread
  public TopicRVHeadView_ViewBinding(TopicRVHeadView target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a TextView, naming mTvTopicSel in the
    // message.
    target.mTvTopicSel = Utils.findRequiredViewAsType(source, R.id.tv_topic_sel, "field 'mTvTopicSel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicRVHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopicSel = null;
  }
}
