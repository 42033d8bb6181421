/*
 * Renders the shop home page and keeps it updated. A parent NewBaseFragment is attached through
 * setBaseFragment and supplies the data: setHomeData fills the sections that arrive inside
 * NewHomeItem and rebuilds the bottom pager. setHomeData then starts five independent requests,
 * and each one fills its own views when it answers. setButImg applies the theme colour and image.
 * Pull-to-refresh only asks the parent to fetch again, and hideLoeading ends the loading view and
 * the refresh animation. All views are looked up in initView, and the lists are created in
 * initCreate, so the public setters depend on both having run first.
 */
package com.brivivan.tr.main.page_home.home.xhome;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.bean.XPageList;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.bean.HomeColorBean;
import com.brivivan.tr.main.page_home.home.bean.HomeDiyTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXBrandList;
import com.brivivan.tr.main.page_home.home.bean.HomeXItem;
import com.brivivan.tr.main.page_home.home.bean.NewHomeItem;
import com.brivivan.tr.main.page_home.home.pop.HomeAdvertisementPop;
import com.brivivan.tr.main.page_home.home.view.HomeAcrossbannerView;
import com.brivivan.tr.main.page_home.home.view.HomeBannerView;
import com.brivivan.tr.main.page_home.home.view.HomeDfcView;
import com.brivivan.tr.main.page_home.home.view.HomeFCView;
import com.brivivan.tr.main.page_home.home.view.HomeGroupView;
import com.brivivan.tr.main.page_home.home.view.HomeTopImgView;
import com.brivivan.tr.main.page_home.home.view.act_list.HomeActView;
import com.brivivan.tr.main.page_home.home.view.baopin_list.HomeBpView;
import com.brivivan.tr.main.page_home.home.view.but.But2024fragment;
import com.brivivan.tr.main.page_home.home.view.ms_list.HomeMsView;
import com.brivivan.tr.main.page_home.home.view.msx_list.HomeXMsView;
import com.brivivan.tr.main.page_home.home.view.quee.HomeNewMarqueeView;
import com.brivivan.tr.main.page_home.home.view.reco_one_list.HomeRecoView;
import com.brivivan.tr.main.page_home.home.view.reco_three_list.HomeRecoThreeView;
import com.brivivan.tr.main.page_home.home.view.xbrand.HomeXBrandView;
import com.brivivan.tr.main.page_home.home.view.zx_list.HomeZxView;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeShortcutView;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.MyPagerAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomeFragment extends BaseXFragment {


    /**
     * The footer and header are tinted with the theme colour by setButImg. The footer is also
     * handed to the bottom page fragment in setPage.
     */
    private ClassicsFooter home_xnew_refresh_but;
    private ClassicsHeader home_xnew_refresh_top;

    /**
     * Background and optional image that setButImg fills from HomeColorBean.
     */
    private RelativeLayout new_home_butbg;
    private ImageView new_home_butimg;
    private SmartRefreshLayout home_xnew_refresh;

    private LinearLayout new_home_lyout;
    private HomeBannerView home_banner_view;
    private HomeNewMarqueeView home_quee_view;
    private XHomeShortcutView home_short_view;
    private HomeTopImgView home_timg_view;
    private HomeAcrossbannerView home_acrban1_view, home_acrban2_view;

    private HomeMsView home_ms_view;
    private HomeXMsView home_msx_view;
    private HomeActView home_actl_view;
    private HomeGroupView home_group_view;
    private HomeZxView home_zx_view;
    private HomeBpView home_bp_view;
    private HomeXBrandView home_nbrand_view;
    private HomeRecoView home_reco_view;
    private HomeRecoThreeView home_reco3_view;
    private HomeDfcView home_dfc_view;
    private HomeFCView home_fc_view;
    /**
     * Source of home and colour data. It stays null until setBaseFragment is called, and until
     * then a pull-to-refresh fetches nothing.
     */
    private NewBaseFragment baseFragment;
    private AppBarLayout main_appbar;
    private ViewPager view_but_pager;
    private ArrayList<Fragment> fragmentList;// 存放需要关联ViewPager的Fragment
    /**
     * Titles passed to MyPagerAdapter. Nothing in this class adds to it, so the adapter always
     * receives an empty title list.
     */
    private ArrayList<String> stringList;// 标题
    private MyPagerAdapter pagerAdapter;
    /**
     * The last recommendPic list received in setHomeData, which is also the list the bottom page
     * is built from.
     */
    private List<HomeBanner> recommendPic;


    /**
     * The argument Bundle is empty, and all content arrives later through setHomeData.
     */
    public static NewHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        // The lists are created here, not in setPage, so setPage can clear and refill the same
        // instances on every data push.
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        home_xnew_refresh = findViewById(R.id.home_xnew_refresh);
        // Load-more is turned off because every section is filled in one pass with no paging, and
        // bounce is off so only pull-down refresh reacts.
        home_xnew_refresh.setEnableLoadMore(false);
        home_xnew_refresh.setEnableOverScrollBounce(false);
        home_xnew_refresh_top = findViewById(R.id.home_xnew_refresh_top);
        home_xnew_refresh_but = findViewById(R.id.home_xnew_refresh_but);
        new_home_butbg = findViewById(R.id.new_home_butbg);
        new_home_butimg = findViewById(R.id.new_home_butimg);
        new_home_lyout = findViewById(R.id.new_home_lyout);
        home_banner_view = findViewById(R.id.home_banner_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_timg_view = findViewById(R.id.home_timg_view);
        home_acrban1_view = findViewById(R.id.home_acrban1_view);

        home_ms_view = findViewById(R.id.home_ms_view);
        home_msx_view = findViewById(R.id.home_msx_view);
        home_actl_view = findViewById(R.id.home_actl_view);
        home_group_view = findViewById(R.id.home_group_view);
        home_zx_view = findViewById(R.id.home_zx_view);
        home_bp_view = findViewById(R.id.home_bp_view);
        home_acrban2_view = findViewById(R.id.home_acrban2_view);
        home_nbrand_view = findViewById(R.id.home_nbrand_view);
        home_reco_view = findViewById(R.id.home_reco_view);
        home_reco3_view = findViewById(R.id.home_reco3_view);
        home_dfc_view = findViewById(R.id.home_dfc_view);
        home_fc_view = findViewById(R.id.home_fc_view);

        // The app bar and bottom pager are used only by setPage and initAppBarStatus.
        main_appbar=findViewById(R.id.main_appbar);
        view_but_pager=findViewById(R.id.view_but_pager);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // A refresh asks the parent for home data first and colours second. The results return
        // through setHomeData and setButImg, and the spinner keeps running until hideLoeading is
        // called.
        home_xnew_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (baseFragment != null) {
                    baseFragment.getHome();
                    baseFragment.getColor();
                }
            }
        });

    }

    /**
     * Must be called for refresh to work. The reference is only kept and is never cleared here.
     */
    public void setBaseFragment(NewBaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * 设置首页其他所有数据
     */
    public void setHomeData(NewHomeItem data) {
        // The floating view is hidden on every data push and is never shown again within this
        // class.
        home_fc_view.setVisibility(View.GONE);
        // The banner is replaced only when the new list is non-empty, so an empty or missing list
        // leaves the previous banners on screen. The shortcut entries follow the same rule below.
        if (!ListUtils.isEmpty(data.banner)) {
            home_banner_view.setAdvDatas(data.banner);
        }//banner图
        // The marquee, both across-banners and the top image get their data unconditionally, so
        // their views must handle empty values themselves.
        home_quee_view.setData(data.index_content);//文字滚动
        if (!ListUtils.isEmpty(data.app_entry)) {
            home_short_view.setData(data.app_entry,data.getApp_entry_num());
        }//快捷入口
        home_acrban1_view.setData(data.indexCentreBannerBelow, 0.21);//广告
        home_timg_view.setData(data);//顶部图片

        home_acrban2_view.setData(data.mainpushmiddle, 0.21);//广告
        // The list is remembered, then the bottom pager is rebuilt from it.
        recommendPic=data.recommendPic;
        setPage(data.recommendPic);
        // The five requests below are started back to back without waiting. Their answers may
        // arrive in any order, and each one touches only its own views, so no ordering between
        // them is needed.
        getFloor();
        getDiyFloor();
        getBrandFloor();
        getHomeAdv();
        getRightPop();

    }

    /**
     * 获取秒杀以下的数据
     */
    private void getFloor() {
        Map<String, String> map = new HashMap<>();
        // All three floor GET requests send the same client_type value.
        map.put("client_type", "1");
        OKHttp.get(map, "https://www.mall.example/api/promotion/ad/intact/activity_floor", new StringCallBack<HttpRoot<HomeXItem>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<HomeXItem>> response) {
                // A single response fills seven sections at once, from flash sale down to the
                // recommended topics.
                HomeXItem item = response.body().content;
                home_ms_view.setData(item.flashSaleData);//秒杀
                home_msx_view.setData(item.specialFlash);//秒杀专场
                home_actl_view.setData(item.promotional);//大促活动
                home_group_view.setData(item.groupPurchaseData);//拼团专区
                home_zx_view.setData(item.jingpinProduct);//精品专区


                home_bp_view.setData(item.hotProduct);//爆品推介
                home_reco3_view.setData(item.gift);//推荐专题


            }

            @Override
            public void onError(Response<HttpRoot<HomeXItem>> response) {
                // A failure is only logged. The sections keep whatever data they showed before.
                LogUtils.e(response.getException().getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取diy专区的数据
     */
    private void getDiyFloor() {
        Map<String, String> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://www.mall.example/api/promotion/ad/intact/diy_floor", new StringCallBack<HttpRoot<List<HomeDiyTitle>>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<List<HomeDiyTitle>>> response) {
                // The DIY title list is handed over whole, and the view decides how to lay it out.
                home_reco_view.setData(response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<List<HomeDiyTitle>>> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 品牌街
     */
    private void getBrandFloor() {
        Map<String, String> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://www.mall.example/api/promotion/ad/intact/brand_floor", new StringCallBack<HttpRoot<HomeXBrandList>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<HomeXBrandList>> response) {
                // The brand street view receives the whole HomeXBrandList.
                home_nbrand_view.setData(response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<HomeXBrandList>> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 弹框广告
     */
    private void getHomeAdv() {
        Map<String, Object> map = new HashMap<>();
        // Asks for page 1 with a page size of 1, so at most one popup ad comes back.
        map.put("position", "indexPopupCenter");
        map.put("pageNumber", 1);
        map.put("pageSize", 1);
        OKHttp.post(map, "https://www.mall.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeItem>>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                // No ad in the list means no popup, and nothing else changes.
                if (ListUtils.isEmpty(response.body().content.list)) {
                    return;
                }
                try {
                    HomeItem homeItem = response.body().content.list.get(0);
                    // getContext() is null once the fragment is detached, so no image load or
                    // popup is attempted then; the load follows this fragment's lifecycle, so a
                    // detach while it runs drops it before the popup is built.
                    if (getContext() != null) {
                        // 图片加载完成后再弹出广告
                        Glide.with(NewHomeFragment.this).load(homeItem.img).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // On a failed load no popup appears. Returning false
                                        // leaves the failure to Glide's normal handling.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        HomeAdvertisementPop pop = new HomeAdvertisementPop(getContext(), homeItem);
                                        pop.show();
                                        return false;
                                    }
                                }).preload();
                    }

                } catch (Exception e) {

                }

            }


        });
    }

    /**
     * 右侧悬浮广告图
     */
    private void getRightPop() {
        Map<String, Object> map = new HashMap<>();
        map.put("position", "indexPopupRight");
        OKHttp.post(map, "https://www.mall.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeBanner>>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                // The floating ad is hidden when there is no item or when the first item has no
                // image URL. Only the first item is ever used.
                if (ListUtils.isEmpty(response.body().content.list) || TextUtils.isEmpty(response.body().content.list.get(0).img)) {
                    home_dfc_view.isVis(false);
                    return;
                }
                home_dfc_view.isVis(true);
                home_dfc_view.setImg(response.body().content.list.get(0));

            }

            @Override
            public void onError(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                // A failed request hides the floating ad too, so a stale image from an earlier
                // load does not stay visible.
                home_dfc_view.isVis(false);
            }
        });
    }

    /**
     * Sets the theme colour and the optional image behind the page.
     */
    public void setButImg(HomeColorBean colorBean) {
        // A null bean changes nothing, so the previous colour and image remain.
        if (colorBean == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(colorBean.color)) {
                // Color.parseColor accepts strings such as "#FF0000" (red). The same colour goes
                // to the background, the header and the footer so they match. An unparseable
                // string throws, the catch swallows the error, and the image step below is then
                // skipped.
                new_home_butbg.setBackgroundColor(Color.parseColor(colorBean.color));
                home_xnew_refresh_top.setPrimaryColor(Color.parseColor(colorBean.color));
                home_xnew_refresh_but.setPrimaryColor(Color.parseColor(colorBean.color));
            }
            if (!TextUtils.isEmpty(colorBean.img)) {
                // The image is shown only when a URL is present. Otherwise the image view is
                // removed from layout with GONE.
                new_home_butimg.setVisibility(View.VISIBLE);
                ImgDown.load_null(new_home_butimg, colorBean.img);
            } else {
                new_home_butimg.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * hideLoadingView runs first. The null check covers a call before initView, and both finish
     * calls are made because either state might be active.
     */
    public void hideLoeading() {
        try {
            hideLoadingView();
            if (home_xnew_refresh == null) return;
            home_xnew_refresh.finishLoadMore();
            home_xnew_refresh.finishRefresh();
        } catch (Exception e) {

        }


    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id looked up in initView.
        return R.layout.frgament_home_new;
    }

    /**
     * 重启文字滚动
     */
    public void upQuee() {
        // The marquee is restarted only if initView has already run, so an early call does
        // nothing.
        if (home_quee_view != null) {
            home_quee_view.start();
        }

    }

    private void setPage(List<HomeBanner> recommendPic) {
        fragmentList.clear();// 不然会数据会繁殖
        // The pager always holds exactly one page, built from recommendPic. That page is given the
        // refresh footer.
        But2024fragment butFragment = But2024fragment.newInstance(recommendPic);
        butFragment.setButRefresh(home_xnew_refresh_but);
        fragmentList.add(butFragment);

        // 初始化pagerAdapter
        if (!ListUtils.isEmpty(fragmentList)) {
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
            view_but_pager.setAdapter(pagerAdapter);
        }

        // Drag handling is reinstalled on every data push, replacing the previous callback.
        initAppBarStatus();
    }

    /**
     * 允许直接拖动appbar滚动
     */
    private void initAppBarStatus() {
        // This relies on main_appbar being a direct child of a CoordinatorLayout whose params
        // already hold an AppBarLayout.Behavior. Otherwise the cast or the call below fails.
        CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) main_appbar.getLayoutParams();
        AppBarLayout.Behavior appbarLayoutBehavior = (AppBarLayout.Behavior) appBarLayoutParams.getBehavior();
        // canDrag always returns true, so a drag that starts on the app bar itself scrolls it,
        // whatever state the content below is in.
        appbarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }
}
