/*
 * Adds no behaviour to LinePagerIndicator; scroll events are forwarded unchanged.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 角标指示器
 */
public class CornerMarkPagerIndicator extends LinePagerIndicator {
    public CornerMarkPagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
