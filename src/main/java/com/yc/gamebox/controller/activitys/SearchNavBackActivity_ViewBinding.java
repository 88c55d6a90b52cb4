/*
 * Binds SearchNavBackActivity's search nav bar and title text by ID into its fields, and on unbind
 * nulls both fields and its own target.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.SearchNavBar;

public class SearchNavBackActivity_ViewBinding implements Unbinder {
    public SearchNavBackActivity target;

    @UiThread
    public SearchNavBackActivity_ViewBinding(SearchNavBackActivity target) {
        // The single-argument form searches the window's decor view, so the content view must
        // already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchNavBackActivity_ViewBinding(SearchNavBackActivity target, View source) {
        this.target = target;

        // Both lookups throw IllegalStateException naming the field if the ID is missing or the
        // view is of another type.
        target.mSearchNavBar = Utils.findRequiredViewAsType(source, R.id.search_nav_bar, "field 'mSearchNavBar'", SearchNavBar.class);
        target.mTvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvNavTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchNavBackActivity target = this.target;
        // Throws on a second unbind, because the first one cleared target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchNavBar = null;
        target.mTvNavTitle = null;
    }
}
