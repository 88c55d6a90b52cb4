/*
 * A download button that turns a download state and a fractional progress into an icon, a progress
 * bar and a short label. setState picks the icon, the label and whether the bar shows for each
 * known state, and redraws the views on every call.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadStatus;

public class IndexTitleDownloadBtn extends BaseView {
    @BindView(R.id.iv_download_bg)
    public ImageView mIvDownloadBg;
    @BindView(R.id.pb_download_process)
    public ProgressBar mPbDownloadProcess;
    @BindView(R.id.tv_state)
    public TextView mStateTv;
    @BindView(R.id.cl_title_btn)
    public ConstraintLayout mTitleBtnCl;

    public IndexTitleDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(double progress, int state) {
        // Progress arrives as a fraction and is scaled to a whole percent with truncation, so
        // 0.456 becomes 45.
        int newProgress = (int) (progress * 100);
        switch (state) {
            // Finished states hide the bar with INVISIBLE, which keeps its layout space so the
            // button does not shift.
            case DownloadStatus.INSTALLED:
                mPbDownloadProcess.setVisibility(INVISIBLE);
                mIvDownloadBg.setVisibility(VISIBLE);
                mIvDownloadBg.setBackgroundResource(R.mipmap.home_icon_open);
                mStateTv.setText("打开");
                break;
            case DownloadStatus.DOWNLOADED:
                mPbDownloadProcess.setVisibility(INVISIBLE);
                mIvDownloadBg.setVisibility(VISIBLE);
                mIvDownloadBg.setBackgroundResource(R.mipmap.home_icon_install);
                mStateTv.setText("安装");
                break;
            // Waiting shares the downloading look: the bar shows the current percent and the label
            // reads pause.
            case DownloadStatus.DOWNLOADING:
            case DownloadStatus.WAITING:
                mIvDownloadBg.setBackgroundResource(R.mipmap.home_icon_stop);
                mIvDownloadBg.setVisibility(VISIBLE);
                mPbDownloadProcess.setProgress(newProgress);
                mPbDownloadProcess.setVisibility(VISIBLE);
                mStateTv.setText("暂停");
                break;
            case DownloadStatus.UNDOWNLOAD:
                mPbDownloadProcess.setVisibility(INVISIBLE);
                mIvDownloadBg.setVisibility(VISIBLE);
                mIvDownloadBg.setBackgroundResource(R.mipmap.home_icon_download);
                mStateTv.setText("下载");
                break;
            // The error state keeps the bar hidden but still writes the percent into it.
            case DownloadStatus.Error:
                mIvDownloadBg.setBackgroundResource(R.mipmap.home_icon_error);
                mIvDownloadBg.setVisibility(VISIBLE);
                mPbDownloadProcess.setVisibility(INVISIBLE);
                mPbDownloadProcess.setProgress(newProgress);
                mStateTv.setText("错误");
                break;
            // A stopped download keeps the bar visible at its last percent and shows a continue
            // label.
            case DownloadStatus.Stop:
                mIvDownloadBg.setBackgroundResource(R.mipmap.home_icon_continue);
                mIvDownloadBg.setVisibility(VISIBLE);
                mPbDownloadProcess.setVisibility(VISIBLE);
                mPbDownloadProcess.setProgress(newProgress);
                mStateTv.setText("继续");
                break;
            // Unknown states change nothing, so the previous look stays on screen.
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_title_db;
    }

}
