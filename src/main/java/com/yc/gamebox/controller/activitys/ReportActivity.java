/*
 * Shows a report form for one of three targets: a dynamic post, a comment on a post, or a user.
 * The target is chosen by the int "type" extra, which each static starter sets together with a
 * serializable "data" extra. initViews reads the type, sets the title and labels, then hands off
 * to a per-type loader. The loader casts the data back, records targetId, builds the reason list
 * and fetches the reasons through DynamicReportEngine. Tapping a reason toggles its checked flag.
 * Submitting needs at least one selection, then sends targetId, the selected ids and the optional
 * extra text through the matching engine call, and closes the page on result code 1.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicDetailCommentInfo;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.ReasonInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicReportEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.FeedbackProblemAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.DynamicTextView;
import com.yc.gamebox.view.wdigets.TryEditView;

import java.util.List;

import rx.Observer;

/**
 * @desc: 举报页面
 **/
public class ReportActivity extends BaseActivity {
    @BindView(R.id.nav_bar) public BackNavBar mBackNavBar;
    @BindView(R.id.tv_report_name) public TextView mTvReportName;
    @BindView(R.id.tv_type_desp) public TextView mTvTypeDesp;
    @BindView(R.id.dtv_report_content) public DynamicTextView mDtvReportContent;
    @BindView(R.id.tv_cause) public TextView mTvCause;
    @BindView(R.id.rv_report) public RecyclerView mRvReport;
    @BindView(R.id.et_add_report) public TryEditView mEtAddReport;

    public int reportType;  //举报类型 1:举报动态 2:举报动态评论 3:举报用户
    public FeedbackProblemAdapter reasonAdapter;

    /**
     * Created in initVars, and onDestroy calls cancel on it.
     */
    public DynamicReportEngine reportEngine;
    /**
     * Set by whichever loader runs, and later sent as the target of the report by all three submit
     * methods.
     */
    public String targetId;  //举报对象id


    /**
     * Pairs type 1 with a DynamicInfo; loadDynamicInfo casts "data" back to that class, so the
     * type and the data class must match or the cast throws.
     */
    public static void reportDynamic(Context context, DynamicInfo info){
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    /**
     * Pairs type 2 with a DynamicDetailCommentInfo, which loadCommentInfo casts back.
     */
    public static void reportDynamicComment(Context context, DynamicDetailCommentInfo info){
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    /**
     * Pairs type 3 with a UserInfo, which loadUserInfo casts back.
     */
    public static void reportUser(Context context, UserInfo info){
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    @Override
    public void initVars() {
        reportEngine = new DynamicReportEngine(getContext());

    }

    @Override
    public void initViews() {
        // Falls back to 1 when no extra is present; any value other than 1, 2 or 3 closes the page
        // in the final branch.
        reportType = getIntent().getIntExtra("type", 1);
        mBackNavBar.setBackListener(v -> finish());

        if (reportType == 1){
            mBackNavBar.setTitle("举报动态");
            mTvTypeDesp.setText("  的动态：");
            mDtvReportContent.setVisibility(View.VISIBLE);

            loadDynamicInfo();
        } else if (reportType == 2){
            mBackNavBar.setTitle("举报动态评论");
            mTvTypeDesp.setText("  的动态评论：");
            mDtvReportContent.setVisibility(View.VISIBLE);

            loadCommentInfo();
        } else if (reportType == 3){
            mBackNavBar.setTitle("举报");
            mTvTypeDesp.setText("  的个人信息：");
            // User reports have no post text, so the content view is removed from the layout
            // rather than left blank.
            mDtvReportContent.setVisibility(View.GONE);

            loadUserInfo();
        } else {
            finish();
        }
    }

    private void loadDynamicInfo() {
        // A missing "data" extra closes the page before targetId is set or any reasons are
        // requested.
        DynamicInfo dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("data");
        if (dynamicInfo == null){
            finish();
            return;
        }

        mTvReportName.setText(dynamicInfo.getNickName());
        CommonUtils.setupDynamicTextView(mDtvReportContent, null, null, dynamicInfo);
        mDtvReportContent.setDynamicText(dynamicInfo.getContent());

        targetId = dynamicInfo.getId();
        // Post and comment reports both use the two-column grid and request reason list 4; user
        // reports use a single column and list 5.
        setupReasonList(false);
        loadReasons(4);
    }

    private void loadCommentInfo() {
        DynamicDetailCommentInfo info = (DynamicDetailCommentInfo) getIntent().getSerializableExtra("data");
        if (info == null){
            finish();
            return;
        }

        mTvReportName.setText(info.getNickName());
        // Unlike posts, comments skip CommonUtils.setupDynamicTextView and only set the text.
        mDtvReportContent.setDynamicText(info.getContent());
        targetId = info.getId();

        setupReasonList(false);
        loadReasons(4);
    }

    private void loadUserInfo(){
        UserInfo info = (UserInfo) getIntent().getSerializableExtra("data");
        if (info == null){
            finish();
            return;
        }

        // UserInfo exposes snake_case getters, unlike the two dynamic bean types.
        targetId = info.getUser_id();
        mTvReportName.setText(info.getNick_name());

        setupReasonList(true);
        loadReasons(5);
    }

    /**
     * The adapter starts with no data; loadReasons fills it later through setNewInstance. Both
     * layout managers return false from canScrollVertically, so the RecyclerView never scrolls on
     * its own; for example, six reasons in the grid lay out as three fixed rows.
     */
    private void setupReasonList(boolean isUserReport){
        reasonAdapter = new FeedbackProblemAdapter(null);
        if (isUserReport){
            mRvReport.setLayoutManager(new LinearLayoutManagerCompat(getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else {
            mRvReport.setLayoutManager(new GridLayoutManager(getContext(), 2,
                    RecyclerView.VERTICAL, false){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        mRvReport.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The log is sent before the toggle, using the reason text of the tapped item.
            UserActionLog.sendLog(this,"选择问题","?reason=?" + reasonAdapter.getData().get(position).getReason());
            List<ReasonInfo> data = reasonAdapter.getData();
            data.get(position).setChecked(!data.get(position).isChecked());
            // Passing a payload lets the adapter rebind only the changed part of that item instead
            // of the whole row.
            reasonAdapter.notifyItemChanged(position,"1");
        });
    }

    /**
     * The parameter shadows the reportType field: it is the reason-list number passed to the
     * engine, not the page's report type. The dialog is dismissed in onCompleted or onError.
     */
    private void loadReasons(int reportType) {
        mLoadingDialog.show("获取原因列表中...");
        reportEngine.getReason(reportType).subscribe(new Observer<ResultInfo<List<ReasonInfo>>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "获取失败，请重试！");
            }

            @Override
            public void onNext(ResultInfo<List<ReasonInfo>> resultInfo) {
                // Code 1 is treated as success by every observer in this file; any other code
                // shows the server's message and leaves the list as it was.
                if (resultInfo.getCode() == 1)
                    reasonAdapter.setNewInstance(resultInfo.getData());
                else
                    ToastCompat.show(getContext(), resultInfo.getMsg());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that runs before initVars has created the engine.
        if (reportEngine != null) reportEngine.cancel();
    }


    /**
     * Wired to the submit view by the view binding, which routes clicks through a debouncing
     * listener. With nothing selected, a toast is shown and no request is made.
     */
    @OnClick(R.id.tv_read_submit)
    public void onViewClicked() {
        if (reasonAdapter.getSelIds().size() == 0){
            ToastCompat.show(getContext(), "请选择举报原因");
            return;
        }

        // The submit observers dismiss this in onError or in onNext, whatever the code. Their
        // onCompleted does nothing.
        mLoadingDialog.show("提交中...");
        // Any type other than 1 or 2 goes to the person report; because initViews closes the page
        // for unknown types, only 3 arrives here.
        if (reportType == 1){
            submitDynamicReport();
        } else if (reportType == 2){
            submitDynamicCommentReport();
        } else {
            submitPersonReport();
        }
    }

    //提交举报动态
    private void submitDynamicReport(){
        // A null editor text becomes an empty description, and the text is sent untrimmed.
        String desp = mEtAddReport.getText() == null ? "" : mEtAddReport.getText().toString();
        reportEngine.reportDynamic(targetId, reasonAdapter.getSelIds(), desp)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResultInfo<String> resultInfo) {
                        // Success toasts and closes the page; a failure code keeps the page open
                        // with the server's message so the user can retry.
                        if (resultInfo.getCode() == 1) {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(getContext(), "举报成功");
                            finish();
                        } else {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(getContext(), resultInfo.getMsg());
                        }

                    }
                });
    }

    //提交动态评论举报
    private void submitDynamicCommentReport() {
        // Same flow as submitDynamicReport, but sent through reportDynamicComment with the
        // comment's id.
        String desp = mEtAddReport.getText() == null ? "" : mEtAddReport.getText().toString();
        reportEngine.reportDynamicComment(targetId, reasonAdapter.getSelIds(), desp)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResultInfo<String> resultInfo) {
                        if (resultInfo.getCode() == 1) {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(getContext(), "举报成功");
                            finish();
                        } else {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(getContext(), resultInfo.getMsg());
                        }
                    }
                });
    }

    //提交举报个人
    private void submitPersonReport(){
        // Same flow again, sent through reportPerson with the user's id.
        String desp = mEtAddReport.getText() == null ? "" : mEtAddReport.getText().toString();
        reportEngine.reportPerson(targetId, reasonAdapter.getSelIds(), desp)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResultInfo<String> resultInfo) {
                        if (resultInfo.getCode() == 1) {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(getContext(), "举报成功");
                            finish();
                        } else {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(getContext(), resultInfo.getMsg());
                        }

                    }
                });
    }
}
