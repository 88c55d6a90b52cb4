/*
 * Builds and sends form and multipart POST requests through OkHttpUtils, mostly file uploads, and
 * keeps the latest RequestCall so it can be cancelled. Each upload method first adds the same
 * device and channel fields to its parameter map: channel ids or a fixed agent_id, a timestamp,
 * device_type, the uuid, a device string and the app version. It then builds a JSON-like string of
 * those fields that is only logged, attaches one or more files and executes the call with the
 * caller's Callback. Results and errors reach only that Callback; no method returns or waits for
 * them.
 */
package com.yc.gamebox.model.engin;

import android.os.Build;
import android.util.Log;

import com.kk.securityhttp.domain.GoagalInfo;
import com.yc.gamebox.utils.UserInfoCache;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadFileEngine {

    /**
     * Every post and upload method sets this to the call it just started, replacing the previous
     * one; it is null until the first request.
     */
    public RequestCall mRequestCall;

    /**
     * 取消当前网络请求
     */
    public void cancel() {
        // Because each request overwrites mRequestCall, only the most recent request can be
        // cancelled here; before any request this does nothing.
        if (mRequestCall != null) {
            mRequestCall.cancel();
        }
    }

    /**
     * 发起请求,设置请求流程回调接口监听
     *
     * @param listener 传入一个已经设置好监听的callback对象
     */
    public void post(String url, Map<String, String> map, Callback listener) {
        // The map is sent exactly as given, with none of the device fields the upload methods add;
        // the call is stored before execute so cancel can reach it while it runs.
        mRequestCall = OkHttpUtils
                .post()
                .params(map)
                .url(url)
                .build();
        mRequestCall.execute(listener);
    }


    /**
     * 提交图片
     *
     * @param url      地址
     * @param params   参数
     * @param paramKey 以什么参数的方式请求
     * @param file     文件
     * @param listener 回调接口
     */
    public void uploadBg(String url, Map<String, String> params, String paramKey, File file, Callback
            listener) {
        // The file part keeps the file's own name, unlike uploadWithFile. params2 is the caller's
        // map, not a copy, so every put below stays in that map afterwards, and an unmodifiable
        // map would make put throw.
        String fileName = file.getName();
        Map<String, String> params2 = params;
        // Channel fields are sent only when channelInfo exists and has an agent_id; otherwise
        // agent_id becomes "1" and from_id and author are left out.
        if (GoagalInfo.get().channelInfo != null && GoagalInfo.get().channelInfo.agent_id != null) {
            params2.put("from_id", GoagalInfo.get().channelInfo.from_id + "");
            params2.put("author", GoagalInfo.get().channelInfo.author + "");
            params2.put("agent_id", GoagalInfo.get().channelInfo.agent_id);
        } else {
            params2.put("agent_id", "1");
        }
        params2.put("ts", System.currentTimeMillis() + "");
        params2.put("device_type", "2");
        params2.put("imeil", GoagalInfo.get().uuid);
        // contains is case-sensitive. MODEL "X1 Pro" with BRAND "X1" gives "X1 Pro <release>",
        // while MODEL "Pro 5" with BRAND "X1" gives "X1 Pro 5 <release>", so the brand is not
        // written twice.
        if (Build.MODEL.contains(Build.BRAND)) {
            params2.put("sv", Build.MODEL + " " + Build.VERSION.RELEASE);
        } else {
            params2.put("sv", Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        }
        if (GoagalInfo.get().getPackageInfo() != null) {
            params2.put("app_version", GoagalInfo.get().getPackageInfo().versionCode + "");
        }
        // The log string is built after all fields are added, so it shows what is sent apart from
        // the file; keys appear in the map's iteration order.
        StringBuilder json = new StringBuilder();
        json.append("{");
        Set<String> keys = params2.keySet();
        for (String key : keys) {
            json.append("\"").append(key).append("\":");
            json.append("\"").append(params2.get(key)).append("\",");
        }
        json.append("}");
        Log.i("securityhttp", "UploadWithFile:" + "请求地址 :" + url);
        Log.i("securityhttp", "UploadWithFile:" + "请求参数 :" + json + "\nfilePath:" + file.getAbsolutePath() + "\nSize:" + file.length());
        mRequestCall = OkHttpUtils
                .post()
                .params(params2)
                .addFile(paramKey, fileName, file)
                .url(url)
                .build();
        mRequestCall.execute(listener);
    }

    /**
     * Same fields, logging and flow as uploadBg, but the part's filename is generated here instead
     * of taken from the file.
     */
    public void uploadWithFile(String url, Map<String, String> params, String paramKey, File file, Callback
            listener) {
        //按参数类型生成文件名后缀
        String fileName = "gb" + System.currentTimeMillis() + "-" + (int) (Math.random() * 10000);
        // The suffix depends only on paramKey: "face" gives .jpg, "game" gives .apk, and anything
        // else gives a.png, e.g. gb<millis>-57a.png. The random part is an int from 0 to 9999, and
        // a null paramKey makes equals throw.
        if (paramKey.equals("face")) {
            fileName = fileName.concat(".jpg");
        } else if (paramKey.equals("game")) {
            fileName = fileName.concat(".apk");
        } else {
            fileName = fileName.concat("a.png");
        }
        Map<String, String> params2 = params;
        if (GoagalInfo.get().channelInfo != null && GoagalInfo.get().channelInfo.agent_id != null) {
            params2.put("from_id", GoagalInfo.get().channelInfo.from_id + "");
            params2.put("author", GoagalInfo.get().channelInfo.author + "");
            params2.put("agent_id", GoagalInfo.get().channelInfo.agent_id);
        } else {
            params2.put("agent_id", "1");
        }
        params2.put("ts", System.currentTimeMillis() + "");
        params2.put("device_type", "2");
        params2.put("imeil", GoagalInfo.get().uuid);
        if (Build.MODEL.contains(Build.BRAND)) {
            params2.put("sv", Build.MODEL + " " + Build.VERSION.RELEASE);
        } else {
            params2.put("sv", Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        }
        if (GoagalInfo.get().getPackageInfo() != null) {
            params2.put("app_version", GoagalInfo.get().getPackageInfo().versionCode + "");
        }
        StringBuilder json = new StringBuilder();
        json.append("{");
        Set<String> keys = params2.keySet();
        for (String key : keys) {
            json.append("\"").append(key).append("\":");
            json.append("\"").append(params2.get(key)).append("\",");
        }
        json.append("}");
        Log.i("securityhttp", "UploadWithFile:" + "请求地址 :" + url);
        Log.i("securityhttp", "UploadWithFile:" + "请求参数 :" + json + "\nfilePath:" + file.getAbsolutePath() + "\nSize:" + file.length());
        mRequestCall = OkHttpUtils
                .post()
                .params(params2)
                .addFile(paramKey, fileName, file)
                .url(url)
                .build();
        mRequestCall.execute(listener);
    }


    /**
     * 上传多个文件
     *
     * @param url      地址
     * @param files    文件列表
     * @param listener 回调接口
     */
    public void uploadFiles(String url, Map<String, String> map, String paramKey, List<File> files, Callback listener) {

        // Fills the caller's map in place like the single-file methods, but the app version goes
        // under "av" instead of "app_version". Files are named by list position, not by paramKey.
        Map<String, String> params = map;
        if (GoagalInfo.get().channelInfo != null && GoagalInfo.get().channelInfo.agent_id != null) {
            params.put("from_id", GoagalInfo.get().channelInfo.from_id + "");
            params.put("author", GoagalInfo.get().channelInfo.author + "");
            params.put("agent_id", GoagalInfo.get().channelInfo.agent_id);
        } else {
            params.put("agent_id", "1");
        }
        params.put("ts", System.currentTimeMillis() + "");
        params.put("device_type", "2");
        params.put("imeil", GoagalInfo.get().uuid);
        if (Build.MODEL.contains(Build.BRAND)) {
            params.put("sv", Build.MODEL + " " + Build.VERSION.RELEASE);
        } else {
            params.put("sv", Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        }
        if (GoagalInfo.get().getPackageInfo() != null) {
            params.put("av", GoagalInfo.get().getPackageInfo().versionCode + "");
        }
        //组装参数json
        String json = "{";
        Set<String> keys = params.keySet();
        for (String key : keys) {
            json += ("\"" + key + "\":\"" + params.get(key) + "\",");
        }
        PostFormBuilder builder = OkHttpUtils.post().params(params);
        // An empty list sends only the form fields. Each file keeps its own name, and the second
        // file, for example, becomes part img_2 with its path added to the log string.
        for (int i = 0; i < files.size(); i++) {
            builder.addFile("img_" + (i + 1), files.get(i).getName(), files.get(i));
            json += ("\"img_" + (i + 1) + "\":\"" + files.get(i).getAbsolutePath() + "\",");
        }
        json += "}";
        Log.i("securityhttp", "UploadWithFile:" + "请求地址 :" + url);
        Log.i("securityhttp", "UploadWithFile:" + "请求参数 :" + json);
        mRequestCall = builder
                .url(url)
                .build();
        mRequestCall.execute(listener);
    }


    /**
     * 上传身份证图片
     *
     * @param url      地址
     * @param files    正面与反面照片
     * @param listener 回调接口
     */
    public void uploadIdPic(String url, List<File> files, Callback listener) {

        // A fresh map is used here, so nothing is written back to a caller's map.
        Map<String, String> params = new HashMap<>();
        if (GoagalInfo.get().channelInfo != null && GoagalInfo.get().channelInfo.agent_id != null) {
            params.put("from_id", GoagalInfo.get().channelInfo.from_id + "");
            params.put("author", GoagalInfo.get().channelInfo.author + "");
            params.put("agent_id", GoagalInfo.get().channelInfo.agent_id);
        } else {
            params.put("agent_id", "1");
        }
        params.put("ts", System.currentTimeMillis() + "");
        params.put("device_type", "2");
        params.put("imeil", GoagalInfo.get().uuid);
        if (Build.MODEL.contains(Build.BRAND)) {
            params.put("sv", Build.MODEL + " " + Build.VERSION.RELEASE);
        } else {
            params.put("sv", Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        }
        if (GoagalInfo.get().getPackageInfo() != null) {
            params.put("av", GoagalInfo.get().getPackageInfo().versionCode + "");
        }
        //组装参数json
        String json = "{";
        Set<String> keys = params.keySet();
        for (String key : keys) {
            json += ("\"" + key + "\":\"" + params.get(key) + "\",");
        }
        // sign is added after the log string is assembled, so it is sent with the form but does
        // not appear in the logged parameters.
        params.put("sign", UserInfoCache.getUserInfo().getSign());
        PostFormBuilder builder = OkHttpUtils.post().params(params);
        //正面照片
        builder.addFile("identity_card_front_pic", files.get(0).getName(), files.get(0));
        //反面照片
        builder.addFile("identity_card_bg_pic", files.get(1).getName(), files.get(1));

        json += ("\"" + "identity_card_front_pic" + "\":\"" + files.get(0).getAbsolutePath() + "\",");
        json += ("\"" + "identity_card_bg_pic" + "\":\"" + files.get(1).getAbsolutePath() + "\",");
        json += "}";
        Log.i("securityhttp", "UploadWithFile:" + "请求地址 :" + url);
        Log.i("securityhttp", "UploadWithFile:" + "请求参数 :" + json);
        mRequestCall = builder
                .url(url)
                .build();
        mRequestCall.execute(listener);
    }

}
