/*
 * Shows withdrawal amount options as selectable cards, with one Boolean flag per item marking the
 * chosen one. setNewInstance and the constructor build the flags all false. setSelected clears
 * them and marks one, and getSelected returns the first marked index or -1. convert greys out
 * items flagged by getBg_grey; for the rest it picks orange or neutral styling from the flag at
 * the row's adapter position.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.WithdrawalInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WithdrawalAdapter extends BaseQuickAdapter<WithdrawalInfo, BaseViewHolder> {

    /**
     * Parallel to the data list, with at most one true entry after setSelected. It is null only
     * when the adapter was built with null data and no list has been set since.
     */
    public List<Boolean> selections;

    /**
     * Turns every true flag false and keeps the list size; does nothing while the flags are
     * unbuilt.
     */
    private void clearSelection(){
        if (selections == null) return;
        for (int i=0; i<selections.size(); i++){
            if (selections.get(i)){
                selections.set(i, false);
            }
        }
    }

    /**
     * Scans from the start and returns the first true index, so flags false, true, false give 1;
     * -1 means none is chosen or the flags are unbuilt.
     */
    public int getSelected(){
        if (selections == null) return -1;
        for (int i=0; i<selections.size(); i++){
            if (selections.get(i)){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setNewInstance(@Nullable List<WithdrawalInfo> list) {
        // A new list starts with all flags false, so nothing is selected. On a null list, the
        // flags stay empty and the rows are cleared as well.
        resetSelections(list);
        super.setNewInstance(list);
    }

    private void resetSelections(@Nullable List<WithdrawalInfo> list) {
        selections = new ArrayList<>();
        if (list != null) {
            for (int i=0; i<list.size(); i++) {
                selections.add(false);
            }
        }
    }

    /**
     * position must be below the flag count, or set throws; no notify is made, so the caller
     * refreshes the rows.
     */
    public void setSelected(int position){
        clearSelection();
        if (selections != null) {
            selections.set(position, true);
        }
    }

    public WithdrawalAdapter(@Nullable List<WithdrawalInfo> data) {
        super(R.layout.item_withdrawal, data);
        // With null, the flags stay unbuilt and setSelected does nothing, as CashHeadView expects.
        if (data != null) {
            resetSelections(data);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, WithdrawalInfo item) {

        // getBg_grey of 1 draws a disabled-looking card with its status label, whatever its
        // selection flag.
        if (item.getBg_grey() == 1){
            helper.setVisible(R.id.tv_state, true);
            helper.setText(R.id.tv_state, item.getStatus_msg());
            helper.setBackgroundResource(R.id.tv_state, R.drawable.shape_cash_state_finish);
            helper.getView(R.id.cl_root).setBackgroundResource(R.drawable.shape_withdrawal_gray);
            helper.setTextColor(R.id.tv_amount, 0xff999999);
            helper.setText(R.id.tv_amount, item.getAmount()+"元");
            helper.setTextColor(R.id.tv_desp, 0xff999999);
            helper.setText(R.id.tv_desp, "="+item.getNeed_gold()+"积分");
        }else {
            if (TextUtils.isEmpty(item.getStatus_msg())) {
                helper.setVisible(R.id.tv_state, false);
            } else {
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_state, item.getStatus_msg());
                helper.setBackgroundResource(R.id.tv_state, R.drawable.shape_cash_state_normal);
            }
            TextView tvNeedGold = helper.getView(R.id.tv_need_gold);
            // The extra points label appears only when getSize is 2; for example, need_gold 500
            // shows "(500积分)".
            if (item.getSize() == 2) {
                tvNeedGold.setVisibility(View.VISIBLE);
                tvNeedGold.setText("(" + item.getNeed_gold() + "积分)");
            } else {
                tvNeedGold.setVisibility(View.GONE);
            }
            // The flag is read at the adapter position, which equals the data index only while no
            // header rows are present.
            if (selections.get(helper.getAdapterPosition())){
                helper.setBackgroundResource(R.id.cl_root, R.drawable.shaoe_withdrawal_sel);
                helper.setText(R.id.tv_amount, item.getAmount()+"元");
                helper.setTextColor(R.id.tv_amount, Color.parseColor("#FF9B26"));
                helper.setText(R.id.tv_desp, "="+item.getNeed_gold()+"积分");
                helper.setTextColor(R.id.tv_desp, Color.parseColor("#FF9B26"));
                helper.setTextColor(R.id.tv_need_gold, Color.parseColor("#FF9B26"));
            }else{
                helper.setBackgroundResource(R.id.cl_root, R.drawable.shape_withdrawal_normal);
                helper.setText(R.id.tv_amount, item.getAmount()+"元");
                helper.setTextColor(R.id.tv_amount, Color.parseColor("#222222"));
                helper.setText(R.id.tv_desp, "="+item.getNeed_gold()+"积分");
                helper.setTextColor(R.id.tv_desp, Color.parseColor("#999999"));
                helper.setTextColor(R.id.tv_need_gold, Color.parseColor("#222222"));
            }
        }
    }
}
