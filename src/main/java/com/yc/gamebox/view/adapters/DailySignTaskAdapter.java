/*
 * Lists sign-in tasks backed by XWGameInfo, each with an icon, a name, the reward amount with its
 * unit, an intro and a status button. Row taps go through RxView instead of the base adapter's
 * direct listener, so they are throttled by Config.CLICK_LIMIT. Each tap is then passed to
 * setOnItemClick with a position adjusted for header rows.
 */
package com.yc.gamebox.view.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.engin.XWGameInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DailySignTaskAdapter extends BaseQuickAdapter<XWGameInfo, BaseViewHolder> {

    public DailySignTaskAdapter(@Nullable List<XWGameInfo> data) {
        super(R.layout.item_daily_sign_task, data);
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder baseViewHolder, int viewType) {
        RxView.clicks(baseViewHolder.itemView)
                .throttleFirst(Config.CLICK_LIMIT,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Throwable {
                        int adapterPosition = baseViewHolder.getAdapterPosition();
                        // A holder that is detached or about to be removed reports NO_POSITION,
                        // and its tap is ignored.
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                        // Adapter positions count header rows, so the header count is subtracted:
                        // with one header, adapter position 3 becomes data index 2. A result equal
                        // to NO_POSITION, such as position 0 with one header, is also ignored.
                        int viewPosition = adapterPosition - getHeaderLayoutCount();
                        if (viewPosition == RecyclerView.NO_POSITION) return;
                        setOnItemClick(baseViewHolder.itemView, viewPosition);
                    }
                });
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, XWGameInfo item) {
        Glide.with(getContext()).load(item.getImgurl())
                .error(R.mipmap.default_game)
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(),6))))
                .into((ImageView) holder.getView(R.id.iv_game_icon));
        holder.setText(R.id.tv_game_name,item.getAdname());
        // The reward text is a plus sign, the money from the award's ge entry, then the unit;
        // getAward() and getGe() must both be non-null.
        holder.setText(R.id.tv_money,"+"+item.getAward().getGe().getMoney()+item.getUnit());
        holder.setText(R.id.tv_intro,item.getIntro());

        TextView tv_earn_btn = (TextView) holder.getView(R.id.tv_earn_btn);
        // Status 3 gets a fixed label, its own text color and the finished background. Any other
        // status shows the item's own status string on the login-style background.
        if(item.getStatus() == 3){
            tv_earn_btn.setText("已完成");
            tv_earn_btn.setTextColor(0xff999999);
            tv_earn_btn.setBackgroundResource(R.drawable.shape_daily_sign_task_finish);
        }else{
            tv_earn_btn.setText(item.getStatusStr());
            tv_earn_btn.setTextColor(0xffffffff);
            tv_earn_btn.setBackgroundResource(R.drawable.shape_login_tv_bg);
        }
    }
}
