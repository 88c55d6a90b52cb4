/*
 * Binds SearchActivity's search bar by ID into mSearchBar when built, and nulls that field and the
 * stored target on unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.SearchBar;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view serves as the search root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming mSearchBar if bar_search is absent or is not a
        // SearchBar.
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.bar_search, "field 'mSearchBar'", SearchBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBar = null;
    }
}
