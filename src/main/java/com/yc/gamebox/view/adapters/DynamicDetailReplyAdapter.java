/*
 * Shows each nested reply as one rich-text line: the nickname, a full-width colon, then the
 * content. Before the text is set, the item gets a single forward-user entry holding that prefix
 * and the author's id, and CommonUtils.setupDynamicTextView prepares the view from the item,
 * adapter and holder.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.DynamicDetailCommentInfo;
import com.yc.gamebox.model.bean.ForwardUserInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.wdigets.DynamicTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicDetailReplyAdapter extends BaseQuickAdapter<DynamicDetailCommentInfo, BaseViewHolder> {
    /**
     * The same list reference that the constructor passes to the base adapter.
     */
    public List<DynamicDetailCommentInfo> replyList;

    public DynamicDetailReplyAdapter(@Nullable List<DynamicDetailCommentInfo> data) {
        super(R.layout.item_dynamic_reply, data);
        this.replyList = data;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DynamicDetailCommentInfo item) {
        DynamicTextView tvContentReply = helper.getView(R.id.dtv_content_reply);
        String name = item.getNickName() + "：";
        ForwardUserInfo commonInfo = new ForwardUserInfo();
        commonInfo.setName(name);
        commonInfo.setId(item.getUserId());
        List<ForwardUserInfo> forwards = new ArrayList<>();
        forwards.add(commonInfo);
        // Sets a new one-entry list on the item each bind, replacing any earlier entries.
        item.setForwardUserInfos(forwards);
        CommonUtils.setupDynamicTextView(tvContentReply, this, helper, item);
        tvContentReply.setDynamicText(name + item.getContent());
    }
}
