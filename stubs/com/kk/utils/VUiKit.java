/* Stand-in for com.kk.utils.VUiKit, not served here: runs code on the main thread. */
package com.kk.utils;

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
