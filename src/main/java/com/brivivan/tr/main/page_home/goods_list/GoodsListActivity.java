/*
 * Shows a goods list screen driven by one mutable GoodsWords filter object. start serialises the
 * initial filter into the intent, initCreate parses it back and records it as the baseline, and
 * every sort tap, search result or filter-drawer close writes into words and hands it to
 * goods_list_view.setData to reload. The filter drawer hosts ScreenFragment, which reaches the
 * same words through getWords and is driven through the IScreenUI methods here. A header banner is
 * filled from an ad request keyed by words.columnType, which also decides which of two refresh
 * layouts allows pull-to-refresh.
 */
package com.brivivan.tr.main.page_home.goods_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.dialog.ShortcutMenu;
import com.brivivan.tr.main.page_cate.new_cate.bean.NewCateBean;
import com.brivivan.tr.main.page_home.goods_list.bean.GoodsTopBean;
import com.brivivan.tr.main.page_home.goods_list.screen.ScreenFragment;
import com.brivivan.tr.main.page_home.goods_list.screen.imp.IScreenUI;
import com.brivivan.tr.main.page_home.goods_list.view.GoodsBannerView;
import com.brivivan.tr.main.page_home.goods_list.view.GoodsListView;
import com.brivivan.tr.main.page_home.goods_list.view.GoodsTopView;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_min.msg.MsgClass;
import com.brivivan.tr.module.hunt_list.HuntNewActivity;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.OnAppListener;
import com.brivivan.tr.tools.Tools;
import com.brivivan.tr.tools.item.GoodsItemGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseXActivity implements IScreenUI, OnAppListener.OnViewChangeListener {


    /**
     * Header container above the list; setGoodsView puts the banner in it, and initData also
     * passes it to goods_list_view.
     */
    private LinearLayout goods_lyout_view;
    /**
     * Outer refresh layout; initView disables it completely, and getGoodIndex turns
     * pull-to-refresh back on only when columnType is 1 or more.
     */
    private SmartRefreshLayout goods_refresh;

    private GoodsTopView goods_top_view;
    private GoodsListView goods_list_view;

    // 筛选页面
    private ScreenFragment screenFragment;
    /**
     * Right-side drawer holding the filter fragment; closing it is what triggers a filter reload.
     */
    private DrawerLayout drawerLayout;
    // 当前的筛选条件
    private GoodsWords words;

    /**
     * 跳转
     *
     * @param context 上下文
     * @param title   标题
     * @param words   初始条件
     */

    public static void start(Context context, String title, GoodsWords words) {
        // A null title is stored as an empty string; words travels as a fastjson JSON string and
        // is parsed back in initCreate.
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setToolbarRightView(getRight());
        // 处理传递过来的条件
        Intent intent = getIntent();
        // Every branch below leaves words non-null, which saveInitValue and all later handlers
        // rely on.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String words_json = intent.getStringExtra("words");
            // 设置标题
            setTitleText(title);
            // 设置初始条件
            try {
                words = JSONObject.parseObject(words_json, GoodsWords.class);
                // When parsing yields null, a blank GoodsWords is used instead.
                if (words == null) {
                    words = new GoodsWords();
                }
            } catch (Exception e) {
                // On a parse failure the screen is finished, but words is still assigned so that
                // saveInitValue below does not hit a null field.
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }
        } else {
            words = new GoodsWords();
        }
        // 存下当前条件作为初始条件
        words.saveInitValue();
        Tools.getUpApp(this);
    }

    @Override
    protected void initView() {
        goods_lyout_view = findViewById(R.id.goods_lyout_view);
        goods_refresh = findViewById(R.id.goods_refresh);
        // Both gestures start disabled; getGoodIndex later decides whether pull-to-refresh is
        // turned back on here.
        goods_refresh.setEnableRefresh(false);
        goods_refresh.setEnableLoadMore(false);
        goods_top_view = findViewById(R.id.goods_top_view);
        goods_list_view = findViewById(R.id.goods_list_view);

        drawerLayout = findViewById(R.id.drawerlayout);
        screenFragment = ScreenFragment.newInstance();
        // The banner must exist before the response in getGoodIndex calls setAdvDatas on it.
        setGoodsView();
        // 显示筛选的fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_srceen,
                screenFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();

        goods_top_view.setMRstate();
        // Hands the outer refresh layout and the header container to the list view before the
        // first banner request.
        goods_list_view.setRefresh(goods_refresh, goods_lyout_view);

        getGoodIndex();

    }


    @Override
    protected void initListener() {
        super.initListener();

        goods_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Outer pull-to-refresh only reloads the list; the banner request in getGoodIndex
                // is not repeated.
                goods_list_view.refresh();
            }
        });

        goods_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data list, so the tapped Goods is read
                // straight from it.
                Goods goods = goods_list_view.getAdapter().getData().get(position);

                switch (view.getId()) {
                    case R.id.regm_lyout:
                        GoodsItemGo.goods_start(GoodsListActivity.this, goods);
                        break;

                    case R.id.regm_add:
                        GoodsItemGo.goods_add(GoodsListActivity.this, goods);
                        break;
                }
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Both calls pass false flags to the fragment before the comparison below.
                screenFragment.changeCompany(false, false);
                screenFragment.changeCate(false, null, false);
                // 抽屉关闭后,判断是否和历史数据相同,如果相同不更新页面.不相同时,更新页面

                if (words != null) {
                    // Reloads only when the string form of words differs from getOldString, so
                    // opening and closing the drawer without a change sends no request.
                    String old_str = words.getOldString();
                    String now_str = words.toString();
                    if (!now_str.equals(old_str)) {
                        goods_list_view.setData(words);
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    private void setGoodsView() {
        // The banner is created once and reused; clearing the container first keeps exactly one
        // banner child however often this runs.
        if (goods_banner_view == null) {
            goods_banner_view = new GoodsBannerView(this);
        }

        goods_lyout_view.removeAllViews();
        goods_lyout_view.addView(goods_banner_view);
    }

    private GoodsBannerView goods_banner_view;

    @Override
    public void onBackPressed() {
        // 当fragment没有拦截点击事件时，才可以被处理
        if (screenFragment == null || !screenFragment.onBackPressed()) {
            // Reached only when the fragment did not consume back: an open drawer is closed first,
            // otherwise the screen finishes.
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);

            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // msgClass is created in getRight, so it is unregistered here only if the toolbar view was
        // built.
        if (msgClass != null) {
            msgClass.unRegister();
        }

    }

    @Override
    public GoodsWords getWords() {
        // Returns the live object rather than a copy, so the filter fragment edits the same
        // conditions this screen reloads with.
        return words;
    }

    @Override
    public void changeCompany(boolean is_show, boolean is_update) {
        screenFragment.changeCompany(is_show, is_update);
    }

    @Override
    public void changeCate(boolean is_show, NewCateBean bean, boolean is_update) {
        screenFragment.changeCate(is_show, bean, is_update);
    }

    @Override
    public void update() {
        screenFragment.update();
    }

    @Override
    public void onReset() {
        screenFragment.onReset();
    }

    @Override
    public void onEnsure() {
        // Closing the drawer fires onDrawerClosed, which does the compare-and-reload; confirming
        // never calls setData directly.
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 122 is the request code getRight passes to HuntNewActivity. Only that request with
        // result 56 and non-null data copies searchType (default 0) and keyWords into words.
        if (requestCode == 122 && resultCode == 56 && data != null) {
            words.searchType = data.getIntExtra("searchType", 0);
            words.keyWords = data.getStringExtra("keyWords");
        }

        // The list is reloaded after every returned result, whether or not the search fields
        // changed.
        goods_list_view.setData(words);
    }

    @Override
    public void onCallback(int code, Object... values) {
        // values[0] is the selected tab. For types 0 to 2, values[1] is compared with 2: 2 gives
        // sortOrder 0 and anything else gives 1, so values {1, 2} sets sortType 1 and sortOrder 0.
        // Types outside 0 to 4 are ignored.
        if (code == 101) {// 筛选框事件处理
            int type = (int) values[0];// 筛选类型
            switch (type) {
                case 0:
                    words.sortType = 2;
                    words.sortOrder = ((int) values[1] != 2) ? 1 : 0;
                    goods_list_view.setData(words);
                    break;
                case 1:
                    words.sortType = 1;
                    words.sortOrder = ((int) values[1] != 2) ? 1 : 0;
                    goods_list_view.setData(words);
                    break;
                case 2:
                    words.sortType = 3;
                    words.sortOrder = ((int) values[1] != 2) ? 1 : 0;
                    goods_list_view.setData(words);
                    break;
                case 3:
                    // Type 3 always uses sortOrder 1 and never reads values[1].
                    words.sortType = 6;
                    words.sortOrder = 1;
                    goods_list_view.setData(words);
                    break;
                case 4:// 筛选
                    // Opening the drawer does not reload; the reload waits for onDrawerClosed.
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    break;
            }
        }
    }


    private MsgClass msgClass;
    /**
     * Created on the first tap of the more button and reused on later taps.
     */
    private ShortcutMenu shortcutMenu;

    private View getRight() {
        View view = View.inflate(this, R.layout.view_goods_right_top, null);
        ImageView iv_btn_more = view.findViewById(R.id.iv_btn_more);
        ImageView iv_btn_hunt = view.findViewById(R.id.iv_btn_hunt);

        // msgClass holds the more button and is released in onDestroy.
        msgClass = new MsgClass(this, iv_btn_more);
        iv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(GoodsListActivity.this);
                }
                shortcutMenu.show();
            }
        });
        iv_btn_hunt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // onActivityResult checks for request code 122 before copying search results into
                // words.
                HuntNewActivity.start(GoodsListActivity.this, 122);
            }
        });
        return view;
    }


    /**
     * 获取顶部广告数据
     */
    public void getGoodIndex() {
        // A columnType below 1 shows the top view and lets only the list view's own refresh layout
        // pull; 1 or more hides it and lets only the outer layout pull, so exactly one of the two
        // is enabled.
        if (words.columnType < 1) {
            goods_top_view.setVisibility(View.VISIBLE);
            goods_refresh.setEnableRefresh(false);// 禁止下拉刷新
            goods_list_view.getRefresh().setEnableRefresh(true);
        } else {
            goods_top_view.setVisibility(View.GONE);
            goods_refresh.setEnableRefresh(true);
            goods_list_view.getRefresh().setEnableRefresh(false);
        }
        // page_name carries the numeric columnType, and client_type is the fixed string 1.
        Map map = new HashMap<>();
        map.put("page_name", words.columnType);
        map.put("client_type", "1");
        OKHttp.get(map, "https://www.shop.example/api/promotion/ad/index", new StringCallBack<HttpRoot<GoodsTopBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<GoodsTopBean>> response) {
                GoodsTopBean bean = response.body().content;
                // Empty content leaves the banner unchanged; otherwise only specialPoster is used,
                // wrapped in a one-element list for the banner view.
                if (bean == null) return;

                if (bean.specialPoster != null) {
                    List<HomeBanner> banners = new ArrayList<>();
                    banners.add(response.body().content.specialPoster);
                    goods_banner_view.setAdvDatas(banners);
                }
            }
        });
    }
}
