/* Stand-in for JiGuang JVerification one-tap SIM login (cn.jiguang.verifysdk), not served here: no
   operator is asked and no auth page is shown. loginAuth posts sResultCode (6000, success, unless a
   test sets e.g. 6002, cancelled) with a new random token to the VerifyListener on the main thread. */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JVerificationInterface {
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static int sResultCode = CODE_LOGIN_SUCCESS;
    private static JVerifyUIConfig sUIConfig;

    public static boolean isInitSuccess() {
        return true;
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        sUIConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        int code = sResultCode;
        String content = code == CODE_LOGIN_SUCCESS ? UUID.randomUUID().toString() : "stand-in code " + code;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(code, content, "CM"));
    }
}
