/*
 * Renders TagInfo chips as a single-choice group. Binding only styles each chip from its flag. A
 * tap deselects every tag held in mSelectDatas, keeps only the tapped tag if it ended up selected,
 * and redraws the whole list.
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

public class PopScreenRadioApapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {

    /**
     * Bind never writes this list. After any tap, it holds either the tapped tag or nothing.
     */
    public List<TagInfo> mSelectDatas = new ArrayList<>();

    public PopScreenRadioApapter(List<TagInfo> data) {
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
            textView.setTextColor(textView.getResources().getColor(R.color.white));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.shape_yellow_tab));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped item is toggled before the list is cleared. Tapping the already
                // selected chip therefore turns it false, clears the list and adds nothing, which
                // empties the selection. Tapping another chip turns it true, clears the old one
                // and adds the new one.
                item.setSelected(!item.isSelected());
                for (int i = 0; i < mSelectDatas.size(); i++) {
                    mSelectDatas.get(i).setSelected(false);
                }
                mSelectDatas.clear();
                if (item.isSelected()) {
                    mSelectDatas.add(item);
                }
                // A full refresh is needed because the previously selected chip may be in another
                // row that must be redrawn.
                notifyDataSetChanged();
            }
        });
    }
}
