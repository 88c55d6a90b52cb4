/*
 * Binds each user search result to a row with a circle-cropped avatar and the user's nickname.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.UserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public SearchUserAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_search_user, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserInfo userInfo) {
        // The default avatar shows while loading and when the face URL fails.
        Glide.with(getContext())
                .load(userInfo.getFace())
                .circleCrop()
                .error(R.mipmap.avatar_default)
                .placeholder(R.mipmap.avatar_default)
                .into((ImageView) holder.getView(R.id.iv_icon));
        // The nickname is set as is, without a fallback for empty names.
        holder.setText(R.id.tv_name, userInfo.getNick_name());
    }
}
