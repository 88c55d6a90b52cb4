/*
 * Draws the action button of each gift row and records the chosen action in the button's tag.
 * Gifts that have ended, gifts that are all taken, and other disabled states get TYPE_DISABLED.
 * Statuses 1 to 3 get TYPE_COPY, and an unclaimed gift with stock left gets TYPE_RECEIVE. The
 * click handler reads the tag at click time, then either calls the receive listener, copies the
 * gift code to the clipboard, or shows the button's own text as a toast. updateItem replaces the
 * stored gift with the same id and refreshes it.
 */
package com.yc.gamebox.view.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.model.bean.GiftInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public abstract class BaseGiftAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {

    /**
     * The three action codes are distinct. The tag 0 matches none of them, so a button with that
     * tag ignores clicks.
     */
    public final int TYPE_DISABLED = 0b01;
    public final int TYPE_COPY = 0b11;
    public final int TYPE_RECEIVE = 0b10;
    /**
     * Must be set before any receive click, because the click handler calls it without a null
     * check.
     */
    public OnClickReceiveListener clickReceiveListener;

    public BaseGiftAdapter(int layoutResId, @Nullable List<GiftInfo> data) {
        super(layoutResId, data);
    }

    public interface OnClickReceiveListener {
        void clickReceive(TextView tvGiftItemSubmit, GiftInfo giftInfo);
    }

    public void setOnClickReceiveListener(OnClickReceiveListener onClickReceiveListener) {
        this.clickReceiveListener = onClickReceiveListener;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GiftInfo item) {
        TextView tvGiftItemSubmit = baseViewHolder.getView(R.id.tv_gift_item_submit);
        int giftStatus = item.getGiftStatus();

        // An ended gift shows as disabled whatever its status is.
        boolean isOut = item.isOut();
        if (isOut) {
            tvGiftItemSubmit.setTag(TYPE_DISABLED);
            tvGiftItemSubmit.setText("已结束");
            tvGiftItemSubmit.setBackground(tvGiftItemSubmit.getResources().getDrawable(R.drawable.shape_game_downloaded_err));
            tvGiftItemSubmit.setTextColor(tvGiftItemSubmit.getResources().getColor(R.color.err_bg));
        } else {

            // A status other than 0 to 3 sets no text or colours, and a tag that matches no action.
            // The button then keeps the text and colours its view held before.
            if (giftStatus == 1 || giftStatus == 2 || giftStatus == 3) {
                //复制
                tvGiftItemSubmit.setTag(TYPE_COPY);
                tvGiftItemSubmit.setText(tvGiftItemSubmit.getResources().getString(R.string.copy));
                tvGiftItemSubmit.setTextColor(tvGiftItemSubmit.getResources().getColor(R.color.white));
                tvGiftItemSubmit.setBackground(tvGiftItemSubmit.getResources().getDrawable(R.drawable.shape_collect_confirm));
            } else if (giftStatus == 0) {
                //领取 0
                if (item.isNone()) {
                    // Status 0 with nothing left is disabled, and its "all taken" text is what a
                    // click shows in the toast.
                    tvGiftItemSubmit.setTag(TYPE_DISABLED);
                    tvGiftItemSubmit.setText("已领完");
                    tvGiftItemSubmit.setBackground(tvGiftItemSubmit.getResources().getDrawable(R.drawable.shape_game_downloaded_err));
                    tvGiftItemSubmit.setTextColor(tvGiftItemSubmit.getResources().getColor(R.color.err_bg));

                } else {
                    tvGiftItemSubmit.setTag(TYPE_RECEIVE);
                    tvGiftItemSubmit.setText(tvGiftItemSubmit.getResources().getString(R.string.receive));
                    tvGiftItemSubmit.setTextColor(tvGiftItemSubmit.getResources().getColor(R.color.orange));
                    tvGiftItemSubmit.setBackground(tvGiftItemSubmit.getResources().getDrawable(R.drawable.shape_game_downloaded_open));
                }
            } else {
                tvGiftItemSubmit.setTag(0);
            }
        }

        // The code is read at bind time. The click handler checks item.getCode() when clicked, but
        // copies this bound value.
        String code = item.getCode();


        RxView.clicks(tvGiftItemSubmit).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // The tag is unboxed from Integer, so it must have been set, which every branch above
            // does. An unmatched value such as 0 falls through the switch and does nothing.
            switch ((Integer) tvGiftItemSubmit.getTag()) {
                case TYPE_RECEIVE:
                    clickReceiveListener.clickReceive(tvGiftItemSubmit, item);
                    break;
                case TYPE_COPY:
                    if (!TextUtils.isEmpty(item.getCode())) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, code));
                        ToastCompat.show(getContext(), "复制成功！", Toast.LENGTH_SHORT);
                    }
                    break;
                case TYPE_DISABLED:
                    ToastCompat.show(getContext(), tvGiftItemSubmit.getText(), Toast.LENGTH_SHORT);
                    break;
            }

        });
    }

    /**
     * Matches on id. The argument's getId() must not be null. The stored object is replaced by the
     * argument as a whole, not merged. Returns the data index, which is also the index passed to
     * notifyItemChanged, or -1 for a null argument or no match.
     */
    public int updateItem(GiftInfo giftInfoUp) {
        if (giftInfoUp == null) return -1;

        int position = -1;

        for (int i = 0; i < getData().size(); i++) {

            if (giftInfoUp.getId().equals(getData().get(i).getId())) {
                position = i;
                break;
            }

        }
        if (position != -1) {
            getData().set(position, giftInfoUp);
            notifyItemChanged(position);
        }
        return position;
    }
}
