/*
 * Works like a multi-select chip list over TagInfo with the item_pop_screen layout, keeping
 * selected tags in the public mSelectDatas list. Binding a selected item adds it once. A tap flips
 * the TagInfo flag, restyles the TextView at once and updates the list.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.TagInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PopScreenHistoryApapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {

    /**
     * Filled on bind and on tap, and read by callers. Removal depends on TagInfo equality.
     */
    public List<TagInfo> mSelectDatas = new ArrayList<>();

    public PopScreenHistoryApapter(List<TagInfo> data) {
        super(R.layout.item_pop_screen, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TagInfo item) {
        TextView textView = helper.getView(R.id.tv_pop_screen_item);
        textView.setText(item.getName());
        if (!item.isSelected()) {
            textView.setTextColor(textView.getResources().getColor(R.color.tab_text_gray));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.shape_gray_tab));
        } else {
            // Added on bind while selected, only if not already in the list.
            if (!mSelectDatas.contains(item)) {
                mSelectDatas.add(item);
            }
            textView.setTextColor(textView.getResources().getColor(R.color.white));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.shape_yellow_tab));
        }
        // On deselect, the gray style is applied whether or not the item was in mSelectDatas, so
        // the chip's look always follows its flag. On select, the chip takes the selected style
        // and the item is appended.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(!item.isSelected());
                if (!item.isSelected()) {
                    textView.setTextColor(textView.getResources().getColor(R.color.tab_text_gray));
                    textView.setBackground(textView.getResources().getDrawable(R.drawable.shape_gray_tab));
                    if (mSelectDatas.contains(item)) {
                        mSelectDatas.remove(item);
                    }
                } else {
                    textView.setTextColor(textView.getResources().getColor(R.color.white));
                    textView.setBackground(textView.getResources().getDrawable(R.drawable.shape_yellow_tab));
                    mSelectDatas.add(item);
                }
            }
        });
    }
}
