/*
 * Draws a download-state button: a progress bar with a title on top, whose look setProcess drives
 * from a progress fraction and a DownloadStatus code. Extract and install states switch the bar to
 * an animated indeterminate drawable with a fixed label. Finished or failed states only swap the
 * progress drawable. Every other state shows a determinate bar at the given fraction.
 * setStatusInfo and setTextSize let callers set the label text and size directly.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadStatus;

import java.text.DecimalFormat;

public class DownloadButton extends BaseView {
    @BindView(R.id.pb_process)
    public ProgressBar mProcessView;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    public boolean showProcess = true;

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        // Reads the title from the tab_item attribute set at index 18, and recycles the array
        // before using the value.
        CharSequence title = ta.getText(18);
        ta.recycle();
        // The title is only set when the attribute is present; otherwise the layout's own text
        // stays.
        if (title != null && this.mTitleTV != null) {
            this.mTitleTV.setText(title);
        }
    }

    @Override // com.yc.gamebox.view.wdigets.BaseView
    public int getLayoutId() {
        return R.layout.view_download_button;
    }

    public void setProcess(double process, int status) {
        if (status == DownloadStatus.XAPK_CREATED || status == DownloadStatus.XAPK_QUEUED) {
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.layer_list_db_progress_drawable);
            // A freshly loaded drawable has empty bounds, so the current indeterminate drawable's
            // bounds are copied onto it to keep it drawn at the same size.
            Rect bounds = this.mProcessView.getIndeterminateDrawable().getBounds();
            this.mProcessView.setIndeterminateDrawable(d);
            this.mProcessView.getIndeterminateDrawable().setBounds(bounds);
            this.mProcessView.setIndeterminate(true);
            this.mTitleTV.setText("解压中");
        } else if (status == DownloadStatus.XAPK_INSTALLING) {
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.layer_list_db_progress_drawable);
            Rect bounds = this.mProcessView.getIndeterminateDrawable().getBounds();
            this.mProcessView.setIndeterminateDrawable(d);
            this.mProcessView.getIndeterminateDrawable().setBounds(bounds);
            this.mProcessView.setIndeterminate(true);
            this.mTitleTV.setText("安装中");
        } else {
            this.mProcessView.setIndeterminate(false);
            // Error, downloaded, install-failed and installed states leave the title text and
            // progress value as they were; only the bar's drawable changes.
            if (status == DownloadStatus.Error) {
                this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_db_process_error_bg));
            } else if (status == DownloadStatus.XAPK_INSTALLATION_FAILED || status == DownloadStatus.DOWNLOADED) {
                this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_downloaded_db_process));
            } else if (status == DownloadStatus.INSTALLED) {
                this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_installed_db_process));
            } else {
                if (status == DownloadStatus.DOWNLOADING) {
                    // For process 0.4567 the label becomes 45.7% and the bar gets (int) 45.67 =
                    // 45.
                    DecimalFormat df = new DecimalFormat("0.0");
                    this.mTitleTV.setText("" + df.format(100.0d * process) + "%");
                }
                this.mProcessView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layer_list_db_progress_drawable));
                this.mProcessView.setProgress((int) (100.0d * process));
                // Waiting is shown with a slightly faded title, and any other state here restores
                // full opacity.
                if (status == DownloadStatus.WAITING) {
                    this.mTitleTV.setAlpha(0.9f);
                } else {
                    this.mTitleTV.setAlpha(1.0f);
                }
            }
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
