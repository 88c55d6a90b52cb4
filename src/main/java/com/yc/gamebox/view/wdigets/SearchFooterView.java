/*
 * Footer view that shows one line of text in its tv_more label, using the layout returned by
 * getLayoutId.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.gamebox.R;

public class SearchFooterView extends BaseView {

    @BindView(R.id.tv_more)
    TextView mTvMore;

    private String text;

    public SearchFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFooterView(Context context, String tips) {
        super(context);
        text = tips;
    }

    @Override
    public int getLayoutId() {
        return R.layout.footer_search_more;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
    }

    /**
     * Always stores the text, and pushes it to the label only when the label is already bound.
     */
    public void setString(String text) {
        this.text = text;
        if (mTvMore != null)
            mTvMore.setText(text);
    }
}
