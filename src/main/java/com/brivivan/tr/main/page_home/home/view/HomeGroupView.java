/*
 * Group-purchase floor of the old home page (拼团专区): the activity block of HomeActView, whose
 * goods cards open the group-purchase page for that goods name, as group goods do elsewhere.
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.main.page_home.home.view.act_list.HomeActView;
import com.brivivan.tr.web.CommonWebActivity;

public class HomeGroupView extends HomeActView {
    public HomeGroupView(Context context) {
        super(context);
    }

    public HomeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onGoods(HomeXGoods goods) {
        CommonWebActivity.start(getContext(), "http://appweb.shop.example/#/grouping?searchName=" + Uri.encode(goods.name));
    }
}
