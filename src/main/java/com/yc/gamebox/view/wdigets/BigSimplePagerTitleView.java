/*
 * Pager title that switches between two text sizes when it is selected or deselected. A size of
 * zero or less leaves the base class text size alone.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BigSimplePagerTitleView extends SimplePagerTitleView {
    public int selectedTextSize = 0;
    public int deselectedTextSize = 0;

    public BigSimplePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (deselectedTextSize > 0) {
            // With one int argument, this resolves to TextView.setTextSize(float), so the value is
            // in sp.
            setTextSize(deselectedTextSize);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (selectedTextSize > 0) {
            setTextSize(selectedTextSize);
        }
    }

    /**
     * Deselected size comes first. The new sizes apply at the next select or deselect callback,
     * not immediately.
     */
    public void setTextSize(int deselectedTextSize, int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        this.deselectedTextSize = deselectedTextSize;
    }
}
