/*
 * Binds DownloadButton's title text and progress bar from the source view by id and drops them
 * again on unbind. The view's fields are therefore valid only between construction and unbind.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DownloadButton_ViewBinding implements Unbinder {

    public DownloadButton target;

    @UiThread
    public DownloadButton_ViewBinding(DownloadButton target) {
        // Uses the button itself as the root to search.
        this(target, target);
    }

    @UiThread
    public DownloadButton_ViewBinding(DownloadButton target, View source) {
        this.target = target;
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mProcessView = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'mProcessView'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DownloadButton target = this.target;
        if (target != null) {
            // target is cleared first, so a repeat call reaches the exception below.
            this.target = null;
            target.mTitleTV = null;
            target.mProcessView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
