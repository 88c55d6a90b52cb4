/*
 * Binds a game row in a daily-find detail list: a rounded icon, the name, a line showing the time
 * since the version update and the readable size, and the description. The base game-process
 * adapter binds its part first.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;

public class DailyFindDetailAdapter extends BaseGameProcessViewAdapter {

    public DailyFindDetailAdapter(List<GameInfo> data) {
        super(R.layout.item_daily_find_detail, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo item) {
        super.convert(holder, item);
        // The corner radius is 7 dp converted to pixels for the current screen; the default game
        // image is shown both while loading and on failure.
        Glide.with(getContext())
                .load(item.getIco())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(),7))))
                .error(R.mipmap.default_game)
                .placeholder(R.mipmap.default_game)
                .into(((ImageView)holder.getView(R.id.iv_game_icon)));
        holder.setText(R.id.tv_game_name,item.getName());
        TextView tv_game_size = (TextView) holder.getView(R.id.tv_game_size);
        // Only the update-time part is wrapped in a font color; the separator and the size from
        // DownloadUtils.getHrSize keep the default text color.
        Spanned spanned = Html.fromHtml("<font color='#ff9b27'>" + DateUtils.getTimeFromToday(item.getVersionUpdTime()) + "</font>" + " / "  + DownloadUtils.getHrSize(item.getSize()));
        tv_game_size.setText(spanned);
        holder.setText(R.id.tv_desp,item.getDesp());
    }
}
