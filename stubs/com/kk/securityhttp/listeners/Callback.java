/* Stand-in for com.kk.securityhttp's Callback, not served here: a success/failure listener. */
package com.kk.securityhttp.listeners;

import com.kk.securityhttp.net.entry.Response;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Response response);
}
