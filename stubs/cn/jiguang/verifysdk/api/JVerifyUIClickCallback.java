/* Stand-in for JiGuang JVerification (cn.jiguang.verifysdk), not served here: custom view click. */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
