/*
 * Shows a non-scrolling two-column grid of suggested games with a refresh button. A click on the
 * button, throttled, starts an endless spin on the refresh icon and marks the icon's tag as
 * refreshing. It then notifies the registered listener and logs the action. The host is expected
 * to answer by calling loadData, which swaps in the new list, clears the tag, stops the spin and
 * reveals the container if it is hidden. Tapping an item opens that game's detail screen and logs
 * the tap.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.IndexYouLikeGameApapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class YouLikeGameView extends ConstraintLayout implements OnItemClickListener {

    @BindView(R.id.cl_you_like)
    public ConstraintLayout clLike;

    @BindView(R.id.ll_refresh)
    public LinearLayout mRefreshBtn;
    @BindView(R.id.iv_refresh)
    public ImageView mRefreshIV;

    @BindView(R.id.rv_you_like_game)
    public RecyclerView mYouLikeGameRV;

    /**
     * Created with no data; it is filled only through loadData.
     */
    public IndexYouLikeGameApapter adapter;
    /**
     * May be null, in which case a refresh click only spins the icon and logs.
     */
    public OnSwitchYouLike switchListener;

    public void setOnSwitchYouLike(OnSwitchYouLike switchListener) {
        this.switchListener = switchListener;
    }

    public YouLikeGameView(Context context) {
        super(context);
        inflate(context, R.layout.view_you_like_game, this);
        // Must follow inflate, since binding looks up the inflated children by id.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        adapter = new IndexYouLikeGameApapter(null);

        // Vertical scrolling is switched off, so the grid never scrolls itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mYouLikeGameRV.setLayoutManager(gridLayoutManager);
        mYouLikeGameRV.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // Only the first click in each 200 ms window passes: taps at 0, 100 and 250 ms trigger
        // refreshes at 0 and 250.
        RxView.clicks(mRefreshBtn).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            startRefresh();
        });

    }

    private void startRefresh() {
        // The icon's tag is the in-progress flag; a null tag, before any refresh, counts as not
        // refreshing.
        Object tag = mRefreshIV.getTag();
        boolean isRefreshing = false;
        if (tag != null) {
            isRefreshing = (boolean) tag;
        }
        // Clicks while a refresh is pending do nothing until loadData resets the tag.
        if (!isRefreshing) {
            isRefreshing = !isRefreshing;
            mRefreshIV.setTag(isRefreshing);
            RotateAnimation animation =
                    new RotateAnimation(0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                            , Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            // One full turn every 1500 ms, at constant speed from the linear interpolator.
            animation.setDuration(1500);
            // It repeats forever; the spin stops only when loadData clears the animation.
            animation.setRepeatCount(Animation.INFINITE);
            animation.setFillAfter(true);
            animation.setStartOffset(10);
            mRefreshIV.startAnimation(animation);
            if (switchListener != null) {
                switchListener.onClick();
            }
            // The view's context must be a BaseActivity, or this cast throws ClassCastException.
            UserActionLog.sendLog((BaseActivity) getContext(), "猜你喜欢");
        }

    }


    public void loadData(List<GameInfo> data) {
        adapter.setNewInstance(data);
        // Resetting the tag lets the next button click start a new refresh.
        mRefreshIV.setTag(false);
        mRefreshIV.clearAnimation();
        // Only ever shows the container; an empty or null list leaves its visibility unchanged.
        if (data != null && data.size() > 0 && clLike.getVisibility() == View.GONE) {
            clLike.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter parameter shadows the field; position indexes that adapter's data list.
        GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
        GameUtils.startGameDetailActivity(getContext(), gameInfo);
        UserActionLog.sendLog((BaseActivity) getContext(), "猜你喜欢");
        UserActionLog.sendLog(0, gameInfo.getId());
    }

    /**
     * Callback the host implements to fetch a fresh list when the refresh button fires.
     */
    public interface OnSwitchYouLike {
        void onClick();
    }
}
