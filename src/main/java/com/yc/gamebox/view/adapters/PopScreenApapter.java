/*
 * Renders TagInfo chips as a multi-select list. Each chip is styled by its isSelected flag, and
 * selected items are gathered in the public mSelectDatas list. The list fills in two ways: binding
 * a selected item adds it if absent, and a tap flips the flag, restyles the chip in place and adds
 * or removes the item. Selection lives on the TagInfo objects, so it outlasts view recycling.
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

public class PopScreenApapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {

    /**
     * Callers read this as the current selection. The contains and remove calls depend on TagInfo
     * equality.
     */
    public List<TagInfo> mSelectDatas = new ArrayList<>();

    public PopScreenApapter(List<TagInfo> data) {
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
            // Bind adds the item only when it is not already in the list. A selected
            // item that is bound again, for example after a scroll or a notify, is not added again.
            if (!mSelectDatas.contains(item)) {
                mSelectDatas.add(item);
            }
            textView.setTextColor(textView.getResources().getColor(R.color.white));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.shape_yellow_tab));
        }
        // The handler restyles this TextView directly rather than notifying the adapter. On
        // deselect, the gray style is applied only when the item was found in mSelectDatas. On
        // select, the item is appended and styled as selected.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(!item.isSelected());
                if (!item.isSelected()) {
                    if (mSelectDatas.contains(item)) {
                        mSelectDatas.remove(item);
                        textView.setTextColor(textView.getResources().getColor(R.color.tab_text_gray));
                        textView.setBackground(textView.getResources().getDrawable(R.drawable.shape_gray_tab));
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
