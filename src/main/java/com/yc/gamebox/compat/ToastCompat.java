package com.yc.gamebox.compat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts from any thread. A new toast replaces the one still showing instead of queueing behind
 * it, and uses the application context so a closing activity does not leak or crash it.
 */
public class ToastCompat {
    private static Toast sToast;

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, CharSequence text, int duration) {
        show(context, text, duration, false);
    }

    public static void showCenter(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, true);
    }

    private static void show(Context context, CharSequence text, int duration, boolean center) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable task = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(app, text, duration);
            if (center) {
                sToast.setGravity(Gravity.CENTER, 0, 0);
            }
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
