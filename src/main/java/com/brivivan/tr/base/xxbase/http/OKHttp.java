/*
 * Static helpers that build OkGo GET and POST requests, tag each with its own URL and run it
 * asynchronously, handing the response to the given StringCallBack. Map overloads copy each entry
 * into HttpParams as strings first, and the postMd5 variants add a random salt plus a sign
 * computed from it by MD5Util.getXMD5.
 */
package com.brivivan.tr.base.xxbase.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.tools.MD5Util;

import java.util.Map;

public class OKHttp {

    // 获取post参数
    public static <T> void postMd5(HttpParams params, String url, StringCallBack<T> callback) {
        // Math.random() lies in [0,1), so (r*9+1)*100000 lies in [100000,1000000) and the cast
        // truncates; e.g. r=0.5 gives 550000.
        int salt  = (int) ((Math.random() * 9 + 1) * 100000); // 生成100000-999999的随机数
        // Written into the caller's own HttpParams, so that object still holds salt and sign after
        // the call.
        params.put("salt", salt);
        params.put("sign",MD5Util.getXMD5(salt));
        // Tagging with the URL groups requests per endpoint, so OkGo's tag cancellation can cancel
        // them together.
        OkGo.<T>post(url).tag(url).params(params).execute(callback);
    }

    // 获取post参数
    public static <T> void postMd5(Map params, String url, StringCallBack<T> callback) {
        HttpParams httpParams = new HttpParams();
        for(Object key : params.keySet()){
            // Keys and values are sent through toString, so every value in the map must be
            // non-null.
            httpParams.put(key.toString(), params.get(key).toString());
        }
        int salt  = (int) ((Math.random() * 9 + 1) * 100000); // 生成100000-999999的随机数
        httpParams.put("salt", salt);
        httpParams.put("sign",MD5Util.getXMD5(salt));
        OkGo.<T>post(url).tag(url).params(httpParams).execute(callback);
    }

    // 获取post Map参数
    public static <T> void post(Map params, String url, StringCallBack<T> callback) {
        HttpParams httpParams = new HttpParams();
        for(Object key : params.keySet()){
            httpParams.put(key.toString(), params.get(key).toString());
        }
        OkGo.<T>post(url).tag(url).params(httpParams).execute(callback);
    }

    // 获取post参数
    public static <T> void post(HttpParams params, String url, StringCallBack<T> callback) {
        OkGo.<T>post(url).tag(url).params(params).execute(callback);
    }

    // 获取get参数
    public static <T> void get(HttpParams params, String url, StringCallBack<T> callback) {
        OkGo.<T>get(url).tag(url).params(params).execute(callback);
    }


    // post json参数
    public static <T> void post(String json, String url, StringCallBack<T> callback) {
        // Sends the JSON string as the request body; no form params are added.
        OkGo.<T>post(url).tag(url).upJson(json).execute(callback);
    }


    // 获取get Map参数
    public static <T> void get(Map params, String url, StringCallBack<T> callback) {
        HttpParams httpParams = new HttpParams();
        for(Object key : params.keySet()){
            httpParams.put(key.toString(), params.get(key).toString());
        }
        OkGo.<T>get(url).tag(url).params(httpParams).execute(callback);
    }

    // 获取get参数
    public static <T> void get(String url,  StringCallBack<T> callback) {
        OkGo.<T>get(url).tag(url).execute(callback);
    }

}
