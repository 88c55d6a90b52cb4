/*
 * Shows each TagInfo as one row whose only content is the tag name in the tv text view.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.TagInfo;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {
    public TagAdapter(List<TagInfo>data){
        super(R.layout.item_tag,data);
    }
    @Override
    public void convert(BaseViewHolder helper, TagInfo item) {
        helper.setText(R.id.tv,item.getTagName());
    }
}
