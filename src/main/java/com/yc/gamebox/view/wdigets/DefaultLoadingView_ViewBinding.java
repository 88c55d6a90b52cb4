/*
 * Butter Knife style binder that looks up the loading view's progress bar by id and sets it on the
 * view, then nulls it on unbind; a missing or wrongly typed view fails the binding.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DefaultLoadingView_ViewBinding implements Unbinder {

    public DefaultLoadingView target;

    @UiThread
    public DefaultLoadingView_ViewBinding(DefaultLoadingView target) {
        // With no separate source, the view searches its own hierarchy.
        this(target, target);
    }

    @UiThread
    public DefaultLoadingView_ViewBinding(DefaultLoadingView target, View source) {
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DefaultLoadingView target = this.target;
        if (target != null) {
            this.target = null;
            target.progressBar = null;
            return;
        }
        // Reached on a second unbind, because the first one already cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
