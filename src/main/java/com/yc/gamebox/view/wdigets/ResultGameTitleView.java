/*
 * Title row of search results offering two choices, searching games or searching dynamics, each
 * labelled with the current keyword. Taps on either label are throttled and passed to an
 * OnSearchTypeClick listener as onGame or onDynamic. setKeyword stores the keyword and relabels
 * both views once they exist.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;

import java.util.concurrent.TimeUnit;

public class ResultGameTitleView extends BaseView {


    @BindView(R.id.tv_search_game)
    public TextView mTvSearchGame;
    @BindView(R.id.tv_search_dynamic)
    public TextView mTvSearchDynamic;
    public String keyword;

    public ResultGameTitleView(Context context) {
        super(context);
    }

    public ResultGameTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_result_game_title;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // keyword is whatever the field holds at this point; setKeyword later rewrites both
        // labels.
        mTvSearchDynamic.setText("搜索动态：" + keyword);
        mTvSearchGame.setText("搜索游戏：" + keyword);


        // Each label has its own throttled stream, so one click per CLICK_LIMIT milliseconds
        // passes for each label; with no listener set, the click is dropped.
        RxView.clicks(mTvSearchGame).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (null != searchTypeClickListener)
                searchTypeClickListener.onGame();
        });
        RxView.clicks(mTvSearchDynamic).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (null != searchTypeClickListener)
                searchTypeClickListener.onDynamic();
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The null checks let setKeyword run before the views are bound; the stored keyword is
        // then used by initViews.
        if (null != mTvSearchDynamic)
            mTvSearchDynamic.setText("搜索动态：" + keyword);
        if (null != mTvSearchGame)
            mTvSearchGame.setText("搜索游戏：" + keyword);
    }

    public OnSearchTypeClick searchTypeClickListener;

    public void setOnSearchTypeClick(OnSearchTypeClick searchTypeClickListener) {
        this.searchTypeClickListener = searchTypeClickListener;
    }

    public interface OnSearchTypeClick {
        void onGame();

        void onDynamic();

    }

}
