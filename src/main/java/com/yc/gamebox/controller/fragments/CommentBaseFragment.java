/*
 * Shared base for fragments that list comments: it toggles a comment's like through
 * CommentUpEngin, and it shares a comment as an image. A like change is posted on EventBus as the
 * updated CommentInfo, and updateCommentInfo applies such posts to mBaseCommentAdapter. For
 * sharing, toShare fills a ShareCommentBean and opens ShareCommentDialog. Each menu choice draws
 * the tapped view into a bitmap and then sends it to WeChat or QQ through Umeng, or saves it as a
 * PNG in DCIM. initVars must run before doLike, because it creates the engine.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yc.gamebox.App;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.SpecialCommentActivity;
import com.yc.gamebox.controller.dialogs.ShareCommentDialog;
import com.yc.gamebox.controller.dialogs.TaskDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.ShareCommentBean;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.bean.TaskInfo;
import com.yc.gamebox.model.engin.CommentUpEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.view.adapters.BaseCommentAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 属性：公共控件及属性，接口等
 * 方法：赞及相关处理，分享保存等
 */
public abstract class CommentBaseFragment extends BaseFragment {

    /**
     * Created in initVars; cancelled in onDestroy so pending like requests stop with the fragment.
     */
    public CommentUpEngin mCommentUpEngin;
    /**
     * Assigned by subclasses; while null, updateCommentInfo ignores incoming events.
     */
    public BaseCommentAdapter mBaseCommentAdapter;

    @Override
    public void initVars() {
        // Game comments use the game like URL unless the host activity is SpecialCommentActivity,
        // which switches to the special-topic URL.
        String url = Config.COMMENT_UP_GAME_URL;
        if(getActivity() instanceof SpecialCommentActivity){
            url = Config.COMMENT_UP_SPECIAL_URL;
        }
        mCommentUpEngin = new CommentUpEngin(getContext(),url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCommentUpEngin != null) {
            mCommentUpEngin.cancel();
        }
    }


    public class MyUMShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastCompat.show(getContext(), "分享成功！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastCompat.show(getContext(), "分享失败！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastCompat.show(getContext(), "取消分享", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Toggles the like on one comment; if the user is not logged in, it opens the login screen
     * instead of sending a request.
     */
    public void doLike(CommentInfo info) {
        if (App.getApp().isLogin()) {
            String id = info.getId();
            String isUp = info.getIsUp();
            // The new state is the opposite of isUp: "0" becomes "1" (like), and anything else,
            // including null, becomes "0" (unlike).
            String newState = "0";
            if ("0".equals(isUp)) {
                newState = "1";
            }
            // Copied into an effectively final variable so the anonymous subscriber can read it.
            String finalNewState = newState;
            mCommentUpEngin.getInfo(id, newState).subscribe(new Subscriber<ResultInfo<TaskInfo>>() {
                @Override
                public void onCompleted() {
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    mLoadingDialog.dismiss();
                    ToastCompat.show(getContext(), "点赞失败", Toast.LENGTH_SHORT);
                }

                @Override
                public void onNext(ResultInfo<TaskInfo> result) {
                    // Only a result with code 1 changes local state; other codes leave the comment
                    // untouched and show nothing.
                    if (result != null && result.getCode() == 1) {
                        // Example: upNum 5 with a new state of "1" becomes 6; upNum 0 with an
                        // unlike would give -1, which is clamped to 0.
                        int upNum = info.getUpNum();
                        if ("1".equals(finalNewState)) {
                            upNum += 1;
                        } else {
                            upNum -= 1;
                        }
                        if (upNum < 0) {
                            upNum = 0;
                        }
                        info.setUpNum(upNum);
                        info.setIsUp(finalNewState);
                        // Broadcasts the mutated comment so every registered subscriber, including
                        // updateCommentInfo, can refresh the matching list item.
                        EventBus.getDefault().post(info);
                        // A positive point reward from the server is shown in a TaskDialog; zero
                        // or less shows nothing.
                        int point = result.getData().getPoint();
                        if (point > 0) {
                            showPointDialog(point);
                        }

                    }
                }
            });
        } else {
            ActivityUtils.startLogin(getContext());
        }
    }

    public void showPointDialog(int point) {
        new TaskDialog(getContext()).show(point + "");
    }


    /**
     * 接收更新赞数据等
     * 若不用注解则需要自己调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentInfo(CommentInfo commentInfo) {
        // Events whose comment has an empty id are skipped.
        if (mBaseCommentAdapter != null && !TextUtils.isEmpty(commentInfo.getId())) {
            mBaseCommentAdapter.updateItem(commentInfo);
        }
    }

    /**
     * 显示分享弹框
     */
    private void showShareDialog(ShareCommentBean shareCommentBean) {
        // The dialog's three menu callbacks each receive the view to capture; the resulting bitmap
        // reflects that view as currently laid out.
        ShareCommentDialog dialog = new ShareCommentDialog(getContext(), shareCommentBean);
        dialog.setOnShareMenuClick(new ShareCommentDialog.OnShareMenuClick() {
            @Override
            public void wx(View v) {
                //微信
                shareBitmap(captureView(v), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void qq(View v) {
                //QQ
                shareBitmap(captureView(v), SHARE_MEDIA.QQ);
            }

            @Override
            public void save(View v) {
                saveBitmap(captureView(v), "gamebox_comment_share.png");
            }
        });
        dialog.show();
        UserActionLog.sendLog(this, "点击访问", "分享评论", "?comment_id=" + shareCommentBean.getId());
    }


    /**
     * 将view生成bitmap
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        // Makes a bitmap the exact size of the view and renders the view into it through a Canvas.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;

    }

    /**
     * 保存到系统相册
     */
    private void saveBitmap(Bitmap b, String fileName) {
        UserActionLog.sendLog(this, "点击访问", "保存评论到相册", "");
        // Writes to the public DCIM directory under a fixed file name, so each save replaces the
        // previous saved image.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        File file = new File(path, fileName);

        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            // 其次把文件插入到系统图库
            MediaScannerConnection.scanFile(
                    getContext(),
                    new String[]{file.getAbsolutePath()},
                    null,
                    (path1, uri) -> {
                        Log.i("saveImageToSD", "插入图片到图库并更新图库完成");
                        VUiKit.post(() -> {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(getContext(), "图片保存成功", Toast.LENGTH_SHORT);
                        });
                    });


        } catch (IOException e) {
            e.printStackTrace();
            VUiKit.post(() -> {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "图片保存失败", Toast.LENGTH_SHORT);
            });
        }
    }

    /**
     * 游戏详情点击分享
     */
    public void toShare(GameInfo gameInfo, CommentInfo commentInfo) {
        // If either argument is null, nothing happens. The game's name and icon label the shared
        // card.
        if (gameInfo != null && commentInfo != null) {
            ShareCommentBean shareCommentBean = new ShareCommentBean();
            shareCommentBean.setId(commentInfo.getId());
            shareCommentBean.setContent(commentInfo.getContent());
            shareCommentBean.setUserName(commentInfo.getNickName());
            shareCommentBean.setUserIcon(commentInfo.getFace());
            shareCommentBean.setGameName(gameInfo.getName());
            shareCommentBean.setGameIcon(gameInfo.getIco());
            showShareDialog(shareCommentBean);
        }
    }

    /**
     * 专题评论点击分享
     */
    public void toShare(SpecialInfo gameInfo, CommentInfo commentInfo) {
        // Same as the game overload, but the card's icon comes from the special's image rather
        // than an icon field.
        if (gameInfo != null && commentInfo != null) {
            ShareCommentBean shareCommentBean = new ShareCommentBean();
            shareCommentBean.setId(commentInfo.getId());
            shareCommentBean.setContent(commentInfo.getContent());
            shareCommentBean.setUserName(commentInfo.getNickName());
            shareCommentBean.setUserIcon(commentInfo.getFace());
            shareCommentBean.setGameName(gameInfo.getName());
            shareCommentBean.setGameIcon(gameInfo.getImg());
            showShareDialog(shareCommentBean);
        }
    }


    /**
     * 分享图片到qq/微信
     */
    private void shareBitmap(Bitmap b, SHARE_MEDIA share_media) {
        UserActionLog.sendLog(this, "点击访问", "分享评论_" + share_media, "");
        // The same bitmap serves as both the shared image and its thumbnail; MyUMShareListener
        // reports success, failure or cancel as a toast.
        UMImage image = new UMImage(getContext(), b);
        image.setThumb(new UMImage(getContext(), b));
        new ShareAction(getActivity()).withMedia(image).setPlatform(share_media).setCallback(new MyUMShareListener()).share();
    }
}
