/* Stand-in for Umeng's WeChat callback page (com.umeng.socialize.weixin.view), not served here: no
   WeChat answer is handled, the page just closes. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
