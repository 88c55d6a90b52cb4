/* Stand-in for com.kk.securityhttp's LogUtil, not served here: writes to the Android log. */
package com.kk.securityhttp.utils;

import android.util.Log;

public class LogUtil {
    public static void msg(String msg) {
        Log.d("securityhttp", String.valueOf(msg));
    }
}
