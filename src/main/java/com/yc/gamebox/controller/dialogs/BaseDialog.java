package com.yc.gamebox.controller.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

import com.yc.gamebox.R;

/**
 * Base of the app's dialogs: sets the subclass layout, binds its views, then calls initViews().
 * All of this runs in the constructor, so subclass field initialisers run after initViews().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    public BaseDialog(Activity activity) {
        this((Context) activity);
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
