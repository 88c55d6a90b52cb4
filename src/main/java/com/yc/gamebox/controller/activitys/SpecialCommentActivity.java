/*
 * Shows the comments for one topic in a two-page pager. Page 0 is built with the "reply" type and
 * page 1 with the "comment" type, under a header image taken from the launching intent. The two
 * TextView tabs and the pager stay in step through selectTab, which is reached both from tab
 * clicks and from page swipes and records the current page in selectedTab. An add button opens the
 * comment editor for this topic.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.SpecialCommentFragment;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SpecialCommentActivity extends BaseNavBackActivity {
    /**
     * Index of the page whose tab counts as selected. It is -1 until initViews sets it to the
     * reply tab's tag 0, and it is compared against tag values and pager positions alike.
     */
    private int selectedTab = -1;
    @BindView(R.id.iv_title)
    ImageView mTitleIv;
    @BindView(R.id.tv_new_reply)
    TextView tvNewReply;
    @BindView(R.id.tv_new_comment)
    TextView tvNewComment;
    @BindView(R.id.viewpage_comment)
    ViewPager mViewPage;
    /**
     * 专题ID
     */
    private String specialId;
    /**
     * 回复
     */
    private final String replyType = "reply";
    /**
     * 评论
     */
    private final String commentType = "comment";
    @BindView(R.id.iv_game_comment_add)
    ImageView ivGameCommentAdd;
    @BindView(R.id.tv_user_comment)
    TextView tvUserComment;

    @Override
    public void initViews() {
        // All three extras come from the caller under the keys special_img, special_id and
        // special_name. An empty or missing id leaves the screen with no image, no pager and no
        // add-button handler.
        Intent intent = this.getIntent();
        String specialImg = intent.getStringExtra("special_img");
        specialId = intent.getStringExtra("special_id");
        String specialName = intent.getStringExtra("special_name");
        //如果没有专题id，直接返回，不要执行后面的内容
        if (TextUtils.isEmpty(specialId))
            return;

        // An empty image extra is replaced by the literal "empty" so the request always has a
        // model. When that model cannot load, the default topic drawable set in error() is shown,
        // the same one used as the placeholder.
        Glide.with(this)
                .load(TextUtils.isEmpty(specialImg) ? "empty" : specialImg)
                .error(R.mipmap.topic_detail_default)
                .placeholder(R.mipmap.topic_detail_default)
                .into(mTitleIv);
        // throttleFirst lets only the first click in each 200 ms window through, so a quick double
        // tap opens the editor once. The empty first argument and the 5 go to CommentAddActivity
        // as they are, along with the topic id, the name and the topic comment URL.
        RxView.clicks(ivGameCommentAdd)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> CommentAddActivity.startCommentAddActivity(SpecialCommentActivity.this,
                        "", specialId, specialName, 5, Config.COMMENT_ADD_SPECIAL_URL));

        // The tags hold each tab's page index, 0 for replies and 1 for comments. selectTab reads
        // them both to move the pager and to pick the styling, so they must match the order in
        // which setupViewPager adds the fragments.
        tvNewReply.setTag(0);
        tvNewComment.setTag(1);

        // Starts on page 0 to match the pager's default first page. Because selectTab ignores an
        // unchanged index, a tap on the reply tab does nothing until the other tab has been
        // chosen.
        selectedTab = (int) tvNewReply.getTag();
        //设置ViewPage
        setupViewPager(specialImg);
    }

    /**
     * Both fragments get the same topic id and image and differ only in type, so list index 0 is
     * replies and 1 is comments, matching the tab tags. A null or empty image becomes "empty" here
     * as well.
     */
    private void setupViewPager(String img) {
        if (TextUtils.isEmpty(img)) {
            img = "empty";
        }
        List<BaseFragment> list = new ArrayList<>();
        list.add(new SpecialCommentFragment(specialId, replyType, img));
        list.add(new SpecialCommentFragment(specialId, commentType, img));
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; the other
        // fragment is held at STARTED.
        ListFragmentAdapter adapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list);
        mViewPage.setAdapter(adapter);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe lands here and is routed through selectTab to restyle the tabs.
                // selectTab updates selectedTab before it calls setCurrentItem, so the guard here
                // stops a second pass for the same page.
                if (selectedTab != position) {
                    switch (position) {
                        case 0:
                            selectTab(tvNewReply);
                            break;
                        case 1:
                            selectTab(tvNewComment);
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A tab that is already selected is ignored. Otherwise its tag becomes selectedTab, the pager
     * moves to that page, and the chosen tab gets white text on an orange shape while the other
     * gets black on gray. Example: from replies, tapping comments sets selectedTab to 1, shows
     * page 1, turns the left tab gray and the right tab orange.
     */
    private void selectTab(TextView tab) {
        if (selectedTab == (int) tab.getTag()) {
            return;
        }
        selectedTab = (int) tab.getTag();
        mViewPage.setCurrentItem(selectedTab);
        if (selectedTab == 0) {
            tvNewReply.setTextColor(getResources().getColor(R.color.white));
            tvNewReply.setBackground(getResources().getDrawable(R.drawable.shape_comment_btn_left_orange));
            tvNewComment.setTextColor(getResources().getColor(R.color.black));
            tvNewComment.setBackground(getResources().getDrawable(R.drawable.shape_comment_btn_right_gray));
        } else {
            tvNewReply.setTextColor(getResources().getColor(R.color.black));
            tvNewReply.setBackground(getResources().getDrawable(R.drawable.shape_comment_btn_left_gray));
            tvNewComment.setTextColor(getResources().getColor(R.color.white));
            tvNewComment.setBackground(getResources().getDrawable(R.drawable.shape_comment_btn_right_orange));
        }
    }

    @OnClick({R.id.tv_new_reply, R.id.tv_new_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_reply:
                selectTab(tvNewReply);
                break;
            case R.id.tv_new_comment:
                selectTab(tvNewComment);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_comment;
    }

    /**
     * Passes the title through to the nav bar inherited from the base activity.
     */
    public void setTitle(String title) {
        mBackNavBar.setTitle(title);
    }

    /**
     * A count of 0 or less shows the bare label with no brackets; for example, 12 gives 用户评价(12)
     * and 0 gives 用户评价.
     */
    public void setCommentCount(int count) {
        if (count > 0) {
            tvUserComment.setText("用户评价(" + count + ")");
        } else {
            tvUserComment.setText("用户评价");
        }
    }
}
