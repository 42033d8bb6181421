/*
 * Describes one qualification type with its slot count and pictures. setEdit switches edit mode
 * for the type and for every picture already in qualifyPicture.
 */
package com.brivivan.tr.main.page_min.qual.bean;

import com.brivivan.tr.tools.ListUtils;

import java.util.List;

public class QualItemBean {

    // 证书类型
    public String qualifyTypeName;
    // 证书id
    public int qualifyTypeId;
    // 默认可选图片个数
    public int number;

    // 证书列表展示
    public List<PictureItem> qualifyPicture;

    // 模板名字
    public String qualifyTemplateTitle;
    // 模板链接
    public String qualifyTemplateUrl;
    // 是否需要
    public int qualifyTypeMust;

    public boolean isEdit;

    // 设置编辑
    public void setEdit(boolean edit) {
        // Only pictures already in the list change here; slots padded in later by the adapters
        // copy isEdit when they are created.
        isEdit = edit;

        // 需要把图片也设置编辑
        if (!ListUtils.isEmpty(qualifyPicture)) {
            for (int i = 0; i < qualifyPicture.size(); i++) {
                qualifyPicture.get(i).isEdit = edit;
            }
        }
    }
}
