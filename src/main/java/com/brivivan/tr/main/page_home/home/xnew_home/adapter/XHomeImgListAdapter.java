/*
 * Binds HomeBanner items into grid cells. Each image is sized so that two columns fit the screen
 * width, and then the banner's img is loaded into it. The adapter only renders; it attaches no
 * click handling itself.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.adapter;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class XHomeImgListAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public XHomeImgListAdapter(List<HomeBanner> data) {
        super(R.layout.re_xhome_img_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBanner item) {
        ImageView re_list_ximg = baseViewHolder.getView(R.id.re_list_ximg);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = re_list_ximg.getLayoutParams();
        // Height is 58% of one column's width, where a column is the screen width minus 30dp of
        // margins, halved. On a 1080px screen where 30dp is 90px, (1080-90)/2 = 495 with integer
        // division, and 495 * 0.58 = 287.1 truncates to 287px.
        layoutParams.height =  (int)(((dm.widthPixels-DisplayUtil.dip2px(mContext,30))/2) *0.58);
        re_list_ximg.setLayoutParams(layoutParams);
        ImgDown.load_null(re_list_ximg, item.img);
    }
}
