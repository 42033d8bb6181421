/*
 * Feeds a Banner carousel whose pages are BannerMsBean objects. Each page inflates a layout that
 * holds a nested RecyclerView and fills it with that page's items through a new HomeMsAdapter in a
 * three-column grid. Tapping any item on any page opens SeckillActivity, whichever item was
 * tapped.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview.ms_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.SaleList;
import com.brivivan.tr.module.activits.SeckillActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsMsListBannerAdapter extends BannerAdapter<BannerMsBean, GoodsMsListBannerAdapter.BannerViewHolder> {


    public GoodsMsListBannerAdapter(List<BannerMsBean> datas) {
        super(datas);

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_home_banner_goods, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerMsBean data, int position, int size) {
        // Rebuilds the nested list on every bind, so a recycled holder always shows the bound
        // page's items and never a previous page's.
        setList(holder.itemView.getContext(), holder.banner_goods_re, data.list);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner_goods_re = itemView.findViewById(R.id.banner_goods_re);
        }
    }

    /**
     * Called once per bind. It installs the adapter, layout manager and click listener on the
     * page's inner grid, so the grid carries no state from an earlier page.
     */
    private void setList(Context context, RecyclerView mGoodsRecy, List<SaleList> list) {
        final HomeMsAdapter adapter = new HomeMsAdapter(list);
        mGoodsRecy.setAdapter(adapter);
        mGoodsRecy.setLayoutManager(new GridLayoutManager(context, 3));
        // Turns off nested scrolling for the inner grid. Three columns match the groups of three
        // that XHomeMsView builds, so a full page fills one row.
        mGoodsRecy.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivity.start(context);
            }
        });
    }
}
