/*
 * Stand-in replacement for the OkGo 3.x library (com.lzy.okgo), written from the app's callers.
 * Built on OkHttp 3: every request of the app (OkGo requests and com.enjoy.xbase CommonModel) goes
 * through the one OkHttpClient held here. Its interceptor sends requests for the shop hosts to the
 * server named by the system property "shop.server" (e.g. http://127.0.0.1:8080) when it is set.
 * Callbacks are delivered on the Android main thread.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static final Set<String> SHOP_HOSTS = new HashSet<>(Arrays.asList("www.shop.example",
            "www.store.example", "www.mall.example", "www.clinic-mall.example", "www.pharmacy.example",
            "www.shop-host.example"));

    private static OkGo instance;

    private final Map<String, String> commonHeaders = new ConcurrentHashMap<>();
    private final OkHttpClient client;
    private Handler delivery;

    private OkGo() {
        client = new OkHttpClient.Builder().addInterceptor(this::toShopServer).build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Handler of the main thread, on which all request callbacks run. */
    public synchronized Handler getDelivery() {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        return delivery;
    }

    /** Headers sent with every request from now on (a header of the same name is replaced). */
    public void addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.headersMap);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    // The one place that reads "shop.server": shop hosts are rewritten to that scheme, host and port.
    private okhttp3.Response toShopServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!commonHeaders.isEmpty()) {
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : commonHeaders.entrySet()) builder.header(header.getKey(), header.getValue());
            request = builder.build();
        }
        String server = System.getProperty("shop.server");
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (to != null && SHOP_HOSTS.contains(request.url().host())) {
            HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
