/*
 * Binds EditUserInfoActivity's views from a root view by id. Text and image views are assigned
 * onto the activity's fields. Nine clickable rows each get a debounced listener that sends every
 * click to the activity's single onViewClicked handler, which receives the clicked view and can
 * tell rows apart by it. The row views are also kept in this object's own fields so that unbind
 * can detach their listeners later. The superclass binding is built first and unbound last. unbind
 * may run only once, and afterwards the activity's bound fields are null.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class EditUserInfoActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  /**
   * Activity whose fields are filled in here; unbind sets this to null, so a second unbind call
   * fails.
   */
  public EditUserInfoActivity target;

  /**
   * Each View field below holds a row that received a click listener, so that unbind can remove
   * the listener again; nothing else reads them.
   */
  public View userIconView;

  public View userNameView;

  public View personalizedSignatureView;

  public View phoneNumberView;

  public View changePwdView;

  public View bindWxView;

  public View idAuthView;

  public View sexView;

  public View dateView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    // The parent binding runs first, so its views are bound before the ones below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text only names the field in that error.
    target.mIdAuthTv = Utils.findRequiredViewAsType(source, R.id.tv_id_auth, "field 'mIdAuthTv'", TextView.class);
    target.mTvSexInfo = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSexInfo'", TextView.class);
    target.mBindWxTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'mBindWxTv'", TextView.class);
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mUserIconIv'", ImageView.class);
    // Rows that have both a field and a click handler are fetched once as a plain View and then
    // cast, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.ll_user_icon, "field 'mUserIconLl' and method 'onViewClicked'");
    target.mUserIconLl = Utils.castView(view, R.id.ll_user_icon, "field 'mUserIconLl'", ConstraintLayout.class);
    userIconView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // debounced, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'mUserNameLl' and method 'onViewClicked'");
    target.mUserNameLl = Utils.castView(view, R.id.ll_user_name, "field 'mUserNameLl'", ConstraintLayout.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPersonalizedSignatureTv = Utils.findRequiredViewAsType(source, R.id.tv_personalized_signature, "field 'mPersonalizedSignatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personalized_signature, "field 'mPersonalizedSignatureLl' and method 'onViewClicked'");
    target.mPersonalizedSignatureLl = Utils.castView(view, R.id.ll_personalized_signature, "field 'mPersonalizedSignatureLl'", ConstraintLayout.class);
    personalizedSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mPhoneNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_number, "field 'mPhoneNumberLl' and method 'onViewClicked'");
    target.mPhoneNumberLl = Utils.castView(view, R.id.ll_phone_number, "field 'mPhoneNumberLl'", ConstraintLayout.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'mChangePwdLl' and method 'onViewClicked'");
    target.mChangePwdLl = Utils.castView(view, R.id.ll_change_pwd, "field 'mChangePwdLl'", ConstraintLayout.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_wx, "field 'mBindWxLl' and method 'onViewClicked'");
    target.mBindWxLl = Utils.castView(view, R.id.ll_bind_wx, "field 'mBindWxLl'", ConstraintLayout.class);
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_auth, "field 'mIdAuthLl' and method 'onViewClicked'");
    target.mIdAuthLl = Utils.castView(view, R.id.ll_id_auth, "field 'mIdAuthLl'", ConstraintLayout.class);
    idAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mUserAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'mUserAccountTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTv'", TextView.class);
    // The sex and date rows get only a click handler and no activity field, so only the listener's
    // view is stored here.
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second call lands here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be garbage-collected even while the
    // activity object itself is still held.
    target.mIdAuthTv = null;
    target.mTvSexInfo = null;
    target.mBindWxTv = null;
    target.mUserIconIv = null;
    target.mUserIconLl = null;
    target.mUserNameTv = null;
    target.mUserNameLl = null;
    target.mPersonalizedSignatureTv = null;
    target.mPersonalizedSignatureLl = null;
    target.mPhoneNumberTv = null;
    target.mPhoneNumberLl = null;
    target.mChangePwdLl = null;
    target.mBindWxLl = null;
    target.mIdAuthLl = null;
    target.mUserAccountTv = null;
    target.mDateTv = null;

    // Listeners are removed because each anonymous listener captures the activity through target.
    userIconView.setOnClickListener(null);
    userIconView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    personalizedSignatureView.setOnClickListener(null);
    personalizedSignatureView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    idAuthView.setOnClickListener(null);
    idAuthView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    dateView.setOnClickListener(null);
    dateView = null;

    // Parent unbind runs last, mirroring the order used in the constructor.
    super.unbind();
  }
}
