/*
 * Shows a popup for choosing how many units of one product to add to the cart, filled from a
 * PopAddBean passed as the first constructor argument. iniCreateData stores that bean, initView
 * looks up the widgets, initListener wires the minus, plus, confirm and close buttons, and
 * initData renders price, stock, limits, detail rows and label tags. The quantity field is the
 * shared state: the buttons rewrite it through NumTools, GoodNumChange is attached to it, and
 * addCart parses it and submits the add-to-cart request. On a 200 code the popup closes and an
 * event is sent.
 */
package com.brivivan.tr.main.page_home.currency;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.GoodNumChange;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.KeyBoardUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.Tools;
import com.brivivan.tr.tools.num.NumTools;

//商品规格弹框
public class GoodsAddPop extends BaseXPopup {
    /**
     * Holds the product data that every other method reads, set once in iniCreateData.
     */
    private PopAddBean addBean;
    private TextView  adp_jyprice;
    private TextView  adp_kc;
    private TextView  adp_cprice;//券后价文本
    private ImageView adp_img;
    private TextView  adp_name;
    private TextView  adp_prcie;//销售价
    private TextView  adp_xg;//限购
    private TextView  adp_msg;//促销限购
    private LinearLayout adp_lyout;//几个基本信息显示lyout
    private ImageView adp_min;
    private EditText  adp_num;//购买数量文本框
    private ImageView adp_add;
    private ImageView adp_clear;
    private GoodsTabsView adp_tabs;
    /**
     * Created in initData, and addCart returns early while it is still null.
     */
    private GoodNumChange goodNumChange;
    private TextView adp_ok;//确定
    public GoodsAddPop(Context context, Object... datas) {
        super(context, 1,datas);
    }

    @Override
    public void iniCreateData(Object... datas) {
        super.iniCreateData(datas);
        // datas[0] must be a PopAddBean: another type fails the cast with ClassCastException, and an
        // empty array throws ArrayIndexOutOfBoundsException.
        this.addBean=(PopAddBean)datas[0];
    }

    @Override
    protected void initView() {
        super.initView();
        adp_lyout=findViewById(R.id.adp_lyout);
        adp_name=findViewById(R.id.adp_name);
        adp_prcie=findViewById(R.id.adp_prcie);
        adp_jyprice=findViewById(R.id.adp_jyprice);
        adp_kc=findViewById(R.id.adp_kc);
        adp_xg=findViewById(R.id.adp_xg);
        adp_img=findViewById(R.id.adp_img);
        adp_ok=findViewById(R.id.adp_ok);
        adp_tabs=findViewById(R.id.adp_tabs);
        adp_cprice=findViewById(R.id.adp_cprice);
        adp_msg=findViewById(R.id.adp_msg);
        adp_min=findViewById(R.id.adp_min);
        adp_num=findViewById(R.id.adp_num);
        adp_add=findViewById(R.id.adp_add);
        adp_clear=findViewById(R.id.adp_clear);

    }

    @Override
    protected void initListener() {
        super.initListener();
        adp_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field or text such as "1.5" fails parseInt, so the step starts from 0
                // instead of from the shown value.
                int num=0;
                try {
                    num=Integer.parseInt(adp_num.getText().toString());
                }catch (Exception e){}
                NumTools.ComNum comNum=NumTools.computerMinus(getContext(),addBean,num);
                adp_num.setText(comNum.getStringNum());
                // Puts the cursor after the last character of the new number so further typing
                // appends to it.
                adp_num.setSelection(adp_num.getText().toString().length());
            }
        });
        adp_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num=0;
                try {
                    num=Integer.parseInt(adp_num.getText().toString());
                }catch (Exception e){}
                // Same parsing as the minus button, with the result of computerAdd written back
                // into the field.
                NumTools.ComNum comNum=NumTools.computerAdd(getContext(),addBean,num);
                adp_num.setText(comNum.getStringNum());
                adp_num.setSelection(adp_num.getText().toString().length());
            }
        });
        adp_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });
        adp_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // When prices are hidden, the selling price reads 审核中. In both branches the adp_jyprice
        // placeholder is replaced further down by the market price text.
        if (addBean.priceEnable) {
            adp_prcie.setText(BankTools.showRmbMoney(addBean.sellingPrice));
            adp_jyprice.setText("***");
        } else {
            adp_prcie.setText("审核中");
            adp_jyprice.setText("***");
        }
        // The after-coupon line is shown only for a non-empty string, so null or "" hides it.
        if (!TextUtils.isEmpty(addBean.after_discount_price)) {
            adp_cprice.setText("券后约 " + BankTools.showRmbMoney(addBean.after_discount_price));
            adp_cprice.setVisibility(View.VISIBLE);
        } else {
            adp_cprice.setVisibility(View.GONE);
        }

        // Only restriction 1 writes the limit text. A positive maximum is formatted through
        // Tools.subZeroAndDot, and 0 or below reads 不限.
        if (addBean.restriction == 1) {
            adp_xg.setText("(限购: "+(addBean.maximum>0?Tools.subZeroAndDot(""+addBean.maximum):"不限")+")");
        }

        // A null or empty market price shows 暂无.
        adp_jyprice.setText(TextUtils.isEmpty(addBean.marketPrice)?"暂无": BankTools.showRmbMoney(addBean.marketPrice));
        // Stock above 800 is shown as 充足, so 801 reads 充足 while 800 shows the figure itself.
        adp_kc.setText(addBean.quantity>800?"充足":Tools.subZeroAndDot(""+addBean.quantity));

        // The field starts at NumTools.getInMinNum rather than at the raw minimum field.
        adp_num.setText("" + NumTools.getInMinNum(addBean));

        // Built after the starting quantity is written, so it attaches to a field that already
        // holds it; its existence also lets addCart proceed.
        goodNumChange=new GoodNumChange(context, adp_num, addBean);
        goodNumChange.setTJXG(addBean.promotionMaximum, adp_msg);
        ImgDown.load(adp_img,addBean.imgUrl);

        adp_name.setText(addBean.name);

        // Clears rows from any earlier run, then adds one row per itemList entry in list order.
        adp_lyout.removeAllViews();
        for (int i=0;i<addBean.itemList.size();i++){
            adp_lyout.addView(getView(addBean.itemList.get(i)));
        }
        adp_tabs.setTabs(addBean);

    }

    //生成信息的字段
    private View getView(PopAddItemBean item){
        View view= View.inflate(getContext(),R.layout.view_del_other_item,null);
        TextView other_name=view.findViewById(R.id.other_name);
        TextView other_msg=view.findViewById(R.id.other_msg);
        other_name.setText(item.Key);
        other_msg.setText(item.Msg);
        return view;
    }

    /**
     * Converts a Goods into the bean with JSONTools and falls back to an empty bean when
     * conversion returns null, then takes the image from goods.getImg(). Detail rows are appended
     * only for non-empty text fields and non-zero piece and packages, in a fixed order that
     * becomes the on-screen order. For example, goods with only unit 盒 and packages 10 yield two
     * rows, 包装单位 and 中包装.
     */
    public static PopAddBean setData(Goods goods){
        PopAddBean bean= JSONTools.modelAconvertoB(goods,PopAddBean.class);
        if (bean==null){
            bean=new PopAddBean();
        }
        bean.imgUrl=goods.getImg();

        if (!TextUtils.isEmpty(bean.manufacturerName)){
            bean.itemList.add(new PopAddItemBean("生产厂家",bean.manufacturerName));
        }
        if (!TextUtils.isEmpty(bean.specification)){
            bean.itemList.add(new PopAddItemBean("规格",bean.specification));
        }
        if (!TextUtils.isEmpty(bean.expirationDate)){
            bean.itemList.add(new PopAddItemBean("效期",bean.expirationDate));
        }
        if (!TextUtils.isEmpty(bean.licenseNumber)){
            bean.itemList.add(new PopAddItemBean("生产标准",bean.licenseNumber));
        }
        if (!TextUtils.isEmpty(bean.unit)){
            bean.itemList.add(new PopAddItemBean("包装单位",bean.unit));
        }
        if (bean.piece!=0){
            // piece is a double, so a value of 12 appears as "12.0" in the row text.
            bean.itemList.add(new PopAddItemBean("件装数",""+bean.piece));
        }
        if (bean.packages!=0){
            bean.itemList.add(new PopAddItemBean("中包装",""+bean.packages));
        }
        return bean;
    }

    public void addCart(){
        // A maximum of exactly 0 blocks adding with a limit-reached toast. Negative values pass
        // here, and getMaxNum treats them as unlimited.
        if (addBean.maximum==0){
            CmToast.showLong(getContext(),"该商品可购买数量已达上限");
            return;
        }
        double inNum=-1;
        // Double parsing accepts decimals, so "2.5" gets through. Text that is not a number stops
        // with a toast.
        try {
            inNum= Double.parseDouble(adp_num.getText().toString().trim());
        }catch (Exception e){
            CmToast.showLong(getContext(),"请输入正确的购买数量");
            return;
        }
        if (goodNumChange==null)return;
        // When computerNum's value differs from the typed one the field is rewritten; the zero
        // check below still uses the parsed inNum, the request the corrected quantity.
        NumTools.ComNum comNum=NumTools.computerNum(getContext(),addBean,inNum);
        if (comNum.num!=inNum){
            adp_num.setText(comNum.getStringNum());
            adp_num.setSelection(adp_num.getText().toString().length());
        }
        // Zero and negative entries are refused here, after the field may already have been
        // rewritten.
        if (inNum<=0){
            CmToast.showLong(getContext(),"购买数量不能为0");
            return;
        }

        // The request carries the bean's id, the corrected quantity and the bean's cart basket type.
        CommonApi.buildAddCartApi(addBean.id, comNum.num,addBean.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                // Only code 200 closes the popup. Any other code shows the server message and
                // leaves the popup open for another try.
                if (stringResponseData.getCode() == 200) {
                    hide();
                    CmToast.showLong(getContext(),"添加成功");
                    MyEvent.sendEvent(EventCode.GET_CARTNUM);
                } else {
                    CmToast.showLong(getContext(),stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // When the request fails, only a toast is shown and the popup stays open.
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_add;
    }

    /**
     * Hides the soft keyboard tied to the quantity field once the base dismiss has run.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context, adp_num);
    }
}
