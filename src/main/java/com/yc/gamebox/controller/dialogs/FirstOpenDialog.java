/*
 * Full-screen dialog fragment that lists games with check marks and downloads the chosen ones.
 * selectedCount is the shared tally: loadGames sets it from items already chosen, each item tap
 * moves it up or down, and updateConfirmButton redraws the button from it. The confirm button
 * dismisses when nothing is chosen; otherwise it starts downloads, going through DownloadUtils
 * first when not on Wi-Fi. The dismiss listener runs only when this class's dismiss is called.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.adapters.SelectGameAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FirstOpenDialog extends DialogFragment implements OnItemClickListener {

    public RecyclerView recyclerView;
    public TextView confirmButton;
    public SelectGameAdapter adapter;
    public List<GameInfo> games;
    /**
     * Only loadGames and onItemClick change this count, and nothing here resets it.
     */
    public int selectedCount;
    public OnDismissListener dismissListener;

    /**
     * Used when the framework recreates the fragment; games then stays null and loadGames shows
     * nothing.
     */
    public FirstOpenDialog() {
    }

    public FirstOpenDialog(List<GameInfo> list) {
        this.games = list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.baseDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not taken from a container.
        View rootView = inflater.inflate(getLayoutId(), null);
        recyclerView = rootView.findViewById(R.id.rv_first);
        confirmButton = rootView.findViewById(R.id.tv_sure);
        initViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置全屏和透明背景
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Done in onStart because the dialog's window exists only once the dialog has been
            // created; it fills the screen with a clear background so the layout draws its own.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 设置沉浸式状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The light status bar flag gives dark status icons, and the bar itself is made
            // transparent over the content.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        GameInfo gameInfo = (GameInfo) adapter.getData().get(position);

        // The count is adjusted from the state before the toggle: a chosen item is being unchosen,
        // so the tally drops, and vice versa. updateItemChecked then changes the item itself.
        if (gameInfo.isChoose()) {
            selectedCount--;
        } else {
            selectedCount++;
        }

        ((SelectGameAdapter) adapter).updateItemChecked(gameInfo);
        updateConfirmButton();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void initViews() {
        setupRecyclerView();

        RxView.clicks(confirmButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // With nothing chosen, the button is the enter-app button and just closes.
                    if (selectedCount == 0) {
                        dismiss();
                    } else {
                        if (!DownloadUtils.isWifi(getActivity())) {
                            // Off Wi-Fi, downloadSelectedGames is handed to
                            // DownloadUtils.onDownload as a callback instead of being run
                            // directly.
                            DownloadUtils.onDownload(getActivity(), () -> downloadSelectedGames());
                        } else {
                            downloadSelectedGames();
                        }
                    }
                });

        loadGames(games);
    }

    private void setupRecyclerView() {
        // Starts empty; loadGames supplies the data.
        adapter = new SelectGameAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonUtils.setItemDivider(getContext(), recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void loadGames(List<GameInfo> list) {
        if (list == null) return;

        adapter.setNewInstance(list);
        // Example: three games of which two are pre-chosen give selectedCount 2 and the label "获取
        // (2款游戏)".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose()) {
                selectedCount++;
            }
        }
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        // Zero chosen shows the gray "进入应用" style; any other count shows the highlighted style
        // with the count in the text.
        if (selectedCount == 0) {
            confirmButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_long_btn));
            confirmButton.setText("进入应用");
            confirmButton.setTextColor(getContext().getResources().getColor(R.color.text_gray_light));
        } else {
            confirmButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_login_tv_bg));
            confirmButton.setText("获取 (" + selectedCount + "款游戏)");
            confirmButton.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private void downloadSelectedGames() {
        // Reads choices from the adapter's data rather than from the count, so each chosen item is
        // downloaded once.
        List<GameInfo> data = adapter.getData();
        List<GameInfo> downloadList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChoose()) {
                // Each chosen game starts downloading; the collected list is then passed on in one
                // call before the dialog closes.
                DownloadManager.download(data.get(i), true, null);
                downloadList.add(data.get(i));
            }
        }
        CommonUtils.onStartOpenGameDownload(getContext(), downloadList);
        dismiss();
    }

    public int getLayoutId() {
        return R.layout.fragment_first_open;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
