/*
 * Message view inflated from the same view_nodata layout as NoDataView, exposing only the
 * tv_message text. NoMoreDataView_ViewBinding fills that field before setMessage can be used.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.gamebox.R;

public class NoMoreDataView extends BaseView {
    @BindView(R.id.tv_message)
    public TextView messageTV;

    public NoMoreDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_nodata;
    }

    public void setMessage(String msg) {
        messageTV.setText(msg);
    }
}
