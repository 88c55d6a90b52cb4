/*
 * A small hint view that inflates view_hint through BaseView and lets callers put a message into
 * its bound text view.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.gamebox.R;

public class HintView extends BaseView {

    @BindView(R.id.tv_msg)
    public TextView mTvMsg;

    public HintView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_hint;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
    }


    /**
     * Needs mTvMsg to be bound before the call; otherwise this throws a NullPointerException.
     */
    public void setTvMsg(String msg) {
        mTvMsg.setText(msg);
    }
}
