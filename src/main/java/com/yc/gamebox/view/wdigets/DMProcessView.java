/*
 * A ProcessView variant that uses the view_dm_process layout and can hide its cancel button from
 * an XML attribute.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import butterknife.BindView;

import com.yc.gamebox.R;

public class DMProcessView extends ProcessView {

    @BindView(R.id.ib_cancel)
    public ImageButton mCancelIB;


    public DMProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        CharSequence text = typedArray.getText(8);
        typedArray.recycle();
        // Only the literal text "false" at index 8 of the tab_item attributes hides the cancel
        // button. A missing attribute or any other text leaves it visible.
        if (text != null && mCancelIB != null && text.equals("false")) {
            mCancelIB.setVisibility(GONE);
        } else
            mCancelIB.setVisibility(VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_dm_process;
    }
}
