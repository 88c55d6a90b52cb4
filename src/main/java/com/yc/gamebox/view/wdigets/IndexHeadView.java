/*
 * A header for a game list that shows a title, a tappable "more" view and an optional tag, all set
 * from XML attributes. The constructor reads the attributes and applies them to the bound text
 * views. It then sends throttled clicks on the "more" view to a MoreListener, which callers may
 * set at any later time. The setters change the texts and colour afterwards.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;

import java.util.concurrent.TimeUnit;

/**
 * 游戏列表标题栏
 *
 */

public class IndexHeadView extends BaseView {
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.tv_more)
    public TextView mMoreTV;
    @BindView(R.id.tv_hb)
    public TextView mHbTv;
    /**
     * This field is read on each click rather than captured when the click stream is subscribed,
     * so a listener set after construction still receives clicks. While it is null, clicks are
     * ignored.
     */
    public MoreListener moreListener;

    public IndexHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tab_item);

        // Styleable index 18 gives the title text. The null check on mTitleTV skips this step if
        // the field has not been filled yet.
        CharSequence title = ta.getText(18);

        if (null != title && null != mTitleTV) {
            mTitleTV.setText(title);
        }

        CharSequence more = ta.getText(15);
        if (null != more && null != mMoreTV) {
            mMoreTV.setText(more);
        }

        // A drawable at index 6 replaces the more text completely: the text is cleared so only the
        // background shows.
        Drawable moreDrawable = ta.getDrawable(6);
        if (null != moreDrawable) {
            if (null != mMoreTV) {
                mMoreTV.setText("");
                mMoreTV.setBackground(moreDrawable);
            }
        }

        // This step runs after the drawable step, so when index 5 is true it wins and leaves the
        // more view with no text and no background.
        boolean rightVisible = ta.getBoolean(5, false);
        if (rightVisible) {
            mMoreTV.setText("");
            mMoreTV.setBackground(null);
        }

        boolean hbtext = ta.getBoolean(11, false);
        if (hbtext) {//显示标签
            mHbTv.setVisibility(VISIBLE);
        } else {//隐藏
            mHbTv.setVisibility(GONE);
        }

        CharSequence more_show = ta.getText(8);
        // Every attribute is read before recycle, because the TypedArray must not be used once it
        // goes back to the pool.
        ta.recycle();

        // Only the exact text false hides the more view; a missing attribute or any other value
        // keeps it visible.
        if (null != more_show && null != mMoreTV && more_show.equals("false")) {
            mMoreTV.setVisibility(View.GONE);
        } else {
            mMoreTV.setVisibility(View.VISIBLE);
        }
        // throttleFirst passes the first click and drops the rest for 200 ms. For example, clicks
        // at 0, 150 and 250 ms reach the listener at 0 and 250 ms.
        RxView.clicks(mMoreTV)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (null != moreListener) {
                        moreListener.onMore(mMoreTV);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_game_list_head;
    }

    public void setTitle(String title) {
        mTitleTV.setText(title);
    }

    public void setMoreTitle(String title) {
        mMoreTV.setText(title);
    }

    public String getSubTitle() {
        return mMoreTV.getText().toString().trim();
    }

    public void setSubTitle(String title) {
        mMoreTV.setText(title);
    }

    public TextView getSubTitleView() {
        return mMoreTV;
    }

    public void setSubTitle(String title, int color) {
        mMoreTV.setText(title);
        mMoreTV.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        mMoreTV.setTextColor(color);
    }

    public void setOnMoreClickListener(MoreListener listener) {
        this.moreListener = listener;
    }

    public interface MoreListener {
        void onMore(View view);
    }

}
