/*
 * Edits the user's personal signature. The field is filled from the cached UserInfo and its length
 * limit is set to 16. On save, an empty value is refused and an unchanged value just closes the
 * screen; otherwise the new text goes to the host EditUserInfoDetailActivity.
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

/**
 * 个性签名
 */
public class PersonalSignFragment extends BaseFragment {
    @BindView(R.id.et_personal_sign)
    public TryEditView mPersonalSignEt;
    @BindView(R.id.tv_save)
    public TextView mSaveTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_user_info_personal_sign;
    }

    @Override
    public String getPageName() {
        return "个性签名";
    }

    @Override
    public void initViews() {
        mPersonalSignEt.setText(UserInfoCache.getUserInfo().getPerson_sign());
        // Puts the cursor after the filled-in text; this needs getPerson_sign to be non-null.
        mPersonalSignEt.setSelection(UserInfoCache.getUserInfo().getPerson_sign().length());
        CommonUtils.setMaxInputLength(mPersonalSignEt, 16);
    }

    /**
     * The last step casts the host to EditUserInfoDetailActivity, so this fragment must be hosted
     * by that activity; the request and its result are handled by its updateUserInfo.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        //点击保存
        UserActionLog.sendLog(this, "点击保存", "", "");
        // Only the exact empty string is refused; a signature made only of spaces passes this
        // check.
        if (mPersonalSignEt.getText().toString().equals("")) {
            ToastCompat.show(getContext(), "个性签名不能为空！", Toast.LENGTH_SHORT);
            return;
        }
        // Unchanged text shows the success toast and finishes the activity without sending any
        // request.
        if (mPersonalSignEt.getText().toString().equals(UserInfoCache.getUserInfo().getPerson_sign())) {
            ToastCompat.show(getContext(), "修改成功", Toast.LENGTH_SHORT);
            getActivity().finish();
            return;
        }
        ((EditUserInfoDetailActivity) getActivity()).updateUserInfo("", mPersonalSignEt.getText().toString());
    }
}
