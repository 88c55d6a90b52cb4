/*
 * Report form for a game (type 2) or a zone (type 3). The starter passes the type, the id, a name
 * and the content as extras. initVars reads the type and id, then creates a reason-list engine and
 * an AddReportEngin pointed at the URL for that type. initViews builds the list, shows the name
 * and content, and loads reasons: a cached copy is shown first and the network result replaces it.
 * It also subscribes to throttled submit clicks. submitReport gathers the ids of the checked
 * reasons, sends them with the trimmed extra text, and closes the page on result code 1.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ToastUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ReasonInfo;
import com.yc.gamebox.model.engin.AddReportEngin;
import com.yc.gamebox.model.engin.GameReportListEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.view.adapters.ReportAdapter;
import com.yc.gamebox.view.wdigets.TryEditView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class ReportCommentActivity extends BaseNavBackActivity {
    //举报类型 2:游戏 3:专区
    public int reportType;
    //举报对象id
    public String reportId;


    /**
     * Fetches the reason list for reportType; loadData uses it on every open, even when a cached
     * list exists.
     */
    public GameReportListEngin reportListEngin;
    public ReportAdapter reasonAdapter;


    /**
     * 打开举报页面
     *
     * @param context
     * @param reportType    举报类型 2:游戏 3:专区
     * @param reportId      举报对象id
     * @param reportName    举报对象名称
     * @param reportContent 举报内容
     */
    public static void startReportCommentActivity(Context context, int reportType, String reportId, String reportName, String reportContent) {
        Intent intent = new Intent(context, ReportCommentActivity.class);
        intent.putExtra("report_type", reportType);
        intent.putExtra("report_id", reportId);
        intent.putExtra("report_name", reportName);
        intent.putExtra("report_content", reportContent);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_report_name)
    public TextView tvReportName;
    @BindView(R.id.tv_report_content)
    public TextView tvReportContent;

    @BindView(R.id.et_add_report)
    public TryEditView etAddReport;
    @BindView(R.id.tv_read_submit)
    public TextView tvReadSubmit;

    /**
     * Returns silently without an id. Ids are collected in list order from checked items; for
     * example, reasons a (checked), b, c (checked) give ["a", "c"]. An empty selection shows a
     * toast instead of sending.
     */
    private void submitReport() {
        if (TextUtils.isEmpty(reportId)) return;

        List<ReasonInfo> data = reasonAdapter.getData();
        List<String> reasonIds = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                reasonIds.add(data.get(i).getId());
            }
        }

        if (reasonIds.size() <= 0) {
            ToastUtil.toast2(this, "请选择举报原因");
            return;
        }

        mLoadingDialog.show("提交中...");
        // onCompleted dismisses the dialog after a normal result; onError dismisses it itself
        // before toasting.
        addReportEngin.getInfo(reportType, reportId, reasonIds, etAddReport.getText().toString().trim())
                .subscribe(new Subscriber<ResultInfo<List<ReasonInfo>>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mLoadingDialog.dismiss();
                        ToastUtil.toast2(ReportCommentActivity.this, "举报提交失败，请重试");
                    }

                    @Override
                    public void onNext(ResultInfo<List<ReasonInfo>> listResultInfo) {
                        // A null result and any code other than 1 both get the same generic
                        // failure toast and keep the page open.
                        if (listResultInfo != null && listResultInfo.getCode() == 1) {
                            ToastUtil.toast2(ReportCommentActivity.this, "举报提交成功");
                            finish();
                        } else {
                            ToastUtil.toast2(ReportCommentActivity.this, "举报提交失败，请重试");
                        }
                    }
                });
    }

    /**
     * Assigned in initVars only for type 2 or 3.
     */
    public AddReportEngin addReportEngin;

    @Override
    public void initVars() {
        // Defaults to the game type 2 when no extra is present.
        this.reportType = getIntent().getIntExtra("report_type", 2);
        this.reportId = getIntent().getStringExtra("report_id");
        reportListEngin = new GameReportListEngin(this);
        if (reportType == 2) {
            this.addReportEngin = new AddReportEngin(this, Config.ADD_REPORT_GAME_URL);
        } else if (reportType == 3) {
            this.addReportEngin = new AddReportEngin(this, Config.ADD_REPORT_SPECIAL_URL);
        }
    }

    @Override
    public void initViews() {
        setupRecyclerView();

        tvReportName.setText(getIntent().getStringExtra("report_name"));
        tvReportContent.setText(getIntent().getStringExtra("report_content"));

        loadData();
        // throttleFirst lets the first tap through and drops further taps for 200 ms; taps at 0,
        // 150 and 250 ms submit twice, at 0 and 250.
        RxView.clicks(tvReadSubmit)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> submitReport());
    }

    private void loadData() {
        // The TypeReference keeps the full generic type so the cached JSON can be rebuilt as
        // ResultInfo<List<ReasonInfo>>.
        Type type = new TypeReference<ResultInfo<List<ReasonInfo>>>() {
        }.getType();
        // A cached list is shown at once and the network result then replaces it. The cache key
        // includes reportType, so game and zone reports keep separate entries.
        ResultInfo<List<ReasonInfo>> resultCache = (ResultInfo<List<ReasonInfo>>) CacheUtils.getCache(Config.GAME_REPORT_LIST_URL + "_" + reportType, type);
        if (resultCache != null) {
            success(resultCache);
        } else {
            mLoadingDialog.show("加载中...");
        }

        // The network call always runs. The dialog is only shown when there was no cache, and
        // dismissing it in onCompleted or onError covers both cases.
        reportListEngin.getInfo(reportType).subscribe(new Subscriber<ResultInfo<List<ReasonInfo>>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                mLoadingDialog.dismiss();
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<ReasonInfo>> resultInfo) {
                if (resultInfo != null && resultInfo.getCode() == 1) {
                    // A successful response with null data goes to empty() and is not cached, so
                    // an earlier cache entry stays in place.
                    if (resultInfo.getData() == null) {
                        empty();
                        return;
                    }
                    // Only successful, non-null results are written back, under the same per-type
                    // key that was read above.
                    CacheUtils.setCache(Config.GAME_REPORT_LIST_URL + "_" + reportType, resultInfo);

                    success(resultInfo);
                } else {
                    fail();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_comment;
    }

    @BindView(R.id.rv_report)
    public RecyclerView rvReport;

    @Override
    public void success(Object o) {
        // Both the cached and the network result arrive here; setNewInstance replaces the
        // adapter's whole list.
        ResultInfo<List<ReasonInfo>> resultInfo = (ResultInfo<List<ReasonInfo>>) o;
        reasonAdapter.setNewInstance(resultInfo.getData());
    }

    @Override
    public void fail() {
        // With no reasons shown, the no-network view takes the list's place.
        if (reasonAdapter.getData().size() == 0) {
            reasonAdapter.setEmptyView(R.layout.view_nowifi);
        }
    }

    private void setupRecyclerView() {
        // Must run before loadData, since a cache hit calls success, which uses reasonAdapter.
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new ReportAdapter(null);
        rvReport.setAdapter(reasonAdapter);
    }
}
