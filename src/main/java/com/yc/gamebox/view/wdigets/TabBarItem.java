/*
 * A tab bar cell with an icon and a title, laid out from tabbar_item. The constructor fills both
 * from XML attributes, and callers switch state with normal or selected, passing the icon for that
 * state while the title color flips between the gray and orange color resources.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.yc.gamebox.R;

public class TabBarItem extends BaseView {

    @BindView(R.id.iv_icon)
    public ImageView mIconIV;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;


    public TabBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the tab_item styleable by fixed indexes into the attribute array. Each value is
        // applied only when present and when the matching view was bound, so a missing attribute
        // leaves the layout's default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        CharSequence title = array.getText(18);
        if (title != null && mTitleTV != null) {
            mTitleTV.setText(title);
        }
        Drawable icon = array.getDrawable(13);
        // The array is recycled after both reads; the drawable obtained before recycling stays
        // usable.
        array.recycle();
        if (icon != null && mIconIV != null) {
            mIconIV.setImageDrawable(icon);
        }

    }


    public void normal(Drawable icon) {
        mIconIV.setImageDrawable(icon);
        mTitleTV.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
    }

    public void selected(Drawable icon) {
        mIconIV.setImageDrawable(icon);
        mTitleTV.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
    }

    public void setTitleTV(String title) {
        mTitleTV.setText(title);
    }


    @Override
    public int getLayoutId() {
        return R.layout.tabbar_item;
    }
}
