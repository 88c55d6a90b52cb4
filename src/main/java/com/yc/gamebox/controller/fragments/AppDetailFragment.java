/*
 * Shows one game's detail page from the GameDetailInfo held in detailInfo: an image strip,
 * attribute tags, an HTML introduction, info rows, a contact row, and two game lists. initViews
 * sets up throttled contact clicks, builds four adapters with no data and prepares the
 * introduction web view. It then calls loadData, which fills each part or hides its section.
 * detailInfo must be set through the constructor or setGameDetailInfo before initViews runs, or
 * loadData returns without filling anything. In both game lists, item taps open comment details
 * and download taps start a download; GameInfo events passed to onDownload update rows in both
 * lists.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.helper.LetterSpacingSpan;
import com.yc.gamebox.helper.TrySpannableStringBuilder;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameDetailInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.KfInfo;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.adapters.GameAttrAdapter;
import com.yc.gamebox.view.adapters.GamePPTAdapter;
import com.yc.gamebox.view.adapters.IndexDayFindGameAdapter;
import com.yc.gamebox.view.adapters.MainGameAdapter;
import com.yc.gamebox.view.wdigets.GameInfoItem;
import com.yc.gamebox.view.wdigets.GameWebView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用详情界面
 */
public class AppDetailFragment extends BaseFragment implements OnItemClickListener {


    /**
     * Single source for everything loadData shows. It is null after the no-argument constructor
     * until setGameDetailInfo is called.
     */
    public GameDetailInfo detailInfo;

    @BindView(R.id.rv_ppt)
    public RecyclerView mPPTRV;
    @BindView(R.id.rv_attr)
    public RecyclerView mAttrRV;
    @BindView(R.id.tv_introduction)
    public GameWebView mIntroductionTV;
    @BindView(R.id.tv_arr_introduction)
    public TextView mIntroductionArrTv;
    @BindView(R.id.ll_introduction)
    public LinearLayout mIntroductionLL;

    @BindView(R.id.gii_language)
    public GameInfoItem mLanguageGII;
    @BindView(R.id.gii_up_time)
    public GameInfoItem mUpTimeGII;
    @BindView(R.id.gii_version)
    public GameInfoItem mVersionGII;
    @BindView(R.id.gii_size)
    public GameInfoItem mSizeGII;
    @BindView(R.id.gii_source)
    public GameInfoItem mSourceGII;
    @BindView(R.id.gii_factory)
    public GameInfoItem mFactoryGII;

    @BindView(R.id.tv_qq_title)
    public TextView mQQTV;
    /**
     * Tap target for QQ; its click handler reads the value from mQQTV's text, not from this view.
     */
    @BindView(R.id.tv_qq)
    public TextView mQQBtn;
    @BindView(R.id.tv_phone_title)
    public TextView mPhoneTV;
    /**
     * Tap target for the phone action; the number passed on is mPhoneTV's text.
     */
    @BindView(R.id.tv_phone)
    public TextView mPhoneBtn;
    @BindView(R.id.ll_contact)
    public LinearLayout mContactLL;

    @BindView(R.id.rv_relate_game)
    public RecyclerView mDayFindGameRV;
    @BindView(R.id.ll_relative)
    public LinearLayout mRelativeLL;

    @BindView(R.id.rv_hot_game)
    public RecyclerView mHotGameRV;
    @BindView(R.id.ll_good_game)
    public LinearLayout mGoodGameLL;
    public LinearLayout placeholderLayout;

    /**
     * All four adapters are created in initViews; loadData and onDownload dereference them, so
     * they fail if called before initViews.
     */
    public GamePPTAdapter pptAdapter;
    public MainGameAdapter hotGameAdapter;
    public IndexDayFindGameAdapter relateGameAdapter;
    public GameAttrAdapter attrAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_detail;
    }


    private void initRelateGames() {
        relateGameAdapter = new IndexDayFindGameAdapter(null);
        // Four columns, and vertical scrolling is turned off so the grid does not scroll on its
        // own.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        };
        mDayFindGameRV.setLayoutManager(layoutManager);
        mDayFindGameRV.setAdapter(relateGameAdapter);
        // Item taps go to the fragment's shared onItemClick, the same one the hot list uses.
        relateGameAdapter.setOnItemClickListener(AppDetailFragment.this);

        // Download taps in the related grid start the download and send two logs: a named click
        // log with a ?game_id= query, and sendLog(2, id).
        relateGameAdapter.setOnDownloadClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                GameInfo info = (GameInfo) baseQuickAdapter.getData().get(position);
                DownloadManager.download(info);
                // Casts the context to BaseActivity, so this fragment must be hosted by a
                // BaseActivity or the cast throws.
                UserActionLog.sendLog((BaseActivity) getContext(), "点击下载", "", "?game_id=" + info.getGame_id());
                UserActionLog.sendLog(2, info.getGame_id());
            }
        });

    }

    private void initAttrList() {
        attrAdapter = new GameAttrAdapter(null);
        // Horizontal single row; vertical scrolling is disabled.
        LinearLayoutManagerCompat layoutManager = new LinearLayoutManagerCompat(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mAttrRV.setLayoutManager(layoutManager);
        mAttrRV.setAdapter(attrAdapter);
    }

    private void initPPTList() {
        pptAdapter = new GamePPTAdapter(null);
        LinearLayoutManagerCompat layoutManager = new LinearLayoutManagerCompat(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPPTRV.setLayoutManager(layoutManager);
        mPPTRV.setAdapter(pptAdapter);

        pptAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Both guards drop the tap when detail data or its GameInfo is missing.
                if (getDetailInfo(AppDetailFragment.this) == null) return;
                if (getDetailInfo(AppDetailFragment.this).getInfo() == null) return;
                Intent intent = new Intent(getContext(), GameImageGalleryActivity.class);
                // The tapped index i from the small-image list opens the gallery at the same index
                // in getGameImageBig, so the two lists must line up.
                intent.putExtra("position", i);
                // putStringArrayListExtra needs an ArrayList, so getGameImageBig must return one
                // at runtime or the cast throws ClassCastException.
                intent.putStringArrayListExtra("images", (ArrayList<String>) getDetailInfo(AppDetailFragment.this).getGameImageBig());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    public void initViews() {
        RxView.clicks(mPhoneBtn).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(object -> {
            // throttleFirst lets the first click through and drops any others within 200 ms.
            // Prefixing "" turns the CharSequence into a String.
            CommonUtils.callPhone(getContext(), "" + mPhoneTV.getText());
        });
        RxView.clicks(mQQBtn).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(object -> {
            CommonUtils.openQQ(getContext(), "" + mQQTV.getText());
        });

        // The adapters must exist before loadData below, which calls setNewInstance on each of
        // them.
        initAttrList();
        initPPTList();
        setHotGame();
        initRelateGames();

        CommonUtils.setupDetailWebView(mIntroductionTV, mIntroductionArrTv);


        loadData();
    }


    /**
     * Can run again after setGameDetailInfo, but sections hidden with GONE here are never made
     * visible again.
     */
    public void loadData() {
        if (detailInfo == null) return;
        // getInfo is dereferenced without a check, so detailInfo must carry a GameInfo.
        GameInfo info = detailInfo.getInfo();
        // Null or empty HTML hides the whole introduction block and clears the web view listener.
        // Otherwise the HTML is loaded as UTF-8 with a null base URL.
        if (TextUtils.isEmpty(info.getGameDetailContent())) {
            mIntroductionLL.setVisibility(View.GONE);
            mIntroductionTV.setGameWebViewListener(null);
        } else {
            mIntroductionTV.loadDataWithBaseURL(null, info.getGameDetailContent(), "text/html", "utf-8", null);
        }
        mLanguageGII.setContent(info.getLanguage());
        mUpTimeGII.setContent(info.getVersionUpdTime());
        mVersionGII.setContent(info.getVersion());
        mSizeGII.setContent(DownloadUtils.getHrSize(info.getSize()));
        mSourceGII.setContent(info.getDownSource());
        mFactoryGII.setContent(info.getCompanyName());

        // With no KfInfo the whole contact row is hidden. With KfInfo present but a null qq or
        // email, the label shows with an empty value.
        KfInfo kf = detailInfo.getKf();
        if (kf != null) {
            String qq = "客服QQ: " + (kf.getQq() == null ? "" : kf.getQq().getValue());
            TrySpannableStringBuilder ssb = new TrySpannableStringBuilder(qq);
            // End indexes are exclusive, so each span covers one character: the label's second
            // character gets 0.4 spacing and its third gets 0.2.
            ssb.setSpan(new LetterSpacingSpan(0.4f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new LetterSpacingSpan(0.2f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mQQTV.setText(ssb);
            mPhoneTV.setText("客服电话:" + (kf.getEmail() == null ? "" : kf.getEmail().getValue()));
        } else {
            mContactLL.setVisibility(View.GONE);
        }
        // Attribute tags and images are set even when null or empty. The two game lists instead
        // hide their section and leave their adapter empty.
        attrAdapter.setNewInstance(detailInfo.getGameAttrs());
        pptAdapter.setNewInstance(detailInfo.getGameImage());
        if (null == detailInfo.getRelateGames() || detailInfo.getRelateGames().size() == 0) {
            mRelativeLL.setVisibility(View.GONE);
        } else {
            relateGameAdapter.setNewInstance(detailInfo.getRelateGames());
        }

        if (null == detailInfo.getGoodGames() || detailInfo.getGoodGames().size() == 0) {
            mGoodGameLL.setVisibility(View.GONE);
        } else {
            hotGameAdapter.setNewInstance(detailInfo.getGoodGames());
        }

    }

    private void setHotGame() {
        hotGameAdapter = new MainGameAdapter(null);
        // Vertical list with vertical scrolling turned off. Its item taps share onItemClick.
        LinearLayoutManagerCompat layoutManager = new LinearLayoutManagerCompat(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHotGameRV.setLayoutManager(layoutManager);
        mHotGameRV.setAdapter(hotGameAdapter);
        hotGameAdapter.setOnItemClickListener(this);

        // Unlike the related grid, only sendLog(2, id) is sent here, with no named click log.
        hotGameAdapter.setOnDownloadClickListener((baseQuickAdapter, view, position) -> {
            GameInfo info = (GameInfo) baseQuickAdapter.getData().get(position);
            DownloadManager.download(info);
            UserActionLog.sendLog(2, info.getGame_id());
        });
    }

    /**
     * Returns the fragment's field as is, which is null until detail info has been supplied.
     */
    public static GameDetailInfo getDetailInfo(AppDetailFragment mDetailsFragment) {
        return mDetailsFragment.detailInfo;
    }


    @Override
    public void onDestroy() {
        // Tears down the introduction web view before the base class finishes destroying the
        // fragment.
        CommonUtils.destoryWebView(mIntroductionTV);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each GameInfo event and passes it to both game lists. Both
     * adapters must exist, so it needs initViews to have run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        hotGameAdapter.updateItem(info);
        relateGameAdapter.updateItem(info);
    }

    /**
     * Shared by the related grid and the hot list. It opens comment details with getId but logs
     * the visit with getGame_id.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        GameInfo info = (GameInfo) baseQuickAdapter.getData().get(position);
        ActivityUtils.startCommentDetailsActivity(getContext(), info.getId());
        UserActionLog.sendLog(this, "点击访问", "", "?game_id=" + info.getGame_id());

    }

    /**
     * Only stores the value; the views change only when loadData next runs.
     */
    public void setGameDetailInfo(GameDetailInfo gameDetailInfo) {
        this.detailInfo = gameDetailInfo;
    }

    /**
     * Android recreates fragments through a public no-argument constructor; after that, detailInfo
     * stays null until setGameDetailInfo is called.
     */
    public AppDetailFragment() {
    }

    public AppDetailFragment(GameDetailInfo gameInfo) {
        this.detailInfo = gameInfo;
    }
}
