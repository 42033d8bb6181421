package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.badge.QBadgeView;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_home.home.bean.PromItem;
import com.brivivan.tr.main.page_prom.PromFragment;
import com.brivivan.tr.tools.ListUtils;

/**
 * The main screen's bottom bar: one tab for each page of MainActivity.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabListener {
        void onTab(int index);
    }

    private static final int[] TABS = {R.id.tab_home, R.id.tab_prom, R.id.tab_cart, R.id.tab_min};
    private OnTabListener listener;
    private QBadgeView cartBadge;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_bottom_bar, this);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> {
                if (listener != null) listener.onTab(index);
            });
        }
    }

    public void setOnTabListener(OnTabListener listener) {
        this.listener = listener;
    }

    public void setSelect(int index) {
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = findViewById(TABS[i]);
            tab.setSelected(i == index);
            tab.setTextColor(getContext().getColor(i == index ? R.color.C1 : R.color.C3));
        }
    }

    /** The number of goods in the cart, as a badge on the cart tab (0 hides it). */
    public void setCartNum(int num) {
        if (cartBadge == null) {
            cartBadge = new QBadgeView(getContext());
            cartBadge.bindTarget(findViewById(R.id.tab_cart));
        }
        cartBadge.setBadgeNumber(num);
    }

    /**
     * 获取活动消息: asks for the promotion page. The promotion tab shows only while there is a
     * promotion, and the page goes to promFragment (when given); isOpen also switches to the tab.
     * A failed request changes nothing.
     */
    public void getHuoDong(final PromFragment promFragment, final boolean isOpen) {
        CommonApi.buildadPromotionByApp().submit(new RequestBack<ResponseData<PromItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PromItem> data) {
                if (data.getCode() != 200) return;
                PromItem item = data.getContent();
                boolean has = item != null && !(ListUtils.isEmpty(item.promotionalBanner)
                        && ListUtils.isEmpty(item.promotionalEntry) && ListUtils.isEmpty(item.promotionalInfo));
                findViewById(R.id.tab_prom).setVisibility(has ? VISIBLE : GONE);
                if (promFragment != null) promFragment.setData(item);
                if (has && isOpen && listener != null) listener.onTab(1);
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
