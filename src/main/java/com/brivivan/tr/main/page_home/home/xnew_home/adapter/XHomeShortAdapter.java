/*
 * Renders HomeEntry shortcut cells, each with an icon and a title. Each cell's width is stretched
 * so that the entry's num cells fill one screen row, with four per row when num is zero.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.adapter;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeEntry;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class XHomeShortAdapter extends BaseQuickAdapter<HomeEntry, BaseViewHolder> {
    public XHomeShortAdapter(List<HomeEntry> data) {
        super(R.layout.re_xhome_short, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeEntry item) {
        ImageView iv_icon = baseViewHolder.getView(R.id.iv_icon);
        ImgDown.load(iv_icon, item.img);
        baseViewHolder.setText(R.id.tv_title, item.name);

        ConstraintLayout short_lyout = baseViewHolder.getView(R.id.short_lyout);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = short_lyout.getLayoutParams();
        int num = 0;
        // A num of zero means no column count was given, so four per row is used. Any other value
        // is used as it is.
        if(item.num == 0){
            num = 4;
        }else{
            num = item.num;
        }
        // Width is the screen width minus 20dp, divided by the column count. For example, 1080px
        // with 20dp as 60px and four columns gives 1020/4 = 255px. The division is integer, so any
        // leftover pixels are dropped rather than spread across cells.
        layoutParams.width = (dm.widthPixels-DisplayUtil.dip2px(getContext(),20)) / num;
        short_lyout.setLayoutParams(layoutParams);
    }
}
