/*
 * Title and subtitle pair with a back image, usable as a page title in a MagicIndicator navigator
 * through IPagerTitleView. Selecting it recolours both texts with selectedColor and deselecting it
 * with normalColor, while enter and leave progress are ignored. Back-image clicks, throttled, go
 * to a BackNavBar.BackListener.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;

import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class GameTitleView extends BaseView implements IPagerTitleView {
    @BindView(R.id.tv_title)
    public TextView mTitleTv;

    @BindView(R.id.tv_sub_title)
    public TextView mSubTitleTv;

    @BindView(R.id.iv_back)
    public ImageView mBackIv;

    /**
     * Null until setBackListener is called; clicks before then are dropped.
     */
    public BackNavBar.BackListener backListener;

    /**
     * Both colours stay 0 until their setters run, so set them before the navigator first selects
     * or deselects this view.
     */
    public int normalColor;
    public int selectedColor;

    /**
     * Only this constructor attaches the back-click handler, so a view built from XML attributes
     * has none. The handler relies on mBackIv already being bound when super returns.
     */
    public GameTitleView(Context context) {
        super(context);
        RxView.clicks(mBackIv)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (null != backListener) {
                        backListener.onBack(mBackIv);
                    }
                });
    }

    public GameTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setSubTitle(String title) {
        mSubTitleTv.setText(title);
    }

    public void setBackListener(BackNavBar.BackListener backListener) {
        this.backListener = backListener;
    }

    public void setBackIvVisible() {
        mBackIv.setVisibility(VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_game_title;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Title and subtitle always share one colour, set together here and in onDeselected.
        mTitleTv.setTextColor(selectedColor);
        mSubTitleTv.setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mTitleTv.setTextColor(normalColor);
        mSubTitleTv.setTextColor(normalColor);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
