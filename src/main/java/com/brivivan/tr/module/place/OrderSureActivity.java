/*
 * Shows an order confirmation screen built from a PlaceSureData passed in the Intent and a JSON
 * list of chosen goods, loads the shipping address from the server, and submits the order.
 * onCreateUI runs initIntent, initView, initListener and initData in that order, and initView
 * renders the amount breakdown and the invoice, payment and discount choices from placeData.
 * Changing the payment method or discount type calls placeOrder, which fetches a recalculated
 * PlaceSureData and reruns initView, initListener and the address fetch to redraw. toSubmit
 * needs a loaded address, an invoice and a payment method, and uses commitLock to block
 * duplicate submits. On success it hands off to OrderPlaceActivity.
 */
package com.brivivan.tr.module.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.tools.CommitLock;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.load.ILoadRefresh;
import com.enjoy.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.brivivan.tr.R;
import com.brivivan.tr.base.BaseActivity;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.loading.LoadingView;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.bean.base.AmountItem;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.PlaceAddress;
import com.brivivan.tr.bean.common.PlaceOrder;
import com.brivivan.tr.bean.common.PlaceSureData;
import com.brivivan.tr.dialog.DownListDialog;
import com.brivivan.tr.dialog.PlaceSurePayTypeDialog;
import com.brivivan.tr.dialog.ShortcutMenu;
import com.brivivan.tr.main.page_cart.bean.ChoiceGoods;
import com.brivivan.tr.module.order.fragment.ButListPop;
import com.brivivan.tr.module.place.fragment.PlaceGoodsFragment;
import com.brivivan.tr.module.place.view.SureListGiftView;
import com.brivivan.tr.module.place.view.SureZpView;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class OrderSureActivity extends BaseActivity {
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;

    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;

    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_youhui_lyout)
    LinearLayout tv_youhui_lyout;
    @BindView(R.id.tv_sure_submit)
    TextView tvSureSubmit;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;

    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.sure_zp_view)
    SureZpView sure_zp_view;
    @BindView(R.id.sure_gift_view)
    SureListGiftView sure_gift_view;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Holds the goods list. It is replaced by a new instance every time initView runs.
     */
    private PlaceGoodsFragment goodsFragment;

    private ShortcutMenu shortcutMenu;
    private LoadingView loadDialog;
    /**
     * Stays null until getAddress succeeds. showHint, toSubmit and the invoice picker all check it
     * before doing anything.
     */
    private PlaceAddress placeAddress;
    private PlaceSureData placeData;
    /**
     * The money detail cached from placeData by initView. It is refreshed whenever placeOrder
     * replaces placeData.
     */
    private PlaceSureData.Amount amount;

    /**
     * Stores an invoice id taken from getInvoiceList(), not a list position. -1 means nothing is
     * chosen yet, and toSubmit rejects that unless the server supplied an invoice.
     */
    private int choiceInvoice = -1;
    /**
     * Payment method code. The codes handled in this class are 0, 1, 3 and 4, and -1 means none is
     * chosen, which toSubmit rejects.
     */
    private int payType = -1;
    /**
     * Discount type code: 0 means none, 1 and 2 are the two types offered in the picker. It is
     * sent with both placeOrder and toSubmit.
     */
    private int youhuiType = -1;
    /**
     * Parsed once from the Intent's JSON extra. placeOrder resends it and attaches it to each
     * recalculated PlaceSureData.
     */
    private List<ChoiceGoods> choiceGoods;

    /**
     * placeData travels as a Serializable extra, and choiceGoods must be a JSON array that
     * initIntent can parse back into List<ChoiceGoods>.
     */
    public static void start(Context context ,PlaceSureData placeData ,String choiceGoods) {
        Intent starter = new Intent(context, OrderSureActivity.class);
        starter.putExtra("placeData",placeData);
        starter.putExtra("choiceGoods",choiceGoods);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_sure);
        // Views are bound before initIntent, because initIntent already writes to tvTitleCenter
        // and ivBtnMore.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            placeData = (PlaceSureData) intent.getSerializableExtra("placeData");
            // The anonymous TypeToken subclass keeps the generic List<ChoiceGoods> type, so Gson
            // builds ChoiceGoods objects instead of plain maps.
            choiceGoods = JSONTools.fromJson(intent.getStringExtra("choiceGoods"), new TypeToken<List<ChoiceGoods>>() {
            }.getType());
        }
        // Without order data the screen cannot show anything, so it closes.
        if (placeData == null) {
            finish();
        }
        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);
    }

    private void initView() {
        goodsFragment = PlaceGoodsFragment.newInstance();
        // replace() rather than add() keeps only one goods fragment in the container when
        // placeOrder reruns initView. The list is shown as the open button says (collapsed at
        // first).
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods,goodsFragment).commit();
        goodsFragment.setShow("收起".equals(tvBtnOpen.getText().toString()));
        loadDialog = new LoadingView(this);
        // The recommendation field stays hidden until setPlaceAddress reports a new customer.
        llRecommend.setVisibility(View.GONE);
        if (placeData != null) {
            goodsFragment.setPlaceGoods(placeData.getList());
            amount = placeData.getMoneyDetail();
            // Preselects the server's default invoice by matching its id against the list. For
            // example, invoice 2 with list ids [1, 2] sets choiceInvoice to 2 and shows that
            // entry's name. If the default is -1 or the list is empty, any earlier user choice is
            // kept.
            if (amount.getInvoice() != -1 && !ListUtils.isEmpty(amount.getInvoiceList())) {
                for (int i = 0 ;i < amount.getInvoiceList().size();i++) {
                    if (amount.getInvoice() == amount.getInvoiceList().get(i).id) {
                        choiceInvoice = amount.getInvoiceList().get(i).id;
                        tvInvoice.setText(amount.getInvoiceList().get(i).name);
                        tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    }
                }
            }

            sure_zp_view.setData(placeData.getMoneyDetail().getComplete_order_gifts());
            // The type field picks the sign prefix: 0 shows none, -1 shows "- " and 1 shows "+ ".
            // For example, the coupon row with value 5 shows "- " followed by
            // BankTools.showRmbMoney(5).
            List<AmountItem> itemList = new ArrayList<>();
            itemList.add(new AmountItem("商品合计",0,amount.getTotalAmount()));
            itemList.add(new AmountItem("优惠券",-1,amount.getCouponAmount()));
            itemList.add(new AmountItem("优惠",-1,amount.getPreferentialAmount()));
            itemList.add(new AmountItem("组合购优惠",-1,amount.getCombinationSaleAmount()));
            itemList.add(new AmountItem("活动优惠",-1,amount.getDiscountAmount()));
            itemList.add(new AmountItem("金币",-1,amount.getGoldCoinAmount()));
            itemList.add(new AmountItem("红包",-1,amount.getRedPacketAmount()));
            itemList.add(new AmountItem("红包",-1,amount.getHongbaoAmount()));
            itemList.add(new AmountItem("充值余额",-1,amount.getDebitAmount()));
            itemList.add(new AmountItem("账户余额",-1,amount.getAccountAmount()));
            itemList.add(new AmountItem("账期余额",-1,amount.getCreditAmount()));
            itemList.add(new AmountItem("运费",1,amount.getFreightAmount()));
            // The list is cleared first because initView runs again after every recalculation.
            // Only rows with a positive value get a view, so zero amounts are hidden.
            llPriceContent.removeAllViews();
            for (AmountItem item : itemList) {
                if (item.getValue() > 0) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    TextView tvPrice = view.findViewById(R.id.tv_price);
                    tvTitle.setText(item.getName());
                    tvPrice.setText((item.getType() != 0 ? (item.getType() > 0 ? "+ " : "- ") : "") + BankTools.showRmbMoney(item.getValue()));
                    tvPrice.setTextColor(getResources().getColor(R.color.C1));
                    llPriceContent.addView(view);
                }
            }
            // Both the total-price view and the pay-sum view show payAmount.
            tvPaySum.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            tvPriceSum.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            tvPriceYh.setText(BankTools.showRmbMoney(amount.getPreferentialAmount()));

            // The discount row is shown only when the server offers at least one discount method.
            if (ListUtils.isEmpty(placeData.getMoneyDetail().getDiscountMethodList())) {
                tv_youhui_lyout.setVisibility(View.GONE);
            } else {
                tv_youhui_lyout.setVisibility(View.VISIBLE);
            }

            payType = placeData.getMoneyDetail().getPaymentMethod();
            // Codes other than 0, 1, 3 and 4 leave tvPayType's previous text unchanged.
            switch (payType) {
                case 0:
                    tvPayType.setText("对公转账");
                    break;
                case 1:
                    tvPayType.setText("在线支付");
                    break;
                case 3:
                    tvPayType.setText("货到付款");
                    break;
                case 4:
                    tvPayType.setText("账期支付");
                    break;
            }

            youhuiType = placeData.getMoneyDetail().getDiscountMethod();
            // Codes outside 0 to 2 leave tvYouhui's previous text unchanged.
            switch (youhuiType) {
                case 0:
                    tvYouhui.setText("选择优惠类型");
                    break;
                case 1:
                    tvYouhui.setText("优惠券");
                    break;
                case 2:
                    tvYouhui.setText("全场折扣");
                    break;
            }
            sure_gift_view.setData(placeData.getFull_combination_gift());
        }

    }

    private void initListener() {
        // Retrying from the load view's failure state refetches only the address.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                getAddress();
            }
        });
    }


    private void initData() {
        // getAddress is asynchronous, so the address views fill in later, while the payment
        // override below applies right away.
        getAddress();
        // When an invoice was preselected in initView, the payment method is forced to code 1,
        // which overrides the server's paymentMethod. placeOrder does not run this again.
        if (choiceInvoice != -1) {
            payType = 1;
            tvPayType.setText("在线支付");
        }
    }

    private void setPlaceAddress(PlaceAddress address) {
        placeAddress = address;
        tvName.setText(placeAddress.getConsignee() + " " + placeAddress.getMobile());
        tvAddress.setText(placeAddress.getDistrict() + " " + placeAddress.getAddress());
        tvPost.setText(placeAddress.getExpressDeliveryName());

        // The freight note is shown, prefixed with "*", only when it is non-empty after trimming.
        // A blank or whitespace-only note hides its row.
        if (TextUtils.isEmpty(placeAddress.getFreightDescription()) ||TextUtils.isEmpty(placeAddress.getFreightDescription().trim()) ) {
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        } else {
            tvPostInfo.setText("*" + placeAddress.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        }

        // The recommendation input is offered only when isNewCustomer is 1. Any other value hides
        // it.
        if (placeAddress.getIsNewCustomer() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }

    }

    /**
     * On code 200 this stores the address and tries showHint. Any other code closes the screen
     * with the server message. showData runs in both of those branches, but not on network
     * failure.
     */
    private void getAddress() {
        vLoad.showLoad();
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddress>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> result) {
                if (result.getCode() == 200) {
                    OrderSureActivity.this.setPlaceAddress(result.getContent());
                    showHint();
                } else {
                    OrderSureActivity.this.finish();
                    CmToast.showLong(OrderSureActivity.this, result.getMessage());
                }
                vLoad.showData();
            }

            @Override
            public void onFailed(ERR err) {
                // The failure state lets the user retry through the refresh listener registered in
                // initListener.
                vLoad.showFaill();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Set in onResume. showHint needs both this and a loaded placeAddress, so whichever of
     * onResume and the address response comes last triggers the hint.
     */
    boolean show =false;
    @Override
    protected void onResume() {
        super.onResume();
        show = true;
        showHint();
    }

    /**
     * Makes the hint show at most once per activity instance. placeOrder does not reset it.
     */
    boolean isFrist = true;
    /**
     * Called from both onResume and the address callback. synchronized together with the isFrist
     * check keeps two calls from both passing the guard.
     */
    private synchronized void showHint() {
        if (!isFrist) {
            return;
        }
        if (placeAddress ==null || !show)
            return;
        isFrist = false;
        // A dialog appears only when the money detail carries a non-empty msg. The left button
        // just closes it, and the right button closes the whole screen.
        if (placeData != null
                && placeData.getMoneyDetail() != null
                && !TextUtils.isEmpty(placeData.getMoneyDetail().getMsg())) {
            DialogUI.createHint(this, "温馨提示", placeData.getMoneyDetail().getMsg(),
                    "关闭", "返回购物车", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            finish();
                        }
                    });
        }
    }

    /**
     * Guards toSubmit so a second tap cannot start another submit while one is in flight. Both
     * callbacks release it.
     */
    private CommitLock commitLock = new CommitLock();


    @OnClick(R.id.tv_sure_submit)
    public void toSubmit() {
        // With no address loaded the order cannot be placed, so the screen closes.
        if (placeAddress ==null)
        {
            finish();
            return;
        }
        // A server-fixed invoice (0 or more) wins over the user's choice. For example,
        // getInvoice() of -1 with choiceInvoice 3 gives 3, while getInvoice() of 0 gives 0
        // whatever the user picked.
        int tempInvoice = amount.getInvoice() >= 0 ? amount.getInvoice() : choiceInvoice;
        if (tempInvoice < 0) {
            CmToast.showLong(this, "请选择发票类型");
            return;
        }
        if (payType < 0) {
            CmToast.showLong(this, "请选择支付方式");
            return;
        }
        String tempRemark = etRemark.getText().toString().trim();
        String tempYaoqing = etRecommend.getText().toString().trim();

        // Validation runs before the lock is taken, so a rejected tap never leaves it held.
        if (!commitLock.getCommitLock()){
            CmToast.showLong(this, "订单提交中,请勿重复提交");
            return;
        }

        loadDialog.show();
        // Sends placeData's goods rather than the choiceGoods field. placeOrder copies the field
        // into each new placeData, so the two match after a recalculation.
        CommonApi.buildPlaceApi(placeData.getChoiceGoods(),tempInvoice,payType,tempRemark,tempYaoqing,youhuiType,sure_gift_view.getStateList()).submit(new RequestBack<ResponseData<PlaceOrder>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PlaceOrder> result) {
                // The lock is released before the code check, so a rejected order can be submitted
                // again. On success the loading dialog is left up and handleData closes the
                // screen.
                commitLock.setCommitUnLock();
                if (result.getCode() == 200) {
                    handleData(result.getContent());
                } else {
                    loadDialog.dismiss();
                    CmToast.showLong(OrderSureActivity.this, result.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                commitLock.setCommitUnLock();
                loadDialog.dismiss();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });


    }

    /**
     * Sends GET_CARTNUM, opens the placed-order screen, and finishes this one so Back does not
     * return to an already submitted confirmation.
     */
    private void handleData(PlaceOrder placeOrder) {
        MyEvent.sendEvent(EventCode.GET_CARTNUM);
        OrderPlaceActivity.start(this, placeOrder);
        finish();
    }

    @OnClick({R.id.tv_btn_open, R.id.iv_help_invoice, R.id.iv_help_post, R.id.iv_btn_back, R.id.iv_btn_more,
            R.id.tv_invoice, R.id.tv_sure_submit, R.id.tv_pay_type, R.id.tv_youhui_lyout})
    public void onViewClicked(View view) {
        // One handler covers all the header and option clicks, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.iv_help_invoice:
                DialogUI.createHintOne(this, "发票选择后只能由客服人员修改，如需修改请联系客服。" +
                                " 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定",
                        new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.iv_help_post:
                DialogUI.createHintOne(this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定",
                        new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.tv_btn_open:
                // The button's own label records the state: "展开" means the list is collapsed, so a
                // tap expands it and swaps the icon and label.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setShow(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setShow(false);
                }
                break;
            case R.id.tv_youhui_lyout:
                // Only codes 1 and 2 become picker labels; any other code is skipped. topTitle
                // passes the current selection to the popup.
                if (ListUtils.isEmpty(placeData.getMoneyDetail().getDiscountMethodList())) {
                    return;
                }
                List<String> vlist = new ArrayList<>();
                for (int i = 0 ;i < placeData.getMoneyDetail().getDiscountMethodList().size();i++) {
                    int method = placeData.getMoneyDetail().getDiscountMethodList().get(i);
                    switch (method) {
                        case 1:
                            vlist.add("优惠券");
                            break;
                        case 2:
                            vlist.add("全场折扣");
                            break;
                    }
                }
                String topTitle = "";
                switch (youhuiType) {
                    case 1:
                        topTitle="优惠券";
                        break;
                    case 2:
                        topTitle="全场折扣";
                        break;
                }
                ButListPop pop = new ButListPop(OrderSureActivity.this,vlist,topTitle);
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int actionId, Object... params) {
                        // POP_BLIST_CLEAR clears the discount type, POP_BLIST picks the one named in params[0]
                        if (actionId == EventCode.POP_BLIST_CLEAR) {
                            // Choosing the type that is already active returns early, which avoids
                            // a needless recalculation request.
                            if (youhuiType == 0) {
                                return;
                            }
                            youhuiType = 0;
                            tvYouhui.setText("选择优惠类型");
                            placeOrder();
                        }
                        if (actionId == EventCode.POP_BLIST) {
                            String type = (String) params[0];
                            switch (type) {
                                case "优惠券":
                                    if (youhuiType == 1) {
                                        return;
                                    }
                                    youhuiType =1;
                                    tvYouhui.setText("优惠券");
                                    placeOrder();
                                    break;
                                case "全场折扣":
                                    if (youhuiType == 2) {
                                        return;
                                    }
                                    youhuiType =2;
                                    tvYouhui.setText("全场折扣");
                                    placeOrder();
                                    break;
                            }
                        }
                    }
                });
                pop.show();
                break;
            case R.id.tv_pay_type:
                // The dialog reports the chosen payment code as actionId. An unchanged code is
                // ignored. Codes 0, 1, 3 and 4 relabel the view and call placeOrder. Any other
                // code is stored in payType without a label or a refetch.
                if (ListUtils.isEmpty(placeData.getMoneyDetail().getPaymentMethodList())) {
                    return;
                }
                PlaceSurePayTypeDialog dialog = new PlaceSurePayTypeDialog(OrderSureActivity.this, placeData.getMoneyDetail().getPaymentMethodList());

                dialog.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int actionId, Object... params) {
                        if (payType == actionId)
                            return;
                        payType = actionId;
                        switch (payType) {
                            case 0:
                                tvPayType.setText("对公转账");
                                placeOrder();
                                break;
                            case 1:
                                tvPayType.setText("在线支付");
                                placeOrder();
                                break;
                            case 3:
                                tvPayType.setText("货到付款");
                                placeOrder();
                                break;
                            case 4:
                                tvPayType.setText("账期支付");
                                placeOrder();
                                break;
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_invoice:
                // The picker opens only after the address has loaded and when invoice options
                // exist.
                if (placeAddress == null || ListUtils.isEmpty(amount.getInvoiceList()))
                    return;
                String[] items = new String[amount.getInvoiceList().size()];
                int select = -1;
                for (int i = 0;i < amount.getInvoiceList().size();i++){
                    items[i] = amount.getInvoiceList().get(i).name;
                    if (amount.getInvoiceList().get(i).id == choiceInvoice) select = i;
                }
                DownListDialog.Builder builder = new DownListDialog.Builder(this).
                        setOutside(true).
                        setItems(items).
                        setSelect(select).
                        setListLener(new DownListDialog.ChoiceItemListener() {
                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onChoice(Dialog dialog, int choice) {
                                // The dialog gives a list position. It is turned into the invoice
                                // id here, since toSubmit sends ids.
                                choiceInvoice = amount.getInvoiceList().get(choice).id;
                                tvInvoice.setText(amount.getInvoiceList().get(choice).name);
                                dialog.dismiss();
                            }
                        });
                DownListDialog downListDialog = builder.create();
                downListDialog.show();
                break;
        }
    }

    /**
     * Asks the server to recalculate the order with the current payType, youhuiType and gift
     * states, using the goods list from the Intent.
     */
    public  void placeOrder() {
        loadDialog.show();
        CommonApi.buildSubmitApi(choiceGoods,payType,youhuiType,sure_gift_view.getStateList()).submit(new RequestBack<ResponseData<PlaceSureData>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> result) {
                loadDialog.dismiss();
                if (result.getCode() == 200) {
                    // The response carries no goods selection, so choiceGoods is attached before
                    // it replaces placeData. toSubmit reads the goods from there.
                    result.getContent().setChoiceGoods(choiceGoods);
                    placeData = result.getContent();
                    // Rerunning the init sequence redraws every section from the new data and
                    // refetches the address. initData is left out, so the chosen payType stands.
                    initView();
                    initListener();
                    getAddress();
                } else {
                    // On a non-200 code the old placeData and screen are kept, but payType or
                    // youhuiType already hold the new selection.
                    CmToast.showLong(OrderSureActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }
}
