/*
 * Tab switches end in onSelected, which is registered as the tab bar's listener. On a fragment's
 * first visit it adds that fragment, then shows it and hides the others. The five fragments are
 * built once in initViews and kept in mFragments, so each tab keeps its state across switches.
 * Other screens reach this activity through the static weak reference and call change, which sets
 * back2Index until onResume clears it. Deep-link extras are handled both on creation and on every
 * onNewIntent.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kk.securityhttp.domain.ResultInfo;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.dialogs.FirstOpenDialog;
import com.yc.gamebox.controller.fragments.CommunityFragment;
import com.yc.gamebox.controller.fragments.FindGameFragment;
import com.yc.gamebox.controller.fragments.MyFragment;
import com.yc.gamebox.controller.fragments.SelectedFragment;
import com.yc.gamebox.controller.fragments.TaskFragment;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.LoginEngine;
import com.yc.gamebox.model.engin.OpenGameEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.GiftUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.MainTabBar;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The main screen: the bottom bar's five tabs, each a root fragment (0 精选, 1 游戏, 2 赚钱, 3 我的,
 * 4 社区). It also takes the extras SplashActivity hands on from a deep link.
 */
public class MainActivity extends BaseActivity implements MainTabBar.OnTabSelectedListener {
    /**
     * Weak, so holding it elsewhere cannot keep a destroyed activity alive. onDestroy clears it
     * only while it still points at this instance, so a newer MainActivity's entry is not wiped.
     */
    private static WeakReference<MainActivity> instance;

    public MainTabBar mMainTabBar;
    /**
     * Index i is both the tab index and the tag used when the fragment is added. Fragments are
     * added lazily, on first selection.
     */
    public Fragment[] mFragments = new Fragment[5];
    /**
     * -1 until the first selection, so that first selection always counts as a change of tab.
     */
    public int mSelectedIndex = -1;
    /**
     * Set by change and read by other screens through isBack2Index. Each resume here clears it.
     */
    public boolean back2Index;
    /**
     * The red-packet icon's position, set through setHBLocation. If it is never set, firstOpen's
     * animation starts at 0,0.
     */
    public float mHbX;
    public float mHbY;

    public static WeakReference<MainActivity> getInstance() {
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        instance = new WeakReference<>(this);
        mFragments[0] = new SelectedFragment();
        mFragments[1] = new FindGameFragment();
        mFragments[2] = new TaskFragment();
        mFragments[3] = new MyFragment();
        mFragments[4] = new CommunityFragment();
        mMainTabBar = findViewById(R.id.main_tab_bar);
        mMainTabBar.setOnTabSelectedListener(this);
        // Must come after the listener is set and the fragments exist, since the selection ends in
        // onSelected indexing mFragments.
        tab(0);
        handleExtras(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleExtras(intent);
    }

    /**
     * game_id opens that game's detail; giftId that gift; name and pwd (already decoded by
     * SplashActivity) log the user in.
     */
    private void handleExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        String gameId = intent.getStringExtra("game_id");
        // The game and gift screens open on every intent that carries their ids, so a repeated
        // intent opens them again.
        if (!TextUtils.isEmpty(gameId)) {
            GameUtils.startGameDetailActivity2(this, gameId);
        }
        String giftId = intent.getStringExtra("giftId");
        if (!TextUtils.isEmpty(giftId)) {
            GiftUtils.startGiftDetailActivity(this, giftId);
        }
        String name = intent.getStringExtra("name");
        String pwd = intent.getStringExtra("pwd");
        // Login is tried only while nobody is logged in, so a repeated intent cannot replace an
        // existing session.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd) && !App.getApp().isLogin()) {
            new LoginEngine(this).accountLogin(name, pwd).subscribe(resultInfo -> {
                // Only code 1 with data counts as success. On any other reply, or on an error,
                // nothing is cached and the user silently stays logged out. On success, posting
                // the user on EventBus and refreshing the task tab lets screens that already exist
                // pick up the login.
                if (resultInfo != null && resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                    UserInfo userInfo = resultInfo.getData();
                    UserInfoCache.setUserInfo(userInfo);
                    EventBus.getDefault().post(userInfo);
                    CommonUtils.refreshTaskFragment();
                }
            }, Throwable::printStackTrace);
        }
    }

    @Override
    public boolean onSelected(int index) {
        // An out-of-range index is rejected with false and changes nothing.
        if (index < 0 || index >= mFragments.length) {
            return false;
        }
        // On the first visit the task page's inner pages do not exist yet; they load on creation.
        boolean taskAdded = mFragments[2].isAdded();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the chosen fragment is shown. Every other fragment that was added is hidden, and
        // tabs never visited stay unadded.
        for (int i = 0; i < mFragments.length; i++) {
            Fragment fragment = mFragments[i];
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_content, fragment, String.valueOf(i));
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Committed at once, so isAdded and visibility are current for the check below. Allowing
        // state loss keeps a switch after onSaveInstanceState from throwing.
        transaction.commitNowAllowingStateLoss();
        // onHideChange runs only when arriving at tab 2 from another tab, and only if that
        // fragment was added before this call. Examples: the first 0→2 skips it because taskAdded
        // is false; a later 0→2 calls it; 2→2 does not.
        if (index == 2 && mSelectedIndex != 2 && taskAdded) {
            ((TaskFragment) mFragments[2]).onHideChange();
        }
        mSelectedIndex = index;
        return true;
    }

    /**
     * Switches the tab from inside MainActivity.
     */
    public void tab(int index) {
        mMainTabBar.tab(index);
    }

    /**
     * Switches the tab from another screen: the screens above finish as they resume (see
     * BaseActivity.onResume) until MainActivity is in front again.
     */
    public void change(int index) {
        // Set before switching, so the screens above see it as they resume and finish.
        back2Index = true;
        tab(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        back2Index = false;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public boolean isBack2Index() {
        return back2Index;
    }

    public void setHBLocation(float x, float y) {
        mHbX = x;
        mHbY = y;
    }

    /**
     * Once per install: the games to install on first open, then the new-user red packet flies
     * from the top bar's icon.
     */
    public void firstOpen() {
        MMKV mmkv = MMKV.defaultMMKV();
        // The flag is written before the request is sent. A failed or empty reply still uses up
        // the single first open and is never retried.
        if (mmkv.decodeBool("first_open", false)) {
            return;
        }
        mmkv.encode("first_open", true);
        new OpenGameEngine(this).getOpenGames().subscribe((ResultInfo<List<GameInfo>> resultInfo) -> {
            // A reply that arrives after the activity starts finishing is dropped, since the
            // dialog needs a live fragment manager.
            if (isFinishing() || resultInfo == null || resultInfo.getCode() != 1
                    || resultInfo.getData() == null || resultInfo.getData().isEmpty()) {
                return;
            }
            FirstOpenDialog dialog = new FirstOpenDialog(resultInfo.getData());
            // The red packet appears only if the user is still logged out when the dialog closes,
            // and it starts at mHbX, mHbY.
            dialog.setOnDismissListener(() -> {
                if (!App.getApp().isLogin()) {
                    CommonUtils.showNewUserHbWithAnim(this, mHbX, mHbY);
                }
            });
            dialog.show(getSupportFragmentManager(), "first_open");
        }, Throwable::printStackTrace);
    }

    /**
     * Shows the points the cache now holds on 我的.
     */
    public void updateMoney() {
        // The cast holds because initViews always places a MyFragment at index 3.
        MyFragment myFragment = (MyFragment) mFragments[3];
        // If 我的 has never been opened, nothing is updated now.
        if (myFragment.isAdded()) {
            myFragment.loadUserInfo(UserInfoCache.getUserInfo());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance != null && instance.get() == this) {
            instance = null;
        }
    }
}
