/*
 * Message view inflated from view_nowifi. Its messageTV field must be bound by
 * NoWiftView_ViewBinding before setMessage is called, and OfficialDetailHeadView toggles it
 * against its web view.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.gamebox.R;

public class NoWiftView extends BaseView {
    @BindView(R.id.tv_message)
    public TextView messageTV;

    public NoWiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_nowifi;
    }

    public void setMessage(String msg) {
        messageTV.setText(msg);
    }

}
