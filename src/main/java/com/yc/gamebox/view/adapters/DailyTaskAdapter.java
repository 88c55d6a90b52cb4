/*
 * Lists daily tasks, each with an icon chosen by task id, a title, a description and a state
 * button. Taps go through a throttled RxView binding that adjusts positions for header rows.
 * onBindViewHolder supports partial refresh: when a change notification carries a payload, only
 * the state button is redrawn and the icon and texts are left as they are.
 */
package com.yc.gamebox.view.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TaskBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DailyTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public DailyTaskAdapter(@Nullable List<TaskBean> data) {
        super(R.layout.item_daily_task, data);
    }

    /**
     * Handles three cases: state 3 shows the finished label and style, state 2 the receive label
     * and style, and any other value the to-do label and normal style. Each branch sets text,
     * color and background together, so a recycled row never mixes two styles.
     */
    private void updateStateButton(BaseViewHolder holder, TaskBean item) {
        if(item.getState()==3){
            holder.setText(R.id.tv_state,"已完成");
            holder.setTextColor(R.id.tv_state,0xff666666);
            holder.setBackgroundResource(R.id.tv_state,R.drawable.shape_daily_task_btn_finish);
        }else if(item.getState() == 2){
            holder.setText(R.id.tv_state,"领取");
            holder.setTextColor(R.id.tv_state,0xffffffff);
            holder.setBackgroundResource(R.id.tv_state,R.drawable.shape_daily_task_btn_receive);
        }else{
            holder.setText(R.id.tv_state,"去完成");
            holder.setTextColor(R.id.tv_state,0xffffffff);
            holder.setBackgroundResource(R.id.tv_state,R.drawable.shape_daily_task_btn_normal);
        }
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder baseViewHolder, int viewType) {
        // Taps are throttled by Config.CLICK_LIMIT, and holders without a valid position are
        // dropped before setOnItemClick is called.
        RxView.clicks(baseViewHolder.itemView)
                .throttleFirst(Config.CLICK_LIMIT,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Throwable {
                        int adapterPosition = baseViewHolder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                        // Subtracting the header count turns an adapter position into a data
                        // index. With one header, a tap at position 0 yields -1 (NO_POSITION) and
                        // is ignored.
                        int viewPosition = adapterPosition - getHeaderLayoutCount();
                        if (viewPosition == RecyclerView.NO_POSITION) return;
                        setOnItemClick(baseViewHolder.itemView, viewPosition);
                    }
                });
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, TaskBean item) {
        holder.setImageResource(R.id.iv_icon,getTaskIcon(item.getId()));
        holder.setText(R.id.tv_name,item.getTitle());
        holder.setText(R.id.tv_desp,item.getDescribe());
        updateStateButton(holder,item);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // An empty payload list means a full rebind through the base path, which calls convert.
        // Any payload triggers only updateStateButton for the item at this position.
        if(payloads.size()==0){
            super.onBindViewHolder(holder, position);
        }else{
            updateStateButton(holder, getData().get(position));
        }
    }

    /**
     * Returns the icon resource for the given task id.
     */
    private int getTaskIcon(int item_id){
        // Ids 10 to 14, 23 and 24 have their own icons; any other id falls back to the default
        // icon.
        switch(item_id){
            case 10:
                return R.mipmap.icon_like_task;
            case 11:
                return R.mipmap.icon_download_task;
            case 12:
                return R.mipmap.icon_score_task;
            case 13:
                return R.mipmap.icon_share_task;
            case 14:
                return R.mipmap.icon_start_task;
            case 23:
                return R.mipmap.icon_give_task;
            case 24:
                return R.mipmap.icon_reply_task;
            default:
                return R.mipmap.icon_realse_task;
        }
    }
}
