/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: a dialog holding the platform DatePicker. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final Calendar mDate;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final String mSubmitText;
    private final String mCancelText;
    private final int mSubmitColor;
    private final int mCancelColor;
    private final boolean mOutSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, String submitText, String cancelText, int submitColor, int cancelColor,
                          boolean outSideCancelable) {
        mContext = context;
        mListener = listener;
        mDate = date;
        mStartDate = startDate;
        mEndDate = endDate;
        mSubmitText = submitText;
        mCancelText = cancelText;
        mSubmitColor = submitColor;
        mCancelColor = cancelColor;
        mOutSideCancelable = outSideCancelable;
    }

    public void show() {
        // Only year, month and day can be chosen here, from a platform DatePicker dialog; the
        // library draws its own wheels, which can also show hours, minutes and seconds.
        final DatePicker picker = new DatePicker(mContext);
        if (mStartDate != null) {
            picker.setMinDate(mStartDate.getTimeInMillis());
        }
        if (mEndDate != null) {
            picker.setMaxDate(mEndDate.getTimeInMillis());
        }
        Calendar date = mDate != null ? mDate : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(picker)
                .setPositiveButton(mSubmitText, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (mListener != null) {
                        // The library passes its clicked submit view here, not a DatePicker.
                        mListener.onTimeSelect(picked.getTime(), picker);
                    }
                })
                .setNegativeButton(mCancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(mOutSideCancelable);
        dialog.show();
        if (mSubmitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitColor);
        }
        if (mCancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mCancelColor);
        }
    }
}
