package com.yc.gamebox.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.controller.dialogs.LoadingDialog;
import com.yc.gamebox.controller.dialogs.NewUserHBDialog;
import com.yc.gamebox.controller.fragments.TaskFragment;
import com.yc.gamebox.controller.services.BadgeIntentService;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.helper.BezierEvaluator;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.ForwardUserInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.LinkInfo;
import com.yc.gamebox.model.bean.ToTaskIndex;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.UpgradeInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.OpenGameDownloadEngine;
import com.yc.gamebox.model.engin.ReceiveNewUserHBEngine;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.wdigets.DynamicDetailRvHeadView;
import com.yc.gamebox.view.wdigets.DynamicTextView;
import com.yc.gamebox.view.wdigets.MyItemDivider;
import com.yc.gamebox.view.wdigets.SearchFooterView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

public class CommonUtils {

    /**
     * The activity behind context, unwrapping ContextWrappers (dialogs, themed contexts); null for
     * the application context.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True for a null context and for an activity that is finishing or destroyed. A context with
     * no activity behind it (the application) is not destroyed.
     */
    public static boolean isActivityDestory(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = findActivity(context);
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    // ---------------------------------------------------------------- lists

    /**
     * Line under every row but the last, inset 15dp on both sides.
     */
    public static void setItemDivider(Context context, RecyclerView recyclerView) {
        addDivider(context, recyclerView, 15, 1);
    }

    /**
     * Inset like setItemDivider; the last countNotDraw rows get no line.
     */
    public static void setItemDivider2(Context context, RecyclerView recyclerView, int countNotDraw) {
        addDivider(context, recyclerView, 15, countNotDraw);
    }

    public static void setItemDividerWithNoPadding(Context context, RecyclerView recyclerView) {
        addDivider(context, recyclerView, 0, 1);
    }

    /**
     * Full-width line under every row, the last included.
     */
    public static void setItemDividerFull(Context context, RecyclerView recyclerView) {
        addDivider(context, recyclerView, 0, 0);
    }

    private static void addDivider(Context context, RecyclerView recyclerView, int paddingDp, int countNotDraw) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_line_divide);
        MyItemDivider divider = new MyItemDivider(context, MyItemDivider.VERTICAL)
                .setPadding(ScreenUtil.dip2px(context, paddingDp))
                .setCountNotDraw(countNotDraw);
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(divider);
    }

    /**
     * Adds the "no more data" footer to the list's adapter, once.
     */
    public static void addFooterView(RecyclerView recyclerView) {
        addFooter(recyclerView, View.inflate(recyclerView.getContext(), R.layout.footer_no_more_data, null));
    }

    public static void addNoMoreDataFooterView(RecyclerView recyclerView) {
        addFooterView(recyclerView);
    }

    /**
     * Footer at the end of the Discover feed; a tap runs onClick (which opens 分类).
     */
    public static void addIndexFooter(Context context, RecyclerView recyclerView, Runnable onClick) {
        SearchFooterView footer = new SearchFooterView(context, "去分类看看更多游戏");
        footer.setString("去分类看看更多游戏");
        footer.setOnClickListener(v -> onClick.run());
        addFooter(recyclerView, footer);
    }

    /**
     * The "footer" tag lets MyItemDivider skip the line above the footer.
     */
    private static void addFooter(RecyclerView recyclerView, View footer) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        if (adapter.hasFooterLayout()) {
            return;
        }
        footer.setTag("footer");
        adapter.addFooterView(footer);
    }

    public static void setRecyclerViewHeight(Context context, RecyclerView recyclerView, int heightDp) {
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = ScreenUtil.dip2px(context, heightDp);
        recyclerView.setLayoutParams(lp);
    }

    /**
     * Stretches the list down to the top of bottomView, less offsetDp, once both are laid out.
     */
    public static void setRecyclerViewHeight(Activity activity, RecyclerView recyclerView, View bottomView, int offsetDp) {
        recyclerView.post(() -> {
            int[] top = new int[2];
            int[] bottom = new int[2];
            recyclerView.getLocationInWindow(top);
            bottomView.getLocationInWindow(bottom);
            int height = bottom[1] - top[1] - ScreenUtil.dip2px(activity, offsetDp);
            if (height > 0) {
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                lp.height = height;
                recyclerView.setLayoutParams(lp);
            }
        });
    }

    // ---------------------------------------------------------------- views

    public static void setMaxInputLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isScreenReaderActive(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    /**
     * Pops a view in from its top-right corner (the comment's "more" menu).
     */
    public static void animate(View view) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(200);
        view.startAnimation(set);
    }

    public static void animateTextViewMaxLinesChange(TextView textView, int maxLines, int duration) {
        ObjectAnimator.ofInt(textView, "maxLines", maxLines).setDuration(duration).start();
    }

    public static Transition enterTransition() {
        return sharedElementTransition(300);
    }

    public static Transition returnTransition() {
        return sharedElementTransition(250);
    }

    private static Transition sharedElementTransition(long duration) {
        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeBounds());
        set.addTransition(new ChangeTransform());
        set.addTransition(new ChangeImageTransform());
        set.setDuration(duration);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /**
     * The game icon flies along a curve from icon to endLocation (window coordinates of the
     * download-manager button), shrinking; the badge count is posted when it lands.
     */
    public static void startDownloadAnimation(ImageView icon, int[] endLocation, GameInfo gameInfo) {
        if (icon == null || endLocation == null || icon.getDrawable() == null) {
            return;
        }
        Activity activity = findActivity(icon.getContext());
        if (activity == null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        Drawable drawable = icon.getDrawable().getConstantState() != null
                ? icon.getDrawable().getConstantState().newDrawable() : icon.getDrawable();
        ImageView flying = new ImageView(activity);
        flying.setImageDrawable(drawable);
        int size = ScreenUtil.dip2px(activity, 40);
        root.addView(flying, new FrameLayout.LayoutParams(size, size));

        int[] start = new int[2];
        icon.getLocationInWindow(start);
        Point startPoint = new Point(start[0], start[1]);
        Point endPoint = new Point(endLocation[0], endLocation[1]);
        Point control = new Point((start[0] + endLocation[0]) / 2,
                Math.min(start[1], endLocation[1]) - ScreenUtil.dip2px(activity, 60));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control), startPoint, endPoint);
        animator.setDuration(600);
        animator.addUpdateListener(a -> {
            Point p = (Point) a.getAnimatedValue();
            float scale = 1f - 0.6f * a.getAnimatedFraction();
            flying.setX(p.x);
            flying.setY(p.y);
            flying.setScaleX(scale);
            flying.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flying);
                DownloadManager.postBadge();
            }
        });
        animator.start();
    }

    // ---------------------------------------------------------------- web

    /**
     * WebView needs the system WebView package; CookieManager throws when it is missing.
     */
    public static boolean hasWebViewFeature(Activity activity) {
        try {
            CookieManager.getInstance();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void destoryWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * The introduction starts folded to 200dp; arrowTv unfolds and folds it.
     */
    public static void setupDetailWebView(WebView webView, TextView arrowTv) {
        int folded = ScreenUtil.dip2px(webView.getContext(), 200);
        setHeight(webView, folded);
        arrowTv.setText("展开");
        arrowTv.setOnClickListener(v -> {
            boolean expand = !"expand".equals(v.getTag());
            v.setTag(expand ? "expand" : "");
            arrowTv.setText(expand ? "收起" : "展开");
            setHeight(webView, expand ? ViewGroup.LayoutParams.WRAP_CONTENT : folded);
        });
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    // ---------------------------------------------------------------- posts (dynamic)

    /**
     * Wires a post's text: its topics, links and users become tappable, the collapse state is
     * taken from and kept in info (so a recycled row shows it as it was), and a tap on plain text
     * counts as a tap on the adapter's row.
     */
    public static void setupDynamicTextView(DynamicTextView textView, BaseQuickAdapter<?, ?> adapter, BaseViewHolder holder, DynamicInfo info) {
        textView.setUserInfo(info.getForwardUserInfos());
        bindDynamicText(textView, info, () -> {
            if (adapter != null && holder != null && adapter.getOnItemClickListener() != null) {
                adapter.getOnItemClickListener().onItemClick(adapter, holder.itemView,
                        holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
            }
        });
    }

    /**
     * The forwarded original inside a feed row, shown as "@nickname: content": the name opens its
     * author, and a tap on the text is a tap on the forward block.
     */
    public static void setupDynamicTextView2(DynamicTextView textView, DynamicAdapter adapter, BaseViewHolder holder, DynamicInfo forward) {
        ForwardUserInfo author = new ForwardUserInfo();
        author.setId(forward.getUserId());
        author.setName("@" + forward.getNickName() + ": ");
        List<ForwardUserInfo> users = new ArrayList<>();
        users.add(author);
        textView.setUserInfo(users);
        bindDynamicText(textView, forward, () -> {
            if (adapter.getListener() != null) {
                adapter.getListener().onItemChildClick(adapter, holder.getView(R.id.cl_forward_content),
                        holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
            }
        });
    }

    /**
     * The forwarded original on the detail page (its users are set by the head view); a tap on the
     * text opens it.
     */
    public static void setupDynamicTextView3(DynamicTextView textView, DynamicDetailRvHeadView headView, DynamicInfo forward) {
        bindDynamicText(textView, forward, () -> {
            if (headView.getListener() != null) {
                headView.getListener().onClick(forward);
            }
        });
    }

    private static void bindDynamicText(DynamicTextView textView, DynamicInfo info, Runnable onTextClick) {
        Context context = textView.getContext();
        textView.setTopicInfos(info.getTopicInfos());
        textView.setLinkInfos(info.getLinkInfos());
        textView.setProcess(info.isProcess());
        textView.setExpanded(info.isExpanded());
        textView.setProcessedBuilder(info.getProcessedBuilder());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTag(false);
        textView.setOnClickDynamicTextViewListener(new DynamicTextView.OnClickDynamicTextViewListener() {
            @Override
            public void onProcessed(View view) {
                info.setProcess(true);
                info.setExpanded(textView.isExpanded());
                info.setProcessedBuilder(textView.getProcessedBuilder());
            }

            @Override
            public void onExpandClick(View view) {
                info.setExpanded(true);
                info.setProcessedBuilder(textView.getProcessedBuilder());
            }

            @Override
            public void onLinkClick(LinkInfo linkInfo) {
                CommentUtils.linkInfo2Download(context, linkInfo, "");
            }

            @Override
            public void OnTopicClick(TopicInfo topic) {
                TopicDetailActivity.start(context, topic);
            }

            @Override
            public void onImageClick(String imgUrl) {
                List<String> images = info.getImgUrls();
                int position = images == null ? -1 : images.indexOf(imgUrl);
                if (position < 0) {
                    images = new ArrayList<>(Collections.singletonList(imgUrl));
                    position = 0;
                }
                GameImageGalleryActivity.start2(context, position, new ArrayList<>(images));
            }

            @Override
            public void onUserClick(ForwardUserInfo user) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(user.getId());
                // "@name: ", "//@name" and "name：" all name the same user.
                userInfo.setNick_name(("" + user.getName()).replaceAll("^[/@\\s]+|[:：\\s]+$", ""));
                PersonalCenterActivity.start(context, userInfo);
            }
        });
        // A span tap sets the tag to true before the view's own click runs; that click is then
        // the span's and is dropped.
        textView.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(v.getTag())) {
                v.setTag(false);
                return;
            }
            onTextClick.run();
        });
    }

    /**
     * The text of a post without its link markers ("[linkid=…]"), e.g. for sharing.
     */
    public static String getStringWithNoLink(String content) {
        if (content == null) {
            return "";
        }
        return content.replaceAll("\\[linkid=-?\\d+]", "");
    }

    // ---------------------------------------------------------------- values

    /**
     * The star picture of a comment's 1–5 rating; the app has no one-star picture, so a rating of
     * 1 or less shows the empty stars.
     */
    public static int getRankRes(int rank) {
        switch (rank) {
            case 5:
                return R.mipmap.download_big_star_five;
            case 4:
                return R.mipmap.download_big_star_four;
            case 3:
                return R.mipmap.download_big_star_three;
            case 2:
                return R.mipmap.download_big_star_two;
            default:
                return R.mipmap.download_big_star_zero;
        }
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String getCountDownTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Midnight at the start of date's day, in ms.
     */
    public static long getStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The value a tap on 收藏 sends: "0" (remove) when the game is a favourite now, else "1". The
     * user's own last choice (LikeUtils) wins over the server's is_fav.
     */
    public static String getFav(GameInfo info) {
        String current = info.getIsFav();
        if (App.getApp().isLogin()) {
            String local = LikeUtils.getLike(info.getId());
            if (!TextUtils.isEmpty(local)) {
                current = local;
            }
        }
        return "1".equals(current) ? "0" : "1";
    }

    public static boolean isSelf(String userId) {
        return App.getApp().isLogin() && userId != null && userId.equals(App.getApp().getUserInfo().getUser_id());
    }

    /**
     * The deep link's pwd is sent Base64-encoded, and SplashActivity has already undone that before
     * calling this. Neither it nor any other code shows a further step, so the password is handed
     * on unchanged.
     */
    public static String decode(String pwd) {
        return pwd;
    }

    /**
     * info when it is newer than the installed app (by versionCode), else null.
     */
    public static UpgradeInfo getNeedUpgradeInfo(UpgradeInfo info) {
        if (info == null) {
            return null;
        }
        try {
            App app = App.getApp();
            int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            return info.getVersionCode() > versionCode ? info : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isGifFile(Context context, Uri uri) {
        if ("image/gif".equals(context.getContentResolver().getType(uri))) {
            return true;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return isGif(in);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isGifFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return isGif(in);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isGif(InputStream in) throws IOException {
        byte[] head = new byte[3];
        return in != null && in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The server's message, or fallback when there is none.
     */
    public static void showMessage(Context context, ResultInfo<?> resultInfo, String fallback) {
        String msg = resultInfo == null ? null : resultInfo.getMsg();
        ToastCompat.show(context, TextUtils.isEmpty(msg) ? fallback : msg);
    }

    // ---------------------------------------------------------------- contact

    public static void copy(Context context, String text) {
        copy(context, text, "复制成功");
    }

    public static void copyEmail(Context context, String email) {
        copy(context, email, "邮箱已复制");
    }

    private static void copy(Context context, String text, String tip) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || TextUtils.isEmpty(text)) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastCompat.show(context, tip);
    }

    /**
     * Opens a QQ chat; the number is taken from the digits of qq (callers pass "客服QQ: 123").
     * Without QQ the number is copied instead.
     */
    public static void openQQ(Context context, String qq) {
        String number = qq == null ? "" : qq.replaceAll("\\D", "");
        if (number.isEmpty()) {
            return;
        }
        if (!startUri(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + number)) {
            copy(context, number, "未安装QQ，QQ号已复制");
        }
    }

    public static void joinQQGroup(Context context, String group) {
        String number = group == null ? "" : group.replaceAll("\\D", "");
        if (number.isEmpty()) {
            return;
        }
        if (!startUri(context, "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + number
                + "&card_type=group&source=qrcode")) {
            copy(context, number, "未安装QQ，群号已复制");
        }
    }

    /**
     * Copies the WeChat id and opens WeChat, where the user pastes it.
     */
    public static void openWinxin(Context context, String weixin) {
        copy(context, weixin, "微信号已复制");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastCompat.show(context, "未安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String phone) {
        String number = phone == null ? "" : phone.replaceAll("[^0-9+]", "");
        if (!number.isEmpty()) {
            startUri(context, "tel:" + number, Intent.ACTION_DIAL);
        }
    }

    public static void startBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url) || !startUri(context, url)) {
            ToastCompat.show(context, "无法打开链接");
        }
    }

    private static boolean startUri(Context context, String uri) {
        return startUri(context, uri, Intent.ACTION_VIEW);
    }

    private static boolean startUri(Context context, String uri, String action) {
        try {
            Intent intent = new Intent(action, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- work

    /**
     * Reloads the task index (赚钱 tab) after a login, logout or reward, if MainActivity holds it.
     */
    public static void refreshTaskFragment() {
        WeakReference<MainActivity> ref = MainActivity.getInstance();
        MainActivity main = ref == null ? null : ref.get();
        if (main == null) {
            return;
        }
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskFragment) {
                TaskFragment taskFragment = (TaskFragment) fragment;
                if (taskFragment.fragments != null && taskFragment.fragments.get(0).getView() != null) {
                    taskFragment.reloadPage();
                }
            }
        }
    }

    /**
     * Goes to the task index: tab 2 of MainActivity, its first page.
     */
    public static void startTaskActivity() {
        WeakReference<MainActivity> ref = MainActivity.getInstance();
        if (ref != null && ref.get() != null) {
            EventBus.getDefault().post(new ToTaskIndex());
            ref.get().change(2);
        }
    }

    /**
     * The launcher badge and reminder show the number of unfinished downloads; none clears the
     * badge.
     */
    public static void applyBadge(Context context) {
        if (context == null) {
            return;
        }
        int count = GameUtils.getGameInfoCache("downloading").size();
        try {
            if (count > 0) {
                Intent intent = new Intent(context, BadgeIntentService.class);
                intent.putExtra("badgeCount", count);
                context.startService(intent);
            } else {
                ShortcutBadger.removeCount(context);
            }
        } catch (Exception e) {
            // Starting a service from the background is refused from Android 8.
            e.printStackTrace();
        }
    }

    public static void showNewUserHb(Context context) {
        new NewUserHBDialog(context).show();
    }

    public static void showNewUserHbWithAnim(Context context, float x, float y) {
        new NewUserHBDialog(context).showWithAnim(x, y);
    }

    /**
     * Claims the new-user red packet (seeAd is sent as see_ad "1"/"0"). On success the cached user
     * is marked as having it, and the change is posted so the pages showing it reload.
     */
    public static void receiveNewUserHB(Context context, boolean seeAd) {
        if (!App.getApp().isLogin()) {
            return;
        }
        new ReceiveNewUserHBEngine(context).receiveHB(seeAd ? "1" : "0").subscribe(result -> {
            if (result != null && result.getCode() == 1) {
                UserInfo userInfo = UserInfoCache.getUserInfo();
                if (userInfo != null) {
                    userInfo.setNew_user_hongbao(1);
                    UserInfoCache.setUserInfo(userInfo);
                    EventBus.getDefault().post(userInfo);
                }
                refreshTaskFragment();
            } else {
                showMessage(context, result, "领取失败");
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Reports the games picked on first open as started downloads (down_type 1).
     */
    public static void onStartOpenGameDownload(Context context, List<GameInfo> games) {
        if (games == null || games.isEmpty()) {
            return;
        }
        new OpenGameDownloadEngine(context).onStartDownloadGame(games)
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Reports one first-open game as downloaded (down_type 2).
     */
    public static void onOpenGameDownloaded(Context context, String gameId) {
        new OpenGameDownloadEngine(context).onOpenGameDownloaded(gameId)
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Writes bitmap into DCIM as fileName and hands it to the media scanner for the gallery, then
     * closes dialog and tells the user.
     */
    public static void saveImageToDCMI(Context context, Bitmap bitmap, String fileName, LoadingDialog dialog) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, fileName);
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (saved) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        boolean ok = saved;
        new Handler(Looper.getMainLooper()).post(() -> {
            dialog.dismiss();
            ToastCompat.show(context, ok ? "图片保存成功" : "图片保存失败", Toast.LENGTH_SHORT);
        });
    }
}
