/*
 * Adapter for a youth Banner that turns a list of GoodsMedia into full-screen picture pages. The
 * banner asks onCreateHolder for a page inflated from item_scan_img, then onBindView has ImgDown
 * load that item's img address into the page's ImageView.
 */
package com.brivivan.tr.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.bean.common.GoodsMedia;
import com.brivivan.tr.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Full-screen pages of the picture viewer, one per GoodsMedia picture (img).
 */
public class ScanAdapter extends BannerAdapter<GoodsMedia, ScanAdapter.ScanHolder> {

    /**
     * Kept from the constructor and used to inflate every page, instead of taking the context from
     * the parent view.
     */
    private Context context;

    public ScanAdapter(Context context, List<GoodsMedia> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ScanHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ScanHolder(LayoutInflater.from(context).inflate(R.layout.item_scan_img, parent, false));
    }

    @Override
    public void onBindView(ScanHolder holder, GoodsMedia data, int position, int size) {
        // Only img is read here; position, size and the other GoodsMedia fields play no part in
        // the page.
        ImgDown.load(holder.iv_img, data.img);
    }

    static class ScanHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        ScanHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
        }
    }
}
