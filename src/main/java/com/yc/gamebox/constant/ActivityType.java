package com.yc.gamebox.constant;

/**
 * Titles of EditUserInfoDetailActivity, indexed by its "type" extra (0 to 8, in the order of its
 * fragment array).
 */
public class ActivityType {
    public static final String[] mTitles = {"修改昵称", "个性签名", "绑定手机号", "解绑手机号", "实名认证",
            "修改密码", "设置新密码", "绑定微信", "验证手机号"};
}
