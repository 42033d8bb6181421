/*
 * Builds the home screen shell: a top bar with sign-in, search, message and scan buttons, a
 * marquee, and a tab strip over a ViewPager whose first page is an XNewHomeFragment. initData
 * starts two independent requests. getColor stores theme colors and raises isColorUp. getHome
 * builds the tabs once, applies any pending colors and hands the data to the home page. Colors are
 * applied only inside getHome's success path, so colors that arrive after it wait for the next
 * getHome, such as the retry from the no-data view.
 */
package com.brivivan.tr.main.page_home.home.xnew_home;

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
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.base.xxbase.XXPopup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.HomeNav;
import com.brivivan.tr.main.page_home.home.bean.HomeColorBean;
import com.brivivan.tr.main.page_home.home.bean.NewHomeItem;
import com.brivivan.tr.main.page_home.home.view.quee.MqrqussList;
import com.brivivan.tr.main.page_home.home.view.quee.XHomeMarqueeView;
import com.brivivan.tr.main.page_min.msg.MsgActivity;
import com.brivivan.tr.main.page_min.msg.MsgClass;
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

public class XNewBaseFragment extends BaseXFragment {

    private RelativeLayout home_pt_lyout;
    private View home_loading, home_nodata;
    private ImageView btn_msg;
    private LinearLayout ll_btn_search;
    private ImageView btn_qd;
    private ImageView btn_qr;

    /**
     * Created in initCreate and always kept as the first pager page by clearList; getHome's
     * success path stops early when it is null.
     */
    private XNewHomeFragment newHomeFragment;
    private ArrayList<HomeNav> lowList;

    /**
     * stringList and fragmentList run in parallel: index i holds the title and the page of tab i,
     * and MyPagerAdapter receives both lists.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;

    private RelativeLayout new_home_topbg;
    private ImageView new_home_topimg;
    private SlidingTabLayout simple_sliding_tab;
    private ViewPager pager;
    private MyPagerAdapter pagerAdapter;
    private MsgClass msgClass;
    /**
     * Theme entries captured by getColor and kept until getHome applies them; the three values may
     * be null when the server sends no entry for a position.
     */
    private HomeColorBean colorTop;
    private HomeColorBean colorTxt;
    private HomeColorBean colorBut;
    /**
     * Set by getColor when new colors are stored and cleared by getHome once it applies them, so
     * each set of colors is applied once.
     */
    private boolean isColorUp;
    private XHomeMarqueeView home_quee_view;

    /**
     * The bundle is empty; nothing in this fragment reads its arguments.
     */
    public static XNewBaseFragment newInstance() {
        Bundle bundle = new Bundle();
        XNewBaseFragment fragment = new XNewBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        lowList = new ArrayList<>();
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        // Created before any view or request exists so that both getHome callbacks can reach it.
        newHomeFragment = XNewHomeFragment.newInstance();
    }


    @Override
    protected void initView() {
        super.initView();
        new_home_topbg = findViewById(R.id.new_home_topbg);
        new_home_topimg = findViewById(R.id.new_home_topimg);
        home_pt_lyout = findViewById(R.id.home_pt_lyout);
        home_loading = findViewById(R.id.home_loading);
        home_nodata = findViewById(R.id.home_nodata);
        btn_msg = findViewById(R.id.btn_msg);
        ll_btn_search = findViewById(R.id.ll_btn_search);
        pager = findViewById(R.id.pager);
        simple_sliding_tab = findViewById(R.id.simple_sliding_tab);
        home_quee_view = findViewById(R.id.home_quee_view);

        btn_qd = findViewById(R.id.btn_qd);
        btn_qr = findViewById(R.id.btn_qr);
        btn_msg = findViewById(R.id.btn_msg);

        // The MsgClass instance is bound to the message button and must be unregistered, which
        // onDestroy does.
        msgClass = new MsgClass(getContext(), btn_msg);
    }

    @Override
    protected void initListener() {
        super.initListener();

        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(), "签到", "https://appweb.store.example/#/mySign");
            }
        });
        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntNewActivity.start(getContext());
            }
        });

        // The no-data view doubles as a retry button: it shows the spinner and reruns both
        // requests, which is also how late-arriving colors get applied.
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_loading.setVisibility(View.VISIBLE);
                getColor();
                getHome();
            }
        });

        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without camera permission, a popup explains the need first and its confirm
                // button starts the request; with permission, the request runs directly and the
                // callback still decides.
                String[] perm = {Manifest.permission.CAMERA};
                if (!Tools.isPermissions(getActivity(), perm)) {
                    new XXPopup(getActivity(), "为了识别条码信息\n我们需要申请您设备的相机权限", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    iniPermission();
                                }
                            }).
                            show();
                } else {
                    iniPermission();
                }
            }
        });
    }

    private void iniPermission()
    {
        PermissionX.init(getActivity()).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // The scanner opens only when every requested permission was granted; any denial
                // just shows a toast.
                if (allGranted)
                {
                    CaptureActivity.start(getContext());
                }
                else
                {
                    CmToast.showShort(getContext(), "请开启相机权限");
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The spinner stays up until getHome either fills the page or shows the no-data view.
        home_loading.setVisibility(View.VISIBLE);
        getColor();
        getHome();
    }

    public void getHome() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", 0);
        map.put("client_type", "1");
        // A successful response assumes the body and its content are present; only newHomeFragment
        // is checked for null.
        OKHttp.get(map, "https://www.store.example/api/promotion/ad/index", new StringCallBack<HttpRoot<NewHomeItem>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<NewHomeItem>> response) {
                NewHomeItem data = response.body().content;
                if (newHomeFragment == null) {
                    return;
                }
                newHomeFragment.hideLoeading();
                // A zero delay still defers the UI work to a later pass of the main message queue
                // instead of running it inside the network callback.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Tabs are built only once; later refreshes just update the home data
                        if (ListUtils.isEmpty(stringList)) {
                            // The outer check saw an empty stringList, so clearList seeds the home
                            // title and newHomeFragment at index 0 before the custom tabs are
                            // added.
                            clearList();
                            if (!ListUtils.isEmpty(data.indexTabCustomize)) {
                                for (int i=0; i<data.indexTabCustomize.size(); i++)
                                {
                                    // Only entries with a goods_package_id become tabs, and a
                                    // blank name gets a fixed placeholder title. For example,
                                    // three entries with one lacking an id give the home tab plus
                                    // two more.
                                    if (data.indexTabCustomize.get(i).goods_package_id!=null) {
                                        stringList.add(TextUtils.isEmpty(data.indexTabCustomize.get(i).name) ? "暂无" : data.indexTabCustomize.get(i).name);
                                        fragmentList.add(XNewMoreFrgament.newInstance(data.indexTabCustomize.get(i)));
                                    }
                                }
                            }
                            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                            pager.setAdapter(pagerAdapter);
                            simple_sliding_tab.setViewPager(pager);
                            // The limit equals the tab count, so no page is ever destroyed. With
                            // three tabs, a limit of three keeps both other pages alive from any
                            // position.
                            pager.setOffscreenPageLimit(stringList.size());
                        }
                        try
                        {
                            // With only the home tab (size 1) the strip is hidden and the pager
                            // shows just the home page.
                            if (stringList.size()>1)
                            {
                                simple_sliding_tab.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                simple_sliding_tab.setVisibility(View.GONE);
                            }

                            // Colors apply here only if getColor succeeded before this point;
                            // otherwise isColorUp stays set for a later getHome.
                            if (isColorUp)
                            {
                                isColorUp = false;
                                setTopImg(colorTop, colorTxt);

                                newHomeFragment.setButImg(colorBut);
                            }
                        }
                        catch (Exception e)
                        {
                            LogUtils.e(e);
                        }


                        // The data goes to the home page on every success, even when the tabs were
                        // already built, so refreshes update the content without rebuilding the
                        // pager.
                        newHomeFragment.setHomeData(XNewBaseFragment.this, data);
                        home_nodata.setVisibility(View.GONE);
                        home_loading.setVisibility(View.GONE);
                    }
                }, 0);
            }

            @Override
            public void onError(Response<HttpRoot<NewHomeItem>> response) {
                // A failure shows the tappable no-data view and reports the exception message as a
                // toast as well as in the log.
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
                newHomeFragment.hideLoeading();
                LogUtils.e(response.getException().getMessage());
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getColor() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://www.store.example/api/promotion/ad/intact/style_info", new StringCallBack<HttpRoot<List<HomeColorBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<HomeColorBean>>> response) {
                // An empty or missing list returns without touching isColorUp, so earlier stored
                // colors remain pending or applied as before.
                if (ListUtils.isEmpty(response.body().content)) {
                    return;
                }
                List<HomeColorBean> hcb = response.body().content;
                HomeColorBean backgrandup = null;
                HomeColorBean flot = null;
                HomeColorBean backgranddowm = null;
                // Every entry is checked against all three positions, so when a position repeats,
                // the last matching entry wins.
                for (int i=0; i<hcb.size(); i++) {
                    if (hcb.get(i).position.equals("backgrandup")) {
                        backgrandup = hcb.get(i);
                    }
                    if (hcb.get(i).position.equals("font")) {
                        flot = hcb.get(i);
                    }
                    if (hcb.get(i).position.equals("backgranddown")) {
                        backgranddowm = hcb.get(i);
                    }
                }

                // Colors are applied once the home data has been loaded
                isColorUp = true;
                // The lower background entry goes to the home page's button image, while the upper
                // background and font entries go to setTopImg.
                colorBut = backgranddowm;
                colorTop = backgrandup;
                colorTxt = flot;
            }

            @Override
            public void onError(Response<HttpRoot<List<HomeColorBean>>> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The work is posted to the tab strip's queue, so it runs after the current call returns. Each
     * part is skipped when its entry or color is missing; a color the parser rejects ends the
     * work there. The font color is used for selected text, unselected text and the indicator,
     * so tabs differ only by indicator position.
     */
    public void setTopImg(HomeColorBean backgrandup, HomeColorBean flot) {
        simple_sliding_tab.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (backgrandup != null && !TextUtils.isEmpty(backgrandup.color)) {
                        new_home_topbg.setBackgroundColor(Color.parseColor(backgrandup.color));
                        // The header image is loaded only together with a valid background color; an
                        // entry with an image but no color changes nothing.
                        ImgDown.load_null(new_home_topimg, backgrandup.img);
                    }
                    if (flot != null && !TextUtils.isEmpty(flot.color)) {
                        simple_sliding_tab.setTextSelectColor(Color.parseColor(flot.color));
                        simple_sliding_tab.setTextUnselectColor(Color.parseColor(flot.color));
                        simple_sliding_tab.setIndicatorColor(Color.parseColor(flot.color));
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgClass != null)
        {
            msgClass.unRegister();
        }
    }

    // Keeps only the home tab and its fragment, adding them if the lists are empty
    private void  clearList()
    {
        // A non-empty list loses every title except the home title; an empty list gets the home
        // title, so the result is always a single home entry.
        if (!ListUtils.isEmpty(stringList))
        {
            Iterator<String> iterator = stringList.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().equals("首页"))
                {
                    iterator.remove();
                }
            }
        }
        else
        {
            stringList.add("首页");
        }

        // Fragments are filtered by type: any XNewHomeFragment stays and every other page is
        // removed; an empty list receives newHomeFragment.
        if (!ListUtils.isEmpty(fragmentList))
        {
            Iterator<Fragment> iterator = fragmentList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof XNewHomeFragment)
                {
                    continue;
                }
                iterator.remove();
            }
        }
        else
        {
            fragmentList.add(newHomeFragment);
        }
    }


    private void getQuee(){
        // On success the marquee shows the returned content; failures are ignored, so the marquee
        // keeps whatever it last showed.
        CommonApi.messageNotification().submit(new RequestBack<ResponseData<List<MqrqussList>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<MqrqussList>> data) {
                home_quee_view.setData(data.getContent());
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Sets a fixed navigation bar color and light status bar icons, then refreshes the marquee
        // messages.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
        getQuee();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_xnew_base;
    }
}
