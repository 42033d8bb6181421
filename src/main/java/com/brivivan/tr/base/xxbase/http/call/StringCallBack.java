/*
 * OkGo callback that reads the reply as JSON into T, the type argument the (anonymous) subclass
 * gives, e.g. new StringCallBack<HttpRoot<Goods>>(ctx){...}. A reply whose "code" is not 200 is
 * a failure: onError gets it with response.getException().getMessage() = the server's message.
 * Unless overridden, onError does nothing: each caller shows what its failure needs.
 */
package com.brivivan.tr.base.xxbase.http.call;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class StringCallBack<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    private final Context context;

    public StringCallBack(Context context) {
        this.context = context;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String body = response.body() == null ? "" : response.body().string();
        JsonElement json = JsonParser.parseString(body);
        if (json.isJsonObject()) {
            JsonObject root = json.getAsJsonObject();
            if (root.has("code") && root.get("code").getAsInt() != 200) {
                String message = root.has("message") && !root.get("message").isJsonNull()
                        ? root.get("message").getAsString() : "";
                throw new IOException(TextUtils.isEmpty(message) ? "请求失败(" + root.get("code").getAsInt() + ")" : message);
            }
        }
        return GSON.fromJson(json, getBodyType());
    }

    // T as written by the subclass that names it.
    private Type getBodyType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != StringCallBack.class) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

}
