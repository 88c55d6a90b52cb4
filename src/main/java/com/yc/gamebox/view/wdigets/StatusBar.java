/*
 * Spacer whose stub view is sized to the system status bar height, or to ScreenUtil.dip2px(12)
 * when that dimen can't be found.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;

public class StatusBar extends BaseView {

    @BindView(R.id.view_stub)
    View mStubView;

    public StatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defaultHeight = ScreenUtil.dip2px(context, 12);

        int statusBarHeight;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and that case selects the fallback
        // height.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = defaultHeight;
        }

        mStubView.getLayoutParams().height = statusBarHeight;
        // Assigning the params again makes the view lay out with the new height; changing the
        // height field alone does not request that.
        mStubView.setLayoutParams(mStubView.getLayoutParams());

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_status_bar;
    }
}
