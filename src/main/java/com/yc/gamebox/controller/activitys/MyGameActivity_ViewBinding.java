/*
 * Binds the my-games screen. The constructor hands the activity and root to the parent binding,
 * then finds mi_dm as a MagicIndicator and vp_dm as a ViewPager and stores them in the activity.
 * unbind clears both fields and then calls the parent's unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGameActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {

    public MyGameActivity target;

    @UiThread
    public MyGameActivity_ViewBinding(MyGameActivity target) {
        // Without a given root, the ids are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGameActivity_ViewBinding(MyGameActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_dm, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dm, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyGameActivity target = this.target;
        // The first unbind nulls target, so a repeated call throws here.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;

        super.unbind();
    }
}
