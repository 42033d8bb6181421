/*
 * JSON bodies of posted requests. post_onCondition: the goods condition search
 * (api/goods/search/onCondition) for one page, with the same keys as CommonApi's builders of
 * that search; the category ids are sent only when set (>= 0), the custom label and clinic
 * category only when > 0.
 */
package com.brivivan.tr.base.xxbase.http.post;

import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.bean.common.GoodsWords;

import java.util.LinkedHashMap;
import java.util.Map;

public class PostClass {

    public static String post_onCondition(int page, GoodsWords words) {
        if (words.clinicCategoryId > 0) {
            words.columnType = 0;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("channelType", 2);
        map.put("pageSize", 40);
        map.put("pageNumber", page);
        map.put("columnType", words.columnType);
        map.put("searchType", words.searchType);
        map.put("keyWords", words.keyWords);
        map.put("sortType", words.sortType);
        map.put("sortOrder", words.sortOrder);
        map.put("brandId", words.brandId);
        map.put("manufacturer", words.manufacturer);
        map.put("preferential", words.preferential);
        map.put("specification", words.specification);
        map.put("dosageForm", words.dosageForm);
        map.put("containEphedra", words.containEphedra);
        if (words.pharmaCategoryId >= 0) {
            map.put("pharmaCategoryId", words.pharmaCategoryId);
        }
        if (words.newCategoryLabelId >= 0) {
            map.put("newCategoryLabelId", words.newCategoryLabelId);
        }
        map.put("specialSale", words.specialSale);
        map.put("label", words.label);
        map.put("chineseHerb", words.chineseHerb);
        map.put("categoryLabel", words.categoryLabel);
        if (words.customizedLabel > 0) {
            map.put("customizedLabel", words.customizedLabel);
        }
        if (words.clinicCategoryId > 0) {
            map.put("clinicCategoryId", words.clinicCategoryId);
        }
        return JSONTools.toJSON(map);
    }
}
