/*
 * Shopping-cart screen: it shows the cart list through CartListView and the static CartListTool,
 * reacts to row and toolbar taps, and sends quantity, selection, delete and collect changes
 * through CartListTool. On first display it loads the list and makes three network calls: checkout
 * tip, coupon banner and account assets. Their replies set the banner, the coupon-price row and
 * tipMessage. tipMessage then decides whether placing an order goes straight to the submit request
 * or first offers a choice between checking out and claiming coupons.
 */
package com.brivivan.tr.main.page_cart.new_cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.base.JpfPageResult;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.CouponItem;
import com.brivivan.tr.bean.common.PlaceSureData;
import com.brivivan.tr.bean.user.AssetsBean;
import com.brivivan.tr.dialog.CouponReceiveDialog;
import com.brivivan.tr.dialog.NumInputPop;
import com.brivivan.tr.main.page_cart.bean.CartGoods;
import com.brivivan.tr.main.page_cart.bean.CartPrice;
import com.brivivan.tr.main.page_cart.bean.ChoiceGoods;
import com.brivivan.tr.main.page_min.coupon.CouponActivity;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.module.place.OrderSureActivity;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.Tools;
import com.brivivan.tr.tools.num.NumTools;

import java.util.List;

/**
 * Fragment holding the cart UI, whose layout comes from getLayoutId. initView must run before
 * initListener because the listener is attached to the adapter of the list view found in initView.
 */
public class NewCartFragment extends BaseXFragment {
    /**
     * Once-only guard for the loading work in initEvery; set true on the first pass so later calls
     * skip the reload while it stays true.
     */
    public boolean isUpData = false;
    private ImageView check_all_img;
    private TextView tv_price, tv_couprice;
    private LinearLayout ll_coupon, ll_edit, iv_btn_back;
    private TextView tv_coupon_info, tv_btn_get;
    private CartListView cart_list_view;
    /**
     * Taken from the arguments bundle; 0 hides the back button in initData, and any other value
     * shows it.
     */
    private int type;
    private TextView tv_title_center, tv_title_right;
    /**
     * Prompt text from the checkout-tip request; empty means submit places the order at once,
     * non-empty means a dialog is shown first. Both getCouponPlaceTips and showCouponTip(false,
     * ...) write it, so its final value depends on which async reply lands last.
     */
    private String tipMessage;

    Handler handler = new Handler();
    Runnable runnable;
    private LinearLayout ll_couprice_lyout;



    /**
     * Stores type under the "type" key that onCreate reads back, with 0 as the default when
     * absent.
     */
    public static NewCartFragment newInstance(int type) {
        Bundle args = new Bundle();
        NewCartFragment fragment = new NewCartFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments, type keeps its field default of 0, the same as the bundle default.
        if (arg != null) {
            type = arg.getInt("type", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }


    @Override
    protected void initView() {
        super.initView();
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_coupon_info = findViewById(R.id.tv_coupon_info);
        tv_btn_get = findViewById(R.id.tv_btn_get);
        check_all_img = findViewById(R.id.check_all_img);

        cart_list_view = findViewById(R.id.cart_list_view);
        // Hands this fragment to the list view, and the next line registers the view with the
        // static CartListTool that every cart operation below goes through.
        cart_list_view.setFragment(this);

        CartListTool.setView(cart_list_view);
        iv_btn_back = findViewById(R.id.iv_btn_back);
        tv_title_center = findViewById(R.id.tv_title_center);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_center.setText("购物车");
        tv_title_right.setText("编辑");
        ll_edit = findViewById(R.id.ll_edit);

        tv_price = findViewById(R.id.tv_price);
        tv_couprice = findViewById(R.id.tv_couprice);
        ll_couprice_lyout = findViewById(R.id.ll_couprice_lyout);


        // One onClick handles all these ids; tv_btn_clear is also handled as a row child in
        // initListener.
        setOnClick(new int[]{R.id.tv_btn_get, R.id.tv_btn_clear, R.id.tv_btn_addcollect, R.id.iv_btn_back,
                R.id.tv_btn_dell, R.id.check_all, R.id.tv_title_right, R.id.tv_btn_submit});
    }

    @Override
    protected void initListener() {
        super.initListener();
        //点击事件
        cart_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.et_num_in: {//输入商品购买数量
                        CartGoods incartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // Rows whose isUpdateNumber is not 1 have locked quantities; the tap is
                        // ignored.
                        if (incartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }

                        // Captures the quantity and id when the popup opens, so the callback can
                        // compare against them after the user types.
                        double nownum = incartGoods.getCartTempNumber();
                        int goodsId = incartGoods.getId();
                        NumInputPop.newInstance((Activity) getContext(), nownum, NumTools.getChangeNum(incartGoods), new NumInputPop.OnNumCallback() {
                            @Override
                            public void onBack(double num) {
                                // NumTools.computerNum turns the typed value into the quantity
                                // actually applied; the following checks compare that result, not
                                // the raw input.
                                NumTools.ComNum num_new = NumTools.computerNum(getContext(), incartGoods, num);

                                // Drops the result if the item's id has changed since the popup
                                // opened; if the adjusted number equals the quantity at opening,
                                // nothing is sent either.
                                if (incartGoods == null || incartGoods.getId() != goodsId) {
                                    return;
                                }
                                if (num_new.num == nownum) {
                                    return;
                                }
                                incartGoods.setCartTempNumber(num_new.num);
                                CartListTool.updateNum(incartGoods);
                            }
                        }).show();


                        break;
                    }

                    case R.id.iv_btn_cut: {//减
                        CartGoods incartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        if (incartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // computerMinus gives the next lower allowed quantity; when it equals the
                        // current one, no request is sent.
                        NumTools.ComNum comNum = NumTools.computerMinus(getContext(), incartGoods, incartGoods.getCartTempNumber());
                        if (comNum.num == incartGoods.getCartTempNumber()) {
                            return;
                        }

                        incartGoods.setCartTempNumber(comNum.num);
                        CartListTool.updateNum(incartGoods);
                        break;
                    }

                    case R.id.iv_btn_add: {//加
                        CartGoods incartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        if (incartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // Unlike the minus path, a successful increase updates both the temporary
                        // and the stored cart number before the update request.
                        NumTools.ComNum comNum = NumTools.computerAdd(getContext(), incartGoods, incartGoods.getCartTempNumber());
                        if (comNum.num == incartGoods.getCartTempNumber()) {
                            return;
                        }
                        incartGoods.setCartTempNumber(comNum.num);
                        incartGoods.setCartNumber(comNum.num);
                        CartListTool.updateNum(incartGoods);
                        break;
                    }

                    case R.id.tv_btn_clear://清除所有无效
                        DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                                // getClearSXList supplies the invalid items passed to clearItem;
                                // this row path has no empty check, unlike the toolbar path in
                                // onClick.
                                CartListTool.clearItem(CartListTool.getClearSXList());
                            }
                        });
                        break;

                    case R.id.check_0: {//选中
                        CartGoods incartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // Flips selection between 1 and 0, then sends the whole list from
                        // getUpCheckList so the selection is kept in sync.
                        incartGoods.setSelection(incartGoods.getSelection() == 1 ? 0 : 1);
                        CartListTool.upCheck(CartListTool.getUpCheckList());
                        break;
                    }


                    case R.id.ll_item: {//点击了item
                        CartGoods incartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        GoodsDetailActivity.start(getContext(), incartGoods.getCartGoodsId());
                        break;
                    }


                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_btn_addcollect: //添加选中商品到收藏夹
                // Collecting, deleting and submitting all require at least one checked item from
                // getCheckList; otherwise a toast explains and nothing is sent.
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                CartListTool.addCollect();
                break;

            case R.id.tv_btn_clear://清除所有无效
                // The toolbar clear button first checks getSxList and skips the confirm dialog
                // when there are no invalid items.
                if (ListUtils.isEmpty(CartListTool.getSxList())) {
                    CmToast.showLong(getContext(), "无失效产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearSXList());
                    }
                });
                break;

            case R.id.tv_btn_dell://清除已选择
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定删除这些商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearList());
                    }
                });


                break;

            case R.id.check_all: //全选
                // Select-all works on getPtList; with an empty list the button does nothing.
                if (ListUtils.isEmpty(CartListTool.getPtList())) {
                    return;
                }
                // If everything is already checked, all items are set to 0 and the unchecked icon
                // is shown; otherwise all are set to 1. The adapter is then refreshed, the total
                // recomputed locally through getAllPrice, and the new selection sent through
                // upCheck.
                if (CartListTool.isCheckAll()) {
                    for (int i = 0; i < CartListTool.getPtList().size(); i++) {
                        CartListTool.getPtList().get(i).setSelection(0);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_un);
                } else {
                    for (int i = 0; i < CartListTool.getPtList().size(); i++) {
                        CartListTool.getPtList().get(i).setSelection(1);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);
                }
                cart_list_view.getAdapter().notifyDataSetChanged();
                CartPrice cartPrice = CartListTool.getAllPrice();
                setPrice(cartPrice);
                CartListTool.upCheck(CartListTool.getUpCheckList());

                break;

            case R.id.tv_title_right://编辑与完成
                // ll_edit visibility is the only edit-mode state; the title text flips between 完成
                // and 编辑 to match it.
                if (ll_edit.getVisibility() == View.GONE) {
                    tv_title_right.setText("完成");
                    ll_edit.setVisibility(View.VISIBLE);
                } else {
                    tv_title_right.setText("编辑");
                    ll_edit.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_btn_back:
                getActivity().finish();
                break;

            case R.id.tv_btn_get://领取优惠卷
                // The button label set by showCouponTip decides the action: 立即领取 opens the claim
                // dialog, and any other label opens CouponActivity.
                if (tv_btn_get.getText().toString().equals("立即领取")) {
                    getCouponUnreceive();
                } else {
                    CouponActivity.start(getContext());
                }
                break;

            case R.id.tv_btn_submit://下单
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                // With an empty tipMessage the order is placed directly. Otherwise the dialog's
                // left button (直接结算) places the order and the right one (前往领取) opens coupon
                // claiming instead.
                if (TextUtils.isEmpty(tipMessage)) {
                    placeOrder();
                } else {
                    DialogUI.createHint(getActivity(), "温馨提示", "" + tipMessage, "直接结算", "前往领取", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();
                            placeOrder();
                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            dialog.dismiss();
                            getCouponUnreceive();
                        }
                    });
                }

                break;


        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (type == 0) {
            iv_btn_back.setVisibility(View.GONE);
        } else {
            iv_btn_back.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Runs on every initEvery call; only the block below is guarded by isUpData.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(true).init();
        if (!isUpData) {
            isUpData = true;
            // Starts the list load and the three independent requests; their replies can arrive in
            // any order.
            cart_list_view.refreshNullLoading();
            getCouponPlaceTips();
            getCouponTips();
            getZc();
        }
    }

    /**
     * Updates only the select-all icon from CartListTool.isCheckAll; the unchecked drawable here
     * differs from the one used by the check_all click.
     */
    public void getIsCheck() {
        if (CartListTool.isCheckAll()) {
            check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);

        } else {
            check_all_img.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }


    /**
     * Shows the selected total and the coupon price, each formatted through Tools.subZeroAndDot.
     */
    public void setPrice(CartPrice cartPrice) {
        //设置价格
        tv_price.setText(Tools.subZeroAndDot(cartPrice.price));
        tv_couprice.setText(Tools.subZeroAndDot(cartPrice.couPrice));
    }

    /**
     * Loads the user's asset totals, stores them with UserTool.upZc, and shows the coupon-price
     * row only when the coupon amount is greater than 0; a coupon of 0 hides it.
     */
    private void getZc() {
        OKHttp.get("https://www.pharmacy.example/api/user/assets/allAmount", new StringCallBack<HttpRoot<AssetsBean>>(getContext()) {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                UserTool.upZc(response.body().content);
                if (response.body().content.coupon > 0) {
                    ll_couprice_lyout.setVisibility(View.VISIBLE);
                } else {
                    ll_couprice_lyout.setVisibility(View.GONE);
                }
            }


        });
    }


    //请求结算提示接口
    public void getCouponPlaceTips() {
        // Only response code 200926 sets tipMessage to the server message; every other code clears
        // it, and a failure leaves it unchanged.
        CommonApi.buildCouponPlaceTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> xResultBean) {
                if (xResultBean.getCode() == 200926) {
                    tipMessage = xResultBean.getMessage();
                } else {
                    tipMessage = "";
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    //购物车优惠卷接口
    public void getCouponTips() {
        CommonApi.buildCouponTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> xResultBean) {
                // Maps the reply to the banner: 200 and unknown codes hide it, 200926 shows it
                // with the server message, and 200986 shows it with no message, which switches the
                // button to the coupon-centre label.
                if (xResultBean.getCode() == 200) {
                    //不显示
                    showCouponTip(false, "");
                } else if (xResultBean.getCode() == 200926) {
                    showCouponTip(true, xResultBean.getMessage());
                } else if (xResultBean.getCode() == 200986) {
                    showCouponTip(true, "");
                } else {
                    showCouponTip(false, "");
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    //领取优惠卷
    public void getCouponUnreceive() {
        // The loading view is hidden on both success and failure, so each request started here
        // closes its own loading state.
        showLoadingView();
        CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> xResultBean) {
                hideLoadingView();
                if (xResultBean.getCode() == 200) {
                    // The dialog is built only while getActivity() is non-null; when it is null,
                    // the reply is dropped after the loading view is hidden.
                    if (getActivity() != null) {
                        CouponReceiveDialog dialog = new CouponReceiveDialog(getActivity(), xResultBean.getContent().getData());
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Closing the claim dialog asks for the banner again, so the
                                // banner reflects any coupons claimed.
                                getCouponTips();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    CmToast.showLong(getContext(), xResultBean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "优惠券列表获取失败,请检查网络是否通畅");
            }
        });
    }

    //确认订单
    public void placeOrder() {

        // getOkList builds the goods sent with the order; an empty list stops here with a toast
        // before any loading view or request.
        List<ChoiceGoods> choiceGoods = CartListTool.getOkList();
        if (choiceGoods.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }
        showLoadingView();
        // The same choiceGoods list is attached to the returned PlaceSureData and also passed as
        // JSON to OrderSureActivity, so the confirm screen gets the exact items submitted.
        CommonApi.buildSubmitApi(choiceGoods, 1, -1, null).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> xResultBean) {
                hideLoadingView();
                if (xResultBean.getCode() == 200) {
                    xResultBean.getContent().setChoiceGoods(choiceGoods);//商品
                    OrderSureActivity.start(getContext(), xResultBean.getContent(), JSONTools.toJSON(choiceGoods));
                } else {
                    // On a non-200 reply the cart is reloaded before the server message is shown.
                    cart_list_view.refreshLoading();
                    CmToast.showLong(getContext(), xResultBean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
            }
        });
    }

    private void getCouponAmount() {
        List<ChoiceGoods> choiceGoods = CartListTool.getOkList();
        if (choiceGoods.size() <= 0) {
            return;
        }

        CommonApi.buildgetCouponAmount(choiceGoods).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> xResultBean) {
                hideLoadingView();
                xResultBean.getCode();

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }


    //显示优惠提示
    public void showCouponTip(boolean isvisit, String message) {
        // A visible banner with an empty message gets the coupon-centre label, and a non-empty one
        // gets the claim-now label. That label is later compared in the tv_btn_get click.
        if (isvisit) {
            tv_coupon_info.setText(message);
            if (TextUtils.isEmpty(message)) {
                tv_btn_get.setText("前往领券中心");
            } else {
                tv_btn_get.setText("立即领取");
            }
            ll_coupon.setVisibility(View.VISIBLE);
        } else {
            // Hiding the banner also clears tipMessage, so submit no longer shows the coupon
            // prompt until getCouponPlaceTips sets it again.
            tipMessage = "";
            ll_coupon.setVisibility(View.GONE);
        }
    }

}
