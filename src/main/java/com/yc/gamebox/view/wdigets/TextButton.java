/*
 * A view laid out from button_text whose single bound TextView carries the label. Every accessor
 * forwards straight to that TextView, so none can be used before binding fills mTextView.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.gamebox.R;

public class TextButton extends BaseView {

    @BindView(R.id.tv_btn_text)
    public TextView mTextView;

    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTextView() {
        return mTextView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.button_text;
    }

    public void setText(String str) {
        mTextView.setText(str);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels, so 14 means 14sp.
     */
    public void setTextSize(int size) {
        mTextView.setTextSize(size);
    }
}
