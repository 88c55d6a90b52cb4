/*
 * Shows a strip of title strings, where a parallel list of Boolean flags marks which one is
 * chosen; true means not chosen and false means chosen. setNewInstance and onSelected rebuild the
 * flags from the current item count. convert then reads each row's flag at its layout position to
 * pick the text colour and background.
 */
package com.yc.gamebox.view.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public List<Boolean> selections = new ArrayList<>(getItemCount());

    /**
     * Replaces the list with a new one holding one true entry per current item, so no title is
     * chosen.
     */
    private void resetSelections() {
        selections = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            selections.add(true);
        }
    }


    /**
     * position must be below the item count, or set throws; no notify is made here, so the caller
     * refreshes the rows.
     */
    public void onSelected(int position) {
        resetSelections();
        selections.set(position, false);
    }

    @Override
    public void setNewInstance(@Nullable List<String> list) {
        super.setNewInstance(list);
        resetSelections();
    }

    public TitleAdapter(@Nullable List<String> data) {
        super(R.layout.item_title, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        TextView view = helper.getView(R.id.tv_title);
        view.setText(item);
        // Until the flags are first built, for example right after construction, rows show only
        // their text with no selection styling.
        if (selections.size() == 0) return;
        boolean selected = selections.get(helper.getLayoutPosition());
        if (selected) {
            view.setTextColor(0xff999999);
            view.setBackgroundResource(R.drawable.shape_f6f6f6_round);
        } else {
            view.setTextColor(0xffffffff);
            view.setBackgroundResource(R.drawable.shape_login_tv_bg);
        }
    }
}
