/*
 * Custom view for a goods image area: it loads the picture, passes the item to the tab strip, and
 * overlays optional badges. The two overlay boxes are chosen from the item's label string, and the
 * corner icon from the type label. Every branch sets visibility, so a reused view is reset. The
 * fields are filled by iniView and must exist before setData runs.
 */
package com.brivivan.tr.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.currency.GoodsTabsView;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

public class GoodsStateImgView extends BaseXViewGroup {
    /*
        regm_hg_lyout    RelativeLayout
            regm_hg_price    TextView
        regm_mz_lyout    RelativeLayout
            regm_mz_msg    TextView
        regm_type_img    ImageView
        regm_tabs    GoodsTabsView
        regm_img    ImageView
     */

    private RelativeLayout regm_hg_lyout;
    private TextView regm_hg_price;
    private RelativeLayout regm_mz_lyout;
    private TextView regm_mz_msg;
    private ImageView regm_type_img;
    private GoodsTabsView regm_tabs;
    private ImageView regm_img;

    public GoodsStateImgView(Context context) {
        super(context);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        regm_hg_lyout = findViewById(R.id.regm_hg_lyout);
        regm_hg_price = findViewById(R.id.regm_hg_price);
        regm_mz_lyout = findViewById(R.id.regm_mz_lyout);
        regm_mz_msg = findViewById(R.id.regm_mz_msg);
        regm_type_img = findViewById(R.id.regm_type_img);
        regm_tabs = findViewById(R.id.regm_tabs);
        regm_img = findViewById(R.id.regm_img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_state_img;
    }

    public void setData(Goods item) {
        // The main picture is loaded through ImgDown with its default caching, while the type
        // icons below use loadNoCache.
        ImgDown.load(regm_img, item.getImg());
        regm_tabs.setTabs(item);

        // contains tests for substrings of the label text. This box shows only when "17" is
        // present and "4" is not, so a label holding both codes shows neither box.
        if (item.getLabel().contains("17")&&!item.getLabel().contains("4")) {
            regm_hg_lyout.setVisibility(View.VISIBLE);
            regm_hg_price.setText(BankTools.showRmbMoney(item.getGiftPrice()));
        } else {
            regm_hg_lyout.setVisibility(View.GONE);
        }

        // Mirror of the check above: "4" without "17" shows this box, with the description passed
        // through BankTools.showRmbMoney.
        if (item.getLabel().contains("4")&&!item.getLabel().contains("17")) {
            regm_mz_lyout.setVisibility(View.VISIBLE);
            regm_mz_msg.setText(BankTools.showRmbMoney(item.getGiftDesc()));
        } else {
            regm_mz_lyout.setVisibility(View.GONE);
        }

        // Labels 1 and 2 each load their own drawable into the corner icon; any other value hides
        // it.
        switch (item.getGoods_type_label()) {
            case 1:
                //拼团
                ImgDown.loadNoCache(regm_type_img, R.drawable.icon_goodsl_pt);
                regm_type_img.setVisibility(View.VISIBLE);
                break;
            case 2:
                //秒杀
                ImgDown.loadNoCache(regm_type_img, R.drawable.icon_goodsl_ms);
                regm_type_img.setVisibility(View.VISIBLE);
                break;
            default:
                regm_type_img.setVisibility(View.GONE);
                break;
        }
    }
}
