/*
 * Binds the tab indicator and the view pager of the download manager screen to its fields, and
 * nulls them on unbind before the parent binding releases its own views.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DownloadManagerActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public DownloadManagerActivity target;

  @UiThread
  public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_dm, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dm, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DownloadManagerActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
