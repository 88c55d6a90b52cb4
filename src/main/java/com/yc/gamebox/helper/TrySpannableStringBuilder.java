package com.yc.gamebox.helper;

import android.text.SpannableStringBuilder;

public class TrySpannableStringBuilder extends SpannableStringBuilder {



    public TrySpannableStringBuilder(CharSequence text) {
        super(text);
    }

    public TrySpannableStringBuilder(String text) {
        super(text);
    }

    public TrySpannableStringBuilder() {
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // Out-of-range or reversed spans are dropped silently. The check uses the current length,
        // which changes as the builder is edited.
        if (start<0||end<0||end>length()||start>length()||start>end){
            return;
        }
        try {
            super.setSpan(what, start, end, flags);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
