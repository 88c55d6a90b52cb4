/*
 * Shows a game's gift list in a vertical RecyclerView and lets the user claim a gift. The list
 * comes from the constructor or setGiftInfos and is pushed into the adapter once, in initViews.
 * Tapping a row opens its detail screen, and the claim button runs a login check, a request
 * through receiveEngin, and then a row update. Rows are also refreshed from GiftInfo events
 * delivered on the main thread.
 */
package com.yc.gamebox.controller.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.dialogs.ReceiveDialog;
import com.yc.gamebox.model.bean.GiftCodeInfo;
import com.yc.gamebox.model.bean.GiftInfo;
import com.yc.gamebox.model.engin.GiftReceiveEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GiftUtils;
import com.yc.gamebox.view.adapters.BaseGiftAdapter;
import com.yc.gamebox.view.adapters.GiftAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class GameGiftFragment extends BaseFragment {

    @BindView(R.id.rv_gift)
    public RecyclerView mGiftRv;

    /**
     * Backs both the adapter and item clicks. It must be non-null by the time initViews runs,
     * because loadData calls size() on it.
     */
    public List<GiftInfo> mGiftInfos;
    public GiftAdapter adapter;
    public GiftReceiveEngin receiveEngin;

    public GameGiftFragment(List<GiftInfo> mGiftInfos) {
        this.mGiftInfos = mGiftInfos;
    }

    public GameGiftFragment() {
    }

    public void setGiftInfos(List<GiftInfo> mGiftInfos) {
        this.mGiftInfos = mGiftInfos;
    }


    private void setupRecyclerView() {
        // The adapter starts with no data, and loadData later supplies either the list or an empty
        // view. Click positions are read straight from mGiftInfos, which lines up because the
        // adapter is given that same list.
        adapter = new GiftAdapter(R.layout.item_gift, null);
        mGiftRv.setAdapter(adapter);
        mGiftRv.setLayoutManager(new LinearLayoutManagerCompat(getContext(),RecyclerView.VERTICAL,false));

        //设置分割线
        CommonUtils.setItemDivider(getActivity(),mGiftRv);

        adapter.setOnItemClickListener((adapter,view,pos)->{
            GiftUtils.startGiftDetailActivity(getContext(),mGiftInfos.get(pos));
        });

        adapter.setOnClickReceiveListener(new BaseGiftAdapter.OnClickReceiveListener() {
            @Override
            public void clickReceive(TextView tv, GiftInfo item) {
                receiveGift(item);
            }
        });
    }

    /**
     * If the user is not logged in, this opens login and sends no request. Otherwise the loading
     * dialog stays up until onCompleted or onError dismisses it.
     */
    private void receiveGift(GiftInfo gift){
        if(!App.getApp().isLogin()){
            ActivityUtils.startLogin(getContext());
            return;
        }
        ReceiveDialog dialog = new ReceiveDialog(getActivity());
        String id = gift.getId();
        mLoadingDialog.show("领取中...");
        receiveEngin.getInfo(id).subscribe(new Subscriber<ResultInfo<GiftCodeInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                e.printStackTrace();
                dialog.showFailed("领取失败，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<GiftCodeInfo> getCodeInfoResultInfo) {
                if(getCodeInfoResultInfo!=null){
                    // Code 1 stores the returned code on the gift, sets its status to 3, redraws
                    // its row and shows success. Code 0 shows the server's message. Any other
                    // code, or a null result, shows nothing and only closes the loading dialog.
                    if(getCodeInfoResultInfo.getCode()==1){

                        GiftCodeInfo getCodeInfo = getCodeInfoResultInfo.getData();
                        String code = getCodeInfo.getCode();
                        gift.setCode(code);
                        gift.setGiftStatus(3);
                        adapter.updateItem(gift);
                        dialog.showSuccess("恭喜您领取成功",gift);
                    }else if(getCodeInfoResultInfo.getCode()==0){
                        String msg = getCodeInfoResultInfo.getMsg();
                        dialog.showFailed(msg);
                    }

                }
            }
        });
    }

    /**
     * Refreshes the matching row whenever an updated GiftInfo is posted on the EventBus. Delivery
     * on the main thread lets the adapter be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterReceivedGift(GiftInfo gift){
        adapter.updateItem(gift);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_gift;
    }

    @Override
    public void initVars() {
        receiveEngin = new GiftReceiveEngin(getActivity());
    }

    @Override
    public void initViews() {
        setupRecyclerView();
        loadData();

    }


    public void loadData() {
        // An empty list shows a "no gifts" message view and resizes the RecyclerView instead of
        // setting data.
        if(mGiftInfos.size()==0){
            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata,null);
            CommonUtils.setRecyclerViewHeight(getContext(),mGiftRv,50);
            TextView message = empty.findViewById(R.id.tv_message);
            message.setText("暂无礼包");
            adapter.setEmptyView(empty);
        }else {
            adapter.setNewInstance(mGiftInfos);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initVars created the engine.
        if(receiveEngin !=null){
            receiveEngin.cancel();
        }
    }
}
