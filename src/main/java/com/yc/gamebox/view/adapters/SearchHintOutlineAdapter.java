/*
 * Lists search suggestions with the typed keyword highlighted in each game name and an icon picked
 * from the suggestion's search type.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchHintOutlineAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {
    public SearchHintOutlineAdapter(@Nullable List<GameInfo> data) {
        super(R.layout.item_search_outline, data);
    }

    public String keyword = "";

    /**
     * The keyword is trimmed and must be non-null; set it through this overload so rows bound for
     * the new list use it.
     */
    public void setNewInstance(@Nullable List<GameInfo> list, String keyword) {
        this.keyword = keyword.trim();
        super.setNewInstance(list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GameInfo gameInfo) {
        String gameName = gameInfo.getName();

        // Every occurrence of the keyword is wrapped in a colored font tag, so keyword ab in abcab
        // gives two highlighted spans. Both branches go through Html.fromHtml, so markup in names
        // is rendered.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(gameName) && gameName.contains(keyword)) {
            gameName = gameName.replace(keyword, "<font color='#ff9b27'>" + keyword + "</font>");
            holder.setText(R.id.iv_outline_name, Html.fromHtml(gameName));
        } else {
            holder.setText(R.id.iv_outline_name, Html.fromHtml(gameName));
        }

        // COMMENT results get one icon, and every other type gets the other.
        if (gameInfo.getSearchType() == SearchType.COMMENT) {
            holder.setImageDrawable(R.id.iv_outline_icon, getContext().getDrawable(R.mipmap.search_icon_topic));
        } else {
            holder.setImageDrawable(R.id.iv_outline_icon, getContext().getDrawable(R.mipmap.search_icon_down));
        }
    }
}
