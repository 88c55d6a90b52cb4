/*
 * Binds a ranked list of users. The top three positions get medal images and the others a number,
 * followed by a circular avatar, a nickname, a description and a follow button. bindFollowState
 * draws the description and follow button for both a full bind and a payload rebind, so a follow
 * change can refresh just that part. Follow taps are throttled and reported through the child
 * click listener stored here, with the row's current layout position.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.Color;
import android.text.Html;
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

public class UserRankAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set through setOnItemChildClickListener and read at each follow tap; while it is null, taps
     * are ignored.
     */
    public OnItemChildClickListener childClickListener;

    public UserRankAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_user_rank, data);
    }

    private void bindFollowState(BaseViewHolder helper, UserInfo item){
        TextView tvDes = helper.getView(R.id.tv_user_rank_desp);
        // The description is parsed as HTML, so markup in getDesp is shown as styled text.
        tvDes.setText(Html.fromHtml(item.getDesp()));
        TextView followText = helper.getView(R.id.tv_follow);

        // When a user is logged in and this row is that user's own entry, the follow button is
        // hidden and nothing more is set. The cached user's ID is the receiver of equals, so it
        // must not be null when logged in.
        if(App.getApp().isLogin()&&UserInfoCache.getUserInfo().getUser_id().equals(item.getUser_id())){
            followText.setVisibility(View.GONE);
            return;
        }
        followText.setVisibility(View.VISIBLE);
        // getIsMyFollow 0 shows an orange follow prompt. Otherwise, getIsMyFans 1 marks a mutual
        // follow and any other value a one-way follow, both grey.
        if(item.getIsMyFollow() == 0){
            helper.setTextColor(R.id.tv_follow, Color.parseColor("#FF9C27"));
            helper.setBackgroundResource(R.id.tv_follow, R.drawable.shape_stroke_14_ff9c27);
            helper.setText(R.id.tv_follow, "+关注");
        }else {
            if (item.getIsMyFans() == 1){
                helper.setTextColor(R.id.tv_follow, Color.parseColor("#999999"));
                helper.setBackgroundResource(R.id.tv_follow, R.drawable.shape_stroke_14_dddddd);
                helper.setText(R.id.tv_follow, "相互关注");
            }else {
                helper.setTextColor(R.id.tv_follow, Color.parseColor("#999999"));
                helper.setBackgroundResource(R.id.tv_follow, R.drawable.shape_stroke_14_dddddd);
                helper.setText(R.id.tv_follow, "已关注");
            }
        }


    }

    @Override
    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserInfo item) {
        // The rank comes from the layout position, so list order is the ranking: position 0 shows
        // the first medal and position 7 shows "8".
        int position = helper.getLayoutPosition();
        switch (position){
            case 0:
                helper.setVisible(R.id.iv_rank, true);
                helper.setVisible(R.id.tv_rank, false);
                helper.setImageResource(R.id.iv_rank, R.mipmap.ranking_one);
                break;
            case 1:
                helper.setVisible(R.id.iv_rank, true);
                helper.setVisible(R.id.tv_rank, false);
                helper.setImageResource(R.id.iv_rank, R.mipmap.ranking_two);
                break;
            case 2:
                helper.setVisible(R.id.iv_rank, true);
                helper.setVisible(R.id.tv_rank, false);
                helper.setImageResource(R.id.iv_rank, R.mipmap.ranking_three);
                break;
            default:
                helper.setVisible(R.id.iv_rank, false);
                helper.setVisible(R.id.tv_rank, true);
                helper.setText(R.id.tv_rank, (position+1)+"");
                break;
        }

        ImageView ivHead = helper.getView(R.id.iv_head);
        Glide.with(getContext())
                .load(item.getFace())
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .circleCrop()
                .into(ivHead);
        helper.setText(R.id.tv_user_name, item.getNick_name());
        bindFollowState(helper, item);
        // A new throttled subscription is attached on every bind. The layout position is read at
        // tap time so it matches the row's current place.
        RxView.clicks(helper.getView(R.id.tv_follow)).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
            if (childClickListener!=null){
                childClickListener.onItemChildClick(this, helper.getView(R.id.tv_follow), helper.getLayoutPosition());
            }
        });

    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // No payload means a full bind through the base class; any payload redraws only the
        // description and follow button for that item.
        if (payloads.size()==0){
            super.onBindViewHolder(holder, position);
        }else{
            bindFollowState(holder, getData().get(position));
        }
    }
}
