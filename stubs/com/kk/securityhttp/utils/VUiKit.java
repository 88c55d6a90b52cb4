/* Stand-in for com.kk.securityhttp's VUiKit, not served here: runs code on the main thread. */
package com.kk.securityhttp.utils;

import android.os.Handler;
import android.os.Looper;

public class VUiKit {
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(long delay, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }
}
