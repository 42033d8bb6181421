/*
 * Binds one goods entry into a cell of the horizontal three-item row built by
 * HomeRecoThreeListAdapter. Each bind first forces the cell width to a third of the screen after a
 * fixed margin. It then loads the picture, name and specification, and hands price display to
 * GoodsStatePriceClass.
 */
package com.brivivan.tr.main.page_home.home.view.reco_three_list;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.item.GoodsStatePriceClass;

import java.util.List;

public class HomeRecoThreeItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeRecoThreeItemAdapter(@Nullable List<HomeXGoods> data) {
        super(R.layout.re_reco_one_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {

        //获取屏幕的宽度
        try {
            LinearLayout view = helper.getView(R.id.reco_three_item);
            float width = mContext.getResources().getDisplayMetrics().widthPixels;
            // Subtracts 60dp of spacing and splits the rest three ways; e.g. a 1080px screen where
            // 60dp comes to 180px gives (1080 - 180) / 3 = 300px per cell.
            float item_width = (width - DisplayUtil.dip2px(mContext, 60)) / 3;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.width = (int) item_width;
            view.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            LogUtils.e(ex);
        }

        ImgDown.loadGoods(helper.getView(R.id.reco_three_pic), item.pic);
        helper.setText(R.id.reco_three_name, item.name);
        helper.setText(R.id.reco_three_des, item.specification);

        GoodsStatePriceClass.state_show_price(
                item,
                helper.getView(R.id.reco_three_price),
                helper.getView(R.id.reco_three_price_0)
        );

    }
}
