package com.yc.gamebox.helper;

import android.text.SpannableString;

public class TrySpannableString extends SpannableString {
    public CharSequence text = "";

    public TrySpannableString(CharSequence source) {
        super(source);
        text = source;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // A start or end of -1, such as an indexOf miss, is silently ignored.
        if (start != -1 && end != -1){
            // An end past the text is dropped. Other bad ranges reach super, and its exception is
            // printed and swallowed.
            if(end > text.length()){
                return;
            }
            try {
                super.setSpan(what, start, end, flags);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
