/*
 * Message view inflated from view_nodata, whose text and content position can be set after
 * construction. Its ll_content and tv_message fields are filled by NoDataView_ViewBinding.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.yc.gamebox.R;

public class NoDataView extends BaseView {
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.tv_message)
    public TextView messageTV;

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_nodata;
    }

    public void setHeight(int height) {
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) mLlContent.getLayoutParams();
        // The content's bottom margin becomes half the height left over. For example, height 600
        // with a content layout height of 200 gives a bottom margin of (600 - 200) / 2 = 200.
        contentParams.setMargins(0, 0, 0, (height - contentParams.height) / 2);
        mLlContent.setLayoutParams(contentParams);
    }

    public void setMessage(String msg) {
        messageTV.setText(msg);
    }

    public NoDataView(Context context) {
        super(context);
    }

    public NoDataView(Context context, String msg) {
        super(context);
        setMessage(msg);
    }
}
