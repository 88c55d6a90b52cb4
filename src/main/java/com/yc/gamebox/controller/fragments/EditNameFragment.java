/*
 * Edits the user's nickname. The field is prefilled with the cached name and limited to 8
 * characters. Saving rejects an empty name and closes without a request when the name is
 * unchanged. Any other name is handed to the host activity's updateUserInfo.
 */
package com.yc.gamebox.controller.fragments;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.TryEditView;

public class EditNameFragment extends BaseFragment {


    @BindView(R.id.tv_save)
    public TextView mSaveTv;
    @BindView(R.id.et_name)
    public TryEditView mNameEt;

    @Override
    public String getPageName() {
        return "修改昵称";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_user_info_name;
    }

    @Override
    public void initViews() {
        mNameEt.setText(UserInfoCache.getUserInfo().getNick_name());
        // Places the cursor after the prefilled name.
        mNameEt.setSelection(UserInfoCache.getUserInfo().getNick_name().length());

        CommonUtils.setMaxInputLength(mNameEt, 8);
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        UserActionLog.sendLog(this, "点击保存", "", "");
        if (mNameEt.getText().toString().equals("")) {
            ToastCompat.show(getContext(), "昵称不能为空！", Toast.LENGTH_SHORT);
            return;
        }

        // An unchanged name is reported as saved and the screen closes without sending anything.
        if (mNameEt.getText().toString().equals(UserInfoCache.getUserInfo().getNick_name())) {
            ToastCompat.show(getContext(), "修改成功", Toast.LENGTH_SHORT);
            getActivity().finish();
            return;
        }
        // The cast requires the host to be an EditUserInfoDetailActivity; an empty string is
        // passed as the second argument.
        EditUserInfoDetailActivity parentActivity = (EditUserInfoDetailActivity) getActivity();
        parentActivity.updateUserInfo(mNameEt.getText().toString(), "");
    }

}
