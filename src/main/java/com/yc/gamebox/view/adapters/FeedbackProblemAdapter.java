/*
 * Lists feedback reasons, each with its text and a check icon picked from isChecked. A rebind that
 * carries any payload only swaps the icon. getSelIds collects the ids of the checked reasons in
 * list order.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.ReasonInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedbackProblemAdapter extends BaseQuickAdapter<ReasonInfo, BaseViewHolder> {
    public FeedbackProblemAdapter(@Nullable List<ReasonInfo> data) {
        super(R.layout.item_feedback_problem, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ReasonInfo remarkTemplate) {
        baseViewHolder.setText(R.id.tv_problem, remarkTemplate.getReason());
        updateCheckImage(baseViewHolder, remarkTemplate);
    }

    private void updateCheckImage(BaseViewHolder baseViewHolder, final ReasonInfo remarkTemplate) {
        if (remarkTemplate.isChecked()) {
            baseViewHolder.setImageResource(R.id.iv_problem, R.mipmap.edit_icon_sel);
        } else {
            baseViewHolder.setImageResource(R.id.iv_problem, R.mipmap.edit_icon_default);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            updateCheckImage(holder, getData().get(position));
        }
    }

    /**
     * Returns an empty list when nothing is checked.
     */
    public List<String> getSelIds() {
        List<String> datas = new ArrayList<>();
        for (ReasonInfo reasonInfo : getData()) {
            if (reasonInfo.isChecked()) {
                datas.add(reasonInfo.getId());
            }
        }
        return datas;
    }
}
