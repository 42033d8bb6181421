/*
 * Custom view for a goods price block: a caption chosen by the type label, then the sale and
 * original prices, which GoodsStatePriceClass fills from the same Goods.
 */
package com.brivivan.tr.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.goods.Goods;

public class GoodsStatePriceView extends BaseXViewGroup {


    /*
     regm_price_txt    TextView
     regm_prcie    TextView
     regm_yprice    TextView
     */
    private TextView regm_price_txt;
    private TextView regm_prcie;
    private TextView regm_yprice;

    public GoodsStatePriceView(Context context) {
        super(context);
    }

    public GoodsStatePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsStatePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsStatePriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        // setData reads the fields looked up here, so iniView must have run before any setData
        // call.
        regm_price_txt = findViewById(R.id.regm_price_txt);
        regm_prcie = findViewById(R.id.regm_prcie);
        regm_yprice = findViewById(R.id.regm_yprice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_state_price;
    }

    public void setData(Goods goods) {
        switch (goods.getGoods_type_label()) {
            case 1:
                regm_price_txt.setText("拼团价");
                break;
            case 2:
                regm_price_txt.setText("秒杀价");
                break;
            default:
                // Any type other than 1 or 2 clears the caption, so a reused view drops an earlier
                // group or flash-sale caption.
                regm_price_txt.setText("");
                break;
        }
        // The login state and the price-enable flag are checked inside that helper; this view only
        // supplies its two TextViews, the second serving as the struck-through original price.
        GoodsStatePriceClass.state_show_price(goods, regm_prcie, regm_yprice);
    }
}
