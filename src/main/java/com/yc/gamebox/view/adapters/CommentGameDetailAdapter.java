/*
 * Binds top-level game comments into item_comment_game_detail rows, after BaseCommentAdapter's own
 * convert runs first. Each row shows a circular avatar, name, source, play time, level, a
 * star-rating image, time, content with an optional shortened link, like and reply counts, and a
 * reply prompt. Whether the divider shows depends on the row's layout position.
 */
package com.yc.gamebox.view.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;

import java.util.List;

public class CommentGameDetailAdapter extends BaseCommentAdapter {
    public CommentGameDetailAdapter(List<CommentInfo> data) {
        super(R.layout.item_comment_game_detail, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentInfo item) {
        super.convert(helper, item);
        // The circle-crop options are applied after the placeholder and center-crop options, so
        // the avatar is center-cropped and then made round.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.mipmap.avatar_default).centerCrop().error(R.mipmap.avatar_default);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getContext()).load(item.getFace()).apply(options).apply(requestOptions).into((ImageView) helper.findView(R.id.iv_user_icon));

        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getNickName()) ? "匿名用户" : item.getNickName());

        if (!TextUtils.isEmpty(item.getSysVersion())) {
            helper.setText(R.id.tv_from, "来自:" + item.getSysVersion());
        } else {
            helper.setText(R.id.tv_from, "");
        }
        // Unlike the reply rows, play time and level are always set here, whatever their values.
        helper.setText(R.id.tv_play_time, "已玩:" + DateUtils.timestamp2Hour(item.getPlayTime()));
        helper.setText(R.id.tv_user_level, item.getLevel() + "");

        ImageView ivStar = helper.getView(R.id.iv_star);
        // The star image is picked from the comment rank by CommonUtils.getRankRes.
        Drawable ivStarDrawable = getContext().getDrawable(CommonUtils.getRankRes(item.getCommentRank()));
        ivStar.setImageDrawable(ivStarDrawable);
        helper.setText(R.id.tv_time, DateUtils.date2FromNowTime(item.getAddTime()));

        String linkName = item.getLinkName();
        if(TextUtils.isEmpty(item.getLinkUrl()) || TextUtils.isEmpty(linkName)){
            helper.setText(R.id.tv_content,item.getContent());
            helper.setVisible(R.id.tv_link_name,false);
        }else {
            // Same shortening as the reply rows: a name over 22 characters keeps its first 11 and
            // last 6 around "...", giving 20 characters.
            if(linkName.length() > 22){
                linkName = linkName.substring(0,11) + "..." + linkName.substring(linkName.length() - 6);
            }

            // Here the content gets a fixed "11" prefix and two spaces after the link name.
            helper.setText(R.id.tv_content,"11" + linkName + "  " + item.getContent());
            helper.setText(R.id.tv_link_name,linkName);
            helper.setVisible(R.id.tv_link_name,true);
        }

        TextView tvLikeCount = helper.getView(R.id.tv_like_count);

        int upNum = item.getUpNum();
        if (upNum <= 0){
            item.setUpNum(0);
            tvLikeCount.setText("");
        }else {
            tvLikeCount.setText(String.valueOf(upNum));
        }

        // Only an isUp of exactly "0" shows the unliked state; null, empty or any other value
        // shows the selected heart in orange.
        if("0".equals(item.getIsUp())) {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(tvLikeCount.getContext().getDrawable(R.mipmap.download_icon_love_default), null, null, null);
            tvLikeCount.setTextColor(tvLikeCount.getContext().getResources().getColor(R.color.gray));
        }else {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(tvLikeCount.getContext().getDrawable(R.mipmap.download_icon_love_sel),null,null,null);
            tvLikeCount.setTextColor(tvLikeCount.getContext().getResources().getColor(R.color.orange));
        }
        int size;
        // The reply count is the larger of the loaded reply list size and the reported count: 3
        // loaded replies with a count of 5 give 5, shown as "共5条回复>". A null or empty list uses
        // the reported count alone.
        if(item.getReplyList() != null && item.getReplyList().size() !=0){
            size = Math.max(item.getReplyList().size(),item.getReplyListCount());
        }else {
            size = item.getReplyListCount();

        }
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count);
        // With no replies the count is blanked and the prompt becomes an add-reply label.
        if(size <= 0){
            tvCommentCount.setText("");
            helper.setText(R.id.tv_comment_show, "添加回复>");

        }else {
            tvCommentCount.setText(String.valueOf(size));
            helper.setText(R.id.tv_comment_show, "共"+size+"条回复>");

        }

        // When the hint is shown it replaces both the like and the reply counts.
        TextView tvHint = helper.getView(R.id.tv_item_hint);
        if(item.isShowHint()){
            tvHint.setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.GONE);
            tvCommentCount.setVisibility(View.GONE);
        }else {

            tvHint.setVisibility(View.GONE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvCommentCount.setVisibility(View.VISIBLE);
        }

        // The divider is hidden at layout position 2 and on the last row, and shown everywhere
        // else; the last-row check runs second, so it can only hide the divider.
        if(helper.getLayoutPosition() == 2) {
            helper.getView(R.id.view_line_parting).setVisibility(View.GONE);
        }else helper.getView(R.id.view_line_parting).setVisibility(View.VISIBLE);

        if(helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.view_line_parting).setVisibility(View.GONE);
        }

    }
}
