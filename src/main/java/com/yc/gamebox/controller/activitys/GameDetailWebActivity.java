/*
 * Shows the HTML string from the "content" extra in a web view, with the nav bar titled from the
 * "title" extra.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.GameWebView;

public class GameDetailWebActivity extends BaseNavBackActivity {

    @BindView(R.id.webview)
    public GameWebView gameWebView;

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // Concatenating with "" turns a missing title into the text "null" instead of passing null
        // to setTitle.
        mBackNavBar.setTitle(title+"");
        // A null base URL means relative links and resources in the content have no origin to
        // resolve against.
        gameWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail_web;
    }

}
