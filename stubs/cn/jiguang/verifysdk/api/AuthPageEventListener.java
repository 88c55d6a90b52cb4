/* Stand-in for JiGuang JVerification (cn.jiguang.verifysdk), not served here: auth page events. */
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
