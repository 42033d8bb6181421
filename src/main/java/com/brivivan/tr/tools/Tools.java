/*
 * Small app-wide helpers: number texts, clipboard, the app update check, QR codes, permissions,
 * colours, the WeChat customer-service chat and Base64.
 */
package com.brivivan.tr.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.bean.base.ResponseData;
import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Tools {

    /** "2.50" gives "2.5", "3.0" gives "3"; null gives "". */
    public static String subZeroAndDot(String s) {
        if (s == null) return "";
        // Only a text with a dot after its first character is trimmed, so "100" keeps its zeros.
        // Trailing zeros go first, then a dot left at the end: "3.0" becomes "3." and then "3".
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /** The number to at most two decimals without trailing zeros: 2.5 gives "2.5", 3.0 gives "3". */
    public static String subZeroAndDot(double d) {
        // BigDecimal.valueOf uses the double's shortest text, so 2.675 rounds half up to 2.68.
        // stripTrailingZeros turns 100.00 into 1E+2, and toPlainString writes it back as 100.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null text is copied as an empty string.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    /** The app's newest version as the server describes it. */
    public static class AppInfo {
        public int versionCode;
        public String versionName;
        public String content;
        public String url;
    }

    /** Asks the server for the newest version and offers a newer one for download. */
    public static void getUpApp(final Context context) {
        CommonApi.buildVersionApi().submit(new RequestBack<ResponseData<AppInfo>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<AppInfo> data) {
                final AppInfo info = data.getContent();
                // Only a 200 answer that carries a download url goes on; anything else, as well as
                // a failed request, is dropped without a message.
                if (data.getCode() != 200 || info == null || TextUtils.isEmpty(info.url)) return;
                // The dialog needs a live activity window, so a non-activity context or a
                // finishing activity gets no prompt.
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
                try {
                    // Only a strictly higher server code shows the dialog: server 12 against
                    // installed 11 prompts, while 11 against 11 does not.
                    int now = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (info.versionCode <= now) return;
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                DialogUI.createHint(context, "发现新版本 " + (info.versionName == null ? "" : info.versionName),
                        info.content, "以后再说", "立即更新", new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                                // ACTION_VIEW leaves the download to whichever app handles the
                                // url.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
                            }
                        });
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /** A QR code of the text, null when there is none or it cannot be encoded. */
    public static Bitmap iniCodeBitmap(String content) {
        if (TextUtils.isEmpty(content)) return null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-Latin text such as Chinese be encoded. A margin of 1 keeps a quiet
            // zone only one module wide instead of the default.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // The matrix is at least 400 by 400, so the bitmap takes the matrix's own width and
            // height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major fill: pixel (x, y) sits at index y*w+x. It is black for a set
                    // module and white otherwise.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when every permission is granted. */
    public static boolean isPermissions(Context context, String[] permissions) {
        // An empty array gives true.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** The drawable filled with the colour ("#RRGGBB"); unchanged when the colour cannot be read. */
    public static Drawable setActColor(Context context, int drawableRes, String color) {
        // mutate gives this drawable its own state, so the colour does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        try {
            // A null or malformed colour throws here, and the catch below returns the drawable
            // unchanged.
            int c = Color.parseColor(color.trim());
            // Shape drawables get their fill replaced. Other drawables are tinted with SRC_IN,
            // which keeps their alpha but paints every visible pixel the colour.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(c);
            } else {
                drawable.setColorFilter(c, PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
        }
        return drawable;
    }

    /** The colour of "#RRGGBB", transparent when it cannot be read. */
    public static int setStringColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    /** Opens the shop's customer-service chat in WeChat. */
    public static void startKfuWx(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = "YOUR_WECHAT_CORP_ID";
        req.url = "YOUR_WECHAT_KF_URL";
        // sendReq gives false when the request cannot be handed to WeChat, and a toast then
        // reports the failure.
        if (!api.sendReq(req)) {
            ToastUtils.show("唤起微信客服失败");
        }
    }

    public static String base64Encode(String text) {
        if (text == null) return "";
        // NO_WRAP keeps the result on one line, without the line breaks the default flag adds.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
