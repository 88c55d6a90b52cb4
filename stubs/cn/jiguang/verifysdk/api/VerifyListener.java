/* Stand-in for JiGuang JVerification (cn.jiguang.verifysdk), not served here: one-tap login result. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
