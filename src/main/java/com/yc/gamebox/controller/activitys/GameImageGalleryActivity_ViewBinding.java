/*
 * Finds the gallery activity's four views by id in the given root and assigns them to its fields.
 * No listeners are installed, so unbind only has to null those fields. The target field guards
 * against a second unbind, which throws.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

import me.relex.circleindicator.CircleIndicator;

public class GameImageGalleryActivity_ViewBinding implements Unbinder {

    public GameImageGalleryActivity target;

    @UiThread
    public GameImageGalleryActivity_ViewBinding(GameImageGalleryActivity target) {
        // The decor view is the search root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameImageGalleryActivity_ViewBinding(GameImageGalleryActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent or the view is of another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mClRoot=Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameImageGalleryActivity target = this.target;
        // Clearing the target first makes any repeated unbind fail the null check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mTvSave = null;
        target.mClRoot=null;
    }
}
