/*
 * Rounded variant of the download button that shares view_download_button. setProcess picks the
 * title colour and a round progress drawable from a DownloadStatus code and a progress fraction.
 * Unlike DownloadButton it has no indeterminate states, so every code other than error, downloaded
 * and installed takes the determinate path.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadStatus;

import java.text.DecimalFormat;

public class DownloadButtonRound extends BaseView {
    @BindView(R.id.pb_process)
    public ProgressBar mProcessView;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    public boolean showProcess = true;

    public DownloadButtonRound(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        CharSequence title = typedArray.getText(18);
        typedArray.recycle();
        if (title != null && this.mTitleTV != null) {
            this.mTitleTV.setText(title);
        }
        // Starts in the installed look with the red title colour until setProcess is first called.
        this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_installed_db_process_round));
        this.mTitleTV.setTextColor(getResources().getColor(R.color.red_score_btn));
    }

    @Override // com.yc.gamebox.view.wdigets.BaseView
    public int getLayoutId() {
        return R.layout.view_download_button;
    }

    public void setProcess(double process, int status) {
        // Error, downloaded and installed return early, keeping the last progress value, title
        // text and alpha.
        if (status == DownloadStatus.Error) {
            this.mTitleTV.setTextColor(getResources().getColor(R.color.err_bg));
            this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_db_process_error_round_bg));
            return;
        }
        if (status == DownloadStatus.DOWNLOADED) {
            this.mTitleTV.setTextColor(getResources().getColor(R.color.white));
            this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_installed_db_process_round));
            return;
        }
        if (status == DownloadStatus.INSTALLED) {
            this.mTitleTV.setTextColor(getResources().getColor(R.color.white));
            this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_installed_db_process_round));
            return;
        }
        // Only the downloading state rewrites the label. For example, process 0.25 gives 25.0% and
        // a progress of 25. Other states keep whatever text was set before, for example through
        // setStatusInfo.
        if (status == DownloadStatus.DOWNLOADING) {
            DecimalFormat df = new DecimalFormat("0.0");
            this.mTitleTV.setText("" + df.format(100.0d * process) + "%");
        }
        // Restores the red colour in case an earlier error or finished state changed it.
        this.mTitleTV.setTextColor(getResources().getColor(R.color.red_score_btn));
        this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layer_list_db_progress_drawable_round));
        this.mProcessView.setProgress((int) (100.0d * process));
        // Waiting fades the title slightly; any other state restores full opacity.
        if (status == DownloadStatus.WAITING) {
            this.mTitleTV.setAlpha(0.9f);
        } else {
            this.mTitleTV.setAlpha(1.0f);
        }
    }

    public void setShowProcess(boolean flag) {
        this.showProcess = flag;
    }

    public void setStatusInfo(String status) {
        this.mTitleTV.setText(status);
    }

    public void setTextSize(float size) {
        this.mTitleTV.setTextSize(size);
    }
}
