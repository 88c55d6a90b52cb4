/*
 * A loading indicator inflated from view_loading whose progress bar animates only while it is
 * shown. show() turns on indeterminate mode and makes the view visible, and dismiss() stops the
 * animation and removes the view from layout.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.utils.CommonUtils;

public class DefaultLoadingView extends BaseView {
    @BindView(R.id.progressbar)
    public ProgressBar progressBar;

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // com.yc.gamebox.view.wdigets.BaseView
    public int getLayoutId() {
        return R.layout.view_loading;
    }

    public void dismiss() {
        this.progressBar.setIndeterminate(false);
        setVisibility(GONE);
    }

    /**
     * Attaches rootView to the activity's content frame and this view inside rootView. It does not
     * change visibility or start the spinner; show() does that.
     */
    public void show(ViewGroup rootView) {
        ((ViewGroup) CommonUtils.findActivity(getContext()).findViewById(android.R.id.content)).addView(rootView);
        rootView.addView(this);
    }

    public void show() {
        this.progressBar.setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
