/*
 * Stand-in replacement for the com.enjoy.xbase library's CommonModel, written from the app's
 * callers. One request: method, url, parameters put by key, sent by submit through OkGo's shared
 * OkHttpClient (so the "shop.server" setting applies). GET and DELETE carry the parameters in the
 * query string; POST sends a JSON object of them when the content type is json, else a form
 * (multipart when a File is put). In a form or query a list of plain values (text, numbers,
 * booleans) is sent as the key repeated once per element; any other list or object is sent as
 * its JSON text. The reply is parsed with Gson into the RequestBack's type argument.
 * setTag(key, ms): submits under one key are at least ms apart; one made sooner waits for the
 * end of the interval and is replaced by a later one made while it waits (only the last is sent).
 */
package com.enjoy.xbase.qk.model;

import android.os.Handler;
import android.os.SystemClock;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonModel implements NetApi {

    public enum Method { GET, POST, DELETE }

    public enum ContentType { json }

    private static final Gson GSON = new Gson();
    private static final Map<String, Long> LAST_SENT = new HashMap<>();
    private static final Map<String, Runnable> WAITING = new HashMap<>();

    private Method method = Method.GET;
    private ContentType contentType;
    private String url;
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private String tagKey;
    private long tagMs;

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void setTag(String key, long ms) {
        tagKey = key;
        tagMs = ms;
    }

    @Override
    public <T> void submit(final RequestBack<T> back) {
        if (tagKey == null) {
            send(back);
            return;
        }
        final Handler main = OkGo.getInstance().getDelivery();
        Runnable go = new Runnable() {
            @Override
            public void run() {
                WAITING.remove(tagKey);
                LAST_SENT.put(tagKey, SystemClock.uptimeMillis());
                send(back);
            }
        };
        Runnable old = WAITING.remove(tagKey);
        if (old != null) main.removeCallbacks(old);
        Long last = LAST_SENT.get(tagKey);
        long wait = last == null ? 0 : last + tagMs - SystemClock.uptimeMillis();
        if (wait <= 0) {
            go.run();
        } else {
            WAITING.put(tagKey, go);
            main.postDelayed(go, wait);
        }
    }

    private <T> void send(final RequestBack<T> back) {
        final Handler main = OkGo.getInstance().getDelivery();
        final Type type = resultType(back);
        back.onStart();
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            back.onFailed(new ERR(-1, e.getMessage()));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, back, new ERR(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(main, back, new ERR(response.code(), "HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final T result = GSON.fromJson(response.body().string(), type);
                    if (result == null) throw new IOException("empty reply");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            back.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    fail(main, back, new ERR(-1, e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(Handler main, final RequestBack<?> back, final ERR err) {
        main.post(new Runnable() {
            @Override
            public void run() {
                back.onFailed(err);
            }
        });
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        if (method != Method.POST) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (String[] pair : textParams()) query.addQueryParameter(pair[0], pair[1]);
            builder.url(query.build());
            return (method == Method.GET ? builder.get() : builder.delete()).build();
        }
        builder.url(url);
        if (contentType == ContentType.json) {
            return builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                    GSON.toJson(params))).build();
        }
        boolean hasFile = false;
        for (Object value : params.values()) hasFile |= value instanceof File;
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] pair : textParams()) form.add(pair[0], pair[1]);
            return builder.post(form.build()).build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] pair : textParams()) multipart.addFormDataPart(pair[0], pair[1]);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                multipart.addFormDataPart(e.getKey(), file.getName(), PostRequest.fileBody(file));
            }
        }
        return builder.post(multipart.build()).build();
    }

    /** Key/value pairs of the non-file parameters, as sent in a query or form. */
    private List<String[]> textParams() {
        List<String[]> pairs = new ArrayList<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object value = e.getValue();
            if (value == null || value instanceof File) continue;
            if (value instanceof Collection && plainValues((Collection<?>) value)) {
                for (Object item : (Collection<?>) value) pairs.add(new String[]{e.getKey(), String.valueOf(item)});
            } else if (isPlain(value)) {
                pairs.add(new String[]{e.getKey(), String.valueOf(value)});
            } else {
                pairs.add(new String[]{e.getKey(), GSON.toJson(value)});
            }
        }
        return pairs;
    }

    private static boolean plainValues(Collection<?> values) {
        for (Object item : values) {
            if (!isPlain(item)) return false;
        }
        return true;
    }

    private static boolean isPlain(Object value) {
        return value instanceof CharSequence || value instanceof Number || value instanceof Boolean;
    }

    /** The X of the anonymous new RequestBack<X>() {...}; Object when it cannot be read. */
    private static Type resultType(RequestBack<?> back) {
        for (Class<?> c = back.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == RequestBack.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
