/*
 * Binds the name field, icon and confirm button of the upload screen after the base binding.
 * Clicks on the icon and the button go to onViewClicked through debouncing listeners. unbind
 * clears the fields, detaches both listeners, and then unbinds the base.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GameUploadActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public GameUploadActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after target is nulled.
   */
  public View iconView;

  public View sureView;

  @UiThread
  public GameUploadActivity_ViewBinding(GameUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameUploadActivity_ViewBinding(final GameUploadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mGameNameEt = Utils.findRequiredViewAsType(source, R.id.et_game_name, "field 'mGameNameEt'", EditText.class);
    View view;
    // Each view is found once and used both as the typed field and as the click source. The cast
    // fails at bind time if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_game_icon, "field 'mGameIconIv' and method 'onViewClicked'");
    target.mGameIconIv = Utils.castView(view, R.id.iv_game_icon, "field 'mGameIconIv'", ImageView.class);
    iconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick passes the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern applies to the confirm button. onViewClicked tells the two apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.tv_sure, "field 'mSureTv'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameNameEt = null;
    target.mGameIconIv = null;
    target.mSureTv = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes, which capture target.
    iconView.setOnClickListener(null);
    iconView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
