/*
 * Binds H5WebActivity's views with ButterKnife. The constructor looks up each required view by id,
 * assigns it to the activity's fields, and routes clicks on both back buttons to onViewClicked
 * through a debouncing listener. unbind reverses this by nulling the fields and detaching those
 * listeners, and may be called only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.GameWebView;

public class H5WebActivity_ViewBinding implements Unbinder {
    public H5WebActivity target;

    /**
     * Click-bound views kept so unbind can remove their listeners.
     */
    public View viewBackWhite;
    public View viewBackBlack;

    @UiThread
    public H5WebActivity_ViewBinding(H5WebActivity target) {
        // Searches the whole window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5WebActivity_ViewBinding(final H5WebActivity target, android.view.View source) {
        this.target = target;

        target.mWebLl = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mWebLl'", LinearLayout.class);
        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'mBackWhiteIv' and method 'onViewClicked'");
        target.mBackWhiteIv = Utils.castView(view, R.id.iv_back_white, "field 'mBackWhiteIv'", ImageView.class);
        viewBackWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTitleCl = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mTitleCl'", ConstraintLayout.class);
        target.mProcessBar = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'mProcessBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", GameWebView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The black back button is used only for its click, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back_black, "method 'onViewClicked'");
        viewBackBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        H5WebActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebLl = null;
        target.mBackWhiteIv = null;
        target.mTitleCl = null;
        target.mProcessBar = null;
        target.mWebView = null;
        target.mTvTitle = null;

        viewBackWhite.setOnClickListener(null);
        viewBackWhite = null;
        viewBackBlack.setOnClickListener(null);
        viewBackBlack = null;
    }
}
