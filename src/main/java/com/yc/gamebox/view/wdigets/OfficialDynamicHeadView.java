/*
 * Shows a vertical list of DynamicInfo items in a RecyclerView. Tapping an item opens
 * OfficialDynamicActivity for it and sends a user-action log. initViews builds the adapter with no
 * data and setDada later replaces its contents, so data can only be set after initViews has run.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.OfficialDynamicActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.OfficialDynamicAdapter;

import java.util.List;

public class OfficialDynamicHeadView extends BaseView {


    @BindView(R.id.rv_official_dynamic)
    public RecyclerView mRvOfficialDynamic;
    public OfficialDynamicAdapter adapter;

    public OfficialDynamicHeadView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_official_dynamic_head;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new OfficialDynamicAdapter(null);
        // The lambda's adapter parameter shadows the field; both the activity launch and the log
        // read the item at the clicked position from it.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OfficialDynamicActivity.start(getContext(), (DynamicInfo) adapter.getData().get(position));
            // The found activity is cast to BaseActivity, so the host must be one or a
            // ClassCastException is thrown; the item id goes into a query string such as
            // ?official_id=42.
            UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext()), "点击访问", "", "?official_id=" + ((DynamicInfo) adapter.getData().get(position)).getId());

        });

        mRvOfficialDynamic.setAdapter(adapter);
        mRvOfficialDynamic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        CommonUtils.setItemDividerFull(getContext(),mRvOfficialDynamic);
    }


    public void setDada(List<DynamicInfo> dynamicInfoList) {
        adapter.setNewInstance(dynamicInfoList);
    }
}
