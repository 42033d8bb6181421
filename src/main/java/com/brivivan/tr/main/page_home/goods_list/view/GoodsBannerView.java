package com.brivivan.tr.main.page_home.goods_list.view;

import android.content.Context;

import com.brivivan.tr.main.page_home.clinic_list.view.ListBannerView;

/**
 * The goods list's header banner: the zone banner carousel under the name the list screen uses.
 */
public class GoodsBannerView extends ListBannerView {

    public GoodsBannerView(Context context) {
        super(context);
    }
}
