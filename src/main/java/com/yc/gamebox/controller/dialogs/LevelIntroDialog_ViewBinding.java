/*
 * Binds LevelIntroDialog's two text views, the level list and the scroll container from the dialog
 * layout. It also attaches a debouncing click listener on the acknowledge button that calls the
 * no-argument onViewClicked. unbind reverses this and can run only once.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class LevelIntroDialog_ViewBinding implements Unbinder {
    public LevelIntroDialog target;

    public View knowView;

    @UiThread
    public LevelIntroDialog_ViewBinding(LevelIntroDialog target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelIntroDialog_ViewBinding(final LevelIntroDialog target, View source) {
        this.target = target;

        target.mUseWay1Tv = Utils.findRequiredViewAsType(source, R.id.tv_use_way_1, "field 'mUseWay1Tv'", TextView.class);
        target.mLevelExpRv = Utils.findRequiredViewAsType(source, R.id.rv_level_exp, "field 'mLevelExpRv'", RecyclerView.class);
        target.mUseWay2Tv = Utils.findRequiredViewAsType(source, R.id.tv_use_way_2, "field 'mUseWay2Tv'", TextView.class);
        target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
        // Held only so that unbind can detach the listener.
        knowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelIntroDialog target = this.target;
        // A repeated unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUseWay1Tv = null;
        target.mLevelExpRv = null;
        target.mUseWay2Tv = null;
        target.mNsvContent = null;

        knowView.setOnClickListener(null);
        knowView = null;
    }
}
