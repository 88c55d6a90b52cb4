/*
 * Shows one official message, fetched using the "id" extra from the launching intent. initViews
 * starts the request through a MsgOfficialDetailEngine. The observer fills the title, date and
 * content views and posts the detail bean on the default EventBus. A loading dialog stays up from
 * the start of the request until it completes or fails, and onDestroy cancels the engine if one
 * was ever created.
 */
package com.yc.gamebox.controller.activitys;

import android.widget.TextView;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.MsgOfficialDetailBean;
import com.yc.gamebox.model.engin.MsgOfficialDetailEngine;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class OfficialDetailActivity extends BaseNavBackActivity {

    @BindView(R.id.tv_title_detail)
    public TextView mTitleTv;

    @BindView(R.id.tv_date)
    public TextView mDateTv;

    @BindView(R.id.tv_content)
    public TextView mContentTv;


    /**
     * This is created on the first load and reused for later loads; it stays null if no load ever
     * ran, which is why onDestroy checks it.
     */
    public MsgOfficialDetailEngine detailEngine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_detail;
    }

    @Override
    public void initViews() {
        // If the intent has no "id" extra, null is passed on to the request.
        loadDetail(getIntent().getStringExtra("id"));
        mBackNavBar.setBackListener(v -> OfficialDetailActivity.this.finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailEngine != null) detailEngine.cancel();
    }

    private void loadDetail(String id) {
        // The dialog is dismissed in both onCompleted and onError, so either final event closes
        // it.
        mLoadingDialog.show("加载中...");
        if (detailEngine == null) {
            detailEngine = new MsgOfficialDetailEngine(this);
        }
        detailEngine.getMsgList(id).subscribe(new Observer<ResultInfo<MsgOfficialDetailBean>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only closes the dialog; the views keep their layout defaults
                // and no message is shown.
                mLoadingDialog.dismiss();

            }

            @Override
            public void onNext(ResultInfo<MsgOfficialDetailBean> resultInfo) {
                // Only a result with code 1 and non-null data updates the screen; any other result
                // is ignored silently.
                if (resultInfo != null && resultInfo.getData() != null && resultInfo.getCode() == 1) {
                    mTitleTv.setText(resultInfo.getData().getTitle());
                    mDateTv.setText(resultInfo.getData().getAdd_time());
                    // The content is prefixed with the text of the R.string.space resource.
                    mContentTv.setText(getResources().getString(R.string.space).concat(resultInfo.getData().getContent()));
                    // The bean is posted only after the views are filled, for any subscriber on
                    // the default bus.
                    EventBus.getDefault().post(resultInfo.getData());
                }
            }
        });
    }
}
