/*
 * Shows the user's claimed gift codes: name, icon, activation code, expiry, and a divider under
 * every row but the last. Each item's isShowCheckBar and isChecked flags drive edit mode. In edit
 * mode a checkbox image replaces the copy button. Otherwise, tapping the copy button puts the code
 * on the clipboard and shows a toast.
 */
package com.yc.gamebox.view.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.model.bean.GiftInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GiftOwnAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {
    public GiftOwnAdapter(List<GiftInfo> data) {
        super(R.layout.item_gift_own, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftInfo giftInfo) {
        holder.setText(R.id.tv_name, giftInfo.getName());

        Glide.with(getContext()).load(giftInfo.getIco()).placeholder(R.mipmap.default_game).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) holder.getView(R.id.iv_game_icon));

        String code = giftInfo.getCode();
        // Html.fromHtml renders the code in grey after the label.
        holder.setText(R.id.iv_middle_describe, Html.fromHtml("激活号码：<font color='#999999'>"+code));
        holder.setText(R.id.tv_introduction, "有效期：" + giftInfo.getEndTime());
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.view_line, false);
        } else {
            holder.setVisible(R.id.view_line, true);
        }

        ImageView ivCheckbar = holder.getView(R.id.iv_checkbar);
        TextView tvGet = holder.getView(R.id.tv_get);
        //编辑
        if (giftInfo.isShowCheckBar) {
            ivCheckbar.setVisibility(View.VISIBLE);
            tvGet.setVisibility(View.GONE);
        } else {
            ivCheckbar.setVisibility(View.GONE);
            tvGet.setVisibility(View.VISIBLE);
        }

        // The checkbox image is a mipmap resource chosen by isChecked, loaded through Glide.
        if (giftInfo.isChecked) {
            Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(ivCheckbar);
        } else {
            Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(ivCheckbar);
        }

        // The code is captured at bind time; an empty or null code makes the tap do nothing, and
        // throttleFirst ignores repeat taps within 200 ms.
        RxView.clicks(tvGet).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (!TextUtils.isEmpty(code)) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); //得到剪切板管理器
                // The clip label is null; only the plain code text is copied.
                cmb.setPrimaryClip(ClipData.newPlainText(null, code));
                ToastCompat.show(getContext(), "复制成功！", Toast.LENGTH_SHORT);
            }
        });
    }
}
