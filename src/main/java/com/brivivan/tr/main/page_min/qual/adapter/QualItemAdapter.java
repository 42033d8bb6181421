/*
 * Binds each qualification type as a titled row with a nested three-column grid of its pictures,
 * shown through a new QualImgAdapter. Before binding, setImgList pads the bean's picture list with
 * empty PictureItem slots up to number and writes the padded list back into the bean. Because of
 * that, uploads done in the grid change the same objects the bean holds.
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
 * 个人资料主界面适配器
 * 资质信息
 */
public class QualItemAdapter extends BaseQuickAdapter<QualItemBean, BaseViewHolder> {

    public QualItemAdapter(@Nullable List<QualItemBean> data) {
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

        // Example: number 3 with one saved picture gives that picture plus two empty slots. With
        // four pictures and number 3, all four are kept and none are dropped. New slots copy
        // bean.isEdit.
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

        // After this write-back the list already holds at least number items, so a later bind adds
        // no further slots.
        bean.qualifyPicture = list;

        // 设置图片列表
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // A new grid adapter is created every time the row is bound.
        QualImgAdapter imgAdapter = new QualImgAdapter(list);
        rv_img.setAdapter(imgAdapter);
        rv_img.setLayoutManager(manager);
        rv_img.setNestedScrollingEnabled(false);

    }

}
