/*
 * Binds one row of a game's comment list: avatar, name, game-only details (device, play time,
 * level), star rank, relative time, an optional link prefix, like and reply counters, up to two
 * reply previews, and controls for the user's own comment. convert lets BaseCommentAdapter bind
 * its part first. It then sets every view in both branches of each condition, because row holders
 * are reused. Clicks on the delete icon and on the two reply previews are throttled to 200 ms and
 * passed to the listener fields set through setOnDeleteListener and setOnClickReplyListener. If
 * the listener is null when the click arrives, nothing happens.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommentGameUserAdapter extends BaseCommentAdapter {

    public CommentGameUserAdapter(List<CommentInfo> data) {
        super(R.layout.item_comment_game_user, data);
    }

    /**
     * Renders one reply preview as HTML: the sender name, then the reply word and the target name
     * when replyName is non-empty, each wrapped in a font tag with a fixed color, then the text.
     * Each user-supplied part goes through htmlEncode first, so characters such as < or & show
     * literally instead of being parsed by Html.fromHtml. String.valueOf keeps a null text from
     * reaching htmlEncode.
     */
    private void formatReplyText(TextView tv,String name,String replyName,String text){
        // A null or empty sender name is replaced by a fixed anonymous label before encoding.
        if(TextUtils.isEmpty(name)){
            name = "匿名网友";
        }
        name = TextUtils.htmlEncode(name);
        text = TextUtils.htmlEncode(String.valueOf(text));
        if(!TextUtils.isEmpty(replyName)){
            replyName = TextUtils.htmlEncode(replyName);
            tv.setText(Html.fromHtml("<font color='#ff9b26'>"+name+"</font><font color='#427fc3'>回复</font><font color='#ff9b26'>"+replyName+"：</font>"+text));
        }else{
            tv.setText(Html.fromHtml("<font color='#ff9b26'>"+name+"：</font>"+text));
        }
    }

    @Override
    public void convert(BaseViewHolder holder, CommentInfo item) {
        // The base adapter binds its share of the row first; everything below adds to or
        // overwrites the same holder.
        super.convert(holder,item);
        ImageView iv_user_head = (ImageView) holder.findView(R.id.iv_user_head);
        Glide.with(getContext()).load(item.getFace())
                .centerCrop()
                .circleCrop()
                .error(R.mipmap.avatar_default)
                .placeholder(R.mipmap.avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_user_head);
        // A null or empty nickname shows a fixed anonymous label instead.
        holder.setText(R.id.tv_user_name,TextUtils.isEmpty(item.getNickName())?"匿名用户":item.getNickName());
        TextView tv_userLevel = (TextView) holder.getView(R.id.tv_user_level);
        // Device, play time and level apply only to comments tied to a game id. Without one, all
        // four views are cleared, so a recycled row keeps nothing from the comment it showed
        // before.
        if(!TextUtils.isEmpty(item.getGameId())) {
            if(!TextUtils.isEmpty(item.getSysVersion())){
                holder.setText(R.id.tv_from,"来自:" + item.getSysVersion());
            }else{
                holder.setText(R.id.tv_from,"");
            }
            // Zero counts as a valid play time and is formatted by DateUtils.timestamp2Hour; only
            // a negative value clears the field.
            if(item.getPlayTime()>=0){
                holder.setText(R.id.tv_play_time,"已玩:" + DateUtils.timestamp2Hour(item.getPlayTime()));
            }else{
                holder.setText(R.id.tv_play_time,"");
            }
            // A level of 0 or more shows both the rank badge and the level number; a negative
            // level hides both.
            if(item.getLevel()>=0){
                holder.setVisible(R.id.iv_rank_v,true);
                String level = item.getLevel()+"";
                //显示等级V图标
                tv_userLevel.setVisibility(View.VISIBLE);
                tv_userLevel.setText(level);
            }else{
                holder.setVisible(R.id.iv_rank_v,false);
                tv_userLevel.setVisibility(View.GONE);
            }
        }else{
            holder.setText(R.id.tv_from,"");
            holder.setText(R.id.tv_play_time,"");
            holder.setVisible(R.id.iv_rank_v,false);
            tv_userLevel.setVisibility(View.GONE);
        }
        ImageView iv_star = (ImageView) holder.getView(R.id.iv_star);
        // CommonUtils.getRankRes turns the comment's rank into a drawable id for the star image.
        iv_star.setImageDrawable(getContext().getDrawable(CommonUtils.getRankRes(item.getCommentRank())));
        holder.setText(R.id.tv_time, DateUtils.date2FromNowTime(item.getAddTime()));


        String linkName = item.getLinkName();
        // The link prefix appears only when both the link URL and the link name are present. A
        // name longer than 22 characters is cut to its first 11 characters, an ellipsis and its
        // last 6, so a 30-character name becomes 20 characters.
        if(!TextUtils.isEmpty(item.getLinkUrl()) && !TextUtils.isEmpty(linkName)){
            String header = "11";
            if(linkName.length()>22){
                linkName = linkName.substring(0,11)+"..."+ linkName.substring(linkName.length()-6);
            }
            // tv_content gets the fixed header, the link name and two spaces ahead of the comment
            // text, while tv_link_name shows the link name on its own.
            String realStr = header+linkName+"  "+item.getContent();
            holder.setText(R.id.tv_content,realStr);
            holder.setText(R.id.tv_link_name,linkName);
            holder.setVisible(R.id.tv_link_name,true);
        }else{
            holder.setText(R.id.tv_content,item.getContent());
            holder.setVisible(R.id.tv_link_name,false);
        }

        TextView tv_like_count = holder.getView(R.id.tv_like_count);
        int likeCount = item.getUpNum();
        // A zero or negative count is reset to 0 on the model itself, so later like toggles count
        // from 0, and the label is left blank.
        if(likeCount<=0){
            item.setUpNum(0);
            tv_like_count.setText("");
        }else{
            tv_like_count.setText(String.valueOf(likeCount));
        }
        // Only the exact string "0" selects the unliked icon and color; any other value, null
        // included, shows the liked state.
        if("0".equals(item.getIsUp())){
            tv_like_count.setCompoundDrawablesWithIntrinsicBounds(tv_like_count.getContext().getDrawable(R.mipmap.download_icon_love_default),
                    null,null,null);
            tv_like_count.setTextColor(tv_like_count.getContext().getResources().getColor(R.color.gray));
        }else{
            tv_like_count.setCompoundDrawablesWithIntrinsicBounds(tv_like_count.getContext().getDrawable(R.mipmap.download_icon_love_sel),
                    null,null,null);
            tv_like_count.setTextColor(tv_like_count.getContext().getResources().getColor(R.color.orange));
        }


        TextView tv_comment_count = holder.getView(R.id.tv_comment_count);
        int replyCount = item.getReplyListCount();
        // A reply count of 0 or less leaves the label blank instead of showing 0.
        if(replyCount<=0){
            tv_comment_count.setText("");
        }else{
            tv_comment_count.setText(String.valueOf(replyCount));
        }

        //设置回复列表
        ConstraintLayout cl_comment_reply_container = (ConstraintLayout) holder.getView(R.id.cl_comment_reply_container);
        TextView tv_comment_reply1 = (TextView) holder.getView(R.id.tv_comment_reply1);
        TextView tv_comment_reply2 = (TextView) holder.getView(R.id.tv_comment_reply2);

        List<CommentInfo> list = item.getReplyList();
        // A null or empty reply list hides the whole reply container. Otherwise the first reply
        // always fills the first preview, and the second preview appears only when there are at
        // least two replies.
        if(list!=null && list.size()!=0){

            formatReplyText(tv_comment_reply1,list.get(0).getNickName(),list.get(0).getReplyNickName(),list.get(0).getContent());

            if(list.size()>=2){
                formatReplyText(tv_comment_reply2,list.get(1).getNickName(),list.get(1).getReplyNickName(),list.get(1).getContent());
                tv_comment_reply2.setVisibility(View.VISIBLE);
            }else{
                tv_comment_reply2.setVisibility(View.GONE);
            }

            // The total uses the reported reply count when it is positive and falls back to the
            // list size. For example, a count of 0 with 2 loaded replies reads 共2条回复>.
            holder.setText(R.id.tv_comment_show,"共"+(replyCount>0?replyCount:list.size())+"条回复>");
            cl_comment_reply_container.setVisibility(View.VISIBLE);
        }else{
            cl_comment_reply_container.setVisibility(View.GONE);
        }
        TextView tv_item_hint = holder.getView(R.id.tv_item_hint);
        // While the hint is shown, it takes the place of the like and reply counters.
        if(item.isShowHint()){ //显示提示
            tv_item_hint.setVisibility(View.VISIBLE);
            tv_like_count.setVisibility(View.GONE);
            tv_comment_count.setVisibility(View.GONE);
        }else{//不显示提示
            tv_item_hint.setVisibility(View.GONE);
            tv_like_count.setVisibility(View.VISIBLE);
            tv_comment_count.setVisibility(View.VISIBLE);
        }
        // The user's own comments show the delete icon in place of the more icon.
        if(item.isMyComment()){//如果是自己的评论
            holder.setVisible(R.id.iv_del_my_comment,true);
            holder.setVisible(R.id.iv_more,false);
        }else{
            holder.setVisible(R.id.iv_del_my_comment,false);
            holder.setVisible(R.id.iv_more,true);
        }
        // throttleFirst lets only the first click in each 200 ms window through, so a quick double
        // tap calls the delete callback once.
        RxView.clicks(holder.getView(R.id.iv_del_my_comment))
                .throttleFirst(200,TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if(onDeleteListener !=null){
                        onDeleteListener.onDelMyComment(item);
                    }
                });

        // A click on a reply preview reports the parent comment and the preview index: 0 for the
        // first preview, 1 for the second.
        RxView.clicks(tv_comment_reply1)
                .throttleFirst(200,TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if(mOnClickReplyListener !=null){
                        mOnClickReplyListener.onClickReply(item,0);
                    }
                });
        RxView.clicks(tv_comment_reply2)
                .throttleFirst(200,TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if(mOnClickReplyListener !=null){
                        mOnClickReplyListener.onClickReply(item,1);
                    }
                });


    }

    /**
     * The click lambdas read this field when the click happens, so a listener set after binding
     * still receives clicks.
     */
    public OnClickReplyListener mOnClickReplyListener;
    public void setOnClickReplyListener(OnClickReplyListener listener){
        this.mOnClickReplyListener = listener;
    }
    public interface OnClickReplyListener{
        void onClickReply(CommentInfo bean,int position);
    }


    /**
     * Read at click time by the delete-icon subscription; while it is null, delete clicks are
     * dropped.
     */
    public OnDeleteListener onDeleteListener;
    public void setOnDeleteListener(OnDeleteListener listener){
        this.onDeleteListener = listener;
    }

    public interface OnDeleteListener{
        void onDelMyComment(CommentInfo bean);
    }
}
