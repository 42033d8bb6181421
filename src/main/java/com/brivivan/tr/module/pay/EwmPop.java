/*
 * Popup that shows a price and a QR code built from a URL, with a button that shares the code
 * image. Its arguments arrive as varargs and are cached before initView runs. Closing through
 * either hide or dismiss reports 100 to the listener, so the opener hears about every close, and
 * sharing also closes the popup.
 */
package com.brivivan.tr.module.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ShareInvoiceUtils;
import com.brivivan.tr.tools.Tools;

public class EwmPop extends BaseXPopup {

    private ImageView iv_qr;
    private TextView tv_price, tv_btn_share;
    private String price;
    private String url;

    public EwmPop(@NonNull Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Order matters: index 0 must be the URL and index 1 the price text, both Strings, or the
        // casts throw.
        url = (String) objects[0];
        price = (String) objects[1];
    }

    @Override
    protected void initView() {
        super.initView();
        iv_qr = findViewById(R.id.iv_qr);
        tv_price = findViewById(R.id.tv_price);
        tv_btn_share = findViewById(R.id.tv_btn_share);


        tv_price.setText(price);
        // The bitmap is built once and reused by the share button, so the shared image matches the
        // one shown; when it is null, nothing is loaded into iv_qr.
        Bitmap bitmap = Tools.iniCodeBitmap(url);
        if (bitmap!=null) Glide.with(MyApp.getInstance()).load(bitmap).dontAnimate().into(iv_qr);

        tv_btn_share.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ShareInvoiceUtils.shareBitmap(getContext(),bitmap);
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_ewm;
    }

    @Override
    public void hide() {
        super.hide();
        // With no listener set, getListener gives one that ignores the call.
        getListener().onCallback(100);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        getListener().onCallback(100);
    }
}
