/*
 * Renders bounty task rows, choosing the background, icon and text colours from the task status,
 * then showing the point reward and the task name parsed as HTML. Statuses 1 and 2 share the
 * orange background and selected icon and differ only in the state label and its colour (red or
 * orange). Status 3 greys out the row.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.BountyTaskInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameTaskAdapter extends BaseQuickAdapter<BountyTaskInfo, BaseViewHolder> {
    public GameTaskAdapter(List<BountyTaskInfo> data) {
        super(R.layout.item_game_task, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BountyTaskInfo item) {
        // The cast throws ClassCastException if cl_task in the layout is not a ConstraintLayout;
        // only setBackground is used on it.
        ViewGroup cl_task = (ConstraintLayout) holder.getView(R.id.cl_task);
        ImageView iv_icon_task = holder.getView(R.id.iv_icon_task);
        TextView tv_des_task = holder.getView(R.id.tv_des_task);
        TextView tv_state_task = holder.getView(R.id.tv_state_task);
        TextView tv_integral_task = holder.getView(R.id.tv_integral_task);

        // Status 2 shows "待领取" (awaiting claim), 3 shows "已领取" (claimed), and 1 shows "点击领取" (tap
        // to claim).
        switch (item.getStatus()) {
            case 2:
                cl_task.setBackground(getContext().getResources().getDrawable(R.drawable.shape_game_task_orange));
                iv_icon_task.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_integral_sel));
                tv_state_task.setTextColor(getContext().getResources().getColor(R.color.orange));
                tv_integral_task.setTextColor(getContext().getResources().getColor(R.color.orange));
                tv_state_task.setText("待领取");
                break;
            case 3://已领取
                cl_task.setBackground(getContext().getResources().getDrawable(R.drawable.shape_game_task_gray));
                iv_icon_task.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_integral_default));
                tv_state_task.setTextColor(getContext().getResources().getColor(R.color.gray));
                tv_integral_task.setTextColor(getContext().getResources().getColor(R.color.gray));
                tv_state_task.setText("已领取");
                break;
            case 1://点击领取
                cl_task.setBackground(getContext().getResources().getDrawable(R.drawable.shape_game_task_orange));
                iv_icon_task.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_integral_sel));
                tv_state_task.setTextColor(getContext().getResources().getColor(R.color.red));
                tv_integral_task.setTextColor(getContext().getResources().getColor(R.color.orange));
                tv_state_task.setText("点击领取");
                break;

        }

        // Example: a taskPoint of 50 shows "·50积分".
        tv_integral_task.setText("·"+item.getTaskPoint() + "积分");
        // Html.fromHtml lets the task name carry inline markup such as font colours.
        tv_des_task.setText(Html.fromHtml(item.getTaskName()));
    }
}
