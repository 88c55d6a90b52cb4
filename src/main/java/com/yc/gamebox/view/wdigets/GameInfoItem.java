/*
 * Labelled info row whose title and content text can come from XML attributes of the tab_item
 * styleable or be set later through setContent. BaseView supplies the layout named by getLayoutId,
 * and content text set from XML also marks the content view as selected.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.gamebox.R;

public class GameInfoItem extends BaseView {

    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.tv_content)
    public TextView mContentTV;

    public GameInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 18 of the styleable feeds the title and index 2 the content; a missing attribute
        // leaves the layout's own text in place. The array is recycled once both values have been
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        CharSequence mTabText = typedArray.getText(18);
        if (mTabText != null) {
            if (mTitleTV != null) {
                mTitleTV.setText(mTabText);
            }
        }
        CharSequence mContentText = typedArray.getText(2);
        typedArray.recycle();
        if (mContentText != null) {
            if (mContentTV != null) {
                // The content view is marked selected only on this XML path; setContent leaves the
                // selection state unchanged.
                mContentTV.setSelected(true);
                mContentTV.setText(mContentText);
            }
        }
    }

    public TextView getContent() {
        return mContentTV;
    }

    public void setContent(String content){
        mContentTV.setText(content);
    }

    /**
     * color is a packed ARGB int, not a resource id.
     */
    public void setContent(String content, int color){
        mContentTV.setText(content);
        mContentTV.setTextColor(color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_info;
    }
}
