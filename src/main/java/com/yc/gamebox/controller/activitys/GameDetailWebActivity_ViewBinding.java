/*
 * Adds the web view binding on top of the nav-back base binding. The constructor binds the base
 * views first, then this class's field. Unbind reverses the order: it clears this field, then
 * delegates to the base.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.GameWebView;

public class GameDetailWebActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {

    public GameDetailWebActivity target;

    @UiThread
    public GameDetailWebActivity_ViewBinding(GameDetailWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameDetailWebActivity_ViewBinding(GameDetailWebActivity target, View source) {
        // Calls the base first so inherited views such as the nav bar used in initViews are bound
        // together with the web view.
        super(target,source);
        this.target = target;

        target.gameWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'gameWebView'", GameWebView.class);
    }

    @Override
    public void unbind() {
        GameDetailWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameWebView = null;
        // The base unbind runs only after this class's own check passes, so a repeated call throws
        // here before reaching the superclass.
        super.unbind();
    }
}
