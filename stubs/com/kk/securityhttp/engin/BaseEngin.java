/* Stand-in for com.kk.securityhttp's BaseEngin, not served here: an engine bound to one URL (getUrl()); rxpost posts
   there as HttpCoreEngin does (plain form data whatever the flags say). */
package com.kk.securityhttp.engin;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Observable;

public abstract class BaseEngin extends HttpCoreEngin<Object> {

    public BaseEngin(Context context) {
        super(context);
    }

    public abstract String getUrl();

    public <R> Observable<R> rxpost(Type type, Map<String, ?> params, boolean isRsa, boolean isZip, boolean isEncrypt) {
        return rxpost(getUrl(), type, params, isRsa, isZip, isEncrypt);
    }
}
