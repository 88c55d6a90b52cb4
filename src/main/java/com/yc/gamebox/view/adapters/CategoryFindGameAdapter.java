/*
 * Shows each TagInfo as one text row in item_category_find_game, setting only the tag's name; the
 * adapter adds no click handling of its own.
 */
package com.yc.gamebox.view.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.TagInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CategoryFindGameAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {
    public CategoryFindGameAdapter(List<TagInfo> data) {
        super(R.layout.item_category_find_game, data);

    }

    /**
     * The view is cast to TextView and its text set directly rather than through the holder's
     * setText.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, TagInfo item) {
        ((TextView)helper.getView(R.id.tv_find_game)).setText(item.getName());
    }

}
