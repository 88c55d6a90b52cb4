/*
 * Shows a list of tags passed in through the starting intent, titled with the game name, and opens
 * a tag's detail screen when a row is tapped. startTagActivity packs the name and the list as
 * extras. initViews reads them back and builds a vertical list with divider lines.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.model.bean.TagInfo;
import com.yc.gamebox.view.adapters.TagAdapter;
import com.yc.gamebox.view.wdigets.MyItemDivider;

import java.io.Serializable;
import java.util.List;

public class TagActivity extends BaseNavBackActivity {

    /**
     * The list is cast to Serializable to be put in the intent, so the caller must pass a
     * serializable implementation such as ArrayList, or the cast throws.
     */
    public static void startTagActivity(Context context, String gameName, List<TagInfo> tagInfoList) {
        Intent intent = new Intent(context, TagActivity.class);
        intent.putExtra("game_name", gameName);
        intent.putExtra("tag_info_list", (Serializable) tagInfoList);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "标签列表";
    }

    @BindView (R.id.rv_tag)
    public RecyclerView mTagRV;

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(this);
        Intent intent = getIntent();
        // The list is read back under the same key with an unchecked cast; it may be null if the
        // activity was started without the extra.
        final List<TagInfo> tagInfoList = (List<TagInfo>) intent.getSerializableExtra("tag_info_list");
        String gameName = intent.getStringExtra("game_name");
        mBackNavBar.setTitle(gameName);
        BaseQuickAdapter adapter = new TagAdapter(tagInfoList);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // The tapped position is looked up in the same list given to the adapter, so rows and
            // items match.
            TagInfo tagInfo = tagInfoList.get(position);
            TagDetailActivity.startTagDetailActivity(this, tagInfo.getTagId(),
                    tagInfo.getTagName());
        });
        mTagRV.setAdapter(adapter);
        mTagRV.setLayoutManager(new LinearLayoutManagerCompat(this, RecyclerView.VERTICAL,
                false));
        // Dividers are drawn between rows with the shape_line_divide drawable.
        MyItemDivider divider = new MyItemDivider(this, RecyclerView.VERTICAL)
                .setDrawable(getResources().getDrawable(R.drawable.shape_line_divide));
        mTagRV.addItemDecoration(divider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag;
    }
}
