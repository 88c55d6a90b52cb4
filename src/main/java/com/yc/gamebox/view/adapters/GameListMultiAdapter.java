/*
 * Adds a comment row type, 2, on top of the parent's game rows. setGameInfos passes the list to
 * the parent, then marks each entry type 2 if its searchType is a comment and 1 otherwise. convert
 * hands every row that is not type 2 back to the parent and binds comment rows itself.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Game list of the tag and search result pages: searchType 2 rows are game comments, all others
 * are game rows as in the search page. The search keyword is highlighted in game names.
 */
public class GameListMultiAdapter extends SearchMultiGameAdapter {

    public GameListMultiAdapter(@Nullable List<GameInfo> data) {
        super(data);
        // Type 2 is the comment row type that setGameInfos assigns.
        addItemType(2, R.layout.item_selected_comment);
    }

    @Override
    public List<GameInfo> setGameInfos(List<GameInfo> list) {
        super.setGameInfos(list);
        // A null list is still passed to the parent and returned as it is.
        if (list != null) {
            for (GameInfo gameInfo : list) {
                // The type is set after the parent's call, so this value is the one kept.
                gameInfo.setItemType(gameInfo.getSearchType() == SearchType.COMMENT ? 2 : 1);
            }
        }
        return list;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GameInfo gameInfo) {
        if (holder.getItemViewType() != 2) {
            super.convert(holder, gameInfo);
            return;
        }
        String gameName = gameInfo.getName();
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(gameName) && gameName.contains(keyword)) {
            // Every occurrence of keyword is wrapped in an orange font tag and the name is
            // rendered as HTML, e.g. keyword "ab" in "abxab" colours both "ab"s. A name that lacks
            // the keyword is shown plain.
            holder.setText(R.id.tv_game_name, Html.fromHtml(gameName.replace(keyword, "<font color='#ff9b27'>" + keyword + "</font>")));
        } else {
            holder.setText(R.id.tv_game_name, gameName);
        }
        holder.setText(R.id.tv_comment, gameInfo.getContent());
        holder.setText(R.id.tv_user_name, gameInfo.getNickName());
        ((RatingBar) holder.getView(R.id.rb_star)).setRating(gameInfo.getCommentRank());
        // Icon corners are 7 dp, converted to pixels for this screen.
        Glide.with(getContext())
                .load(gameInfo.getIco())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        // The commenter's avatar is cropped to a circle, with the default avatar while loading and
        // on failure.
        Glide.with(getContext())
                .load(gameInfo.getFace())
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .circleCrop()
                .into((ImageView) holder.getView(R.id.iv_avatar));
    }
}
