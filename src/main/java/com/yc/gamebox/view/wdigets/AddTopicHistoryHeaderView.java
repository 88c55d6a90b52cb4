/*
 * Header for a topic history list. The constructor inflates view_add_topic_head into this view,
 * binds the fields and hides the root, the divider and the delete-all area. It then sets up a
 * five-column grid. setData reveals the root and replaces the list contents. Tapping an item posts
 * that TopicInfo on the default EventBus and closes the host Activity. Tapping the delete icon
 * calls whatever listener was passed to setOnClickListener.
 */
package com.yc.gamebox.view.wdigets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.view.adapters.TopicTitleAdapter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class AddTopicHistoryHeaderView extends ConstraintLayout {
    @BindView(R.id.cl_history_header_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.tv_topic_head_warn)
    public TextView tvTopicHeadWarn;
    @BindView(R.id.iv_topic_head_del)
    public ImageView ivTopicHeadDel;
    @BindView(R.id.rv_topic_history)
    public RecyclerView rvTopicHistory;
    @BindView(R.id.cl_topic_head_del)
    public ConstraintLayout clTopicHeadDel;
    @BindView(R.id.view_head_line)
    public View viewHeadLine;

    public OnClickListener clickListener;

    public AddTopicHistoryHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.view_add_topic_head, this);
        ButterKnife.bind(this);
        // The whole header stays hidden until setData is called, so it takes no space before any
        // data arrives.
        clRoot.setVisibility(GONE);
        viewHeadLine.setVisibility(GONE);
        clTopicHeadDel.setVisibility(GONE);

        setupHistoryList();
    }


    private void setupHistoryList() {
        // Items are laid out five per row and scroll vertically.
        rvTopicHistory.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        // The adapter starts with no data; setData fills it later through setNewInstance.
        adapter = new TopicTitleAdapter(null);
        rvTopicHistory.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast assumes this view was built with an Activity context; any other context
            // throws ClassCastException after the event has already been posted.
            TopicInfo topicInfo = (TopicInfo) adapter.getData().get(position);
            EventBus.getDefault().post(topicInfo);
            ((Activity) getContext()).finish();
        });

        // throttleFirst passes the first tap and drops any further taps within the next 200 ms. A
        // tap made before a listener is set is ignored.
        RxView.clicks(ivTopicHeadDel)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (clickListener != null) {
                            clickListener.onClickDelAll();
                        }
                    }
                });
    }

    /**
     * This is assigned in setupHistoryList during construction, so it is non-null once the
     * constructor returns.
     */
    public TopicTitleAdapter adapter;

    public void setData(List<TopicInfo> topicInfos, boolean isLocal) {
        clRoot.setVisibility(VISIBLE);
        adapter.setNewInstance(topicInfos);
        // A null or empty list still shows the root but hides the divider and the delete-all area.
        if (topicInfos == null || topicInfos.size() == 0) {
            viewHeadLine.setVisibility(GONE);
            clTopicHeadDel.setVisibility(GONE);
        } else {
            viewHeadLine.setVisibility(VISIBLE);
            clTopicHeadDel.setVisibility(VISIBLE);
        }

        if (isLocal) {
            tvTopicHeadWarn.setVisibility(VISIBLE);
        } else {
            tvTopicHeadWarn.setVisibility(GONE);
        }
    }

    /**
     * This overload takes the nested OnClickListener, not View.OnClickListener, and only the
     * delete icon uses it.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onClickDelAll();
    }

}
