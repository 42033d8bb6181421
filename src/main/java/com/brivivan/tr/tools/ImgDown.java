/*
 * Image loading with Glide, one method per use: plain pictures and banners on a light placeholder,
 * goods pictures on the default goods picture (sized variants for the home lists), pictures with
 * no placeholder (load_null*), and uncached loads for pictures that change under the same name.
 * A null or empty url shows the placeholder (or nothing).
 */
package com.brivivan.tr.tools;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.brivivan.tr.R;

public class ImgDown {

    private static final int LIGHT = 0xFFF5F5F5;

    /** The request manager for the view, or null when its screen is already gone. */
    private static RequestManager with(ImageView iv) {
        try {
            return iv == null ? null : Glide.with(iv);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static void light(ImageView iv, String url, boolean crop) {
        RequestManager rm = with(iv);
        if (rm == null) return;
        RequestBuilder<Drawable> rb = rm.load(url).placeholder(new ColorDrawable(LIGHT)).error(new ColorDrawable(LIGHT));
        (crop ? rb.centerCrop() : rb).into(iv);
    }

    private static void goods(ImageView iv, String url, int size) {
        RequestManager rm = with(iv);
        if (rm == null) return;
        RequestBuilder<Drawable> rb = rm.load(url).placeholder(R.drawable.icon_default_goods).error(R.drawable.icon_default_goods);
        (size > 0 ? rb.override(size, size) : rb).into(iv);
    }

    public static void load(ImageView iv, String url) {
        light(iv, url, false);
    }

    public static void loadBanner(ImageView iv, String url) {
        light(iv, url, true);
    }

    public static void loadQual(ImageView iv, String url) {
        light(iv, url, false);
    }

    public static void loadGoods(ImageView iv, String url) {
        goods(iv, url, 0);
    }

    public static void load_home_goods150(ImageView iv, String url) {
        goods(iv, url, 150);
    }

    public static void load_home_goods300(ImageView iv, String url) {
        goods(iv, url, 300);
    }

    public static void load_null(ImageView iv, String url) {
        RequestManager rm = with(iv);
        if (rm != null) rm.load(url).into(iv);
    }

    public static void load_null_750(ImageView iv, String url) {
        RequestManager rm = with(iv);
        if (rm != null) rm.load(url).override(750, Target.SIZE_ORIGINAL).into(iv);
    }

    public static void loadNoCache(ImageView iv, int drawableRes) {
        RequestManager rm = with(iv);
        if (rm != null) rm.load(drawableRes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
    }

    public static void loadNoCacheGif(ImageView iv, String url) {
        RequestManager rm = with(iv);
        if (rm != null) rm.asGif().load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
    }
}
