/*
 * Shows a game's icon, name, version and a list of permissions, closable only through the cancel
 * icon because cancelling is turned off. The constructor stores the game details, then right away
 * fills the header and creates the list adapter. The bound views must therefore exist once
 * BaseDialog's constructor returns. The permission data can arrive later through setRvData.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.GamePermissionInfo;
import com.yc.gamebox.view.adapters.GamePermissionAdapter;

import java.util.List;

public class GamePermissionDialog extends BaseDialog {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.rv_game_permission)
    public RecyclerView rvGamePermission;

    public final Context context;
    public final String iconUrl;
    public final String gameName;
    public final String version;
    public List<GamePermissionInfo> permissions;

    public GamePermissionDialog(Context context, String gameName, String iconUrl, String version) {
        super(context);
        this.context = context;
        this.gameName = gameName;
        this.iconUrl = iconUrl;
        this.version = version;
        // With cancel disabled, back press and outside touches do not close the dialog;
        // onViewClicked on the cancel icon is the way out.
        setCancelable(false);
        bindHeader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_permission_layout;
    }

    @Override
    public void initViews() {

    }

    private void bindHeader() {
        Glide.with(context).load(this.iconUrl)
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(ivIcon);
        tvName.setText(gameName);
        tvVersion.setText(version);
        bindPermissionList();
    }

    private void bindPermissionList() {
        // When reached from the constructor, permissions has not been set yet, so the list starts
        // empty until setRvData fills it.
        GamePermissionAdapter adapter = new GamePermissionAdapter(permissions);
        rvGamePermission.setLayoutManager(new LinearLayoutManager(context));
        rvGamePermission.setAdapter(adapter);
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_cancel) {
            dismiss();
        }
    }

    public void setRvData(List<GamePermissionInfo> list) {
        this.permissions = list;
        if (rvGamePermission != null) {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rvGamePermission.getAdapter();
            // The list is pushed into the adapter only while the adapter holds no items; once
            // filled, later calls only update the permissions field.
            if (adapter != null && adapter.getData().size() == 0) {
                ((BaseQuickAdapter<GamePermissionInfo, ?>) adapter).setNewInstance(list);
            }
        }
    }
}
