/*
 * Binds each activity row: name, description, time range and a nested three-column grid of its
 * goods. The goods grid has its own adapter and handles its own child clicks. Those clicks add an
 * item to the cart or open its details. The outer "go" button only registers a child click, which
 * FullListActivity handles.
 */
package com.brivivan.tr.module.full_list.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.currency.GoodsAddPop;
import com.brivivan.tr.module.full_list.bean.FullListBean;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.TimeTools;
import com.brivivan.tr.tools.ToastUtils;

import java.util.List;

public class FullListAdapter extends BaseQuickAdapter<FullListBean, BaseViewHolder> {

    public FullListAdapter(List<FullListBean> beans) {
        super(R.layout.re_full_list, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullListBean item) {
        helper.setText(R.id.re_fl_title, item.name);
        helper.setText(R.id.re_fl_msg, item.describe);
        // The start and end times are each formatted by TimeTools.getClearTime and joined with " -
        // ".
        helper.setText(R.id.re_fl_time, "活动时间：" + TimeTools.getClearTime(item.start_time) +
                " - " + TimeTools.getClearTime(item.end_time));

        setList(helper,item);
        // Lets FullListActivity receive clicks on re_fl_go through its child click listener.
        helper.addOnClickListener(R.id.re_fl_go);
    }


    /**
     * Runs on every bind and creates a fresh FullListItemAdapter and GridLayoutManager for the
     * row's goods. When the list is null or empty, it empties the inner RecyclerView, which a
     * recycled row may have filled with another activity's goods, and returns.
     */
    private void setList(BaseViewHolder helper, final FullListBean fullGBean) {
        if (ListUtils.isEmpty(fullGBean.item)) {
            ((RecyclerView) helper.getView(R.id.re_fl_re)).setAdapter(null);
            return;
        }
        RecyclerView re = helper.getView(R.id.re_fl_re);
        FullListItemAdapter adapter = new FullListItemAdapter(fullGBean.item);
        re.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        re.setLayoutManager(manager);
        // Turning off nested scrolling makes the inner grid scroll with the outer list instead of
        // on its own.
        re.setNestedScrollingEnabled(false);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // pos indexes fullGBean.item directly, the same list the inner adapter was built
                // from.
                Goods goods = fullGBean.item.get(pos);
                switch (view.getId()) {
                    case R.id.full2_add:
                        // The add popup opens only when getStockNum() is positive; otherwise a
                        // toast is shown.
                        if (goods.getStockNum() > 0) {
                            new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                        } else {
                            ToastUtils.show("该商品暂无库存");
                        }
                        break;
                    case R.id.full2_lyout:
                        // Opens the goods detail page by id.
                        GoodsDetailActivity.start(mContext, goods.getId());
                        break;
                }
            }
        });
    }

}
