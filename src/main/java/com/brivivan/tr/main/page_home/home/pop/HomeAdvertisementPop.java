/*
 * Centre popup ad of the home page: shows the ad's image (already preloaded by the caller); a tap
 * on the image closes the popup and opens the ad through SkipTools, the close icon only closes it.
 */
package com.brivivan.tr.main.page_home.home.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

public class HomeAdvertisementPop extends BaseXPopup {
    private HomeItem homeItem;
    private ImageView pop_adv_img;

    public HomeAdvertisementPop(Context context, HomeItem homeItem) {
        super(context, 2, homeItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }

    @Override
    public void iniCreateData(Object... datas) {
        super.iniCreateData(datas);
        homeItem = (HomeItem) datas[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_adv_img = findViewById(R.id.pop_adv_img);
        ImgDown.load_null(pop_adv_img, homeItem.img);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                SkipTools.skipAdv(context, homeItem);
            }
        });
        findViewById(R.id.pop_adv_clear).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
