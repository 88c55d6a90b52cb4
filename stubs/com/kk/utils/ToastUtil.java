/* Stand-in for com.kk.utils.ToastUtil, not served here: a short Toast. */
package com.kk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void toast2(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
