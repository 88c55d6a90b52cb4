/*
 * Binds reply comments into item_comment_detail_view rows: avatar, time, name with an optional
 * reply target, content with an optional link, game details, a like count and a per-row popup with
 * share and report. Taps are throttled RxView streams that pass the item to an OnClickListener set
 * by the host, while avatar and name taps go to a stored OnItemChildClickListener with a
 * header-adjusted position. Popup state and a zero-clamped like count are written back onto the
 * CommentInfo, so rebinding a row restores them. upDateItem finds a comment by id and rebinds just
 * its row.
 */
package com.yc.gamebox.view.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

//子评论列表
public class CommentDetailAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set through the overridden setOnItemChildClickListener, which stores it only here; only the
     * avatar and name taps call it.
     */
    public OnItemChildClickListener mOnItemChildClickListener;
    /**
     * Receives like, comment, link, share and report taps; each tap checks it for null, so with no
     * listener set these taps do nothing beyond closing the popup.
     */
    public OnClickListener clickListener;
    public CommentDetailAdapter(List<CommentInfo> data) {
        super(R.layout.item_comment_detail_view, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentInfo item) {
        // A null entry leaves the row showing whatever the recycled view last held.
        if (item == null) return;

        helper.setText(R.id.tv_cd_time, DateUtils.date2FromNowTime(item.getAddTime()));
        ImageView ivCdUserIcon = (ImageView) helper.findView(R.id.iv_cd_user_icon);
        // The avatar is center-cropped then circle-cropped, shows the default avatar while loading
        // and on error, and keeps all cache variants on disk.
        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(R.mipmap.avatar_default)
                .centerCrop()
                .circleCrop()
                .error(R.mipmap.avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ivCdUserIcon.getContext())
                .load(item.getFace())
                .apply(options)
                .into(ivCdUserIcon);

        String linkName = item.getLinkName();
        // Unless both a link URL and a link name are present, the content shows alone and the link
        // label is hidden.
        if(TextUtils.isEmpty(item.getLinkUrl()) || TextUtils.isEmpty(linkName)){
            helper.setText(R.id.tv_cd_content,item.getContent());
            helper.setVisible(R.id.tv_cd_link_name,false);
        }else {
            // Long link names keep their first 11 and last 6 characters around an ellipsis: a
            // 30-character name becomes 11 + 3 + 6 = 20 characters.
            if(linkName.length() > 22){
                linkName = linkName.substring(0,11) + "..." + linkName.substring(linkName.length() - 6);
            }
            // The content gets a fixed "vv" prefix and the shortened link name in front of it,
            // while tv_cd_link_name shows the link name by itself.
            helper.setText(R.id.tv_cd_content,"vv" + linkName + " " + item.getContent());
            helper.setText(R.id.tv_cd_link_name,linkName);
            helper.setVisible(R.id.tv_cd_link_name,true);
        }

        TextView tvUserLevel = helper.getView(R.id.tv_user_level);
        // Game-related details (source, play time, level) show only for comments that have a game
        // id. An empty source, negative play time or negative level clears or hides that view.
        if(!TextUtils.isEmpty(item.getGameId())){
            if (!TextUtils.isEmpty(item.getSysVersion())){
                helper.setText(R.id.tv_from,"来自:"+item.getSysVersion());
            }else {
                helper.setText(R.id.tv_from,"");
            }
            if (item.getPlayTime() >=0){
                helper.setText(R.id.tv_play_time,"已玩:"+ DateUtils.timestamp2Hour(item.getPlayTime()));

            }else {
                helper.setText(R.id.tv_play_time,"");
            }

            if (item.getLevel()>=0){
                String level = item.getLevel()+"";
                tvUserLevel.setVisibility(View.VISIBLE);
                tvUserLevel.setText(level);
            }else {
                tvUserLevel.setVisibility(View.GONE);
            }
        }else {
            helper.setText(R.id.tv_from,"");
            helper.setText(R.id.tv_play_time,"");
            tvUserLevel.setVisibility(View.GONE);
        }
        TextView tvName = helper.getView(R.id.tv_cd_user_name);
        // A missing nickname falls back to a fixed anonymous label.
        String userName = TextUtils.isEmpty(item.getNickName()) ? "匿名用户" : item.getNickName();
        // Types 1 and 2 show only the name; type 3 appends a blue 回复 and the reply target's
        // nickname via Html.fromHtml. Any other type leaves the name view's text as it was.
        switch (item.getCommentType()) {
            case 1:
            case 2: {
                tvName.setText(userName);
            }
            break;
            case 3: {
                tvName.setText(Html.fromHtml(userName + "<font color=\"#427fc3\">回复</font>"+item.getReplyNickName()));
            }
            break;
        }

        TextView tvHint = (TextView) helper.getView(R.id.tv_cd_hint);
        if(item.isShowHint()){
            tvHint.setVisibility(View.VISIBLE);
        }else tvHint.setVisibility(View.GONE);
        TextView tvLikeCount = helper.getView(R.id.tv_cd_like_count);
        TextView tvCommentCount = helper.getView(R.id.tv_cd_comment_count);
        ConstraintLayout clCdInfo = helper.getView(R.id.cl_cd_info);

        // The hint and the info bar with the like and comment counts are shown alternately: when
        // the hint is on, the bar is hidden.
        if(item.isShowHint()){
            tvHint.setVisibility(View.VISIBLE);
            clCdInfo.setVisibility(View.GONE);
        }else {

            tvHint.setVisibility(View.GONE);
            clCdInfo.setVisibility(View.VISIBLE);
        }

        // Tapping the more icon toggles the popup and records the new state on the item; opening
        // it also runs CommonUtils.animate on the popup. Taps within 200 ms of the last one let
        // through are dropped.
        RxView.clicks(helper.getView(R.id.iv_more))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if(!item.isShowPop()){
                        item.setShowPop(true);
                        helper.getView(R.id.cl_pop).setVisibility(View.VISIBLE);
                        CommonUtils.animate(helper.getView(R.id.cl_pop));

                    }else {
                        item.setShowPop(false);
                        helper.getView(R.id.cl_pop).setVisibility(View.GONE);

                    }
                });

        // The saved popup state is applied on every bind, so a recycled view does not keep a popup
        // opened on another comment.
        if (!item.isShowPop()){
            helper.getView(R.id.cl_pop).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.cl_pop).setVisibility(View.VISIBLE);
        }
        // Share and report both pass the item on first, then close the popup and clear its saved
        // state.
        RxView.clicks(helper.getView(R.id.tv_comment_share))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if(clickListener!=null){
                        clickListener.onClickShare(item);
                    }
                    item.setShowPop(false);
                    helper.getView(R.id.cl_pop).setVisibility(View.GONE);

                });
        RxView.clicks(helper.getView(R.id.tv_comment_report))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if(clickListener!=null){
                        clickListener.onClickReport(item);
                    }
                    item.setShowPop(false);
                    helper.getView(R.id.cl_pop).setVisibility(View.GONE);


                });

        // Like and comment taps only pass the item on; the row's count and like state change only
        // when the row is bound again, for example through upDateItem.
        RxView.clicks(tvLikeCount)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if(clickListener!=null){
                        clickListener.clickLike(item);
                    }
                });
        RxView.clicks(tvCommentCount)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if(clickListener!=null){
                        clickListener.clickComment(item);
                    }
                });
        RxView.clicks(helper.getView(R.id.tv_cd_link_name))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if(clickListener!=null){
                        clickListener.onClickLink(item);
                    }
                });

        // The position passed is the layout position minus the header count, i.e. the index into
        // getData(): with one header, a row at layout position 3 reports 2.
        RxView.clicks(helper.getView(R.id.iv_cd_user_icon))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (mOnItemChildClickListener !=null){
                        mOnItemChildClickListener.onItemChildClick(this,helper.getView(R.id.iv_cd_user_icon),helper.getLayoutPosition()-getHeaderLayoutCount());
                    }
                });
        RxView.clicks(helper.getView(R.id.tv_cd_user_name))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (mOnItemChildClickListener !=null){
                        mOnItemChildClickListener.onItemChildClick(this,helper.getView(R.id.tv_cd_user_name),helper.getLayoutPosition()-getHeaderLayoutCount());
                    }
                });


        int upNum = item.getUpNum();
        // Zero or negative counts are clamped to 0 on the item and shown as empty text, e.g. -1
        // becomes 0 with a blank label.
        if (upNum <= 0){
            item.setUpNum(0);
            tvLikeCount.setText("");
        }else {
            tvLikeCount.setText(String.valueOf(upNum));
        }

        String isUp = item.getIsUp();

        // An empty isUp hides the like count entirely; otherwise the count is shown and its icon
        // and color follow isUp.
        if(TextUtils.isEmpty(isUp)){
            tvLikeCount.setVisibility(View.GONE);
        } else {
            tvLikeCount.setVisibility(View.VISIBLE);
            setLikeState(tvLikeCount,isUp);
        }


        setLikeState(tvLikeCount,isUp);


    }

    /**
     * Empty or "0" means not liked: the default heart with gray text; any other value gives the
     * selected heart with orange text.
     */
    private void setLikeState(TextView tvLikeCount,String isUp){
        if(TextUtils.isEmpty(isUp) || "0".equals(isUp)){
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(tvLikeCount.getContext().getDrawable(R.mipmap.download_icon_love_default),null,null,null);
            tvLikeCount.setTextColor(tvLikeCount.getResources().getColor(R.color.gray));
        } else {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(tvLikeCount.getContext().getDrawable(R.mipmap.download_icon_love_sel),null,null,null);
            tvLikeCount.setTextColor(tvLikeCount.getResources().getColor(R.color.orange));

        }
    }


    // 刷新adapter
    public void upDateItem(CommentInfo item) {
        // Rows are matched by id, not by reference, so a different object with the same id finds
        // its row; only the first match is refreshed, and every stored item needs a non-null id.
        List<CommentInfo> items = getData();
        for (int i = 0; i < items.size(); i++) {
            CommentInfo mItem = items.get(i);
            if(mItem.getId().equals(item.getId())){
                // The data index is shifted by the header count to get the adapter position: with
                // one header, data index 4 refreshes position 5. If no id matches, nothing is
                // refreshed.
                if(getItemCount() >= getHeaderLayoutCount() + i) {
                    notifyItemChanged(i + getHeaderLayoutCount());
                }
                break;
            }
        }
    }


    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks for the row's buttons; each receives the CommentInfo bound to the tapped row.
     */
    public interface OnClickListener{
        void clickLike(CommentInfo info);
        void clickComment(CommentInfo info);
        void onClickLink(CommentInfo info);
        void onClickShare(CommentInfo info);
        void onClickReport(CommentInfo info);

    }
    /**
     * Overrides the base setter without calling it, so the listener is kept only in
     * mOnItemChildClickListener and fires only for the avatar and name taps bound in convert.
     */
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }
}
