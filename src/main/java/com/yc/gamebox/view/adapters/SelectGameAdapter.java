/*
 * Binds a selectable game list: each row shows a rounded icon, the name, up to three tag labels, a
 * readable size, the description and a check icon chosen by the item's choose flag.
 * updateItemChecked takes a GameInfo from elsewhere, finds the row with the same game id, copies
 * download progress fields into it, and toggles the check icon on that row's live view without
 * rebinding the row.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectGameAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {
    public SelectGameAdapter(List<GameInfo> data) {
        super(R.layout.item_game_select,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GameInfo item) {
        // RoundedCorners takes its radius in pixels, so the corner of 20 is not scaled by screen
        // density; the placeholder shows while the icon loads.
        Glide.with(getContext())
                .load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) helper.getView(R.id.iv_game_icon));
        helper.setText(R.id.tv_name,item.getName());
        TextView[] mCategory = new TextView[3];
        mCategory[0] = helper.findView(R.id.tv_category1);
        mCategory[1] = helper.findView(R.id.tv_category2);
        mCategory[2] = helper.findView(R.id.tv_category3);
        // Only the first three tags are shown, one per label; labels beyond the item's tag count
        // are hidden.
        for (int i = 0; i < 3; i++) {
            // A null tag list hides all three labels. With two tags, labels 0 and 1 show tag names
            // and label 2 is set to GONE.
            if (item.getTagInfo()!=null&&item.getTagInfo().size() > i) {
                mCategory[i].setVisibility(View.VISIBLE);
                mCategory[i].setText(item.getTagInfo().get(i).getTagName());
            } else {
                mCategory[i].setVisibility(View.GONE);
            }
        }
        // A size of zero clears the size text instead of printing a formatted zero.
        if (item.getSize()!=0)
            helper.setText(R.id.tv_game_size,DownloadUtils.getHrSize(item.getSize()));
        else
            helper.setText(R.id.tv_game_size,"");
        helper.setText(R.id.tv_game_desp,item.getDesp());
        // Both branches set the image because recycled holders keep the previous row's icon.
        if (item.isChoose()){
            helper.setImageResource(R.id.iv_earn_edit,R.mipmap.edit_icon_sel);
        }else{
            helper.setImageResource(R.id.iv_earn_edit,R.mipmap.edit_icon_default);
        }
    }

    /**
     * A null argument does nothing; otherwise ids are compared with equals, so the argument's game
     * id must be non-null.
     */
    public void updateItemChecked(GameInfo info){
        if (info!=null){
            for (int i = 0; i < getData().size(); i++) {
                GameInfo gameInfo = getData().get(i);
                if (info.getGame_id().equals(gameInfo.getGame_id())){
                    // 更新item进度
                    gameInfo.setOffsetSize(info.getOffsetSize());
                    gameInfo.setTotalSize(info.getTotalSize());
                    gameInfo.setDownloadStatus(info.getDownloadStatus());
                    // The data index is used directly as the view position. If no view exists
                    // there, the choose flag and icon are left as they were and only the progress
                    // fields change.
                    int position = i;
                    ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_earn_edit);
                    if (position != -1 && imageView != null) {
                        // The flag flipped is the argument's, and the icon is drawn from its new
                        // value.
                        info.setChoose(!info.isChoose());
                        if (info.isChoose()){
                            imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.edit_icon_sel));
                        }else{
                            imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.edit_icon_default));
                        }
                    }
                    // Only the first row with a matching id is updated.
                    break;
                }
            }
        }
    }
}
