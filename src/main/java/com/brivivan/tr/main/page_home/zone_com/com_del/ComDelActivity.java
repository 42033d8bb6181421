/*
 * Shows the details of one combination bundle passed in as a serialized ComBean: its goods list, a
 * countdown to its end time, its purchase limit and its prices. initCreate unpacks the bean and
 * builds the adapter over comBean.items. initView attaches that adapter with a header from getTop
 * and a footer from getBut. initData fills the count and price labels, so all three steps depend
 * on comBean being set. Tapping the confirm area opens a ComAddPop for the same bean, and tapping
 * a row's child view opens that goods' detail page.
 */
package com.brivivan.tr.main.page_home.zone_com.com_del;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.combination.ComAddPop;
import com.brivivan.tr.main.page_home.combination.ComBean;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.TimeTools;

import java.util.List;

public class ComDelActivity extends BaseXActivity {

    private RecyclerView com_del_re;
    private List<Goods> goodsList;
    private ComDelAdapter adapter;

    private ComBean comBean;
    private TextView com_del_numt;
    private TextView com_del_jprice;
    private TextView com_del_yprice;
    private TextView com_del_price;
    private LinearLayout com_del_ok;

    /**
     * Stores the bean under the "ComBean" key, which initCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, ComBean comBean) {
        Intent intent = new Intent(context, ComDelActivity.class);
        intent.putExtra("ComBean", comBean);
        context.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Any failure here closes the screen through onBackPressed; for example, a missing extra
        // leaves comBean null, so comBean.items throws.
        try {
            comBean = (ComBean) getIntent().getSerializableExtra("ComBean");
            goodsList = comBean.items;
            adapter = new ComDelAdapter(goodsList);
            setTitleText(comBean.name);
            isTopVisible(true);
        } catch (Exception e) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com_del;
    }

    @Override
    protected void initView() {
        super.initView();
        com_del_numt = findViewById(R.id.com_del_numt);
        com_del_jprice = findViewById(R.id.com_del_jprice);
        com_del_yprice = findViewById(R.id.com_del_yprice);
        com_del_price = findViewById(R.id.com_del_price);
        com_del_ok = findViewById(R.id.com_del_ok);
        com_del_re = findViewById(R.id.com_del_re);
        // adapter is the one built in initCreate, so initCreate must have run successfully before
        // this line.
        com_del_re.setAdapter(adapter);
        com_del_re.setLayoutManager(new LinearLayoutManager(this));
        // The header holds the countdown and purchase-limit line built from comBean by getTop; the
        // footer is the plain view inflated by getBut.
        adapter.addHeaderView(getTop());
        adapter.addFooterView(getBut());
    }


    @Override
    protected void initListener() {
        com_del_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ComAddPop comAddPop = new ComAddPop(ComDelActivity.this, comBean);
                comAddPop.show();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into goodsList, the same list object the
                // adapter was built on.
                Goods goods = goodsList.get(position);
                GoodsDetailActivity.start(ComDelActivity.this, goods.getId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Only the item count is red (#FF3D3D) and the labels around it are dark grey, so three
        // items renders a red 3 between the two grey labels.
        String countSpan = "<font color='#FF3D3D'>" + comBean.items.size() + "</font>";
        String countText = "<font color='#222222'>共计</font>" + countSpan + "<font color='#222222'>件商品</font>";
        com_del_numt.setText(Html.fromHtml(countText));

        com_del_yprice.setText("原价" + BankTools.showRmbMoney(comBean.origin_price));
        // Strike-through crosses out the original price shown next to the reduced one; the paint
        // keeps its other flags.
        com_del_yprice.getPaint().setStrikeThruText(true);

        com_del_jprice.setText("直降" + BankTools.showRmbMoney(comBean.diff_price));
        com_del_price.setText(BankTools.showRmbMoney(comBean.price));
    }

    private View getTop() {
        View view = View.inflate(this, R.layout.view_com_top, null);
        ComDelTimeView comt_time = view.findViewById(R.id.comt_time);
        TextView comt_xg = view.findViewById(R.id.comt_xg);
        // Counts down from the device's current time to end_time, which must match yyyy-MM-dd
        // HH:mm:ss for TimeTools to convert it.
        comt_time.setDate(TimeTools.getCurTimeLong(), TimeTools.getStringToLong(comBean.end_time, "yyyy-MM-dd HH:mm:ss"));

        // Uses the same red-number styling as the item count, applied here to comBean.maximum.
        String maxSpan = "<font color='#FF3D3D'>" + comBean.maximum + "</font>";
        comt_xg.setText(Html.fromHtml("<font color='#222222'>限购</font>" + maxSpan + "<font color='#222222'>份</font>"));

        return view;
    }

    private View getBut() {
        return View.inflate(this, R.layout.view_com_but, null);
    }
}
