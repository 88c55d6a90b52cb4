/*
 * A bottom bar of five tab items that tracks the selected tab by an integer index. Each item
 * carries its index as a tag. A click reads that tag and goes through tab, which asks the
 * OnTabSelectedListener whether to switch. Only when the listener returns true does it reset all
 * five items to their default icons and give the chosen one its selected icon. The tags,
 * getItemByIndex and both icon switches share one index mapping, so they must stay in step.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;

public class MainTabBar extends BaseView {
    @BindView(R.id.item_index)
    public TabBarItem selectedItem;
    @BindView(R.id.item_category)
    public TabBarItem findGameItem;
    @BindView(R.id.item_topic)
    public TabBarItem topicItem;
    @BindView(R.id.item_rank)
    public TabBarItem earnMoneyItem;
    @BindView(R.id.item_my)
    public TabBarItem myItem;

    public OnTabSelectedListener tabSelectedListener;

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The tags follow getItemByIndex: 2 is the item_rank view and 4 is the item_topic view, so
        // the index order differs from the field order.
        selectedItem.setTag(0);
        findGameItem.setTag(1);
        earnMoneyItem.setTag(2);
        myItem.setTag(3);
        topicItem.setTag(4);
    }

    /**
     * Indexes outside 0 to 4 fall back to the index 0 icon, which matches the fallback in
     * getItemByIndex.
     */
    private Drawable getDefaultIcon(int index) {
        switch (index) {
            case 0:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_featured_default);
            case 1:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_game_default);
            case 2:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_money_default);
            case 3:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_personel_default);
            case 4:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_community_default);
            default:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_featured_default);
        }
    }

    private Drawable getSelectedIcon(int index) {
        switch (index) {
            case 0:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_featured_sel);
            case 1:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_game_sel);
            case 2:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_money_sel);
            case 3:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_personel_sel);
            case 4:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_community_sel);
            default:
                return ContextCompat.getDrawable(getContext(), R.mipmap.icon_featured_sel);
        }
    }

    private TabBarItem getItemByIndex(int index) {
        switch (index) {
            case 0:
                return selectedItem;
            case 1:
                return findGameItem;
            case 2:
                return earnMoneyItem;
            case 3:
                return myItem;
            case 4:
                return topicItem;
            default:
                return selectedItem;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tabbar_main;
    }

    @OnClick({
            R.id.item_index,
            R.id.item_category,
            R.id.item_rank,
            R.id.item_my,
            R.id.item_topic
    })
    public void OnClick(TabBarItem itemView) {
        // A click with no listener set fails at once with an explicit exception instead of
        // ignoring the tap.
        if (null == tabSelectedListener)
            throw new NullPointerException("listener == null");

        // The constructor stored the tag as an int, so this cast unboxes it back to the index.
        int index = (int) itemView.getTag();
        tab(index);
    }

    public void clearSelectedItem() {
        selectedItem.normal(getDefaultIcon(0));
        findGameItem.normal(getDefaultIcon(1));
        earnMoneyItem.normal(getDefaultIcon(2));
        myItem.normal(getDefaultIcon(3));
        topicItem.normal(getDefaultIcon(4));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Code can also call this directly to select a tab. For example, tab(3) asks the listener
     * about 3 and, if it is accepted, marks myItem selected. A rejected index leaves the current
     * selection unchanged. The listener must be set before this is called.
     */
    public void tab(int index) {
        if (tabSelectedListener.onSelected(index)) {
            clearSelectedItem();
            getItemByIndex(index).selected(getSelectedIcon(index));
        }
    }

    public interface OnTabSelectedListener {

        boolean onSelected(int index);
    }
}
