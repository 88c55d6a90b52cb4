/*
 * Binds the main game list and highlights a search keyword inside each game name. Calling
 * setNewInstance with a keyword stores the trimmed keyword first and then swaps in the data, so
 * every later convert call highlights against that keyword. Each row also shows up to three tags,
 * a description and a readable size. A divider is drawn between rows, but not on the first row or
 * the last data row.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class IndexAdapter extends BaseGameProcessViewAdapter {

    /**
     * An empty keyword turns highlighting off.
     */
    public String keyword = "";

    public IndexAdapter(List<GameInfo> data) {
        super(R.layout.item_game_main, data);
    }

    public void setNewInstance(@Nullable List<GameInfo> list, String keyword) {
        // The keyword must be non-null because trim is called on it. Trimming lets " Mario " match
        // the same way as "Mario".
        this.keyword = keyword.trim();
        super.setNewInstance(list);
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo item) {
        super.convert(holder, item);

        String gameName = item.getName();
        if(!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(gameName) && gameName.contains(keyword)){
            // String.replace wraps every occurrence, and the match is case-sensitive. For example,
            // the name "Mario Kart" with the keyword "Mario" becomes "<font
            // color='#ff9b27'>Mario</font> Kart", and Html.fromHtml renders that part in orange.
            holder.setText(R.id.tv_name, Html.fromHtml(gameName.replace(keyword, "<font color='#ff9b27'>"+keyword+"</font>")));
        }else{
            holder.setText(R.id.tv_name,  gameName);
        }

        Glide.with(getContext())
                .load(item.getIco())
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        Glide.with(getContext()).load(item.getSubscriptDrawable()).into((ImageView) holder.getView(R.id.iv_subscript));

        TextView tv_category[] = new TextView[]{
                holder.findView(R.id.tv_category1),
                holder.findView(R.id.tv_category2),
                holder.findView(R.id.tv_category3)
        };
        for(int i=0;i<tv_category.length;i++){
            // Tag i fills slot i only when the list has more than i entries. With two tags the
            // third view is hidden, and tags beyond the third are not shown.
            if(item.getTagInfo()!= null && item.getTagInfo().size()>i){
                tv_category[i].setText(item.getTagInfo().get(i).getTagName());
                tv_category[i].setVisibility(View.VISIBLE);
            }else{
                tv_category[i].setVisibility(View.GONE);
            }
        }
        holder.setText(R.id.tv_desp, item.getDesp());

        holder.setText(R.id.tv_game_size, DownloadUtils.getHrSize(item.getSize()));

        // The big image and its caption are hidden on every bind, so the visibility check below
        // only passes them, and the divider choice depends on position alone.
        holder.getView(R.id.cv_big_image).setVisibility(View.GONE);
        holder.getView(R.id.tv_big_view_desp).setVisibility(View.GONE);

        if(holder.getLayoutPosition() > 0 && holder.getView(R.id.cv_big_image).getVisibility() != View.VISIBLE){
            // The last data row gets no divider. With a footer, that row sits one slot earlier;
            // for example, getItemCount() of 11 with a footer hides the divider from position 9
            // upward.
            if( (this.hasFooterLayout() && holder.getLayoutPosition() >= getItemCount()-2) ||
                    (!this.hasFooterLayout() && holder.getLayoutPosition() >= getItemCount()-1)){
                holder.getView(R.id.view_divider).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
            }
        }else{
            // Position 0 also gets no divider.
            holder.getView(R.id.view_divider).setVisibility(View.GONE);
        }
    }

}
