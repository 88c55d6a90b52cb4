/* Stand-in for okhttputils' RequestCall, not served here: sends the POST through OkHttp and reports upload progress,
   the reply and errors to the Callback on the main thread. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {
    private final String mUrl;
    private final RequestBody mBody;
    private Call mCall;

    public RequestCall(String url, RequestBody body) {
        mUrl = url;
        mBody = body;
    }

    public void execute(final Callback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return mBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    private long mWritten;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        mWritten += byteCount;
                        final float progress = mWritten * 1f / total;
                        handler.post(() -> callback.inProgress(progress, total, 0));
                    }
                });
                mBody.writeTo(counted);
                counted.flush();
            }
        };
        mCall = OkHttpUtils.getClient().newCall(new Request.Builder().url(mUrl).post(counting).build());
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is: " + response.code());
                    }
                    Object result = callback.parseNetworkResponse(response, 0);
                    handler.post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    handler.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
