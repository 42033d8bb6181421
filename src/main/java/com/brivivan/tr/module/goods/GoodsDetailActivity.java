/*
 * Hosts the goods detail screen for one goods id. It switches between a goods fragment and a
 * detail fragment through a title radio group, and offers a view-history popup and a WeChat web
 * share. start puts the id in the Intent. initIntent reads it, and initView builds both fragments
 * from it, so the id must be read first. The Jzvd video player is resumed, paused and released
 * with the activity, and it gets the first chance at the back key.
 */
package com.brivivan.tr.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.goods_del.GdelLsjl;
import com.brivivan.tr.dialog.ShortcutMenu;
import com.brivivan.tr.main.page_min.msg.MsgClass;
import com.brivivan.tr.module.full_list.bean.GoodsDetail;
import com.brivivan.tr.module.goods.fragment.DetailFragment;
import com.brivivan.tr.module.goods.fragment.GoodFragment;
import com.brivivan.tr.module.goods.pop.GoodsLsPop;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ShareInvoiceUtils;

import java.util.List;

public class GoodsDetailActivity extends BaseXActivity {

    private TextView tvTitleCenter;
    private ImageView ivBtnMore;
    private ImageView iv_btn_ls;
    private LinearLayout gdel_title_fx;
    private RadioGroup radioGroupTitle;

    private ShortcutMenu shortcutMenu;
    private GoodFragment goodFragment;
    private DetailFragment detailFragment;

    private int goodsId;
    /**
     * Set by playCensus and only used there, to ignore calls after the first.
     */
    private boolean hasCensus = false;
    /**
     * Created in initView with the more button and unregistered in onDestroy.
     */
    public MsgClass msgClass;

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // The base title and top bars are hidden because this layout has its own title row.
        isTitleVisible(false);
        isTopVisible(false);
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1, and any negative id closes the screen.
            goodsId = intent.getIntExtra("goodsId", -1);
            if (goodsId < 0) {
                // finish only schedules closing, so code after this call in the same flow still
                // runs.
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        ivBtnMore = findViewById(R.id.iv_btn_more);
        iv_btn_ls = findViewById(R.id.iv_btn_ls);
        gdel_title_fx = findViewById(R.id.gdel_title_fx);
        tvTitleCenter = findViewById(R.id.tv_title_center);
        radioGroupTitle = findViewById(R.id.rg_type);

        // Both fragments are built once and reused, so switching tabs replaces the shown fragment
        // with the same instance each time.
        goodFragment = GoodFragment.newInstance(goodsId);
        detailFragment = DetailFragment.newInstance(goodsId);
        tvTitleCenter.setText("商品详情");
        // The more button starts hidden even though initListener still wires its click.
        ivBtnMore.setVisibility(View.GONE);
        iv_btn_ls.setVisibility(View.VISIBLE);
        msgClass = new MsgClass(this, ivBtnMore);
    }

    @Override
    protected void initListener() {
        radioGroupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Any checked id other than rb_2 shows the goods fragment.
                if (checkId == R.id.rb_2) {
                    showFragment(detailFragment);
                } else {
                    showFragment(goodFragment);
                }
            }
        });

        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is made on the first tap and reused after that.
                if (shortcutMenu == null) shortcutMenu = new ShortcutMenu(GoodsDetailActivity.this);
                shortcutMenu.show();
            }
        });
        iv_btn_ls.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getLsjl();
            }
        });

        gdel_title_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sharing needs the goods fragment to have loaded a detail with at least one
                // picture; otherwise the tap does nothing.
                if (goodFragment == null || goodFragment.getGoodDel() == null) return;
                GoodsDetail goodDel = goodFragment.getGoodDel();
                if (goodDel == null || ListUtils.isEmpty(goodDel.getPictures())) return;
                // For example, price 12.5 and name "Tea" give the title "12.5元 Tea".
                String finalTitle = goodDel.getSellingPrice() + "元 " + goodDel.getName();
                String watermark = goodDel.getPictures().get(0).getWatermark();
                // The first picture's watermark is loaded as a bitmap of size 100 through the
                // application context. The share starts only in onResourceReady, so nothing is
                // shared until the image has loaded.
                Glide.with(MyApp.getInstance()).asBitmap().override(100).load(watermark).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The shared link carries goodsId. The description is the manufacturer
                        // name followed by the specification in parentheses.
                        ShareInvoiceUtils.shareWXWeb(
                                GoodsDetailActivity.this,
                                "YOUR_WECHAT_APP_ID",
                                "https://appweb.shop.example/#/shareGoods?goodsId=" + goodsId,
                                finalTitle,
                                goodDel.getManufacturerName() + "(" + goodDel.getSpecification() + ")",
                                resource);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The goods fragment is shown first, whatever the radio group's initial state is.
        showFragment(goodFragment);
    }

    private void getLsjl() {
        // The loading view is shown before the request and hidden in both callbacks.
        showLoadingView();
        CommonApi.buildViewDetailLogApi(goodsId).submit(new RequestBack<ResponseData<List<GdelLsjl>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<GdelLsjl>> listResponseData) {
                hideLoadingView();
                // The popup opens with the returned list without checking the response code.
                new GoodsLsPop(GoodsDetailActivity.this, listResponseData.getContent()).show();
            }

            @Override
            public void onFailed(ERR err) {
                // On failure no popup opens and no message is shown.
                hideLoadingView();
            }
        });
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    // Marks the view as counted; only the first call has any effect
    public void playCensus() {
        if (hasCensus) return;
        hasCensus = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video playback resumes and pauses along with the activity.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back key, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Videos are released when the activity is destroyed, and msgClass is unregistered only if
        // initView created it.
        Jzvd.releaseAllVideos();
        if (msgClass != null) msgClass.unRegister();
    }
}
