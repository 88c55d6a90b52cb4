/*
 * Shows identity details already submitted for checking: a fixed warning tip, front and back card
 * images, and name, card number and valid-date text, all taken from the IdentifyBean given to the
 * constructor. With the no-argument constructor only the tip is shown.
 */
package com.yc.gamebox.controller.fragments;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.IdentifyBean;

public class IdAuthCheckingFragment extends BaseFragment {

  @BindView(R.id.tv_name)
  public TextView mNameTv;
  @BindView(R.id.tv_id)
  public TextView mIdTv;
  @BindView(R.id.tv_time)
  public TextView mTimeTv;
  @BindView(R.id.iv_id_front)
  public ImageView mIdFrontIv;
  @BindView(R.id.iv_id_back)
  public ImageView mIdBackIv;

  @BindView(R.id.tv_tip)
  public TextView mTipTv;

  /**
   * Null when the no-argument constructor was used, and then initViews skips showIdentity.
   */
  public IdentifyBean identifyBean;

  public IdAuthCheckingFragment() {
  }

  public IdAuthCheckingFragment(IdentifyBean identifyBean) {
    this.identifyBean = identifyBean;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_id_auth_checking;
  }

  @Override
  public void initViews() {
    // Html.fromHtml colours only the leading label of the tip text.
    mTipTv.setText(Html.fromHtml("<font color='#FF9C28'>注意：</font>请保证头像、姓名、身份证号码清晰完整。遮挡、模糊、不完整的身份证照片，或传不相关图片都将导致审核不通过"));
    if (identifyBean != null) {
      showIdentity(identifyBean);
    }
  }

  private void showIdentity(IdentifyBean identifyBean) {
    // Each image shows a local mipmap while loading and on error, gets 5dp rounded corners, and
    // first shows a thumbnail at one tenth of its size.
    Glide.with(getContext())
        .load(identifyBean.getIdentity_card_front_pic())
        .error(R.mipmap.id_positive)
        .placeholder(R.mipmap.id_positive)
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
        .thumbnail(0.1f)
        .into(mIdFrontIv);
    Glide.with(getContext())
        .load(identifyBean.getIdentity_card_bg_pic())
        .error(R.mipmap.id_rebel)
        .placeholder(R.mipmap.id_rebel)
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(getContext(), 5))))
        .thumbnail(0.1f)
        .into(mIdBackIv);
    // Text fields are set straight from the bean, without checks for null.
    mTimeTv.setText(identifyBean.getIdentity_card_valid_date());
    mNameTv.setText(identifyBean.getIdentity_card_name());
    mIdTv.setText(identifyBean.getIdentity_card());
  }
}
