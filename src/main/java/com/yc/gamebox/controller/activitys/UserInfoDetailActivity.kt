/*
 * Shows a read-only profile built from the UserInfo passed in the launching intent: signature, a
 * nickname-based title, a round avatar, sex and birthday. initViews first makes the back bar
 * finish the screen, then binds the data. Tapping the birthday repeats it in a toast.
 */
package com.yc.gamebox.controller.activitys

import android.view.View
import com.bumptech.glide.Glide
import com.yc.gamebox.R
import com.yc.gamebox.compat.ToastCompat
import com.yc.gamebox.model.bean.UserInfo
import com.yc.gamebox.view.wdigets.BackNavBar
import kotlinx.android.synthetic.main.activity_user_info_detail.*

class UserInfoDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int =
      R.layout.activity_user_info_detail

    override fun initViews() {
        back_nav_bar.backListener = object : BackNavBar.BackListener{
            override fun onBack(v: View) {
                finish()
            }
        }
        // The launching intent must carry a UserInfo under "userInfo"; a missing or differently
        // typed extra makes this cast throw before bindUserInfo runs.
        val userInfo = intent.getSerializableExtra("userInfo") as UserInfo
        bindUserInfo(userInfo)
    }

    private fun bindUserInfo(userInfo: UserInfo?){
        if (userInfo == null) return
        // ifEmpty swaps in the fallback text only for an empty string; a null person_sign leaves
        // the text null.
        tv_personalized_signature.text = userInfo.person_sign?.ifEmpty { "这个人很懒，什么都没有留下" }
        back_nav_bar.setTitle("${userInfo.nick_name}的个人资料")
        // The default avatar is shown while loading and again if loading fails.
        Glide.with(context)
            .load(userInfo.face)
            .error(R.mipmap.avatar_default)
            .circleCrop()
            .placeholder(R.mipmap.avatar_default)
            .into(iv_user_icon)
        tv_user_name.text = userInfo.nick_name
        // Only "1" and "2" set the label and its start icon; any other value leaves tv_sex_info as
        // the layout defines it.
        when(userInfo.sex){
            "1" -> {
                tv_sex_info.text = "汉子"
                tv_sex_info.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.boy),null,null,null)
            }
            "2" -> {
                tv_sex_info.text = "妹纸"
                tv_sex_info.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.girl),null,null,null)
            }
        }
        tv_date.text = userInfo.birthday
        tv_date.setOnClickListener(BirthdayClickListener(userInfo,this@UserInfoDetailActivity))
    }

    // Holds the UserInfo so each tap shows the birthday that was bound, using the activity's
    // context for the toast.
    class BirthdayClickListener(val info:UserInfo,val activity:UserInfoDetailActivity):View.OnClickListener{

        override fun onClick(v: View?) {
            ToastCompat.show(activity.context,info.birthday)
        }
    }

}
