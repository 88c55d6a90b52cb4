/*
 * Shows the user's collected topics (SpecialInfo) with the same selection and removal flow as the
 * game list. SpecialCollectEngine loads the list and LikeSpecialEngin removes items. loadData
 * requests page pageNo, and success() replaces all adapter rows with the returned list; there is
 * no append or end-of-list step. A long press, then taps in check-bar mode, toggle isChecked while
 * checkedCount follows; confirmSelect passes the checked topics to unlikeSpecials. LikeChangInfo
 * events are stored and applied on the next onResume using their SpecialInfo part.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.LikeChangInfo;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.bean.SpecialInfoWrapper;
import com.yc.gamebox.model.engin.LikeSpecialEngin;
import com.yc.gamebox.model.engin.SpecialCollectEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.SpecialUtils;
import com.yc.gamebox.view.adapters.SpecialCollectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscriber;

public class CollectSubjectFragment extends BaseCollectFragment {

    public SpecialCollectAdapter specialAdapter;
    public SpecialCollectEngine collectEngin;
    public LikeSpecialEngin likeSpecialEngin;
    /**
     * Page requested by loadData; empty() and fail() act only when it equals 1.
     */
    public int pageNo = 1;// 当前页
    /**
     * Sent to the server as a string together with pageNo.
     */
    public int pageSize = 10;// 每页多少条数据
    /**
     * Number of rows with isChecked set, compared with the list size to choose the select-all icon
     * and the clickSelectAll direction.
     */
    public int checkedCount = 0;
    /**
     * The latest event only, applied once in onResume and then cleared.
     */
    public LikeChangInfo likeChangeInfo;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_category_subject;
    }

    @Override
    public void initViews() {
        super.initViews();
        setupAdapter();
        loadData();
    }

    @Override
    public void loadData() {
        // The spinner is forced on only for a first-page load when mIsHandRefresh is false.
        if (pageNo == 1 && !mIsHandRefresh) {
            mRefreshLayout.setRefreshing(true);
        }
        // Created lazily and reused; onDestroy cancels it.
        if (collectEngin == null) {
            collectEngin = new SpecialCollectEngine(getContext());
        }
        // Page and size are sent as strings, e.g. "1" and "10".
        collectEngin.getList(pageNo + "", pageSize + "")
                .subscribe(new Observer<ResultInfo<SpecialInfoWrapper>>() {
                    @Override
                    public void onCompleted() {
                        specialAdapter.getLoadMoreModule().loadMoreComplete();
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.setRefreshing(false);
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<SpecialInfoWrapper> specialInfoWrapperResultInfo) {
                        // Code 1 with a non-empty list goes to success(); code 1 with null data, a
                        // null list or zero rows goes to empty(); anything else, including a null
                        // result, goes to fail().
                        if (specialInfoWrapperResultInfo != null && specialInfoWrapperResultInfo.getCode() == 1) {
                            if (specialInfoWrapperResultInfo.getData() == null
                                    || specialInfoWrapperResultInfo.getData().getList() == null
                                    || specialInfoWrapperResultInfo.getData().getList().size() == 0) {
                                empty();
                            } else {
                                success(specialInfoWrapperResultInfo);
                            }
                        } else {
                            fail();
                        }
                    }
                });
    }

    private void setupAdapter() {
        specialAdapter = new SpecialCollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerCompat((getContext())));
        mRecyclerView.setAdapter(specialAdapter);
        // A long press checks the pressed row once, without counting it twice, then shows the
        // check bar.
        specialAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            SpecialInfo specialInfo = (SpecialInfo) adapter.getData().get(position);
            if (specialInfo != null) {
                if (!specialInfo.isChecked) {
                    specialInfo.isChecked = true;
                    checkedCount++;
                }
            }
            toShowCheckBar();
            return false;
        });
        specialAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<SpecialInfo> mLists = specialAdapter.getData();
            SpecialInfo item = mLists.get(position);
            // The row's isShowCheckBar flag decides between toggling selection and opening the
            // topic's detail screen.
            if (item.isShowCheckBar) {
                item.isChecked = !item.isChecked;
                specialAdapter.notifyItemCheckBar(position);
                if (item.isChecked) {
                    checkedCount++;
                    // Switches to the selected icon only when every row is checked; unchecking any
                    // row brings back the default icon.
                    if (checkedCount == mLists.size()) {
                        Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(ivCollectCheckbox);
                    }
                } else {
                    checkedCount--;
                    if (checkedCount != mLists.size()) {
                        Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(ivCollectCheckbox);
                    }
                }

            } else {
                SpecialInfo specialInfo = specialAdapter.getData().get(position);
                // Marks the topic for a shared-element transition and passes the row's iv_topic
                // view along with the activity found from the context.
                specialInfo.setShareElement(true);
                SpecialUtils.startSpecialDetailActivity(CommonUtils.findActivity(getContext()), specialInfo, view.findViewById(R.id.iv_topic));
                UserActionLog.sendLog(this, "点击访问", "专题内页", "?id=" + ((SpecialInfo) adapter.getData().get(position)).getId());
            }

        });
    }

    @Override
    public void clickSelectAll() {
        List<SpecialInfo> list = specialAdapter.getData();
        // Toggles: if all rows are checked, clear them all, otherwise check them all; checkedCount
        // is set to match.
        if (checkedCount == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isChecked = false;
                specialAdapter.notifyDataSetChanged();
            }
            checkedCount = 0;
            Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(ivCollectCheckbox);
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isChecked = true;
                specialAdapter.notifyDataSetChanged();
            }
            checkedCount = list.size();
            Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(ivCollectCheckbox);
        }
    }

    @Override
    public void confirmSelect() {
        // Clears isShowCheckBar on every row and collects the checked ones; with none checked it
        // only hides the bar.
        List<SpecialInfo> list = specialAdapter.getData();
        List<SpecialInfo> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isShowCheckBar = false;
            if (list.get(i).isChecked) {
                newList.add(list.get(i));
            }
        }
        if (newList.size() == 0) {
            toHindCheckBar();
            return;
        }
        unlikeSpecials(newList);
    }

    private void unlikeSpecials(List<SpecialInfo> specials) {
        // There is no empty-list check here; confirmSelect calls this only with at least one
        // topic.
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        if (likeSpecialEngin == null) {
            likeSpecialEngin = new LikeSpecialEngin(getContext());
        }
        // Pipe-joins the ids for the log, e.g. "5|9", which is sent under the game_ids key.
        List<String> list = new ArrayList<>();
        String specialIds = "";
        for (int i = 0; i < specials.size(); i++) {
            list.add(specials.get(i).getId());
            specialIds += specials.get(i).getId();
            if (i != specials.size() - 1) {
                specialIds += "|";
            }
        }
        likeSpecialEngin.unDolikeSpecial(list).subscribe(new Subscriber<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                // no action
            }

            @Override
            public void onError(Throwable e) {
                toHindCheckBar();
                ToastCompat.show(getContext(), "取消收藏失败");
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                // On code 1 the topics are removed and the count is reset; unlike the game list,
                // no local like state is written.
                if (stringResultInfo.getCode() == 1) {
                    specialAdapter.getData().removeAll(specials);
                    checkedCount = 0;
                    toHindCheckBar();
                } else {
                    toHindCheckBar();
                    ToastCompat.show(getContext(), "取消收藏失败");
                }
            }
        });
        UserActionLog.sendLog(this, "点击访问", "取消收藏", "?game_ids=" + specialIds);
    }

    @Override
    public void empty() {
        // Only a first-page result changes the empty state.
        if (pageNo != 1) {
            return;
        }
        // 没有数据，显示没有数据布局
        if (specialAdapter.getData().size() == 0) {
            specialAdapter.setNewInstance(null);
            View nodataView = getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tvMessage = nodataView.findViewById(R.id.tv_message);
            tvMessage.setText("没有发现专题");
            specialAdapter.setEmptyView(nodataView);
        } else {
            specialAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // Same structure as empty(): shows the no-network layout, or marks load-more failed when
        // rows exist.
        if (pageNo != 1) {
            return;
        }
        // 没有数据，显示加载失败布局
        if (specialAdapter.getData().size() == 0) {
            specialAdapter.setNewInstance(null);
            specialAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            specialAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void success(Object data) {
        // Unchecked cast; the argument must be the ResultInfo that loadData passes. Each call
        // replaces all rows rather than appending.
        ResultInfo<SpecialInfoWrapper> resultInfo = (ResultInfo<SpecialInfoWrapper>) data;
        List<SpecialInfo> rows = resultInfo.getData().getList();
        specialAdapter.setNewInstance(rows);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either engine may be null if it was never used.
        if (collectEngin != null) {
            collectEngin.cancel();
        }
        if (likeSpecialEngin != null) {
            likeSpecialEngin.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a like change made on another screen when this one returns, once.
        if (likeChangeInfo != null) {
            applyLikeChange();
            likeChangeInfo = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChang(LikeChangInfo likeChangeInfo) {
        // Only stores the event; a later event before onResume replaces it.
        this.likeChangeInfo = likeChangeInfo;
    }

    /**
     * 修改收藏列表
     */
    private void applyLikeChange() {
        // Events without a SpecialInfo, such as game-only changes, are ignored.
        SpecialInfo specialInfo = likeChangeInfo.getSpecialInfo();
        if (specialInfo == null) {
            return;
        }
        // An isFav of "1" adds the topic if no row shares its id; any other value removes rows
        // with that id.
        if ("1".equals(likeChangeInfo.getIsFav())) {
            List<SpecialInfo> array = specialAdapter.getData();
            boolean exist = false;
            for (int i = 0; i < array.size(); i++) {
                SpecialInfo info = array.get(i);
                if (specialInfo.getId().equals(info.getId())) {
                    exist = true;
                }
            }
            if (!exist) {
                specialAdapter.addData(specialInfo);
            }
        } else {
            List<SpecialInfo> array = specialAdapter.getData();
            for (int i = 0; i < array.size(); i++) {
                SpecialInfo info = array.get(i);
                if (specialInfo.getId().equals(info.getId())) {
                    // 删除当前最后一个收藏后更新界面
                    if (specialAdapter.getData().size() == 1) {
                        // When the only row is removed, empty() runs 200 ms later, once the list
                        // is empty, so it shows the no-topics view.
                        VUiKit.postDelayed(200L, () -> empty());
                    }
                    specialAdapter.remove(info);

                }
            }
        }
    }

}
