/*
 * Binds DMProcessView's cancel button on top of the fields that ProcessView_ViewBinding binds, and
 * clears them again on unbind. The cancel button is looked up by id in the source view, and a
 * missing or wrongly typed view makes the binding fail.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DMProcessView_ViewBinding extends ProcessView_ViewBinding {

    public DMProcessView target;

    @UiThread
    public DMProcessView_ViewBinding(DMProcessView target) {
        this(target, target);
    }

    @UiThread
    public DMProcessView_ViewBinding(DMProcessView target, View source) {
        // The parent binding runs first, so ProcessView's fields are set before the cancel button
        // is.
        super(target, source);
        this.target = target;
        target.mCancelIB = Utils.findRequiredViewAsType(source, R.id.ib_cancel, "field 'mCancelIB'", ImageButton.class);
    }

    @Override // com.yc.gamebox.view.wdigets.ProcessView_ViewBinding, butterknife.Unbinder
    public void unbind() {
        DMProcessView target = this.target;
        if (target != null) {
            this.target = null;
            target.mCancelIB = null;
            // The own field is cleared before the parent's unbind runs, so parent fields are
            // released last.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
