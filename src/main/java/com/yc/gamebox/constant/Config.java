/*
 * Holds the app's global settings and the full set of server endpoint URLs as static fields. Each
 * URL is built once, when the class is first initialized, by joining the base address from
 * getBaseUrl() with a path and usually the query string from isRsa(). The two mutable flags DEBUG
 * and RESQUEST_FLAG are read at that moment, so changing them later does not alter any URL field
 * already built. A few endpoints instead use a fixed host or a fixed query, and the file ends with
 * plain string keys and numeric settings that are not URLs.
 */
package com.yc.gamebox.constant;

/**
 * Has only static members and is never instantiated in the shown code. Its static fields are
 * initialized top to bottom in textual order, and every URL field below depends on that order.
 */
public class Config {

    /**
     * 开发环境测试地址
     */
    public static final String debugBaseUrl = "http://box.debug.example/api";

    /**
     * 正式环境
     */
    public static final String releaseBaseUrl = "http://api.release.example";

    /**
     * debug模式
     */
    public static boolean DEBUG = false;

    /**
     * 是否使用加密方式
     */
    public static boolean RESQUEST_FLAG = true;

    /**
     * 防抖动时间，单位毫秒
     */
    public static final int CLICK_LIMIT = 500;

    /**
     * These are two distinct int values, -1 and 1. Being static final primitives set from
     * literals, they and CLICK_LIMIT are compile-time constants. Java copies them into every class
     * that reads them, so a changed value only takes effect once those classes are recompiled.
     */
    public static final int APP_RECYCLE = -1;
    public static final int APP_NORMAL = 1;

    public static String getBaseUrl(){
        return DEBUG ? debugBaseUrl : releaseBaseUrl;
    }

    /**
     * Builds the start of a query string, "?rsa=1" when RESQUEST_FLAG is true and "?rsa=0" when it
     * is false. The leading "?" means the result must come directly after a path and before any
     * other parameter. It is read at call time, so only URLs built after a change to the flag see
     * the new value.
     */
    public static String isRsa() {
        return "?rsa=" + (RESQUEST_FLAG ? 1 : 0);
    }

    public static final String INIT_URL = getBaseUrl() + "/v1/Index/init" + isRsa();
    public static final String SELECTED_URL = getBaseUrl() + "/v2/BestPage/getlist" + isRsa();
    public static final String INDEX_V2_URL = getBaseUrl() + "/v1/Index/indexV2" + isRsa();
    public static final String INDEX_FIND_URL = getBaseUrl() + "/v2/Index/index" + isRsa();
    public static final String INDEX_LOAD_MORE_URL = getBaseUrl() + "/v1/Index/indexNewGame" + isRsa();
    public static final String CATEGORY_HOME_V2_URL = getBaseUrl() + "/v1/GameType/indexV2" + isRsa();
    public static final String CATEGORY_HOME_MORE_URL = getBaseUrl() + "/v1/GameType/indexV2List" + isRsa();
    public static final String CATEGORY_URL = getBaseUrl() + "/v1/GameType/getList" + isRsa();
    public static final String CATEGORY_CONDITION_URL = getBaseUrl() + "/v1/GameType/getListCondition" + isRsa();
    public static final String SEARCH_HOT_URL = getBaseUrl() + "/v1/Search/hotGame" + isRsa();
    public static final String GOOD_GAMES_URL = getBaseUrl() + "/v1/Game/good_games" + isRsa();
    public static final String SEARCH_AUTO_URL = getBaseUrl() + "/v1/Search/autoSearch" + isRsa();
    public static final String SEARCH_WORD_URL = getBaseUrl() + "/v1/Search/hotKeyword" + isRsa();
    public static final String RANK_URL = getBaseUrl() + "/v1/Rank/index" + isRsa();
    public static final String USER_RANK_URL = getBaseUrl() + "/v1/Rank/getRankUserList" + isRsa();
    public static final String LOGIN_SEND_CODE_URL = getBaseUrl() + "/v1/User/login_sendCode" + isRsa();
    public static final String FORGET_SEND_CODE_URL = getBaseUrl() + "/v1/User/forget_sendCode" + isRsa();
    public static final String CHECK_FORGET_CODE_URL = getBaseUrl() + "/v1/User/check_forget_code" + isRsa();
    public static final String FORGET_PWD_URL = getBaseUrl() + "/v1/User/forget_pwd" + isRsa();
    public static final String USER_LOGIN_URL = getBaseUrl() + "/v1/User/login" + isRsa();
    public static final String USER_QQ_LOGIN_URL = getBaseUrl() + "/v1/User/qq_login" + isRsa();
    public static final String USER_WX_LOGIN_URL = getBaseUrl() + "/v1/User/wx_login" + isRsa();
    public static final String COLLECT_LIST_URL = getBaseUrl() + "/v1/GameFav/getList" + isRsa();
    public static final String GAME_DETAIL_URL = getBaseUrl() + "/v1/Game/detail" + isRsa() + "&is_new=1";
    public static final String LIKE_GAME_URL = getBaseUrl() + "/v1/GameFav/collect" + isRsa();
    public static final String ADD_GAME_SEEK_URL = getBaseUrl() + "/v1/Game/add_game_seek" + isRsa();
    public static final String GAME_REPORT_LIST_URL = getBaseUrl() + "/v1/GameReport/getReportReasons" + isRsa();
    public static final String ADD_REPORT_GAME_URL = getBaseUrl() + "/v1/GameReport/addReport" + isRsa();
    public static final String ADD_REPORT_SPECIAL_URL = getBaseUrl() + "/v1/SpecialReport/addReport" + isRsa();
    public static final String BIND_MOBILE_SEND_CODE_URL = getBaseUrl() + "/v1/User/bind_mobile_sendCode" + isRsa();
    public static final String UNBIND_MOBILE_SEND_CODE_URL = getBaseUrl() + "/v1/User/unbind_mobile_sendcode" + isRsa();
    public static final String BIND_MOBILE_URL = getBaseUrl() + "/v1/User/bind_mobile" + isRsa();
    public static final String UNBIND_MOBILE_URL = getBaseUrl() + "/v1/User/unbind_mobile" + isRsa();
    public static final String USER_PWD_UPDATE_UEL = getBaseUrl() + "/v1/User/pwd_upd" + isRsa();
    public static final String WX_BIND_URL = getBaseUrl() + "/v1/User/wx_bind" + isRsa();
    /**
     * Unlike most fields, this one writes the rsa parameter as a literal "?rsa=5" rather than
     * calling isRsa(). Its value is therefore the same whatever RESQUEST_FLAG holds, and it never
     * becomes rsa=0 or rsa=1. The same literal form recurs on several endpoints below.
     */
    public static final String UPLOAD_FACE_URL = getBaseUrl() + "/v1/User/face_upd?rsa=5";
    public static final String UPDATE_USER_INFO_URL = getBaseUrl() + "/v1/User/user_info_upd" + isRsa();
    public static final String GAME_UPDATE_IGNORE_URL = getBaseUrl() + "/v1/Game/game_update_ignore" + isRsa();
    /**
     * Also uses the fixed "?rsa=5", so RESQUEST_FLAG has no effect on this URL.
     */
    public static final String GAME_UPDATE_URL = getBaseUrl() + "/v1/Game/game_update?rsa=5";
    public static final String COMMENT_LIST_GAME_URL = getBaseUrl() + "/v1/GameComment/getCommentList" + isRsa();
    public static final String COMMENT_DELETE_URL = getBaseUrl() + "/v1/GameComment/delcomment" + isRsa();
    public static final String COMMENT_SCORE_URL = getBaseUrl() + "/v1/GameComment/getScoreInfo" + isRsa();
    public static final String COMMENT_LIST_SPECIAL_URL = getBaseUrl() + "/v1/SpecialComment/getCommentList" + isRsa();
    public static final String COMMENT_REPLY_LIST_GAME_URL = getBaseUrl() + "/v1/GameComment/getReplyList" + isRsa();
    public static final String COMMENT_REPLY_LIST_SPECIAL_URL = getBaseUrl() + "/v1/SpecialComment/getReplyList" + isRsa();
    public static final String COMMENT_UP_GAME_URL = getBaseUrl() + "/v1/GameComment/commentUp" + isRsa();
    public static final String COMMENT_UP_SPECIAL_URL = getBaseUrl() + "/v1/SpecialComment/commentUp" + isRsa();
    public static final String COMMENT_COMMON_URL = getBaseUrl() + "/v1/GameComment/getCommonComment" + isRsa();
    /**
     * Both comment-posting endpoints on this and the next line carry the fixed "?rsa=5", not the
     * flag-dependent value.
     */
    public static final String COMMENT_ADD_GAME_URL = getBaseUrl() + "/v1/GameComment/comment?rsa=5";
    public static final String COMMENT_ADD_SPECIAL_URL = getBaseUrl() + "/v1/SpecialComment/comment?rsa=5";
    public static final String RECEIVE_NEW_USER_HB_URL = getBaseUrl() + "/v1/Task/receiveNewUserHongBao" + isRsa();
    public static final String GIFT_INDEX_URL = getBaseUrl() + "/v1/Gift/index" + isRsa();
    public static final String COMMON_APP_URL = getBaseUrl() + "/v1/App/index" + isRsa();
    public static final String COMMON_APP_DETAIL_URL = getBaseUrl() + "/v1/App/detail" + isRsa();
    public static final String COMMON_APP_LIST_URL = getBaseUrl() + "/v1/App/getList" + isRsa();
    public static final String YOU_LIKE_GAME_URL = getBaseUrl() + "/v1/Game/guess_like" + isRsa();
    public static final String MY_GIFT_LIST_URL = getBaseUrl() + "/v1/Gift/myGiftList" + isRsa();
    public static final String GIFT_LIST_URL = getBaseUrl() + "/v1/Gift/giftList" + isRsa();
    public static final String GIFT_RECEIVE_URL = getBaseUrl() + "/v1/Gift/receive" + isRsa();
    public static final String GIFT_DEL_URL = getBaseUrl() + "/v1/Gift/delGift" + isRsa();
    public static final String GIFT_RECOVERY_URL = getBaseUrl() + "/v1/Gift/recoveryGift" + isRsa();
    public static final String GIFT_DETAIL_URL = getBaseUrl() + "/v1/Gift/detail" + isRsa();
    public static final String USER_WALLET_URL = getBaseUrl() + "/v1/User/wallet" + isRsa();
    public static final String CASH_OUT_PAGE_V3_URL = getBaseUrl() + "/v2/CashOut/cashOutPageV3" + isRsa();
    public static final String DO_CASH_OUT_URL = getBaseUrl() + "/v2/CashOut/doCashOutV2" + isRsa();
    /**
     * The fixed "?rsa=5" again applies here, independent of RESQUEST_FLAG.
     */
    public static final String GAME_UP_LOAD_URL = getBaseUrl() + "/v1/Game/game_upload?rsa=5";
    public static final String MESSAGE_BOX_INDEX_URL = getBaseUrl() + "/v1/MessageBox/index" + isRsa();
    public static final String MESSAGE_BOX_OFFICIAL_LIST_URL = getBaseUrl() + "/v1/MessageBox/newsList" + isRsa();
    public static final String MESSAGE_BOX_OFFICIAL_DETAIL_URL = getBaseUrl() + "/v1/MessageBox/news" + isRsa();
    public static final String MESSAGE_REPLY_ME_GAME_URL = getBaseUrl() + "/v1/MessageBox/replyMe" + isRsa();
    public static final String MESSAGE_REPLY_ME_SPECIAL_URL = getBaseUrl() + "/v1/MessageBox/replyMeSpecial" + isRsa();
    public static final String MESSAGE_REPLY_ME_DYNAMIC_URL = getBaseUrl() + "/v1/MessageBox/replyMeTweet" + isRsa();
    /**
     * This field and the next one add no query string at all. They follow DEBUG through
     * getBaseUrl() but carry no rsa parameter.
     */
    public static final String TASK_SEE_AD_URL = getBaseUrl() + "/v1/Task/doSeeAd1";
    public static final String TASK_SEE_AD_DOUBLE_URL = getBaseUrl() + "/v1/Task/doSeeAd2";
    /**
     * The query here holds only type=1, and the same path with type=2 follows below. Neither
     * includes an rsa parameter. Anything added to these URLs later must use "&", since the "?" is
     * already present.
     */
    public static final String NEW_USER_TASK_URL = getBaseUrl() + "/v1/Task/tasklistnew?type=1";

    public static final String DAILY_TASK_DETAIL_URL = getBaseUrl() + "/v1/Task/tasklistnew?type=2";
    public static final String INVITE_FRIENDS_URL = getBaseUrl() + "/v1/Share/invite";
    /**
     * Copies the string already built for DAILY_TASK_DETAIL_URL, so both fields hold the same
     * value. It must stay below that field. The qualified reference Config.DAILY_TASK_DETAIL_URL
     * compiles even when placed above it, but would then read null, because that field is not a
     * compile-time constant.
     */
    public static final String DAILY_TASK_URL = Config.DAILY_TASK_DETAIL_URL;
    public static final String TASK_DOWN_GAME = getBaseUrl() + "/v1/Task/doDownGameTask" + isRsa();
    public static final String TASK_INSTALL_GAME = getBaseUrl() + "/v1/Task/doInstallGameTask" + isRsa();
    public static final String TAK_OPEN_GAME = getBaseUrl() + "/v1/Task/doStartGameTask" + isRsa();
    public static final String TASK_SHARE_BOX = getBaseUrl() + "/v1/Task/doShareBoxTask" + isRsa();
    public static final String TASK_GAME_CASH_PLAY = getBaseUrl() + "/v1/Task/doGameCashPlayTask" + isRsa();
    public static final String CHECK_USER_URL = getBaseUrl() + "/v1/User/checkUser" + isRsa();
    public static final String HOT_TASK_URL = getBaseUrl() + "/v1/Game/game_cash_list" + isRsa();
    public static final String BOUNTY_TASK_LIST_URL = getBaseUrl() + "/v2/BountyTask/getlist" + isRsa();
    public static final String RECEIVE_BOUNTY_TASK_URL = getBaseUrl() + "/v2/BountyTask/receiveBountyTask" + isRsa();
    public static final String SPECIAL_LIST_URL = getBaseUrl() + "/v1/Special/getSpecialList" + isRsa();
    public static final String TOPIC_DETAIL_URL = getBaseUrl() + "/v1/Special/getSpecialDetail" + isRsa();
    public static final String SPECIAL_LIKE_URL = getBaseUrl() + "/v1/SpecialFav/collect" + isRsa();
    /**
     * Holds the same string as SPECIAL_LIKE_URL on the line above, since both point to
     * /v1/SpecialFav/collect.
     */
    public static final String TOPIC_COLLECT_URL = getBaseUrl() + "/v1/SpecialFav/collect" + isRsa();
    public static final String SPECIAL_COLLECT_URL = getBaseUrl() + "/v1/SpecialFav/getList" + isRsa();
    public static final String FEEDBACK_REASON_URL = getBaseUrl() + "/v1/GameFeedback/getFeedbackReasons" + isRsa();
    /**
     * The fixed "?rsa=5" applies to this upload URL, and also to JPUSH_VERIFY_URL and
     * UPLOAD_ID_CARD_URL further down.
     */
    public static final String UPLOAD_FEEDBACK_IMAGE_URL = getBaseUrl() + "/v1/GameFeedback/addFeedbackImg?rsa=5";
    public static final String COMMIT_FEEDBACK_URL = getBaseUrl() + "/v1/GameFeedback/addFeedback" + isRsa();
    public static final String JPUSH_VERIFY_URL = getBaseUrl() + "/v1/User/jiGuangLogin?rsa=5";
    public static final String EXP_LIST_URL = getBaseUrl() + "/v1/Exp/expList" + isRsa();
    public static final String EXP_LIST_DETAIL_URL = getBaseUrl() + "/v1/Exp/getExpNumList" + isRsa();
    public static final String ADD_GAME_TIME = getBaseUrl() + "/v1/Play/addGameTime" + isRsa();
    public static final String ADD_BOX_TIME = getBaseUrl() + "/v1/Play/addBoxTime" + isRsa();
    public static final String ADD_BOX_TIME2 = getBaseUrl() + "/v1/Play/addBoxTime2" + isRsa();
    public static final String WEB_CALLBACK_TYPE_1_URL = getBaseUrl() + "/v1/Task/receiveTaskAd" + isRsa();
    public static final String WEB_CALLBACK_TYPE_2_URL = getBaseUrl() + "/v1/Task/doSeeVideo" + isRsa();
    public static final String UPDATE_URL = getBaseUrl() + "/v1/Index/aboutme" + isRsa();
    public static final String UPLOAD_ID_CARD_URL = getBaseUrl() + "/v1/User/add_identity_card_img?rsa=5";
    public static final String COMMIT_IDENTIFY_URL = getBaseUrl() + "/v1/User/add_identity_card" + isRsa();
    public static final String IDENTIFY_INDEX_URL = getBaseUrl() + "/v1/User/get_identity_card_info" + isRsa();
    public static final String DAILY_FIND_URL = getBaseUrl() + "/v1/Index/gamePositionList" + isRsa();
    public static final String GET_PARTNER_URL = getBaseUrl() + "/v1/Partner/getPartnerUrl" + isRsa();
    public static final String GET_CONTACT_URL = getBaseUrl() + "/v1/index/contact" + isRsa();
    public static final String GET_CASH_CONTACT_URL = getBaseUrl() + "/v2/CashOut/successTip" + isRsa();
    public static final String OPEN_GAME_URL = getBaseUrl() + "/v2/Game/appOpenGameList" + isRsa();
    public static final String OPEN_GAME_DOWNLOAD_URL = getBaseUrl() + "/v2/Game/downAppOpenGame" + isRsa();
    public static final String CHECK_PHONE_SEND_CODE_URL = getBaseUrl() + "/v2/SendCode/sendCode" + isRsa();
    public static final String CASH_CHECK_CODE_URL = getBaseUrl() + "/v2/SendCode/ckeckCode" + isRsa();
    public static final String GET_CASH_GAME_LIST_URL = getBaseUrl() + "/v2/CashOut/getDownList" + isRsa();
    public static final String CASH_DOWNLOADED_URL = getBaseUrl() + "/v2/CashOut/downCashOut" + isRsa();
    public static final String AD_URL = getBaseUrl() + "/v2/AdSpace/ad" + isRsa();
    public static final String AD_ACTIVITY_UP_TIME_URL = getBaseUrl() + "/v2/AdSpace/addAdActivityRank" + isRsa();
    public static final String GET_TOPIC_LIST_URL = getBaseUrl() + "/v2/Topic/getList" + isRsa();
    public static final String SUB_TOPIC_URL = getBaseUrl() + "/v2/Topic/userSubscription" + isRsa();
    public static final String FOLLOW_USER_URL = getBaseUrl() + "/v2/Follow/userFollow" + isRsa();
    public static final String DYNAMIC_UP_URL = getBaseUrl() + "/v2/Tweet/tweetUp" + isRsa();
    public static final String DYNAMIC_REPLY_UP_URL = getBaseUrl() + "/v2/Tweet/discussUp" + isRsa();
    public static final String DYNAMIC_DISCUSS_REPLY_UP_URL = getBaseUrl() + "/v2/Tweet/tweetDiscussReplyUp" + isRsa();
    /**
     * This field, like the tweet, discussion and reply posting URLs a few lines below, uses the
     * fixed "?rsa=5" rather than isRsa().
     */
    public static final String UPLOAD_TWEET_IMAGE_URL = getBaseUrl() + "/v2/Tweet/addTweetImg?rsa=5";
    public static final String DYNAMIC_DETAIL_URL = getBaseUrl() + "/v2/Tweet/getTweetDetail" + isRsa();
    public static final String DYNAMIC_REPLY_URL = getBaseUrl() + "/v2/Tweet/getTweetDiscussList" + isRsa();
    public static final String DYNAMIC_REPLY_DETAIL_URL = getBaseUrl() + "/v2/Tweet/getTweetDiscussReplyList" + isRsa();
    public static final String DYNAMIC_INDEX_URL = getBaseUrl() + "/v2/Tweet/index" + isRsa();
    /**
     * Builds exactly the same string as GET_TOPIC_LIST_URL above, so either field can be read for
     * that endpoint.
     */
    public static final String TOPIC_LIST_URL = getBaseUrl() + "/v2/Topic/getList" + isRsa();
    public static final String TOPIC_SEARCH_URL = getBaseUrl() + "/v2/Topic/search" + isRsa();
    public static final String TWEET_POST_URL = getBaseUrl() + "/v2/Tweet/addTweet?rsa=5";
    public static final String DYNAMIC_REPLY_POST_URL = getBaseUrl() + "/v2/Tweet/addDiscuss?rsa=5";
    public static final String DYNAMIC_DISCUSS_REPLY_POST_URL = getBaseUrl() + "/v2/Tweet/addTweetDiscussReply?rsa=5";
    public static final String TOPIC_INDEX_URL = getBaseUrl() + "/v2/Topic/index" + isRsa();
    public static final String MY_FANS_URL = getBaseUrl() + "/v2/Follow/myFans" + isRsa();
    public static final String MY_FOLLOW_URL = getBaseUrl() + "/v2/Follow/myFollow" + isRsa();
    public static final String DYNAMIC_REWARD_URL = getBaseUrl() + "/v2/Tweet/reward" + isRsa();
    public static final String MY_DYNAMIC_URL = getBaseUrl() + "/v2/Tweet/myTweetList" + isRsa();
    public static final String DYNAMIC_COLLECT_URL = getBaseUrl() + "/v2/Tweet/collect" + isRsa();
    public static final String MY_COLLECT_DYNAMIC_URL = getBaseUrl() + "/v2/Tweet/myCollectTweetList" + isRsa();
    public static final String DYNAMIC_REPORT_URL = getBaseUrl() + "/v2/Tweet/addTweetReport" + isRsa();
    public static final String DYNAMIC_COMMENT_REPORT_URL = getBaseUrl() + "/v2/Tweet/addTweetDiscussReport" + isRsa();
    public static final String TOPIC_FOLLOW_URL = getBaseUrl() + "/v2/Tweet/myFollowTweetList" + isRsa();
    public static final String MSG_RECEIVE_UP = getBaseUrl() + "/v1/MessageBox/receiveUp" + isRsa();
    public static final String DELETE_DYNAMIC_URL = getBaseUrl() + "/v2/Tweet/deltweet" + isRsa();
    public static final String SEARCH_GAME_URL = getBaseUrl() + "/v2/Search/gameSearch" + isRsa();
    public static final String SEARCH_DYNAMIC_URL = getBaseUrl() + "/v2/Search/tweetSearch" + isRsa();
    public static final String SEARCH_USER_URL = getBaseUrl() + "/v2/Search/userSearch" + isRsa();
    public static final String USER_FANS_URL = getBaseUrl() + "/v2/User/fans" + isRsa();
    public static final String USER_FOLLOW_URL = getBaseUrl() + "/v2/User/follow" + isRsa();
    public static final String USER_INFO_URL = getBaseUrl() + "/v2/User/getUserInfoById" + isRsa();
    public static final String USER_DYNAMIC_URL = getBaseUrl() + "/v2/User/tweetList" + isRsa();
    public static final String USER_GAME_URL = getBaseUrl() + "/v2/User/gameList" + isRsa();
    /**
     * Uses the fixed "?rsa=5". The companion USER_CHANGE_BG_URL on the next line calls isRsa()
     * instead.
     */
    public static final String UPLOAD_USER_BG = getBaseUrl() + "/v2/User/uploadBackGroud?rsa=5";
    public static final String USER_CHANGE_BG_URL = getBaseUrl() + "/v2/User/updBackGroud" + isRsa();
    public static final String PERSON_REPORT_URL = getBaseUrl() + "/v2/User/addReport" + isRsa();

    public static final String XW_GAME_LIST = getBaseUrl() + "/v1/Task/xwtaskListApp" + isRsa();
    public static final String XW_TITLE_LIST = getBaseUrl() + "/v1/Task/xwadtypeList" + isRsa();

    // 打卡
    public static final String CLOCK_INDEX_URL = "http://api.release.example/v2/Clock/index" + isRsa();
    public static final String CLOCK_JOIN_URL = "http://api.release.example/v2/Clock/join" + isRsa();
    public static final String CLOCK_DO_CLOCK_IN_URL = "http://api.release.example/v2/Clock/clock" + isRsa();
    public static final String CLOCK_MY_SCORE_URL = "http://api.release.example/v2/Clock/myClockList" + isRsa();

    // 闲玩任务
    public static final String TASK_INDEX_URL = "http://api.release.example/v1/Task/taskIndexApp" + isRsa();
    /**
     * As with the clock URLs, these task and cash-out endpoints hard-code the release host and
     * ignore DEBUG. They still read RESQUEST_FLAG through isRsa().
     */
    public static final String TASK_DAILY_SIGN_URL = "http://api.release.example/v1/Task/doSignApp" + isRsa();
    public static final String XW_GAME_TASK_URL = "http://api.release.example/v1/Task/getGameTaskSignApp" + isRsa();
    public static final String XW_GAME_CASH_URL = "http://api.release.example/v2/CashOut/doCashOutSignApp" + isRsa();
    public static final String TASK_SEE_VIDEO_URL = "http://api.release.example/v1/Task/doSeeVideoApp" + isRsa();
    public static final String TASK_RECEIVE_URL = "http://api.release.example/v1/Task/receiveTaskIndexApp" + isRsa();

    // 设置用户信息于个人中心的显示
    public static final String SETTING_PERSON_CENTER_URL = getBaseUrl() + "/v2/User/setUCenterStatus" + isRsa();

    /**
     * Both this URL and the next one are fixed strings. They use the release host regardless of
     * DEBUG and carry no rsa parameter. The second one already opens its query with "?pagetype=2".
     */
    public static final String TASK_SIGN_PAGE_URL = "http://api.release.example/v1/Task/signpage";
    public static final String TASK_XIAN_WAN_URL = "http://api.release.example/v1/Task/taskindex?pagetype=2";


    /**
     * These are plain string values and take no part in URL building. Being static final Strings
     * set from literals, they are compile-time constants and interned. Equal values compare the
     * same in code elsewhere, and a changed value needs the classes that read it to be recompiled.
     */
    public static final String TAG_HISTORY = "tag_history";
    public static final String TOPIC_HISTORY = "topic_history";
    public static final String SEARCH_TOPIC_HISTORY = "search_topic_history";
    public static final String DOWNLOADING = "downloading";
    public static final String DOWNLOADED = "downloaded";
    public static final String RECENT = "recent";
    public static final String RECYCLE = "recycle";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String TASKGAME = "taskgame";
    /**
     * Unlike the lowercase values above, these two values are written exactly as their field
     * names, in upper case.
     */
    public static final String OPENUSETIME = "OPENUSETIME";
    public static final String ADD_COMMENT_HINT_COUNT = "ADD_COMMENT_HINT_COUNT";
}
