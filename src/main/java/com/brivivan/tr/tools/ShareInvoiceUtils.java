/*
 * Sharing to WeChat (a web page with its thumbnail, or a picture) through the WeChat SDK, and
 * downloading a product document (PDF) into the app's download folder. Without WeChat the share
 * is not sent and a toast says so.
 */
package com.brivivan.tr.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ShareInvoiceUtils {

    /**
     * App id used by every picture share; web shares take their id from the caller instead.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /** Downloads the document at url as "name.pdf" and tells where it was saved. */
    public static void loadPdf(Context context, String url, String name) {
        // The download finishes later on a network thread, so the callback holds only the
        // application context.
        final Context app = context.getApplicationContext();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is unavailable; the app's internal
        // files folder is used then.
        if (dir == null) dir = app.getFilesDir();
        // Characters not allowed in file names (\ / : * ? " < > |) become underscores, and a null
        // name gives document.pdf. FileOutputStream overwrites an existing file of the same name.
        final File file = new File(dir, (name == null ? "document" : name.replaceAll("[\\\\/:*?\"<>|]", "_")) + ".pdf");
        ToastUtils.show("开始下载" + file.getName());
        Request request;
        try {
            // A url that OkHttp cannot parse ends the download here with a toast, before any
            // request is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            ToastUtils.show("资料地址有误");
            return;
        }
        // OkGo's OkHttp client is used directly and the call is queued, so both callbacks run on a
        // background thread.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done("下载失败,请检查网络是否通畅");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx answer takes the same path as a broken stream, so no error page is
                    // saved as the PDF.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    InputStream in = response.body().byteStream();
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    done("已下载至" + file.getAbsolutePath());
                } catch (IOException e) {
                    // Removes the partly written file, so a failed download leaves nothing behind.
                    file.delete();
                    done("下载失败");
                } finally {
                    // Closing the response also releases the body stream read above.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the toast through OkGo's delivery handler, because the network callbacks call this
     * from a background thread.
     */
    private static void done(final String msg) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    /** Shares a picture (e.g. a payment QR code) to a WeChat chat. */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // WeChat shows a small thumbnail beside the picture. Scaling to 120 by 120 does not keep
        // the aspect ratio.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        send(context, WX_APP_ID, "img", msg);
    }

    /** Shares a web page with title, description and thumbnail to a WeChat chat. */
    public static void shareWXWeb(Context context, String wxAppId, String webUrl, String title,
                                  String description, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(webUrl));
        msg.title = title;
        msg.description = description;
        if (thumb != null) msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        send(context, wxAppId, "webpage", msg);
    }

    private static void send(Context context, String appId, String kind, WXMediaMessage msg) {
        // Each share creates and registers a new API object for the given app id; true asks the
        // SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind plus the current milliseconds gives the transaction tag, for example img
        // followed by the time.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // sendReq returns false when the request cannot be handed to WeChat, such as when it is
        // not installed.
        if (!api.sendReq(req)) {
            ToastUtils.show("分享失败,请确认已安装微信");
        }
    }
}
