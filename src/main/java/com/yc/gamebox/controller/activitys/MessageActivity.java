/*
 * The three fixed rows get their order from the title list. That order decides both which unread
 * count a row shows and which screen a tap opens. Counts live in mMsgIndexBean, which every
 * onResume replaces with a fresh reply, so coming back from a message screen refreshes the badges.
 */
package com.yc.gamebox.controller.activitys;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.model.bean.MsgIndexBean;
import com.yc.gamebox.model.engin.MsgBoxEngine;

import java.util.Arrays;

/**
 * 消息盒子: replies, likes and official news, each with its unread count from MsgBoxEngine.
 */
public class MessageActivity extends BaseNavBackActivity {
    public RecyclerView mMsgRv;

    /**
     * Starts as an empty bean, so convert has something to read before the first reply arrives.
     */
    public MsgIndexBean mMsgIndexBean = new MsgIndexBean();
    public MsgBoxEngine mMsgBoxEngine;
    public BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews() {
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_msg, Arrays.asList("回复我的", "收到的赞", "官方公告")) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String title) {
                // The position is found by title, so the three titles must stay distinct. With a
                // duplicate, getItemPosition returns the first match and both rows show that row's
                // count.
                int position = getItemPosition(title);
                int unread = position == 0 ? mMsgIndexBean.getReplyUnread()
                        : position == 1 ? mMsgIndexBean.getUpUnread() : mMsgIndexBean.getOfficeNewsUnread();
                holder.setText(R.id.tv_title, title);
                holder.setText(R.id.tv_unread, String.valueOf(unread));
                // The badge hides at zero, and any negative count is hidden as well.
                holder.setVisible(R.id.tv_unread, unread > 0);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                // The bean passed on is whatever the last successful reply held, or the empty
                // initial bean if none has arrived yet.
                ReplyMeActivity.start(this, mMsgIndexBean);
            } else if (position == 1) {
                ReceiveUpActivity.start(this, mMsgIndexBean);
            } else {
                OfficialActivity.start(this, mMsgIndexBean);
            }
        });
        mMsgRv.setLayoutManager(new LinearLayoutManagerCompat(this));
        mMsgRv.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once, then reused on every later resume.
        if (mMsgBoxEngine == null) {
            mMsgBoxEngine = new MsgBoxEngine(this);
        }
        mMsgBoxEngine.getIndex().subscribe(info -> {
            // A failed or empty reply leaves the previous counts on screen.
            if (info != null && info.getCode() == 1 && info.getData() != null) {
                mMsgIndexBean = info.getData();
                mAdapter.notifyDataSetChanged();
            }
        }, Throwable::printStackTrace);
    }
}
