/*
 * Compound view that shows a cart icon with a quantity badge. Callers switch the icon between a
 * filled and an unfilled drawable with setCartImg, and update the badge text and visibility with
 * setCartNum. The child views are looked up in iniView, so both setters rely on iniView having run
 * first; otherwise the fields they use are still null.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;

public class GoodsAddView extends BaseXViewGroup {
    public GoodsAddView(Context context) {
        super(context);
    }

    public GoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }


    @Override
    public void iniView() {
        super.iniView();
        view_gadd_cart_lyout = findViewById(R.id.view_gadd_cart_lyout);
        view_gadd_cart = findViewById(R.id.view_gadd_cart);
        view_gadd_num = findViewById(R.id.view_gadd_num);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private FrameLayout view_gadd_cart_lyout;
    private ImageView view_gadd_cart;
    private TextView view_gadd_num;

    /**
     * Picks icon_home_shop when hasCart is true and icon_home_shop_un otherwise. Nothing else on
     * the view changes.
     */
    public void setCartImg(boolean hasCart) {
        if (hasCart) {
            view_gadd_cart.setImageResource(R.drawable.icon_home_shop);
        } else {
            view_gadd_cart.setImageResource(R.drawable.icon_home_shop_un);
        }
    }

    /**
     * Zero or negative counts hide the badge with GONE, so it takes no space. Counts of 1 to 99
     * show as "x" plus the number, so 5 becomes x5. Anything above 99 is capped to the text 99+.
     */
    public void setCartNum(int num) {
        if (num > 0) {
            if (num > 99) {
                view_gadd_num.setText("99+");
            } else {
                view_gadd_num.setText("x" + num);
            }
            view_gadd_num.setVisibility(VISIBLE);
        } else {
            view_gadd_num.setVisibility(GONE);
        }
    }
}
