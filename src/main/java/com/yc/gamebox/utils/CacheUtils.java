/*
 * Caches server responses as JSON strings in the default MMKV store, keyed by a caller-given name
 * joined with the app version code. setCache serializes with fastjson. getCache parses the string
 * back with no checks, while getFixedCache also checks that the payload matches the expected type
 * before returning it.
 */
package com.yc.gamebox.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.GoagalInfo;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.LogUtil;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class CacheUtils {

    /**
     * 解析json
     */
    public static <T> T parseJson(String json, Type clz) {
        // Any parse exception is swallowed and yields null, so callers can't tell bad JSON apart
        // from a missing entry.
        T obj;
        try {
            if (clz != null) {
                obj = JSON.parseObject(json, clz);
            } else {
                obj = JSON.parseObject(json, new TypeReference<T>() {
                });
            }
        } catch (Exception e) {
            obj = null;
        }

        return obj;
    }

    public static <T> T getCache(String clz, Type type) {

        // Appending the version code means an entry written under one app version is never read
        // under another. For example, the name "home" under version 12 is stored as "home12". A
        // missing key parses the empty default string.
        int versionCode = GoagalInfo.get().getPackageInfo().versionCode;
        MMKV mmkv = MMKV.defaultMMKV();
        String msg = mmkv.getString(clz + versionCode, "");
        T result = null;
        try {
            result = CacheUtils.parseJson(msg, type);
        } catch (Exception e) {
            LogUtil.msg(e.getMessage());
        }
        return result;
    }

    public static <T> T getFixedCache(String clz, Type type) {

        int versionCode = GoagalInfo.get().getPackageInfo().versionCode;
        MMKV mmkv = MMKV.defaultMMKV();
        String msg = mmkv.getString(clz + versionCode, "");
        try {
            T t = CacheUtils.parseJson(msg, type);
            // type must be parameterized, such as ResultInfo<HighProfitInfo>; a plain Class fails
            // this cast, and the catch turns that into null. The first argument's toString, "class
            // com.yc.gamebox.model.bean.HighProfitInfo", loses its "class " prefix and any "<...>"
            // part before it is compared with the runtime class name of the data.
            ParameterizedType pt = (ParameterizedType) type;
            String aClassName = pt.getActualTypeArguments()[0].toString().split("<")[0].replace("class ", "");
            if (t != null && (t instanceof ResultInfo) && ((ResultInfo) t).getData() != null && aClassName.equals(((ResultInfo) t).getData().getClass().getName())) {
                // If any element of the list is null or is still an unconverted JSONObject, the
                // whole entry is rejected.
                if (((ResultInfo) t).getData() instanceof ArrayList) {
                    for (Object o : ((ArrayList) ((ResultInfo) t).getData())) {
                        if (o == null || o instanceof JSONObject) {
                            return null;
                        }
                    }
                }
                ((ResultInfo) t).setCache(true);
                return t;
            }
        } catch (Exception e) {
            LogUtil.msg(e.getMessage());
        }
        return null;
    }

    public static void setCache(String clz, Object data) {
        int versionCode = GoagalInfo.get().getPackageInfo().versionCode;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putString(clz + versionCode, JSON.toJSONString(data));
    }
}
