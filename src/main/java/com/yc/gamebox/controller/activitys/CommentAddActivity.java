/*
 * Lets the user write a star-rated comment for a game or a special topic, optionally led by a
 * link, and submits it to the server. The rating, ids and target URL arrive as intent extras.
 * initVars builds the two engines, and initViews wires the submit action, the link dialog and the
 * editing listeners around the input. A chosen link is shown in a chip (tvGameTopic) and also as a
 * "11"-prefixed token at the start of the input; submit strips that token before posting. Unless
 * the target URL is the special-topic one, a list of suggested phrases is loaded, cached and
 * shown. A successful post broadcasts a CommentInfo over EventBus and then shows a dialog whose
 * dismissal closes the screen.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ToastUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.GameLinkDialog;
import com.yc.gamebox.controller.dialogs.IdAuthDialog;
import com.yc.gamebox.controller.dialogs.ReceiveDialog;
import com.yc.gamebox.controller.dialogs.TaskDialog;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.TaskInfo;
import com.yc.gamebox.model.engin.CommentAddEngin;
import com.yc.gamebox.model.engin.CommonCommentEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.CommentAddAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.TryEditView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscriber;

public class CommentAddActivity extends BaseNavBackActivity {
    /**
     * The fields are public because the binding class assigns them directly.
     */
    @BindView(R.id.rb_user_comment)
    public RatingBar rbUserComment;
    @BindView(R.id.et_user_comment)
    public TryEditView etAddComment;
    @BindView(R.id.rv_comment_hint)
    public RecyclerView rvCommentHint;
    @BindView(R.id.cl_add_link)
    public ConstraintLayout clAddLink;
    @BindView(R.id.tv_game_topic)
    public TextView tvGameTopic;
    @BindView(R.id.cl_game_topic)
    public ConstraintLayout clGameTopic;

    /**
     * Id of the commented game, sent with every post.
     */
    public String gameId;
    public String specialId;
    /**
     * The link chosen in GameLinkDialog. Both fields stay null until a link is picked, are nulled
     * again when the chip is deleted, and are sent as they are with the comment.
     */
    public String linkUrl;
    public String linkTitle;
    public CommentAddAdapter commentAdapter;
    public CommonCommentEngine commonEngine;
    public CommentAddEngin addEngin;
    /**
     * The initial star count: 5, unless the intent's commentRank extra overrides it in initViews.
     */
    public int commentRank = 5;

    /**
     * The endpoint from the net_url extra. It configures CommentAddEngin, and when it equals
     * Config.COMMENT_ADD_SPECIAL_URL it switches off the suggestion list.
     */
    public String netUrl;


    /**
     * Stores the arguments under the extra keys that initVars and initViews read back; specialName
     * becomes the nav bar title.
     */
    public static void startCommentAddActivity(Context context, String gameId, String specialId,
                                               String specialName, int commentRank, String url) {
        Intent intent = new Intent(context, CommentAddActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("special_id", specialId);
        intent.putExtra("title", specialName);
        intent.putExtra("commentRank", commentRank);
        intent.putExtra("net_url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_add;
    }

    @Override
    public void initVars() {
        // initViews calls netUrl.equals, so callers must supply a non-null net_url extra.
        String url = getIntent().getStringExtra("net_url");
        this.netUrl = url;
        addEngin = new CommentAddEngin(this,url);
        commonEngine = new CommonCommentEngine(this);
    }

    @Override
    public void initViews() {
        mBackNavBar.setSubTitleColor(getResources().getColor(R.color.orange));
        Intent intent = getIntent();
        gameId = intent.getStringExtra("game_id");
        specialId = intent.getStringExtra("special_id");
        commentRank = intent.getIntExtra("commentRank", 5);
        String navTitle = intent.getStringExtra("title");
        mBackNavBar.setTitle(navTitle);

        // The nav bar's sub text acts as the send button. Checks run in order (text, link body,
        // rating, login, identity), and the first failure stops with a toast or a redirect.
        mBackNavBar.setOnClickSubTextListener(new BackNavBar.OnClickSubTextListener() {
            @Override
            public void onClickSubText(TextView tv) {
                //判断输入内容是否为空
                String content = etAddComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastCompat.show(CommentAddActivity.this, "评论内容不能为空");
                    return;
                }

                //判断链接后面是否有内容
                String topic = tvGameTopic.getText().toString().trim();
                Log.d("securityhttp", "onClickSubText: trimTopic " + topic);

                if (!TextUtils.isEmpty(topic)) {

                    // With a link present, the input begins with "11" plus the chip text, so
                    // anything beyond topic.length() + 2 characters is the user's own words.
                    // Example: with chip "abc", the input "11abc  nice" is 11 characters, more
                    // than 5, so "11abc" is removed and "nice" is posted after trimming. "11abc"
                    // alone is rejected.
                    if (content.length() > (topic.length() + 2)) {
                        content = content.replace("11"+topic, "");
                    } else {
                        ToastCompat.show(CommentAddActivity.this, "输入的评论内容不能为空");
                        return;
                    }
                }
                if (rbUserComment.getRating() <= 0) {
                    ToastCompat.show(CommentAddActivity.this, "请选择星级再提交");
                    return;
                }
                // When the user is not logged in, the login screen opens and the draft stays in
                // place; postComment repeats this check.
                if (!App.getApp().isLogin()) {
                    ActivityUtils.startLogin(CommentAddActivity.this);
                    return;
                }

                // Without init info there is no identity requirement to check, so the comment goes
                // straight out.
                if (App.getApp() == null || App.getApp().getInitInfo() == null) {
                    postComment(String.valueOf((int) rbUserComment.getRating()), content.trim());
                    return;
                }
                boolean identity = App.getApp().getInitInfo().isIdentity();
                if (identity) {
                    // Status 0 or 2 opens the identity dialog, 1 shows a toast that the submitted
                    // verification is still under review, and any other value lets the post
                    // through.
                    int authStatus = UserInfoCache.getUserInfo().getIdentity_card_status();
                    switch (authStatus) {
                        case 0:
                        case 2:
                            new IdAuthDialog(CommentAddActivity.this).show();
                            return;
                        case 1:
                            ToastUtil.toast2(CommentAddActivity.this, "您提交的实名认证正在审核中，请等待审核通过");
                            return;
                        default:
                            postComment(String.valueOf((int) rbUserComment.getRating()), content.trim());
                            break;
                    }
                } else {
                    postComment(String.valueOf((int) rbUserComment.getRating()), content.trim());
                }

            }
        });
        rbUserComment.setRating(commentRank);
        etAddComment.setFocusable(true);
        etAddComment.setFocusableInTouchMode(true);
        etAddComment.requestFocus();
        // Input is capped at 200 characters, and the link token counts toward that limit.
        CommonUtils.setMaxInputLength(etAddComment, 200);
        //如果是专题的话就不需要评论提示了
        if (netUrl.equals(Config.COMMENT_ADD_SPECIAL_URL)){
            rvCommentHint.setVisibility(View.GONE);
        }else {
            initCommentHint();
            loadData();
        }

        // throttleFirst keeps only the first tap in each 200 ms window, so a double tap opens a
        // single dialog.
        RxView.clicks(clAddLink)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    GameLinkDialog gameLinkDialog = new GameLinkDialog(CommentAddActivity.this);
                    gameLinkDialog.setOnClickListener((title, link) -> {
                        // A link with no title shows its URL instead.
                        if (TextUtils.isEmpty(title)) {
                            title = link;
                        }
                        linkUrl = link;
                        linkTitle = title;
                        String newUrl = title;
                        // Long titles are shortened for display to 11 leading characters, "..."
                        // and 6 trailing ones, so a 30-character title becomes 20 characters.
                        // linkTitle still keeps the full text.
                        if (title.length() > 22) {
                            newUrl = title.substring(0, 11) + "..." + title.substring(title.length() - 6);
                        }
                        // For the first link, the chip is revealed with a plain white background,
                        // which clears any delete highlight.
                        if (clGameTopic.getVisibility() == View.GONE) {
                            clGameTopic.setVisibility(View.VISIBLE);
                            clGameTopic.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        String topic = tvGameTopic.getText().toString().trim();
                        String content = etAddComment.getText().toString().trim();

                        // If a link token already leads the input, the old chip text is swapped
                        // for the new one in place. Otherwise "11", the display text and two
                        // spaces are prepended to whatever was typed.
                        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(topic)&& content.indexOf("11") == 0) {
                            //替换链接
                            if (content.contains(topic)) {
                                content = etAddComment.getText().toString().replace(topic, newUrl);
                                etAddComment.setText(content);
                            }
                        } else {
                            etAddComment.setText("11"+newUrl + "  " + content);
                        }
                        // The chip text must match the token inside the input, because the submit
                        // check and the backspace handling both measure against its length.
                        tvGameTopic.setText(newUrl);
                        etAddComment.setSelection(etAddComment.getText().toString().length());
                    });
                    gameLinkDialog.show();
                });

        etAddComment.setOnKeyListener(new View.OnKeyListener() {//输入前判断是否要进行删除模块
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Once only "11" plus the chip text remain, deleting the chip takes two
                // backspaces. The first highlights the chip and is consumed; the second clears the
                // link fields, empties the input and hides the chip. Other keys and other states
                // fall through to normal editing.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL)) {

                    String content = etAddComment.getText().toString().trim();
                    String topic = tvGameTopic.getText().toString().trim();
                    if (!TextUtils.isEmpty(topic) && (content.length() == (topic.length()+2))) {//如果输入框内只剩下话题内容的话
                        if (!(boolean) clGameTopic.getTag()) {//第一次操作给出背景颜色
                            clGameTopic.setBackgroundColor(getResources().getColor(R.color.text_gray_et));
                            clGameTopic.setTag(true);
                            //此次事件到这里就消费掉了，不作后续操作
                            return true;
                        }

                        //删除模块并回归输入框
                        tvGameTopic.setText("");
                        linkTitle = null;
                        linkUrl = null;
                        etAddComment.setText("");
                        clGameTopic.setTag(false);
                        clGameTopic.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        // Both listeners cast this tag to boolean, so it must hold a value before the first key or
        // text event; a null tag would throw on unboxing.
        clGameTopic.setTag(false);

        etAddComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit while the chip is highlighted cancels the pending deletion: the
                // background returns to white and the tag is reset, so the next backspace only
                // highlights again.
                if ((clGameTopic.getVisibility() == View.VISIBLE) && (boolean) clGameTopic.getTag()) {//输入框+tag都存在，tag也有背景颜色
                    clGameTopic.setBackgroundColor(getResources().getColor(R.color.white));
                    clGameTopic.setTag(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initCommentHint(){
        if (netUrl.equals(Config.COMMENT_ADD_SPECIAL_URL)){
            rvCommentHint.setVisibility(View.GONE);
        }else {
            // The adapter starts with no data; success fills it once suggestions arrive.
            commentAdapter = new CommentAddAdapter(null);
            rvCommentHint.setLayoutManager(new LinearLayoutManagerCompat(this));

            rvCommentHint.setAdapter(commentAdapter);
            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Tapping a suggestion replaces the whole input, including any link token, and
                    // puts the cursor at its end.
                    String word = (String) adapter.getData().get(position);
                    etAddComment.setText(word);
                    etAddComment.setSelection(word.length());
                }
            });
        }

    }

    @Override
    public String getPageName() {
        return "添加评论";
    }

    @Override
    public void success(Object result) {
        // Called only from loadData's onNext, with a ResultInfo whose code is 1 and whose data is
        // non-null.
        ResultInfo<List<String>> resultInfo = (ResultInfo<List<String>>) result;
        //设置数据
        commentAdapter.setNewInstance(resultInfo.getData());
    }

    private void loadData() {
        Type clsType;
        clsType = new TypeReference<ResultInfo<ArrayList<String>>>() {
        }.getType();
        // loadCache reports whether cached suggestions exist. The loading dialog appears only when
        // there are none, while the network request runs either way.
        boolean hasCache = loadCache(Config.COMMENT_COMMON_URL, clsType);
        if (!hasCache) {
            mLoadingDialog.show("加载中...");
        }
        commonEngine.getInfo()
                .subscribe(new Observer<ResultInfo<List<String>>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResultInfo<List<String>> resultInfo) {
                        // Replies that are null, carry a code other than 1 or have no data are
                        // dropped without touching the cache or the list.
                        if (resultInfo == null || resultInfo.getCode() != 1 || resultInfo.getData() == null) {
                            return;
                        }
                        // The cache is written before display, so the next visit can skip the
                        // loading dialog.
                        CacheUtils.setCache(Config.COMMENT_COMMON_URL, resultInfo);
                        success(resultInfo);
                    }

                });
    }

    private void postComment(String point, String content) {
        // The rating arrives truncated to an int, so a half star (0.5) passes the rating check but
        // becomes "0". It is raised to "1" so at least one star is sent.
        if (point.equals("0")) {
            point = "1";
        }
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(this);
            return;
        }
        // The loading dialog is dismissed in both onCompleted and onError, so it closes on every
        // outcome.
        mLoadingDialog.show("提交中...");
        addEngin.getInfo(gameId, specialId, "0", linkTitle, linkUrl, "1", "0", point, content)
                .subscribe(new Subscriber<ResultInfo<TaskInfo>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(CommentAddActivity.this, "提交失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo<TaskInfo> taskInfoResultInfo) {
                        // Code 1 means accepted. A local CommentInfo is then built from the cached
                        // user info and the posted text, and it is broadcast on EventBus for any
                        // subscriber.
                        if (taskInfoResultInfo != null && taskInfoResultInfo.getCode() == 1) {
                            CommentInfo commentInfo = new CommentInfo();
                            commentInfo.setCommentType(2);
                            commentInfo.setFace(App.getApp().getUserInfo().getFace());
                            // Falls back to the account name when the nickname is empty.
                            commentInfo.setNickName(TextUtils.isEmpty(App.getApp().getUserInfo().getNick_name())?App.getApp().getUserInfo().getName():App.getApp().getUserInfo().getNick_name());
                            commentInfo.setContent(content);
                            commentInfo.setAddTime(DateUtils.currentDate());
                            commentInfo.setShowHint(true);
                            EventBus.getDefault().post(commentInfo);
                            // A positive point value from the reply shows the reward dialog with
                            // that number; zero or less shows the plain success message. Either
                            // dialog closes the activity when dismissed.
                            int rePoint = taskInfoResultInfo.getData().getPoint();
                            if (rePoint > 0) {
                                showTaskDialog(rePoint);
                            } else {
                                showDialog();
                            }
                        } else {
                            // Any other reply, including null, is handed to
                            // CommonUtils.showMessage with a default text, and the screen stays
                            // open.
                            CommonUtils.showMessage(CommentAddActivity.this, taskInfoResultInfo, "评论内容太少了！");
                        }
                    }
                });
    }

    private void showTaskDialog(int point) {
        TaskDialog taskDialog = new TaskDialog(this);
        taskDialog.show(point + "");
        taskDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    public void showDialog() {
        ReceiveDialog receiveDialog = new ReceiveDialog(this);
        receiveDialog.showMsssage("评论成功,待审核");
        receiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Unlike the success dialogs, dismissing this one leaves the activity open.
     */
    public void showErrorDialog(String message) {
        ReceiveDialog receiveDialog = new ReceiveDialog(this);
        receiveDialog.showMsssage(message);
        receiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both engines' pending requests when the screen is destroyed.
        if (addEngin != null) {
            addEngin.cancel();
        }
        if (commonEngine != null) {
            commonEngine.cancel();
        }
    }

}
