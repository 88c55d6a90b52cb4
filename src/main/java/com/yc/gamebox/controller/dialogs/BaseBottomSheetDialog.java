/*
 * initViews runs from the super constructor, so a subclass's own field initialisers have not run
 * yet. Theme 0 leaves the choice of theme to BottomSheetDialog.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet counterpart of BaseDialog: layout, binding and initViews() in the constructor.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BaseBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
