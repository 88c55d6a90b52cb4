/*
 * A header row whose selector text opens a small drop-down with two filter choices. initViews
 * builds the popup and then wires the selector's clicks. Choosing an entry reports a FilterType to
 * the registered listener, relabels the selector and closes the popup. Opening highlights the
 * selector and swaps its arrow, and the popup's dismiss listener restores both, so every close
 * path resets the look, whether by a choice, an outside tap or the back key.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;

import java.util.concurrent.TimeUnit;

public class TopicRVHeadView extends BaseView{
    @BindView(R.id.tv_topic_sel)
    public TextView mTvTopicSel;
    public PopupWindow popupWindow;
    public OnFilterClickListener filterClickListener;
    public void setOnFilterClickListener(OnFilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    public TopicRVHeadView(Context context) {
        super(context);
    }

    public TopicRVHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_topic_rv_head;
    }


    private void initPopupWindow() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_topic_filter, null);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvLast = view.findViewById(R.id.tv_last);
        // Clicks are throttled with throttleFirst: the first tap in each Config.CLICK_LIMIT
        // millisecond window passes, and the rest in that window are dropped.
        RxView.clicks(tvTime).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (filterClickListener != null) {
                filterClickListener.onClick(FilterType.replyTime);
                // The label changes only when a listener is set, but the popup closes either way.
                mTvTopicSel.setText("回复时间");
            }
            popupWindow.dismiss();
        });

        RxView.clicks(tvLast).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (filterClickListener != null) {
                filterClickListener.onClick(FilterType.lastPost);
                mTvTopicSel.setText("最新动态");
            }
            popupWindow.dismiss();
        });
        // The size is fixed at 74 by 82 dp, converted to pixels for the screen's density.
        popupWindow = new PopupWindow(view, ScreenUtil.dip2px(getContext(), 74.0F), ScreenUtil.dip2px(getContext(), 82.0F));
        // A transparent background, with outside touch and focus enabled, lets a tap outside or
        // the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(() -> {
            mTvTopicSel.setTextColor(0xFFBEBDBD);
            mTvTopicSel.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(R.mipmap.topic_arrow), null);
        });

    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // This must run before the click subscription, because its handler reads popupWindow.
        initPopupWindow();
        RxView.clicks(mTvTopicSel).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // A tap while the popup is already open is ignored; the popup then closes only through
            // its own dismiss paths.
            if (!popupWindow.isShowing()) {
                mTvTopicSel.setTextColor(0xFFFF9B27);
                mTvTopicSel.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(R.mipmap.topic_arrow_sel), null);
                popupWindow.showAsDropDown(mTvTopicSel, 0, 0);
                popupWindow.update();
            }
        });

    }

    public enum FilterType {
        lastPost,replyTime
    }
    public interface OnFilterClickListener {
        void onClick(FilterType filterType);
    }
}
