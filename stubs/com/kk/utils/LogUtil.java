/* Stand-in for com.kk.utils.LogUtil, not served here: writes to the Android log. */
package com.kk.utils;

import android.util.Log;

public class LogUtil {
    public static void msg(String msg) {
        Log.d("kkutils", String.valueOf(msg));
    }
}
