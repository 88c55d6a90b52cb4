/*
 * Shows search suggestions for the keyword the user is typing, one second apart at most, in a list
 * of games and comments. setKey stores the keyword and, once initViews has built the adapter,
 * calls requestHints. requestHints either sends the request or schedules retryRequest on a
 * main-thread Handler. Successful replies reach success, which fills GameListMultiAdapter together
 * with the keyword. Tapping a row opens comment details or game details. The download button
 * starts a download, and GameInfo events delivered on the main thread refresh a row. Hiding the
 * page clears the list, and destroying it cancels the pending retry and the engine.
 */
package com.yc.gamebox.controller.fragments;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.model.engin.SearchAutoEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.GameListMultiAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

//搜索提示页面
public class SearchHintFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.rv_hint_detail)
    public RecyclerView rvHintDetail;

    public SearchAutoEngin searchEngin;
    public GameListMultiAdapter adapter;
    /**
     * Starting at 0 makes the elapsed time huge on the first call, so the first request is always
     * sent at once.
     */
    public long lastRequestTime = 0;
    public String keyword;
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * The runnable reads the keyword field when it runs, not when it is posted, so a delayed
     * request always sends the newest text passed to setKey.
     */
    private final Runnable retryRequest = () -> requestHints(keyword);

    @Override
    public void initVars() {
        searchEngin = new SearchAutoEngin(getContext());

    }

    @Override
    public void initViews() {
        setupAdapter();
        // setKey only requests once the adapter exists, so a keyword set before the views were
        // built is requested here instead.
        if (!TextUtils.isEmpty(keyword)) {
            requestHints(keyword);
        }
    }

    /**
     * A call within 1000 ms of the last accepted one is put off until the second has passed, and
     * then the latest keyword is sent. For example, keys at 0 ms and 400 ms send the first at once
     * and the second at 1000 ms.
     */
    private void requestHints(String searchKey) {
        // 一秒内只请求一次
        retryHandler.removeCallbacks(retryRequest);
        long elapsed = System.currentTimeMillis() - lastRequestTime;
        if (elapsed < 1000) {
            retryHandler.postDelayed(retryRequest, 1000 - elapsed);
            return;
        }
        // The window is measured from when a request is sent, not from when its reply arrives.
        lastRequestTime = System.currentTimeMillis();
        searchEngin.getInfo(searchKey).subscribe(new Subscriber<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> result) {
                // Only code 1 counts as success; a null result, any other code, or an error
                // (onError is empty) leaves the list as it was.
                if (null != result && result.getCode() == 1) {
                    if (null != result.getData() && result.getData().size() > 0) {
                        success(result);
                    } else {
                        // A successful reply with no data clears the old suggestions instead of
                        // leaving stale rows.
                        adapter.setNewInstance(null);
                    }
                }
            }
        });
    }

    private void setupAdapter() {
        // The adapter starts empty and must exist before any request, since onNext and success
        // write into it.
        adapter = new GameListMultiAdapter(null);
        rvHintDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHintDetail.setAdapter(adapter);
        CommonUtils.setItemDivider(getContext(), rvHintDetail);
        adapter.setOnItemClickListener(this);
        // The download button's handler looks up the row's GameInfo by position, starts its
        // download and logs it twice: once with the page and game id, once as type 1 with the id.
        adapter.setOnDownloadClickListener((baseAdapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) baseAdapter.getData().get(position);
            DownloadManager.download(gameInfo);
            UserActionLog.sendLog(this, "点击下载", "", "?game_id=" + gameInfo.getId());
            UserActionLog.sendLog(1, gameInfo.getId());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a retry that is still queued, so it cannot send a request after the fragment is
        // gone.
        retryHandler.removeCallbacks(retryRequest);
        if (searchEngin != null)
            searchEngin.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding clears the shown rows, but keyword and lastRequestTime are kept, so the next
        // setKey can still be delayed by the one-second rule.
        if (hidden) {
            if (adapter != null) {
                adapter.setNewInstance(null);
            }
        }
    }

    /**
     * Runs on the main thread for each GameInfo posted on the event bus and lets the adapter
     * update the matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo item) {
        adapter.updateItem(item);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        GameInfo model = (GameInfo) adapter.getData().get(position);
        // Rows with no id are ignored, so no page is opened and nothing is logged.
        if (null == model || TextUtils.isEmpty(model.getId())) {
            return;
        }
        // Rows of type COMMENT open the comment detail page with the comment id and the game
        // comment URLs; every other type opens the game detail page.
        if (model.getSearchType() == SearchType.COMMENT) {
            //评论
            CommentDetailsActivity.startCommentDetailsActivity(getActivity(), model.getCommentId(),
                    Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL,
                    Config.COMMENT_UP_GAME_URL);
        } else {
            //游戏
            GameUtils.startGameDetailActivity(getContext(), model);
        }
        UserActionLog.sendLog(1, model.getId());
        // The click is logged with the search activity's action params only when the fragment is
        // still attached.
        SearchActivity searchActivity = (SearchActivity) getActivity();
        if (searchActivity != null) {
            UserActionLog.sendLog(this, "点击子条目", "热门搜索", searchActivity.getActionParams());
        }
    }

    public void setKey(String key) {
        keyword = key;
        if (adapter != null) {
            requestHints(keyword);
        }
    }

    @Override
    public void success(Object o) {
        // The object is cast to the same ResultInfo type that onNext passes in; the keyword is
        // passed along with the data.
        List<GameInfo> datas = ((ResultInfo<List<GameInfo>>) o).getData();
        if (adapter != null) {
            adapter.setNewInstance(datas,keyword);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_hint;
    }

    @Override
    public String getPageName() {
        return "智能搜索页";
    }
}
