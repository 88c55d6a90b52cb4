/*
 * Binds each reply-to-me comment into a list row: avatar, name, relative time, reply text, the
 * quoted source text, and a small card for the game or special the comment belongs to. Taps on a
 * row are passed to an optional OnClickListener set by the host, along with that row's
 * CommentInfo; when no listener is set, taps do nothing. updateItem puts a changed CommentInfo
 * back into the backing list by matching id, so its row is bound again.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReplyMeAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> implements LoadMoreModule {
    public ReplyMeAdapter(List<CommentInfo> replyMeInfos) {
        super(R.layout.item_reply_me, replyMeInfos);
    }

    @Override
    public void convert(BaseViewHolder holder, CommentInfo info) {
        ImageView image_avatar = holder.findView(R.id.iv_user_icon);
        // The circle crop is applied after the options below, so the avatar ends up round; the
        // default avatar shows while loading and when the face URL fails.
        RequestOptions optionsTransform = RequestOptions.circleCropTransform();
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.avatar_default)
                .centerCrop()
                .error(R.mipmap.avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(image_avatar.getContext())
                .load(info.getFace())
                .apply(options)
                .apply(optionsTransform)
                .into(image_avatar);

        String addTime = info.getAddTime();
        // A null or empty nickname falls back to a fixed anonymous label, and the add-time string
        // is turned into relative-to-now text by DateUtils.
        holder
                .setText(R.id.tv_user_name, TextUtils.isEmpty(info.getNickName()) ? "匿名用户" : info.getNickName())
                .setText(R.id.tv_time, DateUtils.date2FromNowTime(addTime))
                .setText(R.id.tv_content, info.getContent());

        TextView tv_original_content = holder.getView(R.id.tv_original_content);
        // The quoted text gets a colored prefix label through HTML, so any markup in the stored
        // original content is interpreted as well.
        tv_original_content.setText(Html.fromHtml("<font color='#427fc3'>原文：</font>" + info.getOriContent()));

        // Each clickable area drops further taps for 200 ms after the first, so a double tap opens
        // its target only once; the avatar and the name both lead to the user center.
        RxView.clicks(holder.getView(R.id.cl_original))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (onClickListener != null) {
                        onClickListener.onToOriginal(info);
                    }
                });

        RxView.clicks(holder.getView(R.id.cl_to_game))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (onClickListener != null) {
                        onClickListener.onToGame(info);
                    }
                });
        RxView.clicks(holder.getView(R.id.iv_user_icon))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (onClickListener != null) {
                        onClickListener.toUserCenter(info);
                    }
                });
        RxView.clicks(holder.getView(R.id.tv_user_name))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (onClickListener != null) {
                        onClickListener.toUserCenter(info);
                    }
                });

        GameInfo gameInfo = info.getGameInfo();
        SpecialInfo specialInfo = info.getSpecialInfo();
        // A game takes precedence over a special; with neither, icon and name stay empty.
        String ico = "";
        String name = "";
        if (gameInfo != null) {
            ico = gameInfo.getIco();
            name = gameInfo.getName();
        } else if (specialInfo != null) {
            ico = specialInfo.getImg();
            name = specialInfo.getName();
        }

        // An empty icon is swapped for a fixed non-empty literal before it reaches Glide, with the
        // default game image as placeholder.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(ico) ? "empty" : ico)
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_game_icon));

        holder.setText(R.id.tv_game_name, name);

        View divider = holder.getView(R.id.view_line_divider);

        // Layout position counts any header rows, so the divider is hidden only on the very first
        // row of the list: position 0 hides it and position 1 shows it.
        if (holder.getLayoutPosition() == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks for the three tap targets; each receives the comment bound to the tapped row.
     */
    public interface OnClickListener {
        void onToOriginal(CommentInfo info);

        void onToGame(CommentInfo info);

        void toUserCenter(CommentInfo info);
    }

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Finds the first row whose id equals info's id, replaces it and refreshes it. For ids [a, b,
     * c] and an info with id b, element 1 is replaced and 1 is returned; a null info, or an id not
     * found, returns -1 and changes nothing. info's id must be non-null.
     */
    public int updateItem(CommentInfo info) {
        if (info == null) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (info.getId().equals(getData().get(i).getId())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            getData().set(position, info);
            notifyItemChanged(position);
        }
        return position;
    }
}
