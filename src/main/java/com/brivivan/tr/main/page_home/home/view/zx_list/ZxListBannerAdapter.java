/*
 * Turns each banner page (a BannerZxBean holding a goods group) into a four-column grid
 * RecyclerView. The grid's item height comes from the page's own measured height, which
 * HomeZxAdapter receives when it is built.
 */
package com.brivivan.tr.main.page_home.home.view.zx_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.BannerZxBean;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ZxListBannerAdapter extends BannerAdapter<BannerZxBean, ZxListBannerAdapter.BannerViewHolder> {
    public ZxListBannerAdapter(List<BannerZxBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ZxListBannerAdapter.BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
    }

    @Override
    public void onBindView(ZxListBannerAdapter.BannerViewHolder holder, BannerZxBean data, int position, int size) {
        // Each time a page is bound, a new grid adapter is built for that page's goods.
        setList(holder.itemView.getContext(), holder.banner_goods_re, data.list);
    }

    //商品列表
    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            banner_goods_re = view.findViewById(R.id.banner_goods_re);
        }
    }

    private void setList(final Context context, final RecyclerView banner_goods_re, final List<HomeXGoods> item) {
        // The work is posted so that it runs after layout. Before the first layout pass getHeight
        // returns 0, and the cells would collapse to zero height.
        banner_goods_re.post(new Runnable() {
            @Override
            public void run() {
                int height = banner_goods_re.getHeight();

                // Each cell gets the whole RecyclerView height, so a page shows exactly one row of
                // up to four goods.
                HomeZxAdapter adapter = new HomeZxAdapter(item, height);
                banner_goods_re.setAdapter(adapter);
                banner_goods_re.setLayoutManager(new GridLayoutManager(context, 4));
                banner_goods_re.setNestedScrollingEnabled(false);
            }
        });
    }
}
