/*
 * Binds identity-verification rows the same way as QualItemAdapter: a title plus a three-column
 * grid of picture slots. setImgList pads the bean's pictures with empty PictureItem slots up to
 * number and stores the padded list back in the bean. The grid's QualImgAdapter then edits those
 * same items, so uploads end up in the bean.
 */
package com.brivivan.tr.main.page_min.qual.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_min.qual.bean.PictureItem;
import com.brivivan.tr.main.page_min.qual.bean.QualItemBean;
import com.brivivan.tr.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
public class QualUserAdapter extends BaseQuickAdapter<QualItemBean, BaseViewHolder> {

    public QualUserAdapter(@Nullable List<QualItemBean> data) {
        super(R.layout.item_qualification, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QualItemBean bean) {

        holder.setText(R.id.tv_title, bean.qualifyTypeName);
        setImgList(holder.getView(R.id.rv_grid_view), bean);
    }

    // 设置图片列表
    private void setImgList(RecyclerView rv_img, QualItemBean bean) {

        List<PictureItem> list = new ArrayList<>();

        // A null or empty list with number 2 yields two empty slots; a list already at or above
        // number is used as is.
        if (ListUtils.isEmpty(bean.qualifyPicture)) {
            // 数据为空就填充
            for (int i = 0; i < bean.number; i++) {
                list.add(new PictureItem(bean.isEdit));
            }
        } else if (bean.number > bean.qualifyPicture.size()) {
            // 数据不为空填充不满足的
            list.addAll(bean.qualifyPicture);

            for (int i = 0; i < bean.number - bean.qualifyPicture.size(); i++) {
                list.add(new PictureItem(bean.isEdit));
            }
        } else {
            // 数量已满足直接使用
            list.addAll(bean.qualifyPicture);
        }

        // Writing the list back keeps later binds from padding again, because the size then meets
        // number.
        bean.qualifyPicture = list;

        // 设置图片列表
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // Each bind replaces the grid's adapter with a new one over the same list.
        QualImgAdapter imgAdapter = new QualImgAdapter(list);
        rv_img.setAdapter(imgAdapter);
        rv_img.setLayoutManager(manager);
        rv_img.setNestedScrollingEnabled(false);

    }

}
