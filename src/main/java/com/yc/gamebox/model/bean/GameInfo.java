/*
 * Holds one game record parsed from JSON with fastjson, where @JSONField maps snake_case keys onto
 * the public fields, together with local download, install and list-display state for the same
 * game. Several getters repair missing or malformed data on read and write the fallback back into
 * the field, so once such a getter has run, direct field reads see the fallback too. Ids, package
 * names and sizes fall back to sibling fields, getSpeed derives its text from downloadStatus, and
 * getSubscriptDrawable picks a badge from the flag fields. A few fields are transient so Java
 * serialization skips them, and getItemType feeds the multi-item list adapter.
 */
package com.yc.gamebox.model.bean;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadStatus;

import java.io.Serializable;
import java.util.List;

/**
 * Fields without an initializer start at 0, false or null, while status and apkType start at 1.
 */
public class GameInfo extends CheckBarInfo implements Serializable, MultiItemEntity {

    //type：1-游戏 6-专题 7-游戏评论
    public static final int TYPE_GAME = 1;
    /**
     * The type field stores these codes as a String, and getType fills an empty type with "1",
     * matching TYPE_GAME.
     */
    public static final int TYPE_SPECIAL = 6;
    public static final int TYPE_COMMENT = 7;

    /**
     * Read through getId, which fills it from the game id when empty.
     */
    public String infoId;
    /**
     * Read through getGame_id, which stores "-110" when it is empty.
     */
    public String gameIdValue;
    /**
     * Paired with packageNameServe; getPackageName and getPackageNameServe each fall back to the
     * other field when their own is empty.
     */
    public String packageName;
    public String gameVideo;
    public String version;
    public String language;
    public String type;
    public List<GamePermissionInfo> permissions;
    public String img;
    public String ico;
    public String face;
    public String cover;
    public List<String> gameImage;
    public String desp;
    public String introduction;
    public String score;
    public String point;
    /**
     * Starts at 1, so a record whose JSON has no status reads 1, not 0.
     */
    public int status = 1;
    /**
     * Zero is treated as unknown: getSize then copies totalSize into it.
     */
    public long size;
    @JSONField(name = "sys_version")
    public String sysVersion;
    public List<TagInfo> gameAttrs;
    public String content;

    public String gameLinkUrl;

    public int useTimeInt = 0;
    @JSONField(name = "search_type")
    public int searchType;

    public int getSearchType() {
        return searchType;
    }

    //评论中使用
    @JSONField(name = "nick_name")
    public String nickName;
    @JSONField(name = "comment_rank")
    public int commentRank;

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    //下载相关
    public String speed;
    /**
     * totalSize also serves as the fallback that getSize copies into size when size is zero.
     */
    public long offsetSize, totalSize;
    /**
     * Transient because a Drawable cannot be Java-serialized; after a GameInfo is restored this
     * way the icon is null and must be loaded again.
     */
    public transient Drawable icoDrawable;
    /**
     * Transient, so these flags come back false after Java deserialization.
     */
    public transient boolean update, updateAll, setGameInfo;
    public boolean isPutDesp;
    public boolean xwGame = false;
    public boolean fromCash = false;
    public long useTime;
    @JSONField(name = "tag_info")
    public List<TagInfo> tagInfo;

    public int getApkType() {
        return apkType;
    }

    public boolean isXWGame() {
        return xwGame;
    }

    public void setXWGame(boolean xwGame) {
        this.xwGame = xwGame;
    }

    /**
     * Transient like the flags above; it is not kept across Java serialization.
     */
    public transient boolean xapkInstalling;

    public boolean isXapkInstalling() {
        return xapkInstalling;
    }

    public void setXapkInstalling(boolean xapkInstalling) {
        this.xapkInstalling = xapkInstalling;
    }

    public void setApkType(int apkType) {
        this.apkType = apkType;
    }

    /**
     * Defaults to 1 when the JSON carries no apk_type.
     */
    @JSONField(name = "apk_type")
    public int apkType = 1;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * 下载
     */
    @JSONField(name = "down_url")
    public String apkUrl;
    @JSONField(name = "version_code")
    public int versionCode;
    @JSONField(name = "old_version")
    public String oldVersion;

    public String getApkUrl() {

        // Both scheme checks use contains, so the scheme may appear anywhere in the string, not
        // only at its start.
        if (!TextUtils.isEmpty(apkUrl) && (apkUrl.contains("http://") || apkUrl.contains("https://")) && apkUrl.length() >= 15) {

        } else {
            // Written back into the field, so later direct reads of apkUrl, including toString,
            // show the replacement rather than the value that was set.
            apkUrl = "http://lelebox.error";
        }

        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    /**
     * Holds a DownloadStatus constant; it starts at 0 and drives the text getSpeed returns.
     */
    public int downloadStatus;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null or empty type is stored as "1" before returning, so the field itself changes on this
     * call.
     */
    public String getType() {
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        return type;
    }

    public void setGame_id(String gameIdValue) {
        this.gameIdValue = gameIdValue;
    }

    /**
     * Null or empty becomes "-110" and is stored, so the result is never empty.
     */
    public String getGame_id() {
        if (TextUtils.isEmpty(gameIdValue)) {
            gameIdValue = "-110";
        }
        return gameIdValue;
    }

    public void setId(String id) {
        this.infoId = id;
    }

    /**
     * Falls back through getGame_id, so with both ids empty infoId is set to "-110" too; a later
     * setGame_id does not change an infoId already filled this way.
     */
    public String getId() {
        if (TextUtils.isEmpty(infoId)) {
            infoId = getGame_id();
        }
        return infoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getIco() {
        if (TextUtils.isEmpty(ico) || !ico.contains("http")) {
            ico = "http://lelebox.error";
        }
        return ico;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Same rule as getIco, applied to face and written back to it.
     */
    public String getFace() {
        if (TextUtils.isEmpty(face) || !face.contains("http")) {
            face = "http://lelebox.error";
        }
        return face;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getDesp() {
        return desp;
    }

    public void setIcoDrawable(Drawable icoDrawable) {
        this.icoDrawable = icoDrawable;
    }

    public Drawable getIcoDrawable() {
        return icoDrawable;
    }

    public void setGameTypeId(int gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public int getGameTypeId() {
        return gameTypeId;
    }

    public int getCommentRank() {
        return commentRank;
    }

    public void setCommentRank(int commentRank) {
        this.commentRank = commentRank;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isUpdateAll() {
        return updateAll;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    public boolean isSetGameInfo() {
        return setGameInfo;
    }

    public void setSetGameInfo(boolean setGameInfo) {
        this.setGameInfo = setGameInfo;
    }

    public boolean isShowPutArr;

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * For example size 0 and totalSize 2048 store and return 2048; if totalSize is also 0 the
     * result is 0 and the copy is tried again on the next call.
     */
    public long getSize() {
        // Only exactly zero triggers the fallback; a negative size is returned as is.
        if (size == 0) {
            size = getTotalSize();
        }
        return size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * Stop and WAITING overwrite speed with fixed status labels, Error and UNDOWNLOAD clear it to
     * an empty string, and any other status returns what setSpeed stored last. Since the field
     * itself is overwritten, a rate set earlier is lost once the status passes through one of
     * these four.
     */
    public String getSpeed() {
        if (downloadStatus == DownloadStatus.Stop) {
            speed = "已暂停";
        } else if (downloadStatus == DownloadStatus.WAITING) {
            speed = "等待中";
        } else if (downloadStatus == DownloadStatus.Error) {
            speed = "";
        } else if (downloadStatus == DownloadStatus.UNDOWNLOAD) {
            speed = "";
        }
        return speed;
    }

    public void setOffsetSize(long offsetSize) {
        this.offsetSize = offsetSize;
    }

    public long getOffsetSize() {
        return offsetSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns packageNameServe when packageName is null or empty, without storing it; with both
     * empty the result can be null or empty.
     */
    public String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            return packageNameServe;
        }
        return packageName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<String> getGameImage() {
        return gameImage;
    }

    public void setGameImage(List<String> gameImage) {
        this.gameImage = gameImage;
    }

    /**
     * Same rule as getIco for img; the gameImage list is not checked.
     */
    public String getImg() {
        if (TextUtils.isEmpty(img) || !img.contains("http")) {
            img = "http://lelebox.error";
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<GamePermissionInfo> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<GamePermissionInfo> permissions) {
        this.permissions = permissions;
    }

    public List<TagInfo> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(List<TagInfo> tagInfo) {
        this.tagInfo = tagInfo;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isFromCash() {
        return fromCash;
    }

    public void setFromCash(boolean fromCash) {
        this.fromCash = fromCash;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    /**
     * Mirror of getPackageName: the value from the JSON key "package" wins unless empty, then
     * packageName is returned unchanged.
     */
    public String getPackageNameServe() {
        if (TextUtils.isEmpty(packageNameServe)) {
            return packageName;
        }
        return packageNameServe;
    }

    public void setPackageNameServe(String packageNameServe) {
        this.packageNameServe = packageNameServe;
    }

    @JSONField(name = "is_fav")
    public String isFav;
    /**
     * Filled from the JSON key "package", which cannot be a Java field name because package is a
     * keyword.
     */
    @JSONField(name = "package")
    public String packageNameServe;
    public boolean del;
    public String jumpUrl;
    @JSONField(name = "game_type_id")
    public int gameTypeId;
    public String getGameVideo() {
        return gameVideo;
    }

    public void setGameVideo(String gameVideo) {
        this.gameVideo = gameVideo;
    }

    public String getGameLinkUrl() {
        return gameLinkUrl;
    }

    public void setGameLinkUrl(String gameLinkUrl) {
        this.gameLinkUrl = gameLinkUrl;
    }

    public String name;
    /**
     * Returned by getItemType; 0 unless set through the five-argument constructor or setItemType.
     */
    public int itemType;
    public int itemCount;

    public GameInfo() {
    }

    /**
     * Sets only these five fields; all others keep their defaults, such as status 1 and apkType 1.
     */
    public GameInfo(String name, int itemCount, int downloadStatus, int itemType, boolean setGameInfo) {
        this.name = name;
        this.itemCount = itemCount;
        this.downloadStatus = downloadStatus;
        this.itemType = itemType;
        this.setGameInfo = setGameInfo;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Returns false on API level 21 (Lollipop) and below regardless of shareElement; on newer
     * versions it returns the stored flag.
     */
    public boolean isShareElement() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return shareElement;
    }

    public void setShareElement(boolean shareElement) {
        this.shareElement = shareElement;
    }

    /**
     * Read through isShareElement, which hides it on older Android versions.
     */
    public boolean shareElement;
    public boolean choose;


    /**
     * MultiItemEntity hook: the multi-item adapter uses this value to pick the row layout, so
     * itemType must be one the adapter has registered.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * "activity_content":活动内容
     * "is_comm":是否推荐
     * "is_cash":是否现金游戏
     * "is_hot":是否热游游戏
     * "game_type_id":BT（26），MOD （27）
     * "game_type_name":类型名
     */

    @JSONField(name = "is_comm")
    public int isComm;
    /**
     * These int flags count as set when non-zero; getSubscriptDrawable tests them that way.
     */
    @JSONField(name = "is_cash")
    public int isCash;
    @JSONField(name = "is_hot")
    public int isHot;

    @JSONField(name = "activity_content")
    public String activityContent;
    @JSONField(name = "game_type_name")
    public String typeName;

    @JSONField(name = "cash_status")
    public int cashStatus;
    @JSONField(name = "cash_game_day_limit")
    public int cashGameDayLimit;

    /**
     * Transient, so Java serialization of a GameInfo drops this task object.
     */
    @JSONField(name = "see_ad_task")
    public transient SeeAdTaskInfo seeAdTask;

    @JSONField(name = "pay_content")
    public String payContent;
    @JSONField(name = "upd_content")
    public String updContent;
    @JSONField(name = "down_source")
    public String downSource;
    @JSONField(name = "company_name")
    public String companyName;
    @JSONField(name = "version_upd_time")
    public String versionUpdTime;
    @JSONField(name = "game_detail_content")
    public String gameDetailContent;
    @JSONField(name = "down_num")
    public int downNum;

    /**
     * Covers only the download, badge, cash and detail fields; name, ids, icons and progress are
     * left out. apkUrl is read directly, so it shows the raw value unless getApkUrl has already
     * rewritten it.
     */
    @Override
    public String toString() {
        return "GameInfo{" +
                "apkUrl='" + apkUrl + '\'' +
                ", versionCode=" + versionCode +
                ", oldVersion='" + oldVersion + '\'' +
                ", tagInfo=" + tagInfo +
                ", isComm=" + isComm +
                ", isCash=" + isCash +
                ", isHot=" + isHot +
                ", activityContent='" + activityContent + '\'' +
                ", typeName='" + typeName + '\'' +
                ", cashStatus=" + cashStatus +
                ", cashGameDayLimit=" + cashGameDayLimit +
                ", seeAdTask=" + seeAdTask +
                ", payContent='" + payContent + '\'' +
                ", updContent='" + updContent + '\'' +
                ", downSource='" + downSource + '\'' +
                ", companyName='" + companyName + '\'' +
                ", versionUpdTime='" + versionUpdTime + '\'' +
                ", gameDetailContent='" + gameDetailContent + '\'' +
                ", downNum=" + downNum +
                ", isFav='" + isFav + '\'' +
                ", packageNameServe='" + packageNameServe + '\'' +
                ", gameVideo='" + gameVideo + '\'' +
                ", permissions=" + permissions +
                '}';
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    /**
     * Returns the first badge that applies in a fixed order: recommended, hot, cash, then game
     * type 26, then 27, else the no-badge image. For example isHot=1, isCash=1 and gameTypeId=26
     * give the hot badge, since hot is tested before cash and type.
     */
    public int getSubscriptDrawable() {
        //1. 今日推荐 2.最热游戏 3.现金游戏 4.bt 5.mod
        if (isComm != 0) {
            return R.mipmap.subscript_recommend;
        }

        if (isHot != 0) {
            return R.mipmap.subscript_hot;
        }
        if (isCash != 0) {
            return R.mipmap.subscript_cash;
        }
        //26
        if (gameTypeId == 26) {
            return R.mipmap.subscript_bt;
        }
        //27
        if (gameTypeId == 27) {
            return R.mipmap.subscript_mod;
        }

        // Reached when all three flags are 0 and gameTypeId is neither 26 nor 27, including on a
        // freshly constructed object.
        return R.mipmap.subscript_no;
    }

    public int getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(int cashStatus) {
        this.cashStatus = cashStatus;
    }

    public int getCashGameDayLimit() {
        return cashGameDayLimit;
    }

    public void setCashGameDayLimit(int cashGameDayLimit) {
        this.cashGameDayLimit = cashGameDayLimit;
    }


    public SeeAdTaskInfo getSeeAdTask() {
        return seeAdTask;
    }

    public void setSeeAdTask(SeeAdTaskInfo seeAdTask) {
        this.seeAdTask = seeAdTask;
    }

    @JSONField(name = "bounty_task")
    public int bountyTask;
    @JSONField(name = "bounty_point")
    public String bountyPoint;

    public int getBountyTask() {
        return bountyTask;
    }

    public void setBountyTask(int bountyTask) {
        this.bountyTask = bountyTask;
    }

    public String getBountyPoint() {
        return bountyPoint;
    }

    public void setBountyPoint(String bountyPoint) {
        this.bountyPoint = bountyPoint;
    }

    public String getPayContent() {
        return payContent;
    }

    public void setPayContent(String payContent) {
        this.payContent = payContent;
    }

    public String getUpdContent() {
        return updContent;
    }

    public void setUpdContent(String updContent) {
        this.updContent = updContent;
    }

    public String getDownSource() {
        return downSource;
    }

    public void setDownSource(String downSource) {
        this.downSource = downSource;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVersionUpdTime() {
        return versionUpdTime;
    }

    public void setVersionUpdTime(String versionUpdTime) {
        this.versionUpdTime = versionUpdTime;
    }

    public String getGameDetailContent() {
        return gameDetailContent;
    }

    public void setGameDetailContent(String gameDetailContent) {
        this.gameDetailContent = gameDetailContent;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    @JSONField(name = "topic_id")
    public String topicId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public List<TagInfo> getGameAttrs() {
        return gameAttrs;
    }

    public void setGameAttrs(List<TagInfo> gameAttrs) {
        this.gameAttrs = gameAttrs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 评论
     */
    @JSONField(name = "comment_id")
    public String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
