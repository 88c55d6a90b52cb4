/*
 * Score bar row made of a name label, a track sized to 58% of the screen width, and a fill view
 * whose width setProcess sets as a fraction of that track.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;

public class ScoreProcessView extends BaseView {

    @BindView(R.id.tv_score_name)
    public TextView tvScoreName;
    @BindView(R.id.view_process_bg)
    public View viewProcessBg;
    @BindView(R.id.view_process)
    public View viewProcess;

    /**
     * Track width in dp, kept as a double so setProcess can scale it; a screen 360 dp wide gives
     * 208.8.
     */
    public final double maxProcessWidth;

    public ScoreProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        // Reads the string at index 18 of the tab_item styleable; an empty or absent value leaves
        // the label untouched.
        String scoreName = array.getString(18);
        array.recycle();
        if (!TextUtils.isEmpty(scoreName)) {
            if (null != tvScoreName) {
                tvScoreName.setText(scoreName);
                if (scoreName.equals("1星"))
                    tvScoreName.setLetterSpacing(0.1F);
            }
        }
        maxProcessWidth = ScreenUtil.px2dip(getContext(), ScreenUtil.getWidth(getContext())) * 0.58;
        int maxProcessWidth_dp = (int) (maxProcessWidth * 1);
        // The dp value is truncated first, so 208.8 becomes 208 dp before it is converted to
        // pixels.
        int maxProcessWidth_px = ScreenUtil.dip2px(getContext(), maxProcessWidth_dp);
        ViewGroup.LayoutParams params = viewProcessBg.getLayoutParams();
        params.width = maxProcessWidth_px;
        viewProcessBg.setLayoutParams(params);
    }

    public void setProcess(Double process) {
        // Zero leaves the fill unchanged; a null argument throws NullPointerException on unboxing.
        if (process != 0) {
            // Values below 0.02 are raised by 0.015, so 0.01 is drawn as 0.025.
            if (process < 0.02)
                process += 0.015;
            // Adding 0.5 before the cast rounds to the nearest dp: 208.8 times 0.5 is 104.4, which
            // gives 104.
            int pWidth = (int) (maxProcessWidth * process + 0.5);
            int processWidth = ScreenUtil.dip2px(getContext(), pWidth);
            ViewGroup.LayoutParams params = viewProcess.getLayoutParams();
            params.width = processWidth;
            viewProcess.setLayoutParams(params);
            viewProcess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.score_process_view;
    }
}
