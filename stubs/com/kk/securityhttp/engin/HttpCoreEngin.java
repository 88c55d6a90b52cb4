/* Stand-in for com.kk.securityhttp's HttpCoreEngin, not served here. rxpost sends the params as a plain form POST through
   OkHttp whatever its three request-option flags say (the app passes Config.RESQUEST_FLAG; no encryption or compression
   is done), and parses the reply body with fastjson into the given Type. The callers subscribe without choosing
   threads, so the request runs on Schedulers.io() and is observed on the main thread. */
package com.kk.securityhttp.engin;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpCoreEngin<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private final Set<Call> mCalls = Collections.synchronizedSet(new HashSet<>());

    public HttpCoreEngin(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public <R> Observable<R> rxpost(String url, Type type, Map<String, ?> params, boolean isRsa, boolean isZip, boolean isEncrypt) {
        return Observable.<R>create(subscriber -> {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        form.add(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
            Call call = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build());
            mCalls.add(call);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                R result = JSON.parseObject(response.body().string(), type);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                if (!call.isCanceled() && !subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            } finally {
                mCalls.remove(call);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Cancels the requests in flight; their subscribers then get nothing. */
    public void cancel() {
        synchronized (mCalls) {
            for (Call call : mCalls) {
                call.cancel();
            }
        }
    }
}
