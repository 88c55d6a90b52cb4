/*
 * Base for favourites list pages hosted in CollectActivity, with a shared edit mode: a bottom
 * check bar with select-all, cancel and confirm, plus per-item check boxes driven by each item's
 * isShowCheckBar flag. initViews inflates the subclass layout from getFragmentLayoutId into
 * frameLayout and takes its refresh layout and RecyclerView from it. That RecyclerView's adapter
 * data must hold CheckBarInfo items. Subclasses supply loadData, clickSelectAll and confirmSelect.
 * clickNavBarSub toggles edit mode, onBackPressed leaves it, and each toggle sets the activity's
 * nav-bar action to edit, complete, or blank for an empty list.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.CollectActivity;
import com.yc.gamebox.model.bean.CheckBarInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 收藏列表通用基类
 */
public abstract class BaseCollectFragment extends BaseFragment {

    /**
     * Taken from the subclass layout in initViews rather than bound by id. It is null before that,
     * which checkEmptyData checks for.
     */
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mRefreshLayout;
    /**
     * Set to true only by the pull-to-refresh listener here; nothing in this class clears it.
     */
    public boolean mIsHandRefresh;

    @BindView(R.id.fl_collect)
    public FrameLayout frameLayout;

    @BindView(R.id.iv_collect_checkbox)
    public ImageView ivCollectCheckbox;//多选框
    @BindView(R.id.tv_collect_checkall)
    public TextView tvCollectCheckall;//全选按钮
    @BindView(R.id.tv_collect_cancel)
    public TextView tvCollectCancel;//取消按钮
    @BindView(R.id.tv_collect_confirm)
    public TextView tvCollectConfirm;//确认按钮
    @BindView(R.id.ll_collect_check)
    public LinearLayout llCollectCheck;//多选框布局

    /**
     * Page number for paged loading, starting at 1 and reset to 1 on pull-to-refresh before
     * loadData runs.
     */
    public int page = 1;

    /**
     * 检测收藏数据是否为空，复原编辑按钮
     */
    public void checkEmptyData() {
        // Returns early before initViews. The host must be a CollectActivity, or the cast throws
        // ClassCastException.
        if (mRecyclerView == null) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        CollectActivity activity = (CollectActivity) getActivity();
        if (adapter != null && activity != null) {
            if (adapter.getData().size() == 0) {
                activity.setNavBarSub("", getResources().getColor(R.color.gray));
            } else {
                // Only GONE counts as hidden, so an INVISIBLE bar shows complete in black.
                // Example: with 3 items and the bar GONE, the nav bar shows edit in gray.
                if (llCollectCheck.getVisibility() == View.GONE) {
                    activity.setNavBarSub(getResources().getString(R.string.edit), getResources().getColor(R.color.gray));
                } else {
                    activity.setNavBarSub(getResources().getString(R.string.complete), getResources().getColor(R.color.black));
                }
            }
        }
    }

    public abstract int getFragmentLayoutId();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    public abstract void loadData();

    /**
     * Any visibility other than VISIBLE, including INVISIBLE, enters edit mode.
     */
    public void clickNavBarSub() {
        // 点击“编辑” “完成” 按钮
        if (llCollectCheck.getVisibility() == View.VISIBLE) {
            toHindCheckBar();
        } else {
            toShowCheckBar();
        }
    }


    @Override
    public void initViews() {
        // The check-box icon and the select-all text both call clickSelectAll; each click stream
        // is throttled to one click per 200 ms.
        RxView.clicks(ivCollectCheckbox).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(object -> clickSelectAll());
        RxView.clicks(tvCollectCheckall).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(object -> clickSelectAll());
        RxView.clicks(tvCollectCancel).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(object -> toHindCheckBar());
        RxView.clicks(tvCollectConfirm).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(object -> confirmSelect());

        // 动态加载列表布局
        View view = View.inflate(getActivity(), getFragmentLayoutId(), null);
        mRefreshLayout = view.findViewById(R.id.srl_refresh);
        mRecyclerView = view.findViewById(R.id.rv_collect);
        frameLayout.addView(view);
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            mIsHandRefresh = true;
            // Leaves edit mode on the current data before reloading; if that data is empty,
            // empty() is called first.
            toHindCheckBar();
            loadData();
        });
    }


    public abstract void clickSelectAll();

    public abstract void confirmSelect();

    /**
     * 当我的收藏被要求是否退出时调用
     */
    public boolean onBackPressed() {
        // Returns true when the back press is used to leave edit mode. The null check covers calls
        // made before the views are bound.
        if (llCollectCheck != null && llCollectCheck.getVisibility() == View.VISIBLE) {
            toHindCheckBar();
            return true;
        }
        return false;
    }

    // 隐藏 底部选择栏，包括数据变动
    public void toHindCheckBar() {
        llCollectCheck.setVisibility(View.GONE);
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        List list = adapter.getData();
        CollectActivity activity = (CollectActivity) getActivity();
        if (list.size() > 0) {
            activity.setNavBarSub(getResources().getString(R.string.edit),
                    getResources().getColor(R.color.gray));

            for (int i = 0; i < list.size(); i++) {
                // Every item must be a CheckBarInfo, or the cast throws ClassCastException.
                CheckBarInfo info = (CheckBarInfo) list.get(i);
                info.isShowCheckBar = false;
            }
            adapter.notifyDataSetChanged();
        } else {
            activity.setNavBarSub("", getResources().getColor(R.color.gray));
            empty();
        }
    }

    //显示底部选择栏
    public void toShowCheckBar() {
        //显示底部栏
        llCollectCheck.setVisibility(View.VISIBLE);

        CollectActivity activity = (CollectActivity) getActivity();
        if (activity != null) {
            activity.setNavBarSub(getResources().getString(R.string.complete),
                    getResources().getColor(R.color.black));
        }
        //显示收藏选择栏
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        List list = adapter.getData();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CheckBarInfo info = (CheckBarInfo) list.get(i);
                info.isShowCheckBar = true;
            }
            // notifyDataSetChanged redraws every row so each one picks up its new isShowCheckBar
            // flag.
            adapter.notifyDataSetChanged();
        } else {
            empty();
        }
    }
}
