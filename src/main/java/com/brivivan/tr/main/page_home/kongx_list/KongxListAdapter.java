/*
 * Renders each ZoneListBean as a titled section with a more button and a nested three-column grid
 * of its goods. A tap in the grid opens GoodsDetailActivity for that goods id, or shows a toast
 * when the id is 0.
 */
package com.brivivan.tr.main.page_home.kongx_list;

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

public class KongxListAdapter extends BaseQuickAdapter<ZoneListBean, BaseViewHolder> {

    public KongxListAdapter(List<ZoneListBean> data) {
        super(R.layout.re_kongx_root, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneListBean item) {
        // Registers the more button for child clicks, so the activity's OnItemChildClickListener
        // receives them.
        helper.addOnClickListener(R.id.re_kongx_more);
        helper.setText(R.id.re_kongx_title, item.name);
        // A new inner adapter is built on every bind, so a recycled row never keeps another
        // section's goods.
        setList(helper, item.list);
    }

    private void setList(BaseViewHolder helper, List<Goods> list) {
        RecyclerView mGoodsRecy = helper.getView(R.id.re_kongx_re);
        final KongxListItemAdapter adapter = new KongxListItemAdapter(list);
        mGoodsRecy.setAdapter(adapter);
        mGoodsRecy.setLayoutManager(new GridLayoutManager(mContext, 3));
        mGoodsRecy.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener reads from the list captured for this row, and position comes from
                // the same inner grid, so both refer to the same goods item.
                if (list.get(position).getId() == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                } else {
                    GoodsDetailActivity.start(mContext, list.get(position).getId());
                }

            }
        });
    }
}
