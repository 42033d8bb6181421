/*
 * Flash-sale session floor of the old home page (秒杀专场): the flash-sale block with its
 * countdown, whose title row opens the session's own target and whose cards open the flash sale
 * of that goods.
 */
package com.brivivan.tr.main.page_home.home.view.msx_list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.main.page_home.home.view.ms_list.HomeMsView;
import com.brivivan.tr.module.activits.SeckillActivity;
import com.brivivan.tr.tools.SkipTools;

public class HomeXMsView extends HomeMsView {
    public HomeXMsView(Context context) {
        super(context);
    }

    public HomeXMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeXMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMore() {
        if (TextUtils.isEmpty(item.url)) {
            super.onMore();
        } else {
            SkipTools.skipNotif(getContext(), item.target_type, item.url);
        }
    }

    @Override
    protected void onGoods(HomeXGoods goods) {
        SeckillActivity.start(getContext(), goods.name, goods.id);
    }
}
