/*
 * Renders each zone row as a title, a "more" control whose click is handled by the hosting
 * activity, and a nested 3-column grid of goods drawn by ClinListItemAdapter. Tapping a good opens
 * its detail page by id, or shows a toast when the id is 0.
 */
package com.brivivan.tr.main.page_home.clinic_list.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.clinic_list.bean.ZoneListBean;
import com.brivivan.tr.module.goods.GoodsDetailActivity;

import java.util.List;

public class ClinListAdapter extends BaseQuickAdapter<ZoneListBean, BaseViewHolder> {

    public ClinListAdapter(List<ZoneListBean> data) {
        super(R.layout.re_clin_root, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneListBean item) {
        // Registering the child click makes taps on re_clin_more reach the
        // OnItemChildClickListener set on this adapter.
        helper.addOnClickListener(R.id.re_clin_more);
        helper.setText(R.id.re_clin_title, item.name);
        setList(helper, item.list);
    }

    private void setList(BaseViewHolder helper, List<Goods> list) {
        RecyclerView recy = helper.getView(R.id.re_clin_re);
        // A new inner adapter and layout manager are made on every bind, so a recycled row always
        // shows the goods of the zone it is now bound to.
        ClinListItemAdapter adapter = new ClinListItemAdapter(list);
        recy.setAdapter(adapter);
        recy.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Turning nested scrolling off keeps the inner grid from scrolling apart from the outer
        // list.
        recy.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An id of 0 is treated as "no goods found", and no detail page is opened.
                if (list.get(position).getId() == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                } else {
                    GoodsDetailActivity.start(mContext, list.get(position).getId());
                }
            }
        });
    }
}
