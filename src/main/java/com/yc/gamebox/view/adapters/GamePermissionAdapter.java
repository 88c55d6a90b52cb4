/*
 * Shows each permission as one text row: the name from getZh, prefixed with a bullet "· ", in the
 * item_game_permission layout, with a data list that may be null.
 */
package com.yc.gamebox.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GamePermissionInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GamePermissionAdapter extends BaseQuickAdapter<GamePermissionInfo, BaseViewHolder> {
    public GamePermissionAdapter(@Nullable List<GamePermissionInfo> data) {
        super(R.layout.item_game_permission, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GamePermissionInfo item) {
        holder.setText(R.id.tv_permission_name, "· " + item.getZh());
    }
}
