/*
 * Opens a category list screen. A static starter puts a title and either a type id or a TagInfo
 * into the intent, and initViews reads them back, sets the nav bar title and adds a
 * SearchContentFragment built from the type id and the tag. A tap on the centre title finds that
 * fragment again by its tag and asks it to show its popup. The nav bar buttons open the download
 * manager and search pages.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.SearchContentFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.TagInfo;

public class ListActivity extends SearchNavBackActivity {

    public String titleName;
    public String typeId;
    public TagInfo tagInfo;

    private void showSearchPopup(View anchor) {
//获取当前展示的Fragment
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchContentFragment");
        // The lookup tag must match the one used when initViews adds the fragment; if nothing
        // matching is found, the tap does nothing.
        if (fragment != null && fragment instanceof SearchContentFragment) {
            ((SearchContentFragment) fragment).showPopwindow();
        }
    }

    /**
     * The extra keys set here must match the ones initViews reads.
     */
    public static void startListActivity(Context context, String titleName, TagInfo tagInfo) {
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("title_name", titleName);
        intent.putExtra("tag_info", tagInfo);
        context.startActivity(intent);
    }

    public static void startListActivity(Context context, String titleName, String typeId) {
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("title_name", titleName);
        intent.putExtra("type_id", typeId);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "分类页-" + titleName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setFullScreen();

        Intent intent = getIntent();
        titleName = intent.getStringExtra("title_name");
        // With the TagInfo starter no type_id extra is set, so typeId is null here until the tag's
        // id replaces it below.
        typeId = intent.getStringExtra("type_id");
        tagInfo = (TagInfo) intent.getSerializableExtra("tag_info");
        if (tagInfo != null) {//标签的情况下固定用标签的id
            typeId = tagInfo.getGameTypeId();
        }
        mSearchNavBar.setCentreTitle(titleName, false);
        mSearchNavBar.setOnClickCentreListener(view -> showSearchPopup(view));
        SearchContentFragment fragment = new SearchContentFragment(typeId, tagInfo);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that the transaction may not be restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_list_container, fragment, "SearchContentFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void onDownloadManagerClick() {
        startActivity(new Intent(this, DownloadManagerActivity.class));
        UserActionLog.sendLog(this, "导航下载管理");
    }

    @Override
    public void onSearchClick(View searchTv) {
        startActivity(new Intent(this, SearchActivity.class));
        UserActionLog.sendLog(this, "导航搜索");
    }

    /**
     * Forwards the expand state to the nav bar's centre title; the String overload below changes
     * its text instead.
     */
    public void setCentreTitle(boolean expand) {
        mSearchNavBar.setCentreTitle(expand);
    }

    public String getTitleName() {
        return this.titleName;
    }

    public void setCentreTitle(String centreTitle) {
        mSearchNavBar.setCentreTitle(centreTitle);
    }
}
