/*
 * Binds one goods item into a cell of the four-column grid on a banner page. Each bind loads the
 * image, name and specification, and stretches the cell to the height the adapter was built with.
 * It also shows the price and a struck-through crossed price when that price is valid.
 */
package com.brivivan.tr.main.page_home.home.view.zx_list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

import java.util.List;

public class HomeZxAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    /**
     * The height comes from the measured height of the hosting RecyclerView, so each cell fills
     * the full height of a single grid row.
     */
    public HomeZxAdapter(List<HomeXGoods> data, int height) {
        super(R.layout.view_home_zx_item, data);
        itemHeight = height;
    }

    int itemHeight = 0;

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        helper.addOnClickListener(R.id.zxli_lyout);
        ImgDown.load_home_goods150(helper.getView(R.id.zxli_img), item.pic);
        helper.setText(R.id.zxli_name, item.name);
        helper.setText(R.id.zxli_des, item.specification);

        // This overrides the layout's own height on every bind, because recycled views keep
        // whatever params they last had.
        LinearLayout lyout = helper.getView(R.id.zxli_lyout);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lyout.getLayoutParams();
        linearParams.height = itemHeight;
        lyout.setLayoutParams(linearParams);
        lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SkipTools.skipNotif(getContext(), 5, "/specialDistrictList?id=31");
            }
        });

        // Both prices start at 0. If the price string is not numeric, both stay 0. If only
        // crossed_price fails to parse, price keeps its parsed value and mprice stays 0.
        double price = 0;
        double mprice = 0;
        try {
            price = Double.parseDouble(item.price);
            mprice = Double.parseDouble(item.crossed_price);
        } catch (Exception ex) {
        }

        if (item.priceEnable) {
            helper.setText(R.id.zxli_price, BankTools.showRmbMoney(price));
        } else {
            // While priceEnable is false, a fixed status text is shown instead of the price, and
            // the crossed price is hidden below.
            helper.setText(R.id.zxli_price, "审核中");
        }

        if (item.priceEnable) {
            // The crossed price shows only when price is at least one cent and crossed_price is
            // higher. For example, price "9.9" with crossed "19.9" shows both, while "9.9" with
            // "9.9" or "0" hides it.
            if (price > 0.009 && (mprice > price)) {
                helper.setText(R.id.zxli_price_0, BankTools.showRmbMoney(mprice));
                TextView zxli_price_0 = helper.getView(R.id.zxli_price_0);
                zxli_price_0.getPaint().setStrikeThruText(true);
                helper.setVisible(R.id.zxli_price_0, true);
            } else {
                helper.setVisible(R.id.zxli_price_0, false);
            }
        } else {
            helper.setVisible(R.id.zxli_price_0, false);
        }
    }
}
