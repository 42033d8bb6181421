/*
 * "Mine" tab fragment that wires the header, asset, menu and bank views and routes their taps to
 * other screens. initView finds the child views and gives MinBohaiView a reference to this
 * fragment. initListener installs click handlers that mostly switch on an item's menuName, so the
 * labels from INIData decide the destination. initData and initEvery both request the asset
 * totals, and initEvery also refreshes the header and the bank state. Each request is guarded by a
 * flag, so a call made while one is in flight is dropped. MsgClass is bound to the header's
 * message view and unregistered in onDestroy.
 */
package com.brivivan.tr.main.page_min.min;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.user.AssetsBean;
import com.brivivan.tr.main.page_min.bohai.bean.BannkState;
import com.brivivan.tr.main.page_min.demand.DemandListActivity;
import com.brivivan.tr.main.page_min.feed.NewFeedbackActivity;
import com.brivivan.tr.main.page_min.information.InformationActivity;
import com.brivivan.tr.main.page_min.min.bean.AssetsItem;
import com.brivivan.tr.main.page_min.min.bean.MenuItem;
import com.brivivan.tr.main.page_min.min.view.MinBohaiView;
import com.brivivan.tr.main.page_min.min.view.MinButView;
import com.brivivan.tr.main.page_min.min.view.MinCenterView;
import com.brivivan.tr.main.page_min.min.view.MinTopView;
import com.brivivan.tr.main.page_min.msg.MsgClass;
import com.brivivan.tr.main.page_min.qual.QualActivity;
import com.brivivan.tr.main.page_min.set.SetActivity;
import com.brivivan.tr.main.page_min.switch_user.SwitchActivity;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.module.means.MeansActivity;
import com.brivivan.tr.module.order.OrderMangerActivity;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;
import com.brivivan.tr.ui.activits.CommonListActivity;
import com.brivivan.tr.web.CommonWebActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MinFragment extends BaseXFragment {

    private MinTopView min_top_view;
    private MinCenterView min_cen_view;
    private MinButView min_but_view;
    private MinBohaiView min_bohai_view;

    private MsgClass msgClass;

    public static MinFragment newInstance() {
        Bundle args = new Bundle();
        MinFragment fragment = new MinFragment();
        // The arguments bundle stays empty; nothing here reads from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        super.initView();
        min_top_view = findViewById(R.id.min_top_view);
        min_bohai_view = findViewById(R.id.min_bohai_view);
        // Hands MinBohaiView this fragment; getBannk is the one public request method here.
        min_bohai_view.setMinFragment(MinFragment.this);
        min_cen_view = findViewById(R.id.min_cen_view);
        min_but_view = findViewById(R.id.min_but_view);
        // Released in onDestroy. The null check there covers a fragment destroyed before initView
        // ran.
        msgClass = new MsgClass(getContext(), min_top_view.getMsgView());

    }

    @Override
    protected void initData() {
        // initData and initEvery may both call getZc. The isPost flag drops the second call if the
        // first has not finished.
        getZc();
    }

    @Override
    protected void initListener() {
        super.initListener();
    
        min_top_view.getOrderAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tab position is shifted by one because status 0 belongs to the all-orders
                // entry below. For example, tab index 2 (已完成) opens status 3.
                OrderMangerActivity.start(getContext(), position + 1);
            }
        });
        min_top_view.getOrderAll().setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // The all-orders entry opens status 0.
                OrderMangerActivity.start(getContext(), 0);
            }
        });
        min_top_view.getZcAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetsItem item = min_top_view.getZcAdapter().getData().get(position);
                // Dispatch is by label string, and a label with no case does nothing. Each number
                // passed equals the matching AssetsItem's first argument in INIData.
                switch (item.menuName) {
                    case "余额":
                        MeansActivity.start(getContext(), 0);
                        break;
                    case "积分":
                        MeansActivity.start(getContext(), 2);
                        break;
                    case "红包":
                        MeansActivity.start(getContext(), 5);
                        break;
                    case "优惠券":
                        MeansActivity.start(getContext(), 8);
                        break;
                }
            }
        });

        min_cen_view.getMyAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = min_cen_view.getMyAdapter().getData().get(position);
                // Dispatch is by label rather than position, so reordering INIData's list does not
                // change which screen a label opens.
                switch (item.menuName) {

                    case "积分订单":
                        CommonWebActivity.start(getContext(), "积分订单",
                                "https://appweb.shop.example/#/PointsOrder");
                        break;
                    case "我的收藏":
                        CommonListActivity.start(getContext(), 2, true);
                        break;
                    case "我的求购":
                        DemandListActivity.start(getContext());
                        break;
                    case "商品资料":
                        InformationActivity.start(getContext());
                        break;
                    case "我的资质":
                        // The qualification screen needs the user's licence list. While it is
                        // empty, a toast saying "data loading, please wait" is shown and nothing
                        // opens.
                        if (ListUtils.isEmpty(UserTool.getUser().licence)) {
                            ToastUtils.show("数据加载中,请稍后");
                            return;
                        }
                        QualActivity.start(getContext(), UserTool.getUser().licence);
                        break;
                    case "我的资产":
                        // Opens the same MeansActivity tab 0 as the 余额 asset tile.
                        MeansActivity.start(getContext(), 0);
                        break;
                    case "诊所小程序":
                        startHm();
                        break;
                }
            }
        });

        min_but_view.getQtAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = min_but_view.getQtAdapter().getData().get(position);
                // Same label-based dispatch for the bottom menu. Labels with no case are ignored.
                switch (item.menuName) {

                    case "设置":
                        SetActivity.start(getContext());
                        break;
                    case "切换会员":
                        SwitchActivity.start(getContext());
                        break;
                    case "帮助中心":
                        CommonWebActivity.start(getContext(), "帮助中心",
                                "https://appweb.shop.example/#/help");
                        break;
                    case "反馈":
                        NewFeedbackActivity.start(getContext());
                        break;
                }
            }
        });
    }

    // 启动 小程序
    private void startHm() {
        // Builds a WeChat OpenSDK handle with the app id and asks it to open the mini-program page
        // set below.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/login/login"; // 拉起小程序的页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // sendReq reports whether the request was sent. A false result shows a "failed to launch
        // mini-program" toast.
        boolean isSend = api.sendReq(req);
        if (!isSend) {
            ToastUtils.show("唤起小程序失败");
        }
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Reapplied on every initEvery: navigation bar color C7, with light status-bar icons
        // because statusBarDarkFont is false.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();

        // The header first shows the cached user. getZc and getBannk then refresh the assets and
        // bank state from the server.
        min_top_view.setData(UserTool.getUser());
    
        getZc();
        getBannk();
    }
 
    // 余额
    boolean isPost = true;

    /**
     * isPost is true when no asset request is running. It is set false before the request and
     * reset in onFinish, so a call made in between is skipped, not queued.
     */
    private void getZc() {
        if (!isPost) return;
        isPost = false;
        OKHttp.get("https://www.shop.example/api/user/assets/allAmount", new StringCallBack<HttpRoot<AssetsBean>>(getContext()) {

            @Override
            public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                // 更新余额
                UserTool.upZc(response.body().content);

                // The totals are passed to UserTool.upZc first, then shown in the header's asset
                // row.
                min_top_view.setZcData(response.body().content);
            }

            @Override
            public void onFinish() {
                isPost = true;
            }
        });
    }

    // 获取bannk
    boolean isBannk = true;

    /**
     * isBannk works like isPost but is reset in both onSuccess and onFailed, so a request that
     * ends either way allows the next call. Only code 200 updates the bank view; other codes leave
     * the current state shown.
     */
    public void getBannk() {
        if (!isBannk) return;
        isBannk = false;
        CommonApi.bannkCenter().submit(new RequestBack<ResponseData<BannkState>>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(ResponseData<BannkState> bannkStateResponseData) {
                isBannk = true;
                if (bannkStateResponseData.getCode() == 200) {
                    min_bohai_view.setData(bannkStateResponseData.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
                isBannk = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }
}
