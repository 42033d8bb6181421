/*
 * Fragment that loads one goods detail by goodsId and fills the 商品 tab from it. initData sends the
 * request the first time, showing the loading view, and redraws from the held goodDel when the
 * view is rebuilt. A 200 response with content stores goodDel, draws it if the view still exists
 * and calls playCensus on a hosting GoodsDetailActivity. The collect and add buttons do nothing
 * until goodDel is set; collect posts to the server and add hands the goods to GoodsItemGo.
 */
package com.brivivan.tr.module.goods.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.currency.GoodsTabsView;
import com.brivivan.tr.main.page_home.goods_list.adapter.ImageDisAdapter;
import com.brivivan.tr.module.full_list.bean.GoodsDetail;
import com.brivivan.tr.module.goods.DragImgActivity;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.item.GoodsItemGo;
import com.brivivan.tr.tools.item.GoodsStateClass;
import com.brivivan.tr.tools.item.GoodsStatePriceClass;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 tab of the goods detail: pictures (a tap opens DragImgActivity), name, tags, price and the
 * goods facts, with collect and add-to-cart buttons. getGoodDel() is null until the detail loads.
 */
public class GoodFragment extends BaseXFragment {

    private int goodsId;
    private GoodsDetail goodDel;
    private Banner gf_banner;
    private GoodsTabsView gf_tabs;
    private TextView gf_name, gf_price, gf_old_price, gf_quanhou, gf_factory, gf_spec, gf_date, gf_stock;

    public static GoodFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        GoodFragment fragment = new GoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments goodsId stays 0, and that is the id the detail request sends.
        if (getArguments() != null) goodsId = getArguments().getInt("goodsId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_good;
    }

    @Override
    protected void initView() {
        super.initView();
        gf_banner = findViewById(R.id.gf_banner);
        gf_tabs = findViewById(R.id.gf_tabs);
        gf_name = findViewById(R.id.gf_name);
        gf_price = findViewById(R.id.gf_price);
        gf_old_price = findViewById(R.id.gf_old_price);
        gf_quanhou = findViewById(R.id.gf_quanhou);
        gf_factory = findViewById(R.id.gf_factory);
        gf_spec = findViewById(R.id.gf_spec);
        gf_date = findViewById(R.id.gf_date);
        gf_stock = findViewById(R.id.gf_stock);
        // Both buttons are handled in onClick below.
        setOnClick(R.id.gf_btn_collect, R.id.gf_btn_add);
    }

    @Override
    protected void initData() {
        super.initData();
        if (goodDel == null) getDetail(); else showDetail();
    }

    public GoodsDetail getGoodDel() {
        return goodDel;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that come before the detail arrives are dropped, because both actions need goodDel.
        if (goodDel == null) return;
        switch (v.getId()) {
            case R.id.gf_btn_collect://收藏
                // Sends the goods id with the fixed arguments 1 and 1; the toast shows 收藏成功 for
                // code 200 and the server's message for any other code.
                CommonApi.buildGoodsCollectApi(goodDel.getId(), 1, 1, null).submit(new RequestBack<ResponseData<Object>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        CmToast.showLong(getContext(), data.getCode() == 200 ? "收藏成功" : data.getMessage());
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "收藏失败,请检查网络是否通畅");
                    }
                });
                break;
            case R.id.gf_btn_add://加入购物车
                // GoodsItemGo receives the whole loaded detail as the goods to add.
                GoodsItemGo.goods_add(getContext(), goodDel);
                break;
        }
    }

    private void getDetail() {
        // Both callbacks below call hideLoadingView, on success and on failure alike.
        showLoadingView();
        CommonApi.buildGoodsDetailApi(goodsId, "", null).submit(new RequestBack<ResponseData<GoodsDetail>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<GoodsDetail> data) {
                hideLoadingView();
                // A 200 with no content counts as an error, so the server's message is shown and
                // goodDel stays null.
                if (data.getCode() == 200 && data.getContent() != null) {
                    goodDel = data.getContent();
                    if (getView() != null) showDetail();
                    // playCensus runs only when the host is a GoodsDetailActivity; under any other
                    // host the call is skipped.
                    if (getActivity() instanceof GoodsDetailActivity) ((GoodsDetailActivity) getActivity()).playCensus();
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "商品详情获取失败,请检查网络是否通畅");
            }
        });
    }

    private void showDetail() {
        // Collects the watermark address of each picture; with no pictures the banner gets an
        // empty list.
        List<String> imgs = new ArrayList<>();
        if (!ListUtils.isEmpty(goodDel.getPictures())) {
            for (Goods.Img img : goodDel.getPictures()) {
                imgs.add(img.getWatermark());
            }
        }
        gf_banner.setAdapter(new ImageDisAdapter(imgs));
        // The tapped position goes to DragImgActivity along with the whole detail.
        gf_banner.setOnBannerListener((data, position) -> DragImgActivity.start(getContext(), goodDel, position));
        GoodsStateClass.show_title(goodDel, gf_name);
        gf_tabs.setTabsDel(goodDel);
        GoodsStatePriceClass.state_show_price(goodDel, gf_price, gf_old_price);
        GoodsStateClass.show_quanhou(goodDel, gf_quanhou);
        gf_factory.setText(goodDel.getManufacturerName());
        // Spec and unit are joined with a slash, e.g. 10mg*24 and 盒 give 10mg*24/盒; a null unit
        // leaves the spec without the slash.
        gf_spec.setText(goodDel.getSpecification() + (goodDel.getUnit() == null ? "" : "/" + goodDel.getUnit()));
        gf_date.setText(goodDel.getExpirationDate());
        // show_xiaoqi runs after the plain date is set, so it gets the view already holding the
        // expiration date.
        GoodsStateClass.show_xiaoqi(goodDel, gf_date);
        // Above 800 the stock reads 充足; otherwise the rounded quantity is shown, so exactly 800
        // shows 800 and 801 shows 充足.
        gf_stock.setText(goodDel.getQuantity() > 800 ? "充足" : Math.round(goodDel.getQuantity()) + "");
    }
}
