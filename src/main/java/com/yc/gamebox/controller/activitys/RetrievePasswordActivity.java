/*
 * Runs password recovery as two steps in one container: index 0 is RetrieveFragment and index 1 is
 * ModifyFragment. initViews adds only the first step. onSelected switches steps by hiding the
 * current fragment and showing or adding the target one, updating the title and logging a visit
 * each time. currentIndex tracks the visible step and starts at 0 by default. On step 1, both the
 * back arrow and the system back button return to step 0 instead of leaving the page.
 */
package com.yc.gamebox.controller.activitys;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.ModifyFragment;
import com.yc.gamebox.controller.fragments.RetrieveFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.view.wdigets.BackNavBar;

/**
 * @desc: 找回密码页面
 **/
public class RetrievePasswordActivity extends BaseLoginActivity {

    @BindView(R.id.fl_content) public FrameLayout mContentFl;
    @BindView(R.id.nav_bar) public BackNavBar mBackNavBar;
    @BindView(R.id.tv_retrieve_title) public TextView mRetrieveTitleTv;

    //fragments
    public BaseFragment[] fragments;

    public FragmentManager fragmentManager;
    public String Mobile;
    public String SMSCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initViews() {

        // The array order is the step index used by currentIndex and onSelected.
        fragments = new BaseFragment[]{
                new RetrieveFragment(),
                new ModifyFragment()
        };

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(R.id.fl_content, fragments[0]);
        mRetrieveTitleTv.setText(getResources().getString(R.string.retrieve_password));
        // commitAllowingStateLoss lets the transaction commit even after the state has been saved,
        // at the cost of losing it if the activity is restored.
        ft.show(fragments[0]).commitAllowingStateLoss();

        // On step 0 the back arrow closes the page; on step 1 it returns to step 0.
        mBackNavBar.setBackListener(v -> {
            if (currentIndex == 0) {
                finish();
            }
            if (currentIndex == 1) {
                onSelected(0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (currentIndex == 1) {
            onSelected(0);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Its default of 0 matches the fragment that initViews adds.
     */
    public int currentIndex;

    /**
     * 切换Fragment显示
     */
    public void onSelected(int index) {
        // Only 0 and 1 are valid; any other index throws when fragments[index] is read.
        if (index == 0) {
            mRetrieveTitleTv.setText(getResources().getString(R.string.retrieve_password));
            UserActionLog.sendLog(fragments[0],"点击访问"," ","");
        }

        if (index == 1) {
            mRetrieveTitleTv.setText(getResources().getString(R.string.change_password));
            UserActionLog.sendLog(fragments[1],"点击访问"," ","");
        }


        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment toFragment = fragments[index];
        // The outgoing fragment is read before currentIndex is updated; reversing these lines
        // would hide the target instead of the old step.
        BaseFragment fromFragment = fragments[currentIndex];
        currentIndex = index;

        // A fragment is added on first use and only shown afterwards, so each step keeps its
        // instance: going 0→1 adds ModifyFragment, 1→0 shows the existing RetrieveFragment, and
        // 0→1 again shows ModifyFragment without adding it twice.
        if (toFragment.isAdded()) {
            transaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
        } else {
            transaction.hide(fromFragment).add(R.id.fl_content, toFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public String getPageName() {
        return "找回密码";
    }
}
