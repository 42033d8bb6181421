/*
 * Hosts the home screen's top bar, tab strip and ViewPager. initData shows the loading view and
 * starts two independent requests, one for the home content (getHome) and one for the style colors
 * (getColor). The first successful getHome builds the tabs once, as a fixed "推荐" page backed by
 * NewHomeFragment followed by one XNewMoreFrgament per server tab that has a goods package. Every
 * later success only pushes fresh data into NewHomeFragment. getColor tints the top bar
 * immediately and leaves the lower color for the next getHome success to hand on. setButIcon must
 * be called before data arrives, because both getHome and initEvery use bottomBar.
 */
package com.brivivan.tr.main.page_home.home.xhome;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.ui.other.CmToast;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.base.xxbase.XXPopup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.main.page_home.home.bean.HomeColorBean;
import com.brivivan.tr.main.page_home.home.bean.NewHomeItem;
import com.brivivan.tr.main.page_home.home.view.BottomBar;
import com.brivivan.tr.main.page_home.home.xnew_home.XNewMoreFrgament;
import com.brivivan.tr.main.page_min.msg.MsgActivity;
import com.brivivan.tr.main.page_min.msg.MsgClass;
import com.brivivan.tr.main.page_prom.PromFragment;
import com.brivivan.tr.module.hunt_list.HuntNewActivity;
import com.brivivan.tr.module.qr.CaptureActivity;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.MyPagerAdapter;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.Tools;
import com.brivivan.tr.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewBaseFragment extends BaseXFragment {
    private SlidingTabLayout view_tab_top;
    private View home_nodata, home_loading;
    /**
     * Created once in initCreate and always kept as the first ViewPager page.
     */
    private NewHomeFragment newHomeFragment;
    private PromFragment promFragment;
    private MsgClass msgClass;
    private ImageView btn_msg;
    private LinearLayout ll_btn_search;
    /**
     * The tab titles and their pages are kept index-aligned, so stringList.get(i) labels
     * fragmentList.get(i).
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;
    private MyPagerAdapter pagerAdapter;
    private ViewPager pager;
    private ImageView btn_qd,btn_qr;
    private BottomBar bottomBar;
    private RelativeLayout new_home_topbg;
    private ImageView new_home_topimg;

    public static NewBaseFragment newInstance() {
        Bundle args = new Bundle();
        NewBaseFragment fragment = new NewBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);

        stringList = new ArrayList<>();//标签数据
        fragmentList = new ArrayList<>();//新增页面fragment
        newHomeFragment = NewHomeFragment.newInstance();//首页fragment
        // Gives the home fragment a back-reference to this host before any data reaches it.
        newHomeFragment.setBaseFragment(this);
    }

    @Override
    protected void initView() {
        super.initView();

        new_home_topbg = findViewById(R.id.new_home_topbg);
        new_home_topimg = findViewById(R.id.new_home_topimg);
        view_tab_top = findViewById(R.id.simple_sliding_tab);
        home_loading = findViewById(R.id.home_loading);
        home_nodata = findViewById(R.id.home_nodata);
        btn_msg = findViewById(R.id.btn_msg);
        ll_btn_search = findViewById(R.id.ll_btn_search);
        pager = findViewById(R.id.pager);
        btn_qd = findViewById(R.id.btn_qd);
        btn_qr = findViewById(R.id.btn_qr);
        btn_msg = findViewById(R.id.btn_msg);
    }

    @Override
    protected void initListener() {
        super.initListener();

        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MsgActivity.start(getContext());
            }
        });

        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                CommonWebActivity.start(getContext(), "签到", "http://appweb.shop.example/#/mySign");
            }
        });
        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                CommonWebActivity.start(getContext(), "签到", "http://appweb.shop.example/#/mySign");
            }
        });

        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                HuntNewActivity.start(getContext());
            }
        });

        //加载失败
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Retry shows the loading view again. A successful getHome hides both views, while
                // onError shows this no-data view again.
                home_loading.setVisibility(View.VISIBLE);
                getHome();
            }
        });

        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Without camera permission, an explanation popup appears first and its button
                // starts the request. When permission is already granted, iniPermission is called
                // directly and the scanner opens at once.
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                if (!Tools.isPermissions(getActivity(), permissions)) {
                    new XXPopup(getActivity(), "操作相机拍摄\n需要使用相机权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iniPermission();
                        }
                    }).show();
                } else {
                    iniPermission();
                }
            }
        });
    }

    /**
     * colorBut holds the "backgranddown" style entry. isColorUp marks that getColor has produced
     * it and it has not yet been passed to NewHomeFragment.
     */
    private HomeColorBean colorBut;
    private boolean isColorUp;

    @Override
    protected void initData() {
        super.initData();
        home_loading.setVisibility(View.VISIBLE);//开启loding
        getHome();
        // Both requests run concurrently. If the color response arrives after the home response
        // has been handled, colorBut reaches NewHomeFragment only on the next successful getHome,
        // for example after a retry.
        getColor();
    }

    //获取背景和颜色值
    public void getColor() {
        Map<String, String> map = new HashMap<>();
        map.put("client_type", "1");//客户端类型
        OKHttp.get(map, "https://www.shop.example/api/promotion/ad/intact/style_info", new StringCallBack<HttpRoot<List<HomeColorBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<HomeColorBean>>> response) {
                // An empty style list leaves isColorUp false and the top bar untouched.
                if (!ListUtils.isEmpty(response.body().content)) {
                    List<HomeColorBean> content = response.body().content;
                    HomeColorBean homeColorBean_down = null;
                    HomeColorBean homeColorBean_up = null;
                    HomeColorBean homeColorBean_flot = null;
                    // If several entries share a position value, the last one in the list wins.
                    for (int i = 0; i < content.size(); i++) {
                        if (content.get(i).position.equals("backgrandup")) {
                            homeColorBean_up = content.get(i);
                        }

                        if (content.get(i).position.equals("font")) {
                            homeColorBean_flot = content.get(i);
                        }

                        if (content.get(i).position.equals("backgranddown")) {
                            homeColorBean_down = content.get(i);
                        }
                    }
                    // The flag is set even when no "backgranddown" entry was found, in which case
                    // setButImg later receives null.
                    isColorUp = true;
                    colorBut = homeColorBean_down;
                    setTopImg(homeColorBean_up, homeColorBean_flot);
                }
            }

            @Override
            public void onError(Response<HttpRoot<List<HomeColorBean>>> response) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //获取数据
    public void getHome() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", 0);//页面标识
        map.put("client_type", "1");//客户端类型
        OKHttp.get(map, "https://www.shop.example/api/promotion/ad/index", new StringCallBack<HttpRoot<NewHomeItem>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<NewHomeItem>> response) {
                // If content is null, the posted runnable throws on data.indexTabCustomize. The
                // catch logs it and swaps the loading view for the no-data view, as onError does.
                NewHomeItem data = response.body().content;
                if (newHomeFragment == null) {
                    return;
                }
                // A zero delay still queues the work behind the current message on the UI thread.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //如果没加载 或者 加载失败
                            if (ListUtils.isEmpty(stringList)) {
                                clearList();
                                //添加标签数据
                                if (!ListUtils.isEmpty(data.indexTabCustomize)) {
                                    for (int i = 0; i < data.indexTabCustomize.size(); i++) {
                                        //如果此标签没有绑定商品包则跳过此标签
                                        if (data.indexTabCustomize.get(i).goods_package_id == null) {
                                            continue;
                                        }
                                        stringList.add(TextUtils.isEmpty(data.indexTabCustomize.get(i).name) ? "暂无" : data.indexTabCustomize.get(i).name);
                                        //添加对应标签的fragment页
                                        fragmentList.add(XNewMoreFrgament.newInstance(data.indexTabCustomize.get(i)));
                                    }
                                }

                                //加载标签
                                pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                                pager.setAdapter(pagerAdapter);
                                view_tab_top.setViewPager(pager);
                                // The offscreen limit equals the tab count, so every tab page
                                // stays alive once created; three tabs give a limit of 3.
                                pager.setOffscreenPageLimit(stringList.size());//fragment预加载的页面数量
                            }

                            newHomeFragment.setHomeData(data);//给首页fragment身上传值
                            // This throws if setButIcon was not called first. The catch below
                            // then shows the no-data view.
                            bottomBar.getHuoDong(promFragment,false);// 获取活动消息

                            // The flag is consumed here so the same color is applied only once per
                            // getColor success.
                            if (isColorUp) {
                                isColorUp = false;
                                newHomeFragment.setButImg(colorBut);
                            }

                            home_nodata.setVisibility(View.GONE);
                            home_loading.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                            home_nodata.setVisibility(View.VISIBLE);
                            home_loading.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }

            @Override
            public void onError(Response<HttpRoot<NewHomeItem>> response) {
                // Failure swaps the loading view for the tappable no-data view and shows the
                // exception's message as a toast.
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so NewHomeFragment's own loading
                // indicator is always cleared.
                if (newHomeFragment != null) {
                    newHomeFragment.hideLoeading();
                }
            }
        });
    }

    //顶部颜色值
    public void setTopImg(final HomeColorBean homeColorBean_up, final HomeColorBean homeColorBean_flot) {
        // Posted to the UI thread after the tab strip is attached. Color.parseColor throws
        // IllegalArgumentException on a malformed color string, which ends the work there.
        view_tab_top.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //顶部背景图（上）
                    if (homeColorBean_up != null) {
                        if (!TextUtils.isEmpty(homeColorBean_up.color)) {
                            new_home_topbg.setBackgroundColor(Color.parseColor(homeColorBean_up.color));
                        }
                        // The image is loaded even when the color string is empty.
                        ImgDown.load_null_750(new_home_topimg, homeColorBean_up.img);
                    }

                    //顶部字体颜色（下 tab）
                    if (homeColorBean_flot != null && !TextUtils.isEmpty(homeColorBean_flot.color)) {
                        // One color is used for selected text, unselected text and the indicator
                        // alike.
                        view_tab_top.setTextSelectColor(Color.parseColor(homeColorBean_flot.color)); //设置字体选中颜色
                        view_tab_top.setTextUnselectColor(Color.parseColor(homeColorBean_flot.color)); //设置字体未选中颜色
                        view_tab_top.setIndicatorColor(Color.parseColor(homeColorBean_flot.color));
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister happens only if a MsgClass instance was set.
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }

    //首页tab标签数据
    private void clearList() {
        //底部跳过推荐外其他数据
        if (!ListUtils.isEmpty(stringList)) {
            // On a second call only titles equal to "推荐" survive, so a server tab with that exact
            // name would also be kept.
            for (Iterator<String> iterator = stringList.iterator(); iterator.hasNext(); ) {
                String tabName = iterator.next();
                if (!tabName.equals("推荐")) {
                    iterator.remove();
                }
            }
        } else {
            //加入推荐
            stringList.add("推荐");
        }

        //首页fragm跳过页面外其他数据
        if (!ListUtils.isEmpty(fragmentList)) {
            // The NewHomeFragment instance is kept and every other page is removed. An empty list
            // gets newHomeFragment as its first page, which matches the "推荐" title at the same
            // index.
            for (Iterator<Fragment> iterator = fragmentList.iterator(); iterator.hasNext(); ) {
                Fragment fragment = iterator.next();
                if (fragment instanceof NewHomeFragment) {
                    //判断为首页则跳过删除
                    LogUtils.e("首页");
                } else {
                    iterator.remove();
                }
            }
        } else {
            //加入首页
            fragmentList.add(newHomeFragment);
        }
    }

    private void iniPermission() {
        // PermissionX reports the outcome in onResult, and the scanner opens only when the camera
        // permission was granted.
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            CaptureActivity.start(getContext());
                        } else {
                            CmToast.showShort(getContext(), "请开启相机权限");
                        }
                    }
                });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // The status and navigation bars are restyled and an app update check runs each time this
        // hook fires, followed by refreshing NewHomeFragment's queue and the activity badge.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
        Tools.getUpApp(getContext());//app更新

        if (newHomeFragment != null) {
            newHomeFragment.upQuee();
        }

        // bottomBar must already be set through setButIcon, or this throws.
        bottomBar.getHuoDong(promFragment,false);// 获取活动消息
    }

    /**
     * The host has to inject the bottom bar before initData or initEvery runs.
     */
    public void setButIcon(BottomBar bottomBar){
        this.bottomBar = bottomBar;
    }

    /**
     * This fragment is passed to bottomBar.getHuoDong on each data load and in initEvery.
     */
    public void setProm(PromFragment promFragment) {
        this.promFragment = promFragment;
    }
}
