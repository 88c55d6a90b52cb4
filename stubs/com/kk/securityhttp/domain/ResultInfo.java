/* Stand-in for com.kk.securityhttp's ResultInfo, not served here: the {"code","msg","data"} reply the server sends,
   plus a flag the app sets when the value came from its own cache. */
package com.kk.securityhttp.domain;

public class ResultInfo<T> {
    private int code;
    private String msg;
    private T data;
    private boolean cache;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
