/*
 * Adapts BannerXBendBean pages for the banner. Each page inflates a layout holding a RecyclerView
 * and fills it with that page's activity titles through a new HomeXBrandAdapter in a vertical
 * list.
 */
package com.brivivan.tr.main.page_home.home.view.xbrand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class XBrandListBannerAdapter extends BannerAdapter<BannerXBendBean, XBrandListBannerAdapter.BannerViewHolder> {
    public XBrandListBannerAdapter(List<BannerXBendBean> datas) {
        super(datas);
    }
    //重写的方法  用来创建ViewHolder,我们需要在这里绑定布局
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BannerViewHolder(inflater.inflate(R.layout.view_home_banner_goods, parent, false));
    }
    //重写的方法 用来绑定数据和ViewHolder
    @Override
    public void onBindView(BannerViewHolder holder, BannerXBendBean data, int position, int size) {
        // Every bind builds a fresh inner adapter, so a recycled page always shows the titles for
        // its current position.
        setList(holder.itemView.getContext(), holder.banner_goods_re, data.list);
    }
    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class BannerViewHolder extends RecyclerView.ViewHolder {
         RecyclerView banner_goods_re;
        public BannerViewHolder(View itemView) {
            super(itemView);
            banner_goods_re = itemView.findViewById(R.id.banner_goods_re);
        }
    }
     private void setList(Context context, RecyclerView infoRecyclerView, List<HomeXActTitle> items) {
        // 在RecyclerView布局之后再设置适配器
        infoRecyclerView.post(
                new Runnable() {
                    public void run() {
                        infoRecyclerView.getHeight();
                        HomeXBrandAdapter horizontalAdapter = new HomeXBrandAdapter(items);
                        infoRecyclerView.setAdapter(horizontalAdapter);
                        // A LinearLayoutManager built with only a context lays the titles out
                        // vertically, one row per title.
                        infoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                        infoRecyclerView.setNestedScrollingEnabled(false);
                    }
                });
    }
}
