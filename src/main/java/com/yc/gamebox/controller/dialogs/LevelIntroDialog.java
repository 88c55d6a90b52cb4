/*
 * A bottom sheet explaining what user levels bring. It holds two highlighted paragraphs, a list of
 * experience multipliers with one row per level, and a button that closes it. The constructor
 * inflates and binds its own layout. On each show, the sheet expands to full height over a
 * transparent container and the content scrolls back to the top.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.view.adapters.ExpLevelAdapter;

import java.util.ArrayList;
import java.util.List;

public class LevelIntroDialog extends BottomSheetDialog {

    @BindView(R.id.tv_use_way_1)
    public TextView mUseWay1Tv;
    @BindView(R.id.rv_level_exp)
    public RecyclerView mLevelExpRv;
    @BindView(R.id.tv_use_way_2)
    public TextView mUseWay2Tv;
    @BindView(R.id.nsv_content)
    public NestedScrollView mNsvContent;

    public LevelIntroDialog(Context context) {
        super(context);
        // The layout is bound before setContentView so initViews can use the fields right away.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_level_intro, null);
        ButterKnife.bind(this, root);
        setContentView(root);
        initViews();
    }

    public void initViews() {
        mUseWay1Tv.setText(
                Html.fromHtml(
                        "<font color=\"#ff9b27\">1、获取更多积分：</font>用户获得积分的数量将随着等级的提升增加额外获取积分的数量"
                )
        );

        mUseWay2Tv.setText(
                Html.fromHtml(
                        "<font color=\"#ff9b27\">2、福利特权：</font>更高等级的用户可以用积分兑换更高级的商品，海量会员、皮肤、首冲、Q币等一系列的专属奖励等你来拿"
                )
        );

        // Ten rows: the first is plain base experience, and each later row adds 5%. Row i reads
        // base × (100 + 5·i)%, so row 3 is 115%.
        List<String> exps = new ArrayList<>();
        exps.add("基础经验");
        exps.add("基础经验 X 105%");
        exps.add("基础经验 X 110%");
        exps.add("基础经验 X 115%");
        exps.add("基础经验 X 120%");
        exps.add("基础经验 X 125%");
        exps.add("基础经验 X 130%");
        exps.add("基础经验 X 135%");
        exps.add("基础经验 X 140%");
        exps.add("基础经验 X 145%");
        mLevelExpRv.setAdapter(new ExpLevelAdapter(exps));
        mLevelExpRv.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
    }

    @OnClick(R.id.tv_know)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // This is the library's own sheet container. Clearing its background lets the layout's own
        // background shape show through.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // With full height and the expanded state, the sheet opens completely instead of stopping
        // at its peek height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior<FrameLayout> sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Resets scrolling so a reopened sheet starts at the top.
        mNsvContent.scrollTo(0, 0);
    }

}
