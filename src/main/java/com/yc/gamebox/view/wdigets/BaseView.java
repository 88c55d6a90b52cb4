/*
 * Base class for views that inflate a layout chosen by the subclass into themselves and bind its
 * fields with ButterKnife, in both constructors.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class BaseView extends ConstraintLayout {

    public BaseView(Context context) {
        super(context);
        initViews(context);
    }

    public void initViews(Context context) {
        // This runs during the superclass constructor. getLayoutId must not rely on subclass
        // fields, and a subclass field initializer would overwrite a binding made here.
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
    }

    public abstract int getLayoutId();

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
}
