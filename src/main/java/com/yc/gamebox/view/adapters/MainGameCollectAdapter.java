/*
 * Binds rows of the collected-games list and switches each row between normal mode, which shows a
 * download button, and edit mode, which shows a check mark. The per-item flags isShowCheckBar and
 * isChecked drive both the full bind in convert and the lighter refresh in notifyItemCheckBar.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.CheckBarInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.DownloadButton;

import java.util.List;

public class MainGameCollectAdapter extends BaseGameProcessViewAdapter  {

    public MainGameCollectAdapter(List<GameInfo> listInfo) {
        super(R.layout.item_game_main_collect,listInfo );
    }

    /**
     * Refreshes only the check mark of a row that is already shown, without rebinding it;
     * positions at or past the data size are ignored. It reads the item as a CheckBarInfo, which
     * the GameInfo element must be for this assignment to compile, and finds the view through
     * getViewByPosition, so the row should currently be laid out.
     */
    public void notifyItemCheckBar(int pos){
        if(getData().size()> pos) {
            CheckBarInfo info = getData().get(pos);
            ImageView imageView = (ImageView)getViewByPosition(pos,R.id.iv_checkbar);
            if (info.isShowCheckBar) {
                imageView.setVisibility(View.VISIBLE);
                if (info.isChecked) {
                    Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(imageView);
                } else {
                    Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(imageView);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void convert(BaseViewHolder helper, GameInfo item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_name, item.getName());//游戏名称
        Glide.with(getContext()).load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) helper.getView(R.id.iv_game_icon));//LOGO
        helper.setText(R.id.iv_middle_describe, DownloadUtils.getDownNum(item.getDownNum()) + "/" + DownloadUtils.getHrSize(item.getSize()));//安装，大小
        helper.setText(R.id.tv_introduction, item.getDesp());//说明
        // The divider under the row is hidden only for the last item in the data.
        if(helper.getAdapterPosition() == getData().size() -1){
            helper.setVisible(R.id.view_line,false);
        }else {
            helper.setVisible(R.id.view_line,true);
        }
        ImageView checkBarView = helper.getView(R.id.iv_checkbar);
        DownloadButton downloadBtn = helper.getView(R.id.db_download);
        // Edit mode hides the download button and shows the check mark, using the selected or
        // default icon by isChecked; normal mode reverses both.
        if(item.isShowCheckBar){
            checkBarView.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.GONE);
            if(item.isChecked){
                Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(checkBarView);
            }else {
                Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(checkBarView);
            }
        }else {
            checkBarView.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.VISIBLE);
        }

    }
}
