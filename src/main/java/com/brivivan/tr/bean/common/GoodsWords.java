/*
 * The filter of a goods list (keywords, brand, maker, category, labels, sort). It travels as
 * fastjson JSON (intents, banner urls). saveInitValue remembers the current filter so that a
 * list can tell by toString() whether the filter changed since.
 */
package com.brivivan.tr.bean.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class GoodsWords {
    public String title;
    public String keyWords;
    public String brandId;
    public String manufacturer;
    public String categoryLabel;
    public String spwName;
    public String dosageForm;
    public String specification;
    public int columnType;
    public int searchType;
    public int sortType;
    public int sortOrder;
    public int customizedLabel;
    public int clinicCategoryId;
    /** -1 = not set, so it is not sent. */
    public int pharmaCategoryId = -1;
    /** -1 = not set, so it is not sent. */
    public int newCategoryLabelId = -1;
    public int label;
    public int chineseHerb;
    public int containEphedra;
    public int preferential;
    public int specialSale;
    public int medicDevCatalogId;

    private transient String oldString;

    public GoodsWords() {
    }

    public void saveInitValue() {
        oldString = toString();
    }

    @JSONField(serialize = false)
    public String getOldString() {
        return oldString;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
