/*
 * Builds the home page from data handed in by an XNewBaseFragment and runs the page's own network
 * calls. initView binds every section view, and initListener wires the red-packet overlay and the
 * refresh layout. setHomeData then fills the sections from a NewHomeItem and starts three
 * requests: a page of recommended goods, the popup ad and the red-packet check. Pull-to-refresh
 * resets the bottom list's page and asks the parent fragment for new colour and home data, while
 * load-more fetches the next goods page. setButImg applies a background colour and image, and
 * hideLoeading ends whichever spinner is running.
 */
package com.brivivan.tr.main.page_home.home.xnew_home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.bean.XPageList;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.home.bean.HomeColorBean;
import com.brivivan.tr.main.page_home.home.bean.HomeHongBaoBean;
import com.brivivan.tr.main.page_home.home.bean.NewHomeItem;
import com.brivivan.tr.main.page_home.home.bean.PageList;
import com.brivivan.tr.main.page_home.home.pop.HomeAdvertisementPop;
import com.brivivan.tr.main.page_home.home.view.HomeBrandView;
import com.brivivan.tr.main.page_home.home.view.HomeCommodityView;
import com.brivivan.tr.main.page_home.home.view.HomeFCView;
import com.brivivan.tr.main.page_home.home.view.reco_two_list.HomeRecoTwoView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeAcrossbannerView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeBannerView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeImgListView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeListButView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeListTopView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeMixImgView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeShortcutView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeTopImgView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.ms_list.XHomeMsView;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class XNewHomeFragment extends BaseXFragment {

    /**
     * No arguments are put in the Bundle, and nothing in this fragment reads any.
     */
    public static XNewHomeFragment newInstance() {
        Bundle args = new Bundle();
        XNewHomeFragment fragment = new XNewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_xnew;
    }

    private RelativeLayout new_home_butbg;
    private ImageView new_home_butimg;

    private SmartRefreshLayout home_new_refresh;
    private ClassicsHeader home_new_refresh_top;
    private ClassicsFooter home_new_refresh_but;
    private XHomeBannerView home_banner_view;
    private XHomeShortcutView home_short_view;
    private XHomeMixImgView home_mimg_view;
    private XHomeMsView home_ms_view;
    private XHomeTopImgView home_timg_view;
    private XHomeAcrossbannerView home_acrban1_view;
    private HomeCommodityView home_comm_view;
    private HomeRecoTwoView home_recotwo_view;
    private HomeBrandView home_brand_view;
    private XHomeImgListView home_limg_view;
    private XHomeListTopView home_btop_view;
    private XHomeListButView home_but_view;
    private HomeFCView home_fc_view;
    private RelativeLayout home_hb_lyout;
    private ImageView home_hb_clear;
    private ImageView home_hb_img;

    @Override
    protected void initView() {
        super.initView();
        new_home_butbg = findViewById(R.id.new_home_butbg);
        new_home_butimg = findViewById(R.id.new_home_butimg);

        home_new_refresh = findViewById(R.id.home_new_refresh);
        home_new_refresh_top = findViewById(R.id.home_new_refresh_top);
        home_new_refresh_but = findViewById(R.id.home_new_refresh_but);

        // Load-more starts disabled, so onLoadMore cannot fire until the refresh layout is enabled
        // again; that layout is handed to home_but_view.simpleRequestData in getButHttp with each
        // page.
        home_new_refresh.setEnableAutoLoadMore(false);
        home_new_refresh.setEnableLoadMore(false);

        home_banner_view = findViewById(R.id.home_banner_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_mimg_view = findViewById(R.id.home_mimg_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_timg_view = findViewById(R.id.home_timg_view);
        home_acrban1_view = findViewById(R.id.home_acrban1_view);
        home_comm_view = findViewById(R.id.home_comm_view);
        home_recotwo_view = findViewById(R.id.home_recotwo_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_limg_view = findViewById(R.id.home_limg_view);
        home_btop_view = findViewById(R.id.home_btop_view);
        home_but_view = findViewById(R.id.home_but_view);
        home_fc_view = findViewById(R.id.home_fc_view);

        home_hb_lyout = findViewById(R.id.home_hb_lyout);
        home_hb_clear = findViewById(R.id.home_hb_clear);
        home_hb_img = findViewById(R.id.home_hb_img);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The close icon only hides the red-packet overlay and claims nothing.
        home_hb_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_hb_lyout.setVisibility(View.GONE);
            }
        });

        // The overlay is hidden before the claim request starts, so its image cannot be tapped
        // again to send a second claim while the first is running.
        home_hb_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_hb_lyout.setVisibility(View.GONE);
                getHongBaoReceive();
            }
        });

        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // baseFragment stays null until setHomeData has run once, so a pull before that
                // starts no reload. Setting page 0 makes the next getButHttp request page 1.
                if (baseFragment != null) {
                    home_but_view.setPage(0);
                    baseFragment.getColor();
                    baseFragment.getHome();
                }
            }
        });
        // Each load-more asks for the page after home_but_view's current page.
        home_new_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getButHttp();
            }
        });
    }

    /**
     * Assigned only in setHomeData and used by the refresh listener to reload colour and home
     * data.
     */
    private XNewBaseFragment baseFragment;

    /**
     * Returns without storing baseFragment if the views are not bound yet or item is null. Banner
     * and shortcut views are updated only for non-empty lists, so an empty list leaves their old
     * content showing. The flash-sale view is hidden unless it has entries, and the other sections
     * get their data as it is. Every successful call also re-requests the bottom list, the popup
     * ad and the red packet.
     */
    public void setHomeData(XNewBaseFragment baseFragment, NewHomeItem item) {
        if (home_banner_view == null) {
            return;
        }
        if (item == null) {
            return;
        }
        this.baseFragment = baseFragment;
        if (!ListUtils.isEmpty(item.banner)) {
            home_banner_view.setAdvDatas(item.banner);
        }

        if (!ListUtils.isEmpty(item.app_entry)) {
            home_short_view.setData(item.app_entry, item.appEntryNum);
        }
        home_mimg_view.setData(item.indexCentreBannerAbove);

        if (item.index_flash_sale != null && !ListUtils.isEmpty(item.index_flash_sale.list)) {
            home_ms_view.setData(item.index_flash_sale);
            home_ms_view.setVisibility(View.VISIBLE);
        } else {
            home_ms_view.setVisibility(View.GONE);
        }

        home_timg_view.setData(item);
        home_acrban1_view.setData(item.indexCentreBannerBelow);
        home_comm_view.setData(item.getCommList());
        home_brand_view.setData(item.brand);
        home_limg_view.setData(item.indexBelowCustomize);

        getButHttp();
        getHomeAdv();
        getHongBao();
        baseFragment.initEvery();
    }

    /**
     * Requests a single ad for the indexPopup position (page 1, size 1) and shows it as a popup.
     */
    private void getHomeAdv() {
        Map<String, Object> params = new HashMap<>();
        params.put("position", "indexPopup");
        params.put("pageNumber", 1);
        params.put("pageSize", 1);
        OKHttp.post(params, "https://www.shop.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeItem>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                // An empty list shows no popup, and only the first entry is ever used.
                if (!ListUtils.isEmpty(response.body().content.list)) {
                    HomeItem item = response.body().content.list.get(0);
                    // Show the popup only once its image has been preloaded; the load follows this
                    // fragment's lifecycle, so a detach while it runs drops it
                    Glide.with(XNewHomeFragment.this)
                            .load(item.img)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .addListener(new RequestListener<Drawable>() {
                                // Returning false leaves failure handling to Glide, and no popup
                                // appears.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // The popup is created only after the image is ready.
                                    // preload() has no view target, so the image is only fetched
                                    // into the cache.
                                    new HomeAdvertisementPop(getContext(), item).show();
                                    return false;
                                }
                            }).preload();

                }
            }
        });
    }

    /**
     * Shows the list header, then requests the indexRecommendFor page numbered getPage() + 1;
     * after a refresh set the page to 0, this is page 1. Both success and failure call
     * hideLoeading, because the same method serves the first load, refresh and load-more.
     */
    public void getButHttp() {
        home_btop_view.setVisibility(View.VISIBLE);
        CommonApi.newBuildIndexButApi("indexRecommendFor", home_but_view.getPage() + 1).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> response) {
                hideLoeading();
                if (response.getCode() == 200) {
                    // The list, its page number, the total page count and the refresh layout go to
                    // home_but_view, which takes over the paging state from here.
                    home_but_view.simpleRequestData(response.getContent().list, response.getContent().pageNumber, response.getContent().totalPage, home_new_refresh);
                } else {
                    // A response with a code other than 200 leaves the list unchanged and shows
                    // the server's message.
                    CmToast.showLong(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoeading();
                // The message tells the user the query failed and asks them to check the network.
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }


    /**
     * The overlay is shown only when the response has both a non-empty image URL and a non-empty
     * hongbao list. Any other success, or an error, hides it.
     */
    private void getHongBao() {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 1);
        OKHttp.get(params, "https://www.shop.example/api/promotion/coupon/notReceivedHongbaoPop", new StringCallBack<HttpRoot<HomeHongBaoBean>>(getContext()) {

            @Override
            public void onError(Response<HttpRoot<HomeHongBaoBean>> response) {
                home_hb_lyout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response<HttpRoot<HomeHongBaoBean>> response) {
                if (!TextUtils.isEmpty(response.body().content.img) && !ListUtils.isEmpty(response.body().content.hongbao)) {
                    home_hb_lyout.setVisibility(View.VISIBLE);
                    ImgDown.loadNoCacheGif(home_hb_img, response.body().content.img);
                } else {
                    home_hb_lyout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the loading view and then sends the claim. onFinish hides the loading view again,
     * while only onSuccess shows a toast.
     */
    private void getHongBaoReceive() {
        showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 1);
        OKHttp.get(params, "https://www.shop.example/api/promotion/coupon/receiveHongbao", new StringCallBack<HttpRoot<String>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // The toast says the red packet was claimed.
                ToastUtils.show("红包领取成功");
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    /**
     * The work is posted to new_home_butimg, so it runs on that view's message queue.
     * Color.parseColor throws for a malformed string, for example "red1", and the catch logs it.
     * In that case the image step is skipped as well, because the exception leaves the block
     * before it.
     */
    public void setButImg(HomeColorBean item) {
        new_home_butimg.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (item == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(item.color)) {
                        new_home_butbg.setBackgroundColor(Color.parseColor(item.color));

                        // The same colour goes to the pull header and the load footer, so they
                        // match the background.
                        home_new_refresh_top.setPrimaryColor(Color.parseColor(item.color));
                        home_new_refresh_but.setPrimaryColor(Color.parseColor(item.color));
                    }
                    // An empty img hides the image view instead of leaving an older image showing.
                    if (!TextUtils.isEmpty(item.img)) {
                        new_home_butimg.setVisibility(View.VISIBLE);
                        ImgDown.load_null(new_home_butimg, item.img);
                    } else {
                        new_home_butimg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    /**
     * The null check covers calls made before initView has bound the layout. Both finish calls run
     * because getButHttp does not track whether it was started by a refresh or a load-more.
     */
    public void hideLoeading() {
        if (home_new_refresh == null) {
            return;
        }
        home_new_refresh.finishLoadMore();
        home_new_refresh.finishRefresh();
    }
}
