/*
 * Turns a product's label codes into small coloured tag views inside a FlexboxLayout. Each setTabs
 * overload accepts a different source type (Goods, PopAddBean or CartGoods), copies its label
 * codes into a fresh list and appends code 994 when is_rx is 1. Each code then goes to getView,
 * which maps it to a caption and colours. Every call first clears the container, so the tags shown
 * always match the latest call. setTabsDel does the same with a larger text size and also hides
 * the whole view when the goods carry no labels.
 */
package com.brivivan.tr.main.page_home.currency;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.evil.rlayout.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_cart.bean.CartGoods;
import com.brivivan.tr.main.page_cart.bean.CartGoodsLabelsBean;
import com.brivivan.tr.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

//根据标签数据生成商品标签
public class GoodsTabsView extends BaseXViewGroup {
    /**
     * Found in iniView; every setTabs variant removes all its children before adding new ones.
     */
    private FlexboxLayout view_tabs_lyout;

    public GoodsTabsView(Context context) {
        super(context);
    }

    public GoodsTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_tabs_lyout=findViewById(R.id.view_tabs_lyout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs;
    }


    /**
     * Labels go into a new ArrayList, so appending the RX code never changes the list held by
     * goods.
     */
    public void setTabs(Goods goods){
        view_tabs_lyout.removeAllViews();
        List<String > tabs=new ArrayList<>();
        tabs.addAll(ListUtils.deepCopy(goods.getLabel()));
        if (goods.getIs_rx()==1){
            tabs.add("994");//RX处方药
        }
        // The list is empty only when there are no labels and is_rx is not 1. The container was
        // already cleared, so nothing is shown.
        if (ListUtils.isEmpty(tabs)){
            return;
        }
        for (int i=0;i<tabs.size();i++){
            // Text size 10 is used here and in the other two setTabs overloads.
            view_tabs_lyout.addView(getView(tabs.get(i),10));
        }
    }

    /**
     * Same steps as the Goods overload, reading the popup bean's label list and is_rx field
     * directly.
     */
    public void setTabs(PopAddBean addBean){
        view_tabs_lyout.removeAllViews();
        List<String > tabs=new ArrayList<>();
        tabs.addAll(ListUtils.deepCopy(addBean.label));
        if (addBean.is_rx==1){
            tabs.add("994");//RX处方药
        }
        if (ListUtils.isEmpty(tabs)){
            return;
        }
        for (int i=0;i<tabs.size();i++){
            view_tabs_lyout.addView(getView(tabs.get(i),10));
        }
    }

    /**
     * Cart labels carry a numeric type, so the RX entry is a label object with type 994. Each type
     * is turned into a string, e.g. 10 becomes "10", to reach the same switch.
     */
    public void setTabs(CartGoods goods){
        view_tabs_lyout.removeAllViews();
        List<CartGoodsLabelsBean> tabs=new ArrayList<>();
        tabs.addAll(ListUtils.deepCopy(goods.getGoodsLabels()));
        if (goods.getIs_rx()==1){
            CartGoodsLabelsBean rxLabel=new CartGoodsLabelsBean();
            rxLabel.setType(994);//RX处方药
            tabs.add(rxLabel);
        }
        if (ListUtils.isEmpty(tabs)){
            return;
        }
        for (int i=0;i<tabs.size();i++){
            view_tabs_lyout.addView(getView(""+tabs.get(i).getType(),10));
        }
    }

    /**当商品没有标签时隐藏整个视图（RX标签不计入），标签字号较大
     */
    public void setTabsDel(Goods goods){
        // Visibility is decided before the RX code is added. Goods whose only tag would be RX are
        // hidden even though the RX view is still added to the container.
        view_tabs_lyout.removeAllViews();
        List<String > tabs=new ArrayList<>();
        tabs.addAll(ListUtils.deepCopy(goods.getLabel()));
        if (ListUtils.isEmpty(tabs)){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
        }
        if (goods.getIs_rx()==1){
            tabs.add("994");//RX处方药
        }
        if (ListUtils.isEmpty(tabs)){
            return;
        }
        for (int i=0;i<tabs.size();i++){
            // Text size 13 here, against 10 in the setTabs variants.
            view_tabs_lyout.addView(getView(tabs.get(i),13));
        }
    }

    //按标签类型生成view，未知类型隐藏
    private View getView(String tab,int size){
        // Each call inflates a new tag view, and the caller adds it even when the code is unknown.
        View view= inflate(getContext(),R.layout.re_tabs,null);
        RoundTextView tabs_text=view.findViewById(R.id.tabs_text);
        tabs_text.setTextSize(size);
        // Codes are compared as exact strings, so "010" or " 10" fall to the default branch.
        // Eight-digit colours are AARRGGBB: prefix 33 is alpha 0x33 = 51 of 255, about 20%
        // opacity. This gives a pale tint of the text colour, e.g. text #FF5259 on #33FF5259.
        switch (tab){
            case "101":
                tabs_text.setText("首购");
                tabs_text.setTextColor(Color.parseColor("#FF5259"));
                tabs_text.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "2":
                tabs_text.setText("优惠");
                tabs_text.setTextColor(Color.parseColor("#3A9B6D"));
                tabs_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "3":
                tabs_text.setText("效期");
                tabs_text.setTextColor(Color.parseColor("#3A9B6D"));
                tabs_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "4":
                tabs_text.setText("买赠");
                tabs_text.setTextColor(Color.parseColor("#9382FA"));
                tabs_text.setBackgroundColor(Color.parseColor("#339382FA"));
                break;
            case "5":
                tabs_text.setText("阶梯");
                tabs_text.setTextColor(Color.parseColor("#3A9B6D"));
                tabs_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "6":
                tabs_text.setText("独家");
                tabs_text.setTextColor(Color.parseColor("#72A0FF"));
                tabs_text.setBackgroundColor(Color.parseColor("#3372A0FF"));
                break;
            // Solid style of white text on an opaque background, shared by codes 21 and 991 to
            // 994.
            case "10":
                tabs_text.setText("特价");
                tabs_text.setTextColor(Color.parseColor("#FFFFFF"));
                tabs_text.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "11":
                tabs_text.setText("秒杀");
                tabs_text.setTextColor(Color.parseColor("#FF5259"));
                tabs_text.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "14":
                tabs_text.setText("拼团");
                tabs_text.setTextColor(Color.parseColor("#FECA07"));
                tabs_text.setBackgroundColor(Color.parseColor("#33FECA07"));
                break;
            case "16":
                tabs_text.setText("爆品");
                tabs_text.setTextColor(Color.parseColor("#FF574B"));
                tabs_text.setBackgroundColor(Color.parseColor("#33FF574B"));
                break;
            case "17":
                tabs_text.setText("换购");
                tabs_text.setTextColor(Color.parseColor("#2BBBA1"));
                tabs_text.setBackgroundColor(Color.parseColor("#332BBBA1"));
                break;
            case "21":
                tabs_text.setText("新人特价");
                tabs_text.setTextColor(Color.parseColor("#FFFFFF"));
                tabs_text.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "22":
                tabs_text.setText("满赠");
                tabs_text.setTextColor(Color.parseColor("#FF5259"));
                tabs_text.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "991":
                tabs_text.setText("零选");
                tabs_text.setTextColor(Color.parseColor("#FFFFFF"));
                tabs_text.setBackgroundColor(Color.parseColor("#4486DD"));
                break;
            case "992":
                tabs_text.setText("优选");
                tabs_text.setTextColor(Color.parseColor("#FFFFFF"));
                tabs_text.setBackgroundColor(Color.parseColor("#FD5252"));
                break;
            case "993":
                tabs_text.setText("特选");
                tabs_text.setTextColor(Color.parseColor("#FFFFFF"));
                tabs_text.setBackgroundColor(Color.parseColor("#EC808D"));
                break;
            case "994":
                tabs_text.setText("RX");
                tabs_text.setTextColor(Color.parseColor("#FFFFFF"));
                tabs_text.setBackgroundColor(Color.parseColor("#FE2747"));
                break;
            // An unknown code yields a GONE view that stays in the container but takes no space.
            default:
                view.setVisibility(GONE);
                break;
        }
        return view;
    }
}
