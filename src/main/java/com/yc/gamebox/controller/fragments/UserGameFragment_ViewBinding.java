/*
 * Copies the rv_game view from the layout into the fragment's mRvGame field and clears it again on
 * unbind. Because target is set to null after the first unbind, a second call throws
 * IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class UserGameFragment_ViewBinding implements Unbinder {
    public UserGameFragment target;

    @UiThread
    public UserGameFragment_ViewBinding(UserGameFragment target, View source) {
        this.target = target;

        // This call throws if the layout has no rv_game view or that view is not a RecyclerView.
        target.mRvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'mRvGame'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserGameFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvGame = null;
    }
}
