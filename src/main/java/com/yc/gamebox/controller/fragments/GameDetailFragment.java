/*
 * Shows the introduction tab of one game: activity notice, description, score summary, attribute
 * and screenshot strips, a preview of user comments, software details, support contacts, and
 * related and hot game lists. The constructor stores the starting game and its id, and initViews
 * builds every list and binds that starting game, which also requests the comment preview. The
 * host later passes the full detail and score data through the two setters. It then calls loadData
 * and loadCommentScoreData to fill the remaining sections. The fields gameId, gameInfo, detailInfo
 * and scoreInfo are the state shared by all these steps. Download events refresh the state of the
 * related and hot game lists.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentAddActivity;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.FeedBackActivity;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.GameDetailWebActivity;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.ReportCommentActivity;
import com.yc.gamebox.controller.dialogs.GamePermissionDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.helper.ClickableSpanNoUnderline;
import com.yc.gamebox.helper.TrySpannableStringBuilder;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.CommentListInfo;
import com.yc.gamebox.model.bean.GameDetailInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.KfChildInfo;
import com.yc.gamebox.model.bean.KfInfo;
import com.yc.gamebox.model.bean.ScoreInfo;
import com.yc.gamebox.model.bean.ScoreListInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.CommentListEngin;
import com.yc.gamebox.utils.CommentUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.BaseCommentAdapter;
import com.yc.gamebox.view.adapters.CommentGameDetailAdapter;
import com.yc.gamebox.view.adapters.GameAttrAdapter;
import com.yc.gamebox.view.adapters.GamePPTAdapter;
import com.yc.gamebox.view.adapters.IndexDayFindGameAdapter;
import com.yc.gamebox.view.adapters.MainGameAdapter;
import com.yc.gamebox.view.wdigets.GameInfoItem;
import com.yc.gamebox.view.wdigets.IndexHeadView;
import com.yc.gamebox.view.wdigets.ScoreProcessView;
import com.yc.gamebox.view.wdigets.ShowAllCommentView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

//游戏介绍的fragment
public class GameDetailFragment extends CommentBaseFragment
        implements OnItemClickListener {

    @BindView(R.id.tv_desp)//游戏简介
    public TextView descTV;
    @BindView(R.id.rv_relate_game)//相关游戏
    public RecyclerView mDayFindGameRV;
    @BindView(R.id.rv_attr)
    public RecyclerView mAttrRV;
    @BindView(R.id.rv_ppt)
    public RecyclerView mPPTRV;
    @BindView(R.id.cl_add_comment)
    public ConstraintLayout clAddComment; //评价点击
    @BindView(R.id.cl_score)
    public ConstraintLayout clScore; //分数显示
    @BindView(R.id.tv_score_num)
    public TextView tvScoreNum; //分数数值显示
    @BindView(R.id.iv_score_star)
    public ImageView ivScoreStar; //评分星级图片
    @BindView(R.id.rb_star)
    public RatingBar rbStar; //星级选择的控件
    @BindView(R.id.iv_add_comment_icon)
    public ImageView ivAddCommentIcon; // 发布评论的图标

    @BindView(R.id.ll_introduction)
    public View introductionLL; // 游戏介绍点击入口
    @BindView(R.id.iv_down)
    public ImageView activiyDownIV;// 活动箭头向下
    @BindView(R.id.tv_activity)
    public TextView activityTV; // 最新的活动信息
    @BindView(R.id.ll_activity)
    public LinearLayout activityLL; // 活动

    // 评分占比显示进度条
    @BindView(R.id.sp_five)
    public ScoreProcessView spFive;
    @BindView(R.id.sp_four)
    public ScoreProcessView spFour;
    @BindView(R.id.sp_one)
    public ScoreProcessView spOne;
    @BindView(R.id.sp_three)
    public ScoreProcessView spThree;
    @BindView(R.id.sp_two)
    public ScoreProcessView spTwo;

    // 更多游戏控件
    @BindView(R.id.ll_relative)// 更多游戏
    public LinearLayout mRelativeLL;
    @BindView(R.id.ll_good_game)// 热门推荐
    public LinearLayout mGoodGameLL;
    @BindView(R.id.rv_hot_game)// 热门推荐列表
    public RecyclerView mHotGameRV;
    /**
     * Built empty in initViews and filled in loadData; onDownload and onItemClick both depend on
     * these adapters already existing.
     */
    public MainGameAdapter hotAdapter;
    public IndexDayFindGameAdapter relatedAdapter; // 相关游戏的适配器
    public GameAttrAdapter attrAdapter;
    public GamePPTAdapter pptAdapter;

    @BindView(R.id.ll_user_comment)
    public LinearLayout mUserCommentLL;
    @BindView(R.id.ih_user_comment)
    public IndexHeadView mUserCommentIh;
    @BindView(R.id.rv_user_comment)
    public RecyclerView mUserCommentRv;
    /**
     * Created in initVars and used only by loadUserComments, so it must exist before any comment
     * preview is requested.
     */
    public CommentListEngin commentEngine;
    public String sortOrder = "0"; //评论的排序方式
    public String type = "reply"; //查询的数据的条件
    /**
     * Page stays 1 and pageSize stays 3, so this tab only previews the first three comments;
     * showUserComments adds a "show all" footer when a full page of three arrives.
     */
    public int page = 1; //当前加载的页数
    public int pageSize = 3; //控制加载的条数

    @BindView(R.id.ih_app_info)//软件信息展示
    public IndexHeadView mAppInfoIh;
    @BindView(R.id.gii_version)
    public GameInfoItem mVersionGII;
    @BindView(R.id.gii_size)
    public GameInfoItem mSizeGII;
    @BindView(R.id.gii_source)
    public GameInfoItem mSourceGII;
    @BindView(R.id.gii_up_time)
    public GameInfoItem mUpTimeGII;
    @BindView(R.id.gii_factory)
    public GameInfoItem mFactoryGII;
    @BindView(R.id.gii_language)
    public GameInfoItem mLanguageGII;
    @BindView(R.id.gii_permission)
    public GameInfoItem mPermissionGII;

    @BindView(R.id.scroll_view)
    public NestedScrollView mScrollView;

    @BindView(R.id.ll_contact)
    public LinearLayout mContactLL;

    @BindView(R.id.tv_qqun_title)
    public TextView mQQunTV;
    @BindView(R.id.tv_qqun)
    public TextView mQQunBtn;
    @BindView(R.id.tv_qq_title)
    public TextView mQQTV;
    @BindView(R.id.tv_qq)
    public TextView mQQBtn;
    @BindView(R.id.tv_weixin_title)
    public TextView mWeixinTV;
    @BindView(R.id.tv_weixin)
    public TextView mWeixinBtn;
    @BindView(R.id.tv_phone_title)
    public TextView mPhoneTV;
    @BindView(R.id.tv_phone)
    public TextView mPhoneBtn;

    /**
     * Stays empty when neither the game nor an id was passed in; onClickReport does nothing while
     * it is empty.
     */
    public String gameId = "";
    /**
     * May be null; the attribute list, the screenshot list and bindGameInfo then start with
     * nothing to show.
     */
    public GameInfo gameInfo;
    /**
     * Set only through setGameDetailInfo; loadData, the rating bar listener and screenshot clicks
     * ignore their work while it or its info is null.
     */
    public GameDetailInfo detailInfo;
    /**
     * Set only through setGameScoreInfo; loadCommentScoreData hides the score block while it is
     * null.
     */
    public ScoreInfo scoreInfo;

    /**
     * Leaves gameId empty and gameInfo null, so nothing is bound until detail data arrives through
     * the setters.
     */
    public GameDetailFragment() {}

    /**
     * The id of a non-null game wins over the gameId argument: a game with id "42" passed with
     * gameId "7" gives gameId "42".
     */
    public GameDetailFragment(GameInfo gameInfo, String gameId) {
        this.gameInfo = gameInfo;
        if (gameInfo != null) {
            this.gameId = gameInfo.getId();
        } else {
            this.gameId = gameId;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail;
    }

    @Override
    public void initVars() {
        super.initVars();
        // Points the engine at the game comment list endpoint, so the preview shows comments for
        // games.
        commentEngine = new CommentListEngin(getContext(), Config.COMMENT_LIST_GAME_URL);
    }

    @Override
    public void initViews() {
        // initCommentListeners must run before bindGameInfo, because bindGameInfo starts the
        // comment request and its result is written into the adapter that initCommentListeners
        // creates.
        initAttrList();
        initPptList();
        setHotGame();
        initRelatedGames();
        initCommentListeners();
        bindGameInfo(gameInfo);
    }
    /**
     * Wires the comment preview: the "more" header, the adapter callbacks for links, report,
     * share, like and details, avatar and nickname taps, the current user's avatar, and the rating
     * bar that opens the add-comment screen.
     */
    private void initCommentListeners() {
        // 点击更多切换到评论页
        mUserCommentIh.setOnMoreClickListener(new IndexHeadView.MoreListener() {
            @Override
            public void onMore(View view) {
                // The cast assumes the host is GameDetailActivity; page index 1 is the page the
                // comment above calls the comment page.
                GameDetailActivity activity = (GameDetailActivity) getActivity();
                if (activity != null) {
                    activity.setPage(1);
                }
            }
        });

        // 评论列表数据的适配器
        mBaseCommentAdapter = new CommentGameDetailAdapter(null);
        mUserCommentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mUserCommentRv.setAdapter(mBaseCommentAdapter);
        mBaseCommentAdapter.setOnClickListener(new BaseCommentAdapter.OnClickListener() {
            @Override
            public void onClickLink(CommentInfo entity) {
                // An empty icon string is passed when no starting game was given.
                CommentUtils.comment2Download(getContext(), entity, gameInfo == null ? "" : gameInfo.getIco());
            }

            @Override
            public void onClickReport(CommentInfo entity) {
                // A report needs a game id, so with an empty id the tap is ignored.
                if (TextUtils.isEmpty(gameId)) {
                    return;
                }
                ReportCommentActivity.startReportCommentActivity(getActivity(), 2, gameId, entity.getNickName(), entity.getContent());
            }

            @Override
            public void onClickShare(CommentInfo entity) {
                toShare(gameInfo, entity);
            }

            @Override
            public void onLike(CommentInfo entity) {
                doLike(entity);
            }

            @Override
            public void onNext(CommentInfo entity, int pos) {
                CommentListInfo info = new CommentListInfo();
                info.setCommentInfo(entity);
                info.setGameInfo(gameInfo);
                CommentDetailsActivity.startCommentDetailsActivity(getActivity(), info, Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL, Config.COMMENT_UP_GAME_URL);
            }
        });

        // 点击评论进入评论详情
        mBaseCommentAdapter.setOnItemClickListener((adapter, view, pos) -> {
            CommentListInfo info = new CommentListInfo();
            // The adapter data is cast to CommentInfo, so each item in it must be a CommentInfo.
            info.setCommentInfo((CommentInfo) adapter.getData().get(pos));
            info.setGameInfo(gameInfo);
            CommentDetailsActivity.startCommentDetailsActivity(getActivity(), info, Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL, Config.COMMENT_UP_GAME_URL);
        });

        // 头像点击, 点击进入主页的功能
        mBaseCommentAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            // Only the avatar and the nickname react; any other child view id falls through the
            // switch and does nothing.
            switch (view.getId()) {
                case R.id.iv_ico:
                case R.id.tv_nick_name:
                    // A fresh UserInfo carries just the user id and nickname of the comment at pos
                    // into the personal center screen.
                    UserInfo info = new UserInfo();
                    info.setUser_id(mBaseCommentAdapter.getData().get(pos).getUserId());
                    info.setNick_name(mBaseCommentAdapter.getData().get(pos).getNickName());
                    PersonalCenterActivity.start(getContext(), info);
                    break;
            }
        });

        // 显示头像
        if (App.getApp().isLogin()) {
            UserInfo userInfo = App.getApp().getUserInfo();
            RequestOptions options = new RequestOptions();
            Glide.with(getContext()).load(userInfo.getFace()).placeholder(R.mipmap.avatar_default).apply(options.bitmapTransform(new CircleCrop())).into(ivAddCommentIcon);
        }

        //滑动中出现的星数, 弹出评论的对话框
        rbStar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            // Rating changes are ignored until detail data with its game info has been set; after
            // that the add-comment screen opens with the rating cut to an int, so 3.5 stars
            // becomes 3.
            if (detailInfo != null && detailInfo.getInfo() != null) {
                GameInfo info = detailInfo.getInfo();
                if (info == null) {
                    return;
                }
                CommentAddActivity.startCommentAddActivity(getActivity(), info.getId(), "", info.getName(),
                        (int) rbStar.getRating(), Config.COMMENT_ADD_GAME_URL);
            }
        });

    }

    /**
     *  处理返回的评论列表的数据
     * @param entity ResultInfo<CommentListInfo>的数据
     */
    public static void handleCommentResult(GameDetailFragment fragment, Object entity) {
        fragment.showUserComments(entity);
    }

    /**
     * 展示用户评论
     */
    private void showUserComments(Object entity) {
        // Shown again here because an error or an empty result hides the section.
        mUserCommentLL.setVisibility(View.VISIBLE);
        // Unchecked cast: entity must be a ResultInfo holding CommentListInfo with non-null data,
        // or this throws.
        CommentListInfo info = ((ResultInfo<CommentListInfo>) entity).getData();
        mBaseCommentAdapter.setNewInstance(info.getList());
        // The footer is added only when at least three comments came back and no footer exists
        // yet, so repeated loads never stack footers; it carries the total comment count from the
        // result.
        if (info.getList() != null && info.getList().size() >= 3 && !mBaseCommentAdapter.hasFooterLayout()) {
            ShowAllCommentView showAllCommentView = new ShowAllCommentView(getContext(), info.getCount());
            showAllCommentView.setOnClickListenrt(()->{
                GameDetailActivity activity = (GameDetailActivity) getActivity();
                if (activity != null) {
                    activity.setPage(1);
                }
            });
            mBaseCommentAdapter.addFooterView(showAllCommentView);
        }
    }

    // 加载用户评论
    private void loadUserComments() {
        // Requests page 1 of three comments with sort "0" and type "reply" for this game; the
        // second argument is passed as an empty string.
        commentEngine.getInfo(gameId, "", sortOrder, type, page, pageSize).subscribe(new Subscriber<ResultInfo<CommentListInfo>>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                // Any request failure hides the whole comment preview.
                mUserCommentLL.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResultInfo<CommentListInfo> commentListInfoResultInfo) {
                // Only results with code 1 are used; other codes, or a null result, leave the
                // section as it was.
                if (commentListInfoResultInfo != null && commentListInfoResultInfo.getCode() == 1) {
                    // A successful but empty list hides the section instead of showing an empty
                    // list.
                    if (commentListInfoResultInfo.getData().getList() == null || commentListInfoResultInfo.getData().getList().size() == 0) {
                        mUserCommentLL.setVisibility(View.GONE);
                    } else {
                        handleCommentResult(GameDetailFragment.this, commentListInfoResultInfo);
                    }
                }
            }
        });
    }

    /**
     * 显示游戏的活动、简介和分数，并加载用户评论
     */
    private void bindGameInfo(GameInfo info) {
        // A null game does nothing, so no comments are requested; when both the constructor game
        // and the detail game are non-null, comments are requested once from each call.
        if (info != null) {
            // 是否显示活动
            if (TextUtils.isEmpty(info.getActivityContent())) {
                activityLL.setVisibility(View.GONE);
            } else {
                activityLL.setVisibility(View.VISIBLE);
                // The activity text is parsed as HTML before display.
                activityTV.setText(Html.fromHtml(info.getActivityContent()));

                //设置点击展开的效果
                setupExpandToggle(activiyDownIV, activityTV);
            }

            // The HTML introduction is preferred; the plain description is used only when the
            // introduction is empty.
            if (TextUtils.isEmpty(info.getIntroduction())) {
                descTV.setText(info.getDesp());
            } else {
                descTV.setText(Html.fromHtml(info.getIntroduction() + ""));
            }

            //显示分数
            tvScoreNum.setText(info.getScore());
            //加载用户评论
            loadUserComments();
        }
    }

    /**
     * 截取textView的内容，超过4行显示，给textview添加箭头点击时间
     * @param downView 箭头
     * @param textView 文本
     */
    private void setupExpandToggle(ImageView downView, TextView textView) {
        // Line count is valid only after layout, so the check runs in a global layout listener
        // instead of right after setText.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Text longer than four lines is clipped to four and the arrow is shown; four
                // lines or fewer hides the arrow.
                if (textView.getLineCount() > 4) {
                    textView.setMaxLines(4);
                    //需要显示箭头
                    downView.setVisibility(View.VISIBLE);

                    // throttleFirst ignores extra taps within 200 ms. The tag holds the state:
                    // null or "" means collapsed and "expand" means expanded.
                    RxView.clicks(downView).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                        if (downView.getTag() == null || downView.getTag().equals("")) {
                            //展开
                            CommonUtils.animateTextViewMaxLinesChange(textView, 4 * 100, 300);
                            downView.setImageDrawable(getResources().getDrawable(R.mipmap.update_up));
                            downView.setTag("expand");
                        } else {
                            CommonUtils.animateTextViewMaxLinesChange(textView, 4, 300);
                            downView.setImageDrawable(getResources().getDrawable(R.mipmap.update_down));
                            downView.setTag("");
                        }
                    });
                } else {
                    //不显示箭头
                    downView.setVisibility(View.GONE);
                }
                // Removed after the first pass; otherwise each later layout would run again and
                // add another click subscription to the arrow.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initRelatedGames() {
        relatedAdapter = new IndexDayFindGameAdapter(null);
        // Four columns with vertical scrolling turned off, so the grid never scrolls itself and
        // the enclosing scroll view moves it.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mDayFindGameRV.setLayoutManager(layoutManager);
        mDayFindGameRV.setAdapter(relatedAdapter);
        CommonUtils.setItemDivider(getActivity(), mDayFindGameRV);
        // Item taps go to this fragment's onItemClick, which opens the tapped game's detail
        // screen.
        relatedAdapter.setOnItemClickListener(this);
        relatedAdapter.setOnDownloadClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                GameInfo info = (GameInfo) baseQuickAdapter.getData().get(i);
                // The download button starts the download, then sends two logs: a click log naming
                // this section with the game id as a query, and a numeric log with the id.
                DownloadManager.download(info);

                UserActionLog.sendLog(GameDetailFragment.this, "点击下载", "游戏详情简介每日新发现", "?game_id=" + info.getId());
                UserActionLog.sendLog(2, info.getId());
            }
        });
    }

    private void initAttrList() {
        // Raw list from the starting game, or null when there is none; loadData later replaces it
        // with the attributes from detail data.
        List list = null;
        if (gameInfo != null) {
            list = gameInfo.getGameAttrs();
        }
        attrAdapter = new GameAttrAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mAttrRV.setLayoutManager(layoutManager);
        mAttrRV.setAdapter(attrAdapter);
    }

    private void initPptList() {
        // Screenshots start from the starting game and are replaced in loadData by the detail
        // data's image list.
        List list = null;
        if (gameInfo != null) {
            list = gameInfo.getGameImage();
        }
        pptAdapter = new GamePPTAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Nested scrolling is off so this horizontal strip does not take vertical scroll from the
        // enclosing scroll view.
        mPPTRV.setNestedScrollingEnabled(false);
        mPPTRV.setLayoutManager(layoutManager);
        mPPTRV.setAdapter(pptAdapter);
        pptAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Taps are ignored until detail data with its game info is set.
                if (detailInfo == null) {
                    return;
                }

                if (detailInfo.getInfo() == null) {
                    return;
                }

                // Opens the gallery at the tapped index using the large image list; the cast needs
                // that list to be an ArrayList at runtime.
                GameImageGalleryActivity.start2(getActivity(), i, (ArrayList) detailInfo.getGameImageBig());
            }
        });
    }

    private void setHotGame() {
        hotAdapter = new MainGameAdapter(null);
        // Vertical list that never scrolls itself, so all hot games show at full height inside the
        // scroll view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHotGameRV.setLayoutManager(layoutManager);
        CommonUtils.setItemDivider(getActivity(), mHotGameRV);
        mHotGameRV.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(this);
        hotAdapter.setOnDownloadClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                GameInfo info = (GameInfo) baseQuickAdapter.getData().get(i);
                DownloadManager.download(info);
                // Same two logs as the related list's download button, labeled for the hot game
                // section.
                UserActionLog.sendLog(GameDetailFragment.this, "点击下载", "游戏详情简介热门游戏", "?game_id=" + info.getId());
                UserActionLog.sendLog(2, info.getId());
            }
        });
    }

    /**
     * 更新下载状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        // Runs on the main thread, as its EventBus annotation asks; the same game event is passed
        // to both lists so either can refresh that game's download state.
        hotAdapter.updateItem(info);
        relatedAdapter.updateItem(info);
    }

    /**
     * 进入游戏详情
     * @param adapter 被点击的列表的适配器
     * @param view 被点击的条目
     * @param position 具体的索引是多少
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Shared by the related and hot lists; opens the tapped game's detail screen and sends a
        // numeric log with its id.
        GameInfo info = (GameInfo) adapter.getData().get(position);
        GameUtils.startGameDetailActivity(getContext(), info);
        UserActionLog.sendLog(0, info.getId());
    }

    /**
     * 加载分数段的数据
     */
    public void loadCommentScoreData() {
        // The block is hidden when there is no score data, the score is 0, or there are no
        // per-star rows.
        if (scoreInfo == null || scoreInfo.getScore() == 0 || scoreInfo.getList() == null || scoreInfo.getList().size() == 0) {
            clScore.setVisibility(View.GONE);
        } else {
            clScore.setVisibility(View.VISIBLE);
            double score = scoreInfo.getScore();
            List<ScoreListInfo> list = scoreInfo.getList();
            // 以分为单位显示
            tvScoreNum.setText(String.valueOf(score));
            // 显示星级别
            int res = R.mipmap.download_big_star_zero;
            // Thresholds are checked from the top down: 9.2 gives five stars, 8.5 four, 7.0 or 5.0
            // three, 3.0 two, and 2.0 or lower the zero-star image; exactly 8.0 falls to three.
            if (score > 8.9) {
                res = R.mipmap.download_big_star_five;
            } else if (score > 8.0) {
                res = R.mipmap.download_big_star_four;
            } else if (score > 6.0 || score > 4.0) {
                res = R.mipmap.download_big_star_three;
            } else if (score > 2.0) {
                res = R.mipmap.download_big_star_two;
            }
            ivScoreStar.setImageDrawable(getResources().getDrawable(res));

            //设置5个进度条
            ScoreProcessView[] processViews = new ScoreProcessView[]{spOne, spTwo, spThree, spFour, spFive};
            int sum;
            if (scoreInfo.getCount() == 0) {
                // A total of 0 is replaced by 1 so the division below never divides by zero.
                sum = 1;
            } else {
                sum = scoreInfo.getCount();
            }
            for (int i = 0; i < list.size(); i++) {
                ScoreListInfo info = list.get(i);
                // Each bar gets its star's count divided by the total count of ratings.
                double percent = info.getNum() / sum;
                processViews[info.getStar() - 1].setProcess(percent);
            }
        }
    }

    public void loadData() {
        // setGameDetailInfo must be called first; without detail data or its game info nothing is
        // bound.
        if (detailInfo == null || detailInfo.getInfo() == null) {
            return;
        }
        GameInfo info = detailInfo.getInfo();
        bindGameInfo(info);
        // Tapping the add-comment area opens the add-comment screen with the stars currently on
        // the rating bar, cut to an int.
        RxView.clicks(clAddComment).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            CommentAddActivity.startCommentAddActivity(
                    getActivity(), info.getId(), "",
                    info.getName(), (int) rbStar.getRating(),
                    Config.COMMENT_ADD_GAME_URL
            );
        });
        RxView.clicks(introductionLL).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // The introduction entry opens a web screen with the game name as "title" and the
            // detail content as "content".
            Intent intent = new Intent(getActivity(), GameDetailWebActivity.class);
            intent.putExtra("title",info.getName());
            intent.putExtra("content",info.getGameDetailContent());
            startActivity(intent);
        });

        // 设置软件信息
        mLanguageGII.setContent(info.getLanguage());
        mUpTimeGII.setContent(info.getVersionUpdTime());
        mVersionGII.setContent(info.getVersion());
        // The raw size is turned into readable text by getHrSize before display.
        mSizeGII.setContent(DownloadUtils.getHrSize(info.getSize()));
        mSourceGII.setContent(info.getDownSource());
        mFactoryGII.setContent(info.getCompanyName());

        if (detailInfo != null && detailInfo.getInfo() != null) {
            GameInfo info1 = detailInfo.getInfo();
            List list = info1.getPermissions();
            // With no permissions the row is hidden; otherwise it shows an orange "权限列表" label
            // that opens a dialog listing them with the game's name, icon and version.
            if (list == null || list.size() == 0) {
                mPermissionGII.setVisibility(View.GONE);
            } else {
                mPermissionGII.setVisibility(View.VISIBLE);
                mPermissionGII.setContent("权限列表", getResources().getColor(R.color.orange));
                RxView.clicks(mPermissionGII).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                    GamePermissionDialog dialog = new GamePermissionDialog(getContext(), info1.getName(), info1.getIco(), info1.getVersion());
                    dialog.setRvData(list);
                    dialog.show();
                });
            }
        }
        // The orange "反馈" subtitle opens feedback with the game_id extra, read from getGame_id
        // rather than getId.
        mAppInfoIh.setSubTitle("反馈", getResources().getColor(R.color.orange));
        RxView.clicks(mAppInfoIh.getSubTitleView()).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            Intent intent = new Intent(getContext(), FeedBackActivity.class);
            intent.putExtra("game_id", detailInfo.getInfo().getGame_id());
            startActivity(intent);
        });

        // 客服联系方式的加载
        KfInfo kfInfo = detailInfo.getKf();
        if (kfInfo != null) {
            bindContactItem(kfInfo.getQqQun(), mQQunTV, mQQunBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.joinQQGroup(getContext(), v.getTag() + "");
                }
            });
            bindContactItem(kfInfo.getQq(), mQQTV, mQQBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openQQ(getContext(), v.getTag() + "");
                }
            });
            bindContactItem(kfInfo.getWeixin(), mWeixinTV, mWeixinBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openWinxin(getContext(), v.getTag() + "");
                }
            });
            // The email entry fills the phone row, and tapping it copies the value.
            bindContactItem(kfInfo.getEmail(), mPhoneTV, mPhoneBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.copy(getContext(), v.getTag() + "");
                }
            });
        } else {
            mContactLL.setVisibility(View.GONE);
        }

        // 刷新界面
        attrAdapter.setNewInstance(detailInfo.getGameAttrs());
        pptAdapter.setNewInstance(detailInfo.getGameImage());

        //相关游戏
        if (detailInfo.getRelateGames() == null || detailInfo.getRelateGames().size() == 0) {
            mRelativeLL.setVisibility(View.GONE);
        } else {
            relatedAdapter.setNewInstance(detailInfo.getRelateGames());
        }

        //热门推荐
        if (detailInfo.getGoodGames() == null || detailInfo.getGoodGames().size() == 0) {
            mGoodGameLL.setVisibility(View.GONE);
        } else {
            hotAdapter.setNewInstance(detailInfo.getGoodGames());
        }
    }

    /**
     * Hides both the label and the button when the entry is null or its title or value is empty.
     * Otherwise it shows "title: value" with the value part styled and made tappable, and the
     * button runs the same handler.
     */
    private void bindContactItem(KfChildInfo info, TextView textView, TextView view, View.OnClickListener onClickListener) {
        if (info == null || TextUtils.isEmpty(info.getTitle()) || TextUtils.isEmpty(info.getValue())) {
            textView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            // The value starts two characters after the title, past ": ". For title "QQ" and value
            // "12345", the text is "QQ: 12345" and both spans cover indexes 4 to 9, which is
            // "12345".
            String str = info.getTitle() + ": " + info.getValue();
            TrySpannableStringBuilder spanStr = new TrySpannableStringBuilder(str);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.orange));
            // The clickable span is skipped while a screen reader is active; the orange color span
            // is applied in either case.
            if (!CommonUtils.isScreenReaderActive(getContext())) {
                Object clickableSpan = new ClickableSpanNoUnderline() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (onClickListener != null) {
                            // The value is stored as the label's tag before calling the handler,
                            // because each handler reads it from the view's tag.
                            textView.setTag(info.getValue() + "");
                            onClickListener.onClick(textView);
                        }
                    }
                };
                spanStr.setSpan(clickableSpan, info.getTitle().length() + 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spanStr.setSpan(span, info.getTitle().length() + 2, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is needed for taps on the clickable span to reach its onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spanStr);

            // The button shares the handler, sets the same value as its own tag, and ignores
            // repeat taps within 200 ms.
            RxView.clicks(view).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (onClickListener != null) {
                    view.setTag(info.getValue() + "");
                    onClickListener.onClick(view);
                }
            });
        }
    }


    /**
     * 跳转到评价滑块的位置
     */
    public void scroll2Score() {
        // Does nothing while the score block is not yet bound; otherwise it scrolls to the block's
        // top offset.
        if (clScore != null) {
            mScrollView.scrollTo(0, clScore.getTop());
        }
    }

    public void setGameDetailInfo(GameDetailInfo detailInfo) {
        // Only stores the data; loadData must be called afterwards to show it.
        this.detailInfo = detailInfo;
    }

    public void setGameScoreInfo(ScoreInfo scoreInfo) {
        // Only stores the data; loadCommentScoreData must be called afterwards to show it.
        this.scoreInfo = scoreInfo;
    }

}
