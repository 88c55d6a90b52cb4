/*
 * Butter Knife style binder for DownloadSearchView. It resolves the search button, download
 * button, badge text and download-manager frame by id, assigns each to the matching public field,
 * and nulls all four on unbind. A missing view, or one of the wrong class, makes
 * findRequiredViewAsType fail when the binding is built.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DownloadSearchView_ViewBinding implements Unbinder {

    public DownloadSearchView target;

    @UiThread
    public DownloadSearchView_ViewBinding(DownloadSearchView target) {
        // The view serves as its own lookup root.
        this(target, target);
    }

    @UiThread
    public DownloadSearchView_ViewBinding(DownloadSearchView target, View source) {
        this.target = target;
        target.mSearchIb = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mSearchIb'", ImageButton.class);
        target.mDownloadIb = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'mDownloadIb'", ImageButton.class);
        target.mBadgeTV = Utils.findRequiredViewAsType(source, R.id.tv_download_badge, "field 'mBadgeTV'", TextView.class);
        target.mDownloadManagerFL = Utils.findRequiredViewAsType(source, R.id.fl_download, "field 'mDownloadManagerFL'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DownloadSearchView target = this.target;
        // Clearing target before the fields means any later unbind call throws instead of nulling
        // again.
        if (target != null) {
            this.target = null;
            target.mSearchIb = null;
            target.mDownloadIb = null;
            target.mBadgeTV = null;
            target.mDownloadManagerFL = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
