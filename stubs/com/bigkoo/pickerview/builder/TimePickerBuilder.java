/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here. The picker is a dialog with the platform
 * DatePicker (year, month, day), so the wheel styling setters (labels, text colours, spacing, dividers, title colour) have no effect. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String mSubmitText = "确定";
    private String mCancelText = "取消";
    private int mSubmitColor;
    private int mCancelColor;
    private boolean mOutSideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The shown-fields mask is ignored here, unlike Android-PickerView, where it picks which of
     * the year, month, day, hour, minute and second wheels appear.
     */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    /**
     * Ignored here; in Android-PickerView this sets the text size of the submit and cancel
     * buttons.
     */
    public TimePickerBuilder setSubCalSize(int textSize) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mSubmitText = text;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mCancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mSubmitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mCancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mOutSideCancelable = cancelable;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mDate, mStartDate, mEndDate, mSubmitText, mCancelText,
                mSubmitColor, mCancelColor, mOutSideCancelable);
    }
}
