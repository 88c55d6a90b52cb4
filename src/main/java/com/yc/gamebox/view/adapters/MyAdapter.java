/*
 * Binds rows of the personal menu, each with an icon, a name and a number badge, and lets partial
 * updates refresh only the badge.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.PersonalItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyAdapter extends BaseQuickAdapter<PersonalItem, BaseViewHolder> {
    public MyAdapter(int layoutResId, @Nullable List<PersonalItem> data) {
        super(layoutResId, data);
    }

    /**
     * Hides the badge first, then shows it with the item's number only for the listed icons, and
     * only when the number is non-null and not "0"; any other icon keeps it hidden. The news icon
     * differs only in relying on that first hide instead of hiding again.
     */
    private void bindNumberBadge(BaseViewHolder helper, PersonalItem data) {
        helper.setVisible(R.id.tv_downloading_number, false);
        switch (data.getIcon()) {
            case R.mipmap.personal_icon_download:
            case R.mipmap.personal_icon_us:
            case R.mipmap.personal_notice:
            case R.mipmap.personal_reply:
            case R.mipmap.personal_like:
                if (data.getNumber() != null && !data.getNumber().equals("0")) {
                    helper.setVisible(R.id.tv_downloading_number, true);
                    helper.setText(R.id.tv_downloading_number, data.getNumber());
                } else {
                    helper.setVisible(R.id.tv_downloading_number, false);
                }
                break;
            case R.mipmap.personal_icon_news:
                if (data.getNumber() != null && !data.getNumber().equals("0")) {
                    helper.setVisible(R.id.tv_downloading_number, true);
                    helper.setText(R.id.tv_downloading_number, data.getNumber());
                }
                break;
            default:

        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PersonalItem data) {
        helper.setImageResource(R.id.iv_icon, data.getIcon());
        helper.setText(R.id.tv_item_name, data.getName());
        bindNumberBadge(helper, data);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // A notify call without a payload goes through the normal full bind; any payload, whatever
        // its value, rebinds just the badge at that position.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            bindNumberBadge(holder, getData().get(position));
        }
    }
}
