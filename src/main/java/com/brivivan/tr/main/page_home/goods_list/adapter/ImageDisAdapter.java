/*
 * Feeds a list of image URLs to the banner library's BannerAdapter. It inflates one
 * view_dis_banner_img page per item and loads each URL into that page's ImageView through ImgDown.
 */
package com.brivivan.tr.main.page_home.goods_list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageDisAdapter extends BannerAdapter<String, ImageDisAdapter.BannerViewHolder> {

    /**
     * 构造方法中传入的数据最终会在下方的  void onBindView(BannerViewHolder holder, String data, int position, int size) { }
     * 方法中作为参数data传递进来
     *
     * @param mDatas 图片地址列表
     */
    public ImageDisAdapter(List<String> mDatas) {
        super(mDatas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_dis_banner_img, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * url is the list element for this position; the holder's ImageView is found once at creation,
     * so binding only starts the image load.
     */
    @Override
    public void onBindView(BannerViewHolder holder, String url, int position, int size) {
        // 加载图片
        ImgDown.load(holder.imageView, url);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            // Looked up once per holder and reused on every bind.
            imageView = view.findViewById(R.id.iv_img);
        }
    }


}
