/*
 * Header of the category screen with four sections: a horizontal row of specials, a grid of game
 * tags, a grid of daily finds and a grid of hot downloads. The constructor inflates the layout
 * into this view and binds the fields. loadData builds the adapters and header listeners on its
 * first call only. It then fills each section: a section with data shows its header and fills its
 * adapter, and an empty one hides the header and clears the adapter. Taps open detail or list
 * screens and send usage logs; only the hot-download "more" link goes to OnClickHeadListener.
 */
package com.yc.gamebox.view.wdigets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.DailyFindDetailActivity;
import com.yc.gamebox.controller.activitys.ListActivity;
import com.yc.gamebox.controller.activitys.SpecialActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CategoryNewInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.bean.TagInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.SpecialUtils;
import com.yc.gamebox.view.adapters.CategoryDayFindAdapter;
import com.yc.gamebox.view.adapters.CategoryFindGameAdapter;
import com.yc.gamebox.view.adapters.CategorySlideAdapter;
import com.yc.gamebox.view.adapters.CategorySubjectAdapter;

import java.util.List;

public class CategoryHeadView extends ConstraintLayout {

    /**
     * Must be set before the hot-download header's "more" link is tapped.
     */
    public OnClickHeadListener onClickHeadListener;

    @BindView(R.id.ih_subject_head)
    public IndexHeadView ihSubjectHead;
    @BindView(R.id.rv_category_subject)
    public RecyclerView rvCategorySubject;
    @BindView(R.id.ih_find_game)
    public IndexHeadView ihFindGame;
    @BindView(R.id.rv_category_find_game)
    public RecyclerView rvCategoryFindGame;
    @BindView(R.id.ih_day_find)
    public IndexHeadView ihDayFind;
    @BindView(R.id.rv_category_day_find)
    public RecyclerView rvCategoryDayFind;
    @BindView(R.id.ih_down_hot)
    public IndexHeadView ihDownHot;
    @BindView(R.id.rv_category_down_hot)
    public RecyclerView rvCategoryDownHot;
    /**
     * The four adapters are created on the first loadData and are null until then.
     */
    public CategorySubjectAdapter subjectAdapter;
    public CategoryDayFindAdapter dayFindAdapter;
    public CategoryFindGameAdapter findGameAdapter;
    public CategorySlideAdapter slideAdapter;

    public CategoryHeadView(Context context) {
        super(context);
        inflate(context, R.layout.view_category_head, this);
        // Binds the annotated fields against this view, which now holds the inflated layout.
        ButterKnife.bind(this);
    }


    public void setOnClickHeadListener(OnClickHeadListener onClickHeadListener) {
        this.onClickHeadListener = onClickHeadListener;
    }

    /**
     * data must not be null. Only the section headers are toggled here; a non-empty list
     * replaces that adapter's data and an empty or missing one clears it.
     */
    public void loadData(CategoryNewInfo data) {
        // Does nothing after the first call, so repeated loads reuse the same adapters and
        // listeners.
        setupAdapters();
        List<SpecialInfo> special = data.getSpecial();
        List<TagInfo> findGame = data.getFindGame();
        List<GameInfo> dayFind = data.getDayFind();
        List<GameInfo> downHot = data.getDownHot();
        if (special != null && special.size() > 0) {
            // Only the header's visibility changes here. The RecyclerView is never hidden, and
            // clearing its adapter is what empties it.
            if (ihSubjectHead.getVisibility() == GONE) {
                ihSubjectHead.setVisibility(VISIBLE);
            }
            subjectAdapter.setNewInstance(special);
        } else {
            ihSubjectHead.setVisibility(GONE);
            subjectAdapter.setNewInstance(null);
        }

        if (findGame != null && findGame.size() > 0) {
            if (ihFindGame.getVisibility() == GONE) {
                ihFindGame.setVisibility(VISIBLE);
            }
            findGameAdapter.setNewInstance(findGame);
        } else {
            ihFindGame.setVisibility(GONE);
            findGameAdapter.setNewInstance(null);
        }

        if (dayFind != null && dayFind.size() > 0) {
            if (ihDayFind.getVisibility() == GONE) {
                ihDayFind.setVisibility(VISIBLE);
            }
            dayFindAdapter.setNewInstance(dayFind);
        } else {
            ihDayFind.setVisibility(GONE);
            dayFindAdapter.setNewInstance(null);
        }

        if (downHot != null && downHot.size() > 0) {
            if (ihDownHot.getVisibility() == GONE) {
                ihDownHot.setVisibility(VISIBLE);
            }
            slideAdapter.setNewInstance(downHot);
        } else {
            ihDownHot.setVisibility(GONE);
            slideAdapter.setNewInstance(null);
        }

    }

    /**
     * 设置 Adapter
     */
    private void setupAdapters() {
        // setupSubject sets this list's adapter, so a non-null adapter means setup has already
        // run.
        if (rvCategorySubject.getAdapter() != null)
            return;
        ihSubjectHead.setOnMoreClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), SpecialActivity.class));
        });
        ihFindGame.setOnMoreClickListener(v -> {
            // Opens the list screen with fixed title and argument values.
            ListActivity.startListActivity(getContext(),"找游戏","0");
        });
        ihDayFind.setOnMoreClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), DailyFindDetailActivity.class));
        });
        ihDownHot.setOnMoreClickListener(v -> {
            // Forwards to onClickHeadListener without starting a screen itself.
            onClickHeadListener.onClickIhDownHot();
        });
        // Each setup creates its adapter and layout manager. loadData uses these adapters right
        // after this returns.
        setupSubject();
        setupFindGame();
        setupDayFind();
        setupDownHot();
    }

    private void setupDayFind() {
        dayFindAdapter = new CategoryDayFindAdapter(null);
        // Four columns. The grid never scrolls vertically on its own, so its rows move only with
        // whatever contains this header.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCategoryDayFind.setLayoutManager(manager);
        rvCategoryDayFind.setAdapter(dayFindAdapter);
        dayFindAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            GameUtils.startGameDetailActivity(getContext(),gameInfo);

            // Two logs per tap: one keyed by game_id, and a user-action entry whose query uses
            // getId.
            UserActionLog.sendLog(0, gameInfo.getGame_id());
            UserActionLog.sendLog((BaseActivity) getContext(), "点击下载", "首页发现每日新发现", "?game_id=" + gameInfo.getId());
        });
    }

    private void setupDownHot() {
        slideAdapter = new CategorySlideAdapter(null);
        // The same fixed four-column grid as the daily-find list, with the two logs sent in the
        // opposite order.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCategoryDownHot.setLayoutManager(manager);
        rvCategoryDownHot.setAdapter(slideAdapter);
        slideAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            GameUtils.startGameDetailActivity(getContext(), gameInfo);
            UserActionLog.sendLog((BaseActivity) getContext(), "点击下载", "首页发现热门下载", "?game_id=" + gameInfo.getId());
            UserActionLog.sendLog(0, gameInfo.getGame_id());
        });
    }

    private void setupFindGame() {
        findGameAdapter = new CategoryFindGameAdapter(null);
        // A non-scrolling four-column grid. Tapping a tag opens a list screen rather than a game
        // detail.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCategoryFindGame.setLayoutManager(manager);
        rvCategoryFindGame.setAdapter(findGameAdapter);
        findGameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TagInfo tagInfo = (TagInfo) adapter.getData().get(position);
                // Passes the whole TagInfo, using its name as the title.
                ListActivity.startListActivity(getContext(), tagInfo.getName(), tagInfo);
            }
        });
    }

    private void setupSubject() {
        subjectAdapter = new CategorySubjectAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The specials form a single horizontal row rather than a grid.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCategorySubject.setLayoutManager(manager);
        rvCategorySubject.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The activity comes from CommonUtils.findActivity, not from a direct cast of the
                // context. It starts the detail screen and, cast to BaseActivity, is used for the
                // log.
                Activity activity = CommonUtils.findActivity(getContext());
                // The tapped cell's icon view is handed to the detail starter together with the
                // SpecialInfo.
                SpecialUtils.startSpecialDetailActivity(activity, subjectAdapter.getData().get(position), view.findViewById(R.id.iv_icon));
                UserActionLog.sendLog((BaseActivity) activity, "点击访问", "专题内页", "?id=" + ((SpecialInfo) adapter.getData().get(position)).getId());
            }
        });
    }

    /**
     * Implemented by the host to handle the hot-download "more" link.
     */
    public interface OnClickHeadListener {
        void onClickIhDownHot();
    }
}
