/*
 * Wires the twenty child views of an OfficialDetailHeadView to its fields by resource id, and
 * clears those fields again on unbind. The constructor looks up each view under a source root and
 * assigns it straight into the target's public fields. unbind then nulls the stored target and
 * every field it set. A binding object serves one bind and unbind cycle: unbind may run only once,
 * and every listed id must already exist in the target's inflated hierarchy when the constructor
 * runs.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OfficialDetailHeadView_ViewBinding implements Unbinder {
  public OfficialDetailHeadView target;

  @UiThread
  public OfficialDetailHeadView_ViewBinding(OfficialDetailHeadView target) {
    // Uses the target view itself as the root to search, which fits a custom view that inflates
    // its own layout into itself.
    this(target, target);
  }

  @UiThread
  public OfficialDetailHeadView_ViewBinding(OfficialDetailHeadView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the given class; the quoted field name only appears in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    // Plain View fields use findRequiredView, which checks that the view is present but does no
    // type cast.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", ConstraintLayout.class);
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mMiDetail = Utils.findRequiredViewAsType(source, R.id.mi_detail, "field 'mMiDetail'", MagicIndicator.class);
    target.mViewSeeAll = Utils.findRequiredView(source, R.id.view_see_all, "field 'mViewSeeAll'");
    target.mTvOnlyPoster = Utils.findRequiredViewAsType(source, R.id.tv_only_poster, "field 'mTvOnlyPoster'", TextView.class);
    target.mTvEarly = Utils.findRequiredViewAsType(source, R.id.tv_early, "field 'mTvEarly'", TextView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    target.mLlOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
    // DefaultLoadingView, TaskWebView and NoWiftView resolve from this same package, so they need
    // no import.
    target.mDlvLoadingDead = Utils.findRequiredViewAsType(source, R.id.dlv_loading_dead, "field 'mDlvLoadingDead'", DefaultLoadingView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mTwvDynamic = Utils.findRequiredViewAsType(source, R.id.twv_dynamic, "field 'mTwvDynamic'", TaskWebView.class);
    target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialDetailHeadView target = this.target;
    // A second call finds target already null and fails here, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, so after unbind the view holds no child
    // references through these fields.
    target.mTvTitle = null;
    target.mTvViewCount = null;
    target.mViewLine = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvLike = null;
    target.mTvComment = null;
    target.mLlBtn = null;
    target.mViewLine2 = null;
    target.mMiDetail = null;
    target.mViewSeeAll = null;
    target.mTvOnlyPoster = null;
    target.mTvEarly = null;
    target.mTvNew = null;
    target.mLlOrder = null;
    target.mDlvLoadingDead = null;
    target.mClRoot = null;
    target.mTwvDynamic = null;
    target.mViewNowifi = null;
  }
}
