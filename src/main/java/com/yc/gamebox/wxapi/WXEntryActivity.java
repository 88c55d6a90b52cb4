/*
 * Activity that receives WeChat callbacks; all its behavior comes from Umeng's callback activity.
 */
package com.yc.gamebox.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
