/*
 * Header of the "mine" tab: the user's name and a message button (MinFragment binds MsgClass to
 * getMsgView), the order-status tabs from INIData.getMinTop with an all-orders entry, the asset row
 * from INIData.getMinZc, and the customer-service row (MinKfuView). setData shows the cached user,
 * with the order counts of its account as badges on the 待付款, 待完成 and 已取消 tabs; setZcData
 * replaces the masked asset values with the totals. Taps are wired by MinFragment.
 */
package com.brivivan.tr.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.user.AssetsBean;
import com.brivivan.tr.bean.user.XUserBean;
import com.brivivan.tr.main.page_min.min.INIData;
import com.brivivan.tr.main.page_min.min.adapter.MinTopAdapter;
import com.brivivan.tr.main.page_min.min.adapter.MinZcAdapter;
import com.brivivan.tr.main.page_min.min.bean.MinAccountBean;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.Tools;

public class MinTopView extends BaseXViewGroup {
    private TextView min_top_name;
    private ImageView min_top_msg;
    private TextView min_top_order_all;
    private MinTopAdapter orderAdapter;
    private MinZcAdapter zcAdapter;

    public MinTopView(Context context) {
        super(context);
    }

    public MinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        orderAdapter = new MinTopAdapter(INIData.getMinTop(context));
        zcAdapter = new MinZcAdapter(INIData.getMinZc());
    }

    @Override
    public void iniView() {
        super.iniView();
        min_top_name = findViewById(R.id.min_top_name);
        min_top_msg = findViewById(R.id.min_top_msg);
        min_top_order_all = findViewById(R.id.min_top_order_all);
        setGrid(findViewById(R.id.min_top_order_re), orderAdapter);
        setGrid(findViewById(R.id.min_top_zc_re), zcAdapter);
    }

    private void setGrid(RecyclerView re, RecyclerView.Adapter adapter) {
        re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        re.setAdapter(adapter);
        re.setNestedScrollingEnabled(false);
    }

    public void setData(XUserBean user) {
        if (user == null) return;
        min_top_name.setText(user.name);
        MinAccountBean account = user.account;
        if (account != null) {
            orderAdapter.getData().get(0).number = account.dfk_order;
            orderAdapter.getData().get(1).number = account.dsh_order;
            orderAdapter.getData().get(3).number = account.yqx_order;
            orderAdapter.notifyDataSetChanged();
        }
    }

    // 余额, 积分, 红包, 优惠券 in the order of INIData.getMinZc
    public void setZcData(AssetsBean bean) {
        if (bean == null) return;
        zcAdapter.getData().get(0).value = BankTools.showRmbMoney(bean.money);
        zcAdapter.getData().get(1).value = Tools.subZeroAndDot(bean.points);
        zcAdapter.getData().get(2).value = Tools.subZeroAndDot(bean.hongbao);
        zcAdapter.getData().get(3).value = "" + bean.coupon;
        zcAdapter.notifyDataSetChanged();
    }

    public ImageView getMsgView() {
        return min_top_msg;
    }

    public MinTopAdapter getOrderAdapter() {
        return orderAdapter;
    }

    public TextView getOrderAll() {
        return min_top_order_all;
    }

    public MinZcAdapter getZcAdapter() {
        return zcAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_top;
    }
}
