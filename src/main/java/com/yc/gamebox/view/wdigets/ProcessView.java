/*
 * Displays a progress bar with a speed text and a time text, all set through setProcess.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.gamebox.R;

public class ProcessView extends BaseView {
    @BindView(R.id.pb_process)
    public ProgressBar mProcessView;
    @BindView(R.id.tv_process)
    public TextView mProcessTV;
    @BindView(R.id.tv_speed)
    public TextView mSpeedTV;

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_process;
    }

    public void setProcess(double process, String speed, String time) {
        // The fraction is scaled by 100 and truncated, so 0.456 sets progress 45; time goes to
        // mProcessTV and speed goes to mSpeedTV.
        mProcessView.setProgress((int) (process * 100));
        mSpeedTV.setText(speed);
        mProcessTV.setText(time);

    }
}
