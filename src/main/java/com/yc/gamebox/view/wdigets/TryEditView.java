/*
 * An EditText whose single-argument setSelection ignores -1 and catches any exception, printing
 * its stack trace and leaving the selection as it was.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TryEditView extends AppCompatEditText {
    public TryEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int index) {
        if (index == -1){
            return;
        }
        try {
            super.setSelection(index);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
