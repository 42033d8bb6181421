/*
 * Preset goods-list filters.
 */
package com.brivivan.tr.tools;

import com.brivivan.tr.bean.common.GoodsWords;

public class WordsTools {

    /** Goods package (customizedLabel) of the epidemic-prevention goods. */
    public static final int EPIDEMIC_LABEL = 120;

    /** The goods of the epidemic area (抗疫专区). */
    public static GoodsWords getActivitsEpidemic() {
        GoodsWords words = new GoodsWords();
        words.title = "抗疫专区";
        words.customizedLabel = EPIDEMIC_LABEL;
        return words;
    }
}
