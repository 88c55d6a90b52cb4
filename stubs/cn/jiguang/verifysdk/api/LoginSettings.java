/* Stand-in for JiGuang JVerification (cn.jiguang.verifysdk), not served here: loginAuth options. */
package cn.jiguang.verifysdk.api;

/**
 * These values are only stored; this stub's loginAuth never reads them.
 */
public class LoginSettings {
    private boolean mAutoFinish;
    private int mTimeout;
    private AuthPageEventListener mAuthPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        mAutoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        mAuthPageEventListener = listener;
    }
}
