/*
 * Feeds a mixed list with three row layouts chosen by each GameInfo's item type: game rows with a
 * download button and progress view, comment rows with rating and avatar, and topic rows. Incoming
 * data passes through setGameInfos on setNewInstance and addData, which turns the string type into
 * the item type and hands each item to DownloadManager before the base adapter stores it. Download
 * events later arrive through updateItem, which copies progress into the matching stored item via
 * updateGameInList, redraws that row's button, and switches between the progress view and the info
 * block without rebinding the row. Download button taps go to onClickListener and whole-row taps
 * go to the base item-click handler, both throttled.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.DownloadButton;
import com.yc.gamebox.view.wdigets.ProcessView;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public  class SelectedAdapter extends BaseMultiItemQuickAdapter<GameInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set through setOnDownloadClickListener; while it is null, download button taps are ignored.
     */
    public OnItemClickListener onClickListener;

    public SelectedAdapter(@Nullable List<GameInfo> data) {
        super(data);
        // Registers the layout each item type inflates; each item must have its item type set, as
        // setGameInfos does, before the base adapter looks it up.
        addItemType(GameInfo.TYPE_GAME, R.layout.item_selected_game);
        addItemType(GameInfo.TYPE_SPECIAL, R.layout.item_selected_special);
        addItemType(GameInfo.TYPE_COMMENT, R.layout.item_selected_comment);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GameInfo item) {

        ConstraintLayout clRoot =  helper.getView(R.id.cl_root);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) clRoot.getLayoutParams();
        // Layout position counts header rows, so only the very first row of the RecyclerView gets
        // no top margin and every other row gets 10dp. Both branches set the margin because
        // recycled holders keep the old value.
        if (helper.getLayoutPosition() == 0){
            lp.setMargins(0, 0, 0, 0);

        }else{
            lp.setMargins(0, ScreenUtil.dip2px(getContext(), 10), 0, 0);
        }
        clRoot.setLayoutParams(lp);

        // Item types without a case get only the margin set above.
        switch (helper.getItemViewType()){
            case GameInfo.TYPE_GAME:
                bindGameHolder(helper, item);
                break;
            case GameInfo.TYPE_COMMENT:
                bindCommentHolder(helper, item);
                break;
            case GameInfo.TYPE_SPECIAL:
                bindSpecialHolder(helper, item);
                break;
        }
    }

    /**
     * 绑定游戏
     */
    private void bindGameHolder(BaseViewHolder helper, GameInfo item) {
        {
            DownloadButton mButton = helper.getView(R.id.db_download);
            mButton.setStatusInfo(DownloadUtils.getStatusString(item.getDownloadStatus()));
            mButton.setProcess(DownloadUtils.getDownloadProcess(item), item.getDownloadStatus());
            mButton.setTextSize(getDownloadButtonTextSize());
            // throttleFirst lets the first tap in any 200 ms window through and drops the rest.
            // The listener receives the icon view and the raw adapter position, which counts
            // header rows.
            RxView.clicks(mButton).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    if (onClickListener!=null){
                        onClickListener.onItemClick(SelectedAdapter.this, helper.getView(R.id.iv_game_icon), helper.getAdapterPosition());
                    }
                }
            });
        }
        final ProcessView pv = helper.getView(R.id.pv_game_info);
        setupProcess(pv, helper.getView(R.id.cl_game_info), item);
        helper.setText(R.id.tv_desp, item.getDesp());
        helper.setText(R.id.tv_game_name, item.getName());
        Glide.with(getContext())
                .load(item.getCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                .placeholder(R.mipmap.game_pic_default)
                .error(R.mipmap.game_pic_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        Glide.with(getContext())
                .load(item.getIco())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                .placeholder(R.mipmap.default_game)
                .error(R.mipmap.default_game)
                .into((ImageView) helper.getView(R.id.iv_game_icon));
    }

    /**
     * 绑定游戏评论
     */
    private void bindCommentHolder(BaseViewHolder helper, GameInfo item) {
        helper.setText(R.id.tv_comment, item.getContent());
        helper.setText(R.id.tv_user_name, item.getNickName());
        helper.setText(R.id.tv_game_name, item.getName());
        {
            RatingBar ratingBar = helper.getView(R.id.rb_star);
            ratingBar.setRating(item.getCommentRank());
        }
        {
            Glide.with(getContext())
                    .load(item.getIco())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                    .placeholder(R.mipmap.default_game)
                    .error(R.mipmap.default_game)
                    .into((ImageView) helper.getView(R.id.iv_game_icon));
        }
        {
            Glide.with(getContext())
                    .load(item.getFace())
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .circleCrop()
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        }

    }

    /**
     * 绑定专题
     */
    private void bindSpecialHolder(BaseViewHolder helper, GameInfo item) {
        Glide.with(getContext())
                .load(item.getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 7))))
                .error(R.mipmap.topic_default)
                .placeholder(R.mipmap.topic_default)
                .into((ImageView) helper.getView(R.id.iv_special));
        helper.setText(R.id.tv_topic_title, item.getName());
        helper.setText(R.id.tv_topic_desp, item.getDesp());
    }

    @Override
    public void bindViewClickListener(@NotNull BaseViewHolder baseViewHolder, int viewType) {
        // Replaces the base adapter's click wiring with a throttled one that passes at most one
        // tap per Config.CLICK_LIMIT milliseconds.
        RxView.clicks(baseViewHolder.itemView).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                int position = baseViewHolder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter row, such as during
                // removal, so the tap is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Converts to a data index: with one header, adapter position 3 becomes data index
                // 2.
                position = position - getHeaderLayoutCount();
                setOnItemClick(baseViewHolder.itemView, position);
            }
        });
    }

    /**
     * Must run before the base adapter stores the list, since the multi-type layout lookup reads
     * the item type set here. getType must hold an integer string, or parseInt throws. A null list
     * is ignored.
     */
    public void setGameInfos(List<GameInfo> data){
        if (data==null){
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            GameInfo info = data.get(i);
            info.setItemType(Integer.parseInt(info.getType()));
            info.setSetGameInfo(false);
            DownloadManager.setGameInfo(info,getContext());
        }
    }

    @Override
    public void setNewInstance(@Nullable List<GameInfo> list) {
        setGameInfos(list);
        super.setNewInstance(list);
    }

    @Override
    public void addData(@NotNull Collection<? extends GameInfo> newData) {
        // The collection must be a List, or the cast throws before anything is added.
        setGameInfos((List<GameInfo>) newData);
        super.addData(newData);
    }

    public void setOnDownloadClickListener(OnItemClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public int getDownloadButtonTextSize(){
        return 12;
    }

    /**
     * Returns at once when the progress view is missing, and v must be non-null whenever pv is.
     * While downloading, stopped or waiting, the progress view is shown with download progress,
     * speed and size progress and v is hidden; any other status reverses that.
     */
    public void setupProcess(ProcessView pv, View v, GameInfo info) {
        if (pv==null)return;
        if (info.getDownloadStatus() != DownloadStatus.DOWNLOADING && info.getDownloadStatus() != DownloadStatus.Stop && info.getDownloadStatus() != DownloadStatus.WAITING) {

            pv.setVisibility(View.GONE);
            v.setVisibility(View.VISIBLE);
        } else {
            pv.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            pv.setProcess(DownloadUtils.getDownloadProcess(info),info.getSpeed(),DownloadUtils.getDownloadSizeProcess(info));
        }
    }

    /**
     * 更新item
     */
    public int updateItem(GameInfo info){
        // Returns -1 for a null argument or a game not in the list, otherwise the adapter position
        // of the updated row.
        if (info== null){
            return -1;
        }
        int position = updateGameInList(info);
        // updateGameInList returns getHeaderLayoutCount() - 1 when no row matched; with one header
        // that is 0, which is mapped to -1 here.
        if (position == getHeaderLayoutCount()-1){
            return -1;
        }
        // getViewByPosition returns null for rows not currently laid out, and setupProcess then
        // returns without change; the stored item still carries the new progress.
        ProcessView pv = (ProcessView) getViewByPosition(position, R.id.pv_game_info);
        View v = getViewByPosition(position, R.id.cl_game_info);
        setupProcess(pv,v,info);
        return position;
    }

    /**
     * 更新列表中对应游戏的状态
     */
    private int updateGameInList(GameInfo info){
        if (info == null) {
            return -1;
        }
        int position = -1;
        // Ids are compared with equals, so the argument's game id must be non-null; only the first
        // match is updated.
        for (int i = 0; i < getData().size(); i++) {
            GameInfo gameInfo = getData().get(i);
            if (info.getGame_id().equals(gameInfo.getGame_id())){
                // 更新item进度
                gameInfo.setOffsetSize(info.getOffsetSize());
                gameInfo.setTotalSize(info.getTotalSize());
                gameInfo.setDownloadStatus(info.getDownloadStatus());
                position = i;
                break;
            }
        }

        // Shifts the data index to an adapter position: found at index 3 with one header gives 4;
        // not found gives -1 + 1 = 0, equal to the header count minus one, which the check below
        // treats as absent.
        position = position + getHeaderLayoutCount();

        // 当前游戏没有在列表中
        if (position == getHeaderLayoutCount() - 1) {
            return position;
        }

        // For status 2, the package name is looked up; if that package is installed, the status
        // becomes 1 before the button is drawn. The list item gets the same status.
        if (info.getDownloadStatus()== DownloadStatus.DOWNLOADED
                ){
            // 更新游戏的包名
            info.setPackageName(DownloadManager.getPackageName(info));
            // 判断游戏是否已安装
            if (DownloadUtils.isPackageInstalled(getContext(),info.getPackageName())){
                info.setDownloadStatus(DownloadStatus.INSTALLED);
                // Subtracting the header count turns the position back into the data index, so the
                // stored item matches the argument.
                getData().get(position - getHeaderLayoutCount()).setDownloadStatus(DownloadStatus.INSTALLED);
                getData().get(position - getHeaderLayoutCount()).setPackageName(info.getPackageName());
            }
        }

        // The button is redrawn only if the row is on screen, from the argument's status, which
        // may have just become installed.
        DownloadButton mButton = (DownloadButton) getViewByPosition(position, R.id.db_download);
        if (mButton!=null){
            mButton.setStatusInfo(DownloadUtils.getStatusString(info.getDownloadStatus()));
            mButton.setProcess(DownloadUtils.getDownloadProcess(info), info.getDownloadStatus());
        }
        return position;
    }
}
