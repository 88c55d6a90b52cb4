/*
 * Binds GiftDetailActivity's views by id and routes clicks on the copy and submit views to its
 * onViewClicked method, after the parent binding has bound the base activity's fields. unbind
 * reverses this: it nulls the activity's fields, removes both click listeners and then lets the
 * parent clear its own fields, so it can run only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GiftDetailActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public GiftDetailActivity target;

  public View copyView;
  public View submitView;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    // The parent binding fills the base activity's fields first, so the base class's views are set
    // before these lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mGameIconIv = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mGameIconIv'", ImageView.class);
    target.mGiftNameTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mGiftNameTv'", TextView.class);
    target.mLeftNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_left_number, "field 'mLeftNumberTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTimeTv'", TextView.class);
    target.mGiftCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_code, "field 'mGiftCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mCopyTv' and method 'onViewClicked'");
    target.mCopyTv = Utils.castView(view, R.id.tv_copy, "field 'mCopyTv'", TextView.class);
    // The view is kept so unbind can detach its listener later.
    copyView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself; both
    // bound views call the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGiftContentTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'mGiftContentTv'", TextView.class);
    target.mUserMethodTv = Utils.findRequiredViewAsType(source, R.id.tv_user_method, "field 'mUserMethodTv'", TextView.class);
    target.mOtherGiftRv = Utils.findRequiredViewAsType(source, R.id.rv_other_gift, "field 'mOtherGiftRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameIconIv = null;
    target.mGiftNameTv = null;
    target.mLeftNumberTv = null;
    target.mEndTimeTv = null;
    target.mGiftCodeTv = null;
    target.mCopyTv = null;
    target.mGiftContentTv = null;
    target.mUserMethodTv = null;
    target.mOtherGiftRv = null;
    target.mSubmitTv = null;

    // Listeners are removed before the references are dropped, so a detached view no longer calls
    // back into the activity.
    copyView.setOnClickListener(null);
    copyView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent clears its fields last, once this binding's own state is gone.
    super.unbind();
  }
}
