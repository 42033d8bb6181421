/*
 * Binds each activity title as one banner row: a headline image that opens the title's target,
 * plus up to two product slots that open the product detail page. convert loads the image and
 * wires its click, then hands the first and second entries of the title's goods list (null for a
 * missing one, which hides that slot) to setLyout_one and setLyout_two. Those two methods fill
 * their own slot views and call setPrice for the price texts, and they differ only in which view
 * ids they use.
 */
package com.brivivan.tr.main.page_home.home.view.xbrand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

import java.util.List;

public class HomeXBrandAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {
    int reh = 0;

    public HomeXBrandAdapter(List<HomeXActTitle> data) {
        super(R.layout.view_home_xbrand_item, data);
        reh = 0;
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeXActTitle item) {
        // The setOnClickListener call a few lines below replaces the image view's current
        // listener, so taps on the image go to SkipTools.
        helper.addOnClickListener(R.id.view_xbrand_img);
        helper.addOnClickListener(R.id.view_xbrand_lyout1);
        helper.addOnClickListener(R.id.view_xbrand_lyout2);
        ImgDown.load_home_goods300(helper.getView(R.id.view_xbrand_img), item.img);
        helper.getView(R.id.view_xbrand_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SkipTools.skipNotif(getContext(), item.target_type, item.url);
            }
        });
        if(!ListUtils.isEmpty(item.list)) {
            setLyout_one(helper, item.list.get(0));
        }else {
            setLyout_one(helper, null);
        }
        if(!ListUtils.isEmpty(item.list)&&item.list.size()>1) {
            setLyout_two(helper, item.list.get(1));
        }else {
            setLyout_two(helper, null);
        }
    }
    private void setLyout_one(BaseViewHolder helper, HomeXGoods xitem) {
        LinearLayout lyout = helper.getView(R.id.view_xbrand_lyout1);
        ImageView img = helper.getView(R.id.view_xbrand_img1);
        TextView name = helper.getView(R.id.view_xbrand_name1);
        TextView price = helper.getView(R.id.view_xbrand_price1);
        TextView yprice = helper.getView(R.id.view_xbrand_yprice1);
        // A null entry hides the slot with INVISIBLE rather than GONE, so the slot keeps its space
        // in the row.
        if(xitem==null) {
            lyout.setVisibility(View.INVISIBLE);
            return;
        }
        lyout.setVisibility(View.VISIBLE);
        ImgDown.load(img, xitem.pic);
        name.setText(xitem.name);
        setPrice(xitem, price, yprice);
        lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });

    }
    private void setLyout_two(BaseViewHolder helper, HomeXGoods xitem) {
        LinearLayout lyout = helper.getView(R.id.view_xbrand_lyout2);
        ImageView img = helper.getView(R.id.view_xbrand_img2);
        TextView name = helper.getView(R.id.view_xbrand_name2);
        TextView price = helper.getView(R.id.view_xbrand_price2);
        TextView yprice = helper.getView(R.id.view_xbrand_yprice2);
        if(xitem==null) {
            lyout.setVisibility(View.INVISIBLE);
            return;
        }
        lyout.setVisibility(View.VISIBLE);
        ImgDown.load(img, xitem.pic);
        name.setText(xitem.name);
        setPrice(xitem, price, yprice);
        lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });
    }
    /**
     * A parse failure leaves that value, and any value not yet parsed, at 0, so a bad price shows
     * as zero. Example: price "9.90" and crossed_price "19.90" with priceEnable true show the
     * formatted 9.90 and a struck-through 19.90, while crossed_price "5" or price "0" hides the
     * crossed price.
     */
    public   void setPrice(HomeXGoods goods,TextView txt, TextView lprice) {
        double parsePrice = 0;
        double lastPrice = 0;
        try {
            parsePrice = Double.parseDouble(goods.price);
            lastPrice = Double.parseDouble(goods.crossed_price);
        }catch (Exception e) {
        }
        if(goods.priceEnable) {
            txt.setText(BankTools.showRmbMoney(parsePrice));
        }else{
            // When the price is disabled, the review-pending label replaces the amount, and the
            // branch below also hides the crossed price.
            txt.setText("审核中");
        }

        // The 0.009 threshold treats anything under one cent as no price, so a zero or unparsed
        // price never shows a crossed price.
        if(goods.priceEnable&& parsePrice > 0.009 && lastPrice > parsePrice) {
            lprice.setText(BankTools.showRmbMoney(lastPrice));
            // Only the strike-through flag is turned on; the paint's other flags stay.
            lprice.getPaint().setStrikeThruText(true);
            lprice.setVisibility(View.VISIBLE);
        } else{
            lprice.setVisibility(View.GONE);
        }
    }
}
