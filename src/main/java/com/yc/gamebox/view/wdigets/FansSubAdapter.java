/*
 * Binds user rows (avatar, nickname, follow and fan counts, follow button) for a list that can
 * load more pages. The constructor's followMode decides which id fields identify the signed-in
 * user's own row, whose button is hidden. Button taps go through a throttled RxView stream to the
 * listener stored here. Partial rebinds that carry a payload refresh only the button and the
 * counts.
 */
package com.yc.gamebox.view.wdigets;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FansSubAdapter extends BaseQuickAdapter<UserInfo,BaseViewHolder> implements LoadMoreModule {


    /**
     * Kept here rather than handed to the base class, since the override below does not call
     * super; only the throttled tv_sub taps reach it.
     */
    private OnItemChildClickListener itemChildClickListener;
    private boolean followMode;//关注模式

    public FansSubAdapter(@Nullable List<UserInfo> data,boolean followMode) {
        super(R.layout.item_fans_sub,data);
        this.followMode = followMode;
    }




    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    /**
     * Full bind. Each call subscribes a new throttled click stream on tv_sub, which reports the
     * holder's layout position at tap time.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, UserInfo bean) {
        Glide.with(getContext())
                .load(bean.getFace())
                .error(R.mipmap.avatar_default)
                .centerCrop()
                .circleCrop()
                .placeholder(R.mipmap.avatar_default)
                .into((ImageView) holder.getView(R.id.avatar_iv));

        holder.setText(R.id.tv_nike,bean.getNick_name());
        bindStats(holder,bean);
        bindFollowState(holder,bean);
        // throttleFirst drops taps that come within Config.CLICK_LIMIT milliseconds of the last
        // accepted one.
        RxView.clicks(holder.getView(R.id.tv_sub))
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit->{
                    if (itemChildClickListener!=null){
                        itemChildClickListener.onItemChildClick(this,holder.getView(R.id.tv_sub),holder.getLayoutPosition());
                    }
                });

        // Writes the bound item back into the data list at the holder's layout position.
        getData().set(holder.getLayoutPosition(), bean);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload, such as one sent with
        // notifyItemChanged(position, payload), refreshes only the button and the counts.
        if (payloads.size()==0){
            onBindViewHolder(holder,position);
        }else {
            bindFollowState(holder,getData().get(position));
            bindStats(holder,getData().get(position));
        }
    }

    private void bindStats(BaseViewHolder holder, UserInfo bean) {
        // Example: 12 follows and 3 fans show as "12关注 | 3粉丝".
        holder.setText(R.id.tv_desp,bean.getFollowNum()+
                "关注" +
                " | "+
                bean.getFansNum()+
                "粉丝");
    }

    /**
     * The own-row check runs only when logged in; when logged out, every row shows the button.
     */
    private void bindFollowState(BaseViewHolder holder, UserInfo item) {
        TextView  tv_sub = (TextView) holder.getView(R.id.tv_sub);
       if (App.getApp().isLogin()){
           Log.i("aaaa", item.getId()+"setSub: "+item.getUser_id());
           if (followMode){//关注页面
               // On the follow page, the own row is the one whose followId or id matches the
               // current user's id.
               if ((item.getFollowId()!=null&&item.getFollowId().equals(UserInfoCache.getUserInfo().getUser_id()))||
                       (item.getId()!=null&&item.getId().equals(UserInfoCache.getUserInfo().getUser_id()))){//自己不显示
                   tv_sub.setVisibility(View.GONE);
                   return;
               }
           }else {
               // On the other page, user_id or id is compared instead.
               if ((item.getUser_id()!=null&&item.getUser_id().equals(UserInfoCache.getUserInfo().getUser_id()))||
                       (item.getId()!=null&&item.getId().equals(UserInfoCache.getUserInfo().getUser_id()))){//自己不显示
                   tv_sub.setVisibility(View.GONE);
                   return;
               }
           }
       }
        // Reset because a recycled holder may still be GONE from an earlier own row.
        tv_sub.setVisibility(View.VISIBLE);
        // isMyFollow 0 gives the unfollowed style; any other value gives the followed style, and
        // isMyFans 1 changes its label to mutual follow.
        if (item.getIsMyFollow()==0){
            //未关注
            tv_sub.setText("未关注");
            tv_sub.setTextColor(Color.WHITE);
            tv_sub.setBackgroundResource(R.drawable.shape_login_tv_bg);
        }else {
            if (item.getIsMyFans()==1){
                tv_sub.setText("相互关注");
            }else {
                tv_sub.setText("已关注");
            }
            tv_sub.setTextColor(0xff666666);
            tv_sub.setBackgroundResource(R.drawable.shape_f6f6f6_round);
        }

    }
}
