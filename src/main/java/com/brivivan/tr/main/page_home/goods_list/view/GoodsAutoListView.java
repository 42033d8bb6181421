package com.brivivan.tr.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A goods list that loads itself from its words (here: a column such as 换购), without header.
 */
public class GoodsAutoListView extends GoodsListView {

    public GoodsAutoListView(Context context) {
        super(context);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
