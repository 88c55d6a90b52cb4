/*
 * Assigns each of SearchNavBar's eleven annotated view fields from its layout by id, and sets them
 * all back to null in unbind. No click listeners are set here, because SearchNavBar wires its own
 * throttled click streams. This class therefore only does the field lookups.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class SearchNavBar_ViewBinding implements Unbinder {
  private SearchNavBar target;

  @UiThread
  public SearchNavBar_ViewBinding(SearchNavBar target) {
    // The bar itself serves as the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public SearchNavBar_ViewBinding(SearchNavBar target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type, so the layout must hold all eleven ids.
    target.mBackRootCl = Utils.findRequiredViewAsType(source, R.id.cl_back_root, "field 'mBackRootCl'", ConstraintLayout.class);
    target.mBackCL = Utils.findRequiredViewAsType(source, R.id.cl_back, "field 'mBackCL'", ConstraintLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    // mLineView is only found, not cast, because the field is a plain View.
    target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    target.mDownloadManagerFl = Utils.findRequiredViewAsType(source, R.id.fl_download_manager, "field 'mDownloadManagerFl'", FrameLayout.class);
    target.mSearchIb = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mSearchIb'", ImageButton.class);
    target.mBadgeTV = Utils.findRequiredViewAsType(source, R.id.tv_download_badge, "field 'mBadgeTV'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackBtn'", LinearLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    target.mTitleSelectCl = Utils.findRequiredViewAsType(source, R.id.cl_title_select, "field 'mTitleSelectCl'", ConstraintLayout.class);
    target.mTitleSelectTv = Utils.findRequiredViewAsType(source, R.id.tv_title_select, "field 'mTitleSelectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNavBar target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the bar is null, so any later use of them in SearchNavBar
    // meets null.
    target.mBackRootCl = null;
    target.mBackCL = null;
    target.mTitleTV = null;
    target.mLineView = null;
    target.mDownloadManagerFl = null;
    target.mSearchIb = null;
    target.mBadgeTV = null;
    target.mBackBtn = null;
    target.mBackIv = null;
    target.mTitleSelectCl = null;
    target.mTitleSelectTv = null;
  }
}
