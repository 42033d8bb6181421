/*
 * Popup that shows one picture loaded by ImgDown and hides itself when the picture is tapped; the
 * picture's address is the first object passed to the constructor.
 */
package com.brivivan.tr.module.goods.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.tools.ImgDown;

/**
 * 查看大图: the picture at the given address, closed by a tap.
 */
public class ImageFdPop extends BaseXPopup {

    private String url;

    public ImageFdPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // objects[0] must be a String, since any other type makes this cast throw, and an empty
        // array throws on the index.
        url = (String) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView iv_img = findViewById(R.id.iv_img);
        ImgDown.load(iv_img, url);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_image_fd;
    }
}
