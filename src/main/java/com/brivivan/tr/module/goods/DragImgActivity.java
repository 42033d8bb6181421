/*
 * Shows a goods item's pictures full screen in a banner that changes only on swipe, opening at a
 * chosen picture. start packs the GoodsDetail and a start index into the Intent. onCreateUI reads
 * the detail back and turns each picture into a media entry. It then builds the views, so
 * mediaList is filled before the adapter is created from it.
 */
package com.brivivan.tr.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivan.tr.R;
import com.brivivan.tr.base.BaseActivity;
import com.brivivan.tr.bean.common.GoodsMedia;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.module.full_list.bean.GoodsDetail;
import com.brivivan.tr.module.goods.adapter.ScanAdapter;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DragImgActivity extends BaseActivity {

    private Banner dragBanner;
    private LinearLayout live_titlebar_back;
    private ScanAdapter scanAdapter;
    private List<GoodsMedia> mediaList;


    /**
     * postion is the zero-based index of the picture to open on; it is passed unchanged, and
     * initView shifts it by one.
     */
    public static void start(Context context, GoodsDetail goodDel, int postion) {
        Intent intent = new Intent(context, DragImgActivity.class);
        intent.putExtra("IMedia", goodDel);
        intent.putExtra("postion", postion);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_drag_img);
        // The detail must be the serializable object put under "IMedia" by start.
        GoodsDetail goodDel = (GoodsDetail) getIntent().getSerializableExtra("IMedia");
        mediaList = getBannerDatas(goodDel);
        initView();
    }

    private void initView() {
        dragBanner = findViewById(R.id.drag_banner);
        live_titlebar_back = findViewById(R.id.live_titlebar_back);
        scanAdapter = new ScanAdapter(this, mediaList);
        // For example, postion 2 gives start position 3, which is the third picture.
        dragBanner.setStartPosition(getIntent().getIntExtra("postion", 0) + 1);   // item 0 of the looping banner is the last picture
        dragBanner.setAdapter(scanAdapter);
        // Auto looping is off, so the picture changes only when the user swipes.
        dragBanner.isAutoLoop(false);
        live_titlebar_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Back button taps go through the normal back handling, with repeat taps filtered
                // by NoDoubleClickListener.
                onBackPressed();
            }
        });
    }

    private List getBannerDatas(GoodsDetail goodsDetail) {
        List<GoodsMedia> list = new ArrayList<>();
        for (Goods.Img img : goodsDetail.getPictures()) {
            // Each picture becomes a type 2 media entry built from its watermark value, with the
            // other two text fields empty; an empty picture list gives an empty banner.
            list.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        return list;
    }
}
