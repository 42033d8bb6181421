/*
 * Static factories for the fixed items on the "mine" page: order status tabs with their own badge
 * views, asset tiles, and two menu grids. Every call builds new lists and objects. MinFragment
 * dispatches taps on these items by menuName, and by position for the order tabs. So the label
 * strings and the order here must stay in step with that fragment's switch cases.
 */
package com.brivivan.tr.main.page_min.min;

import android.content.Context;

import com.enjoy.xbase.badge.QBadgeView;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_min.min.bean.AssetsItem;
import com.brivivan.tr.main.page_min.min.bean.MenuItem;
import com.brivivan.tr.main.page_min.min.bean.MinTopBean;

import java.util.ArrayList;
import java.util.List;

public class INIData {

    public static List<MinTopBean> getMinTop(Context context) {
        List<MinTopBean> items = new ArrayList<>();
        // Each tab gets its own QBadgeView built from the given Context. Order matters, because
        // MinFragment opens OrderMangerActivity with position + 1: 待付款 at index 0 opens status 1,
        // and 已取消 at index 3 opens status 4.
        items.add(new MinTopBean("待付款", R.drawable.icon_my_dfk, new QBadgeView(context)));
        items.add(new MinTopBean("待完成", R.drawable.icon_my_dwc, new QBadgeView(context)));
        items.add(new MinTopBean("已完成", R.drawable.icon_my_ywc, new QBadgeView(context)));
        items.add(new MinTopBean("已取消", R.drawable.icon_my_yqx, new QBadgeView(context)));
        return items;
    }

    public static List<AssetsItem> getMinZc() {
        List<AssetsItem> items = new ArrayList<>();
        // The first arguments 0, 2, 5 and 8 equal the values MinFragment passes to MeansActivity
        // for the same labels. "*****" is the initial masked amount.
        items.add(new AssetsItem(0, "余额", "*****"));
        items.add(new AssetsItem(2, "积分", "*****"));
        items.add(new AssetsItem(5, "红包", "*****"));
        items.add(new AssetsItem(8, "优惠券", "*****"));
        return items;
    }

    public static List<MenuItem> getMinCenter() {
        List<MenuItem> items = new ArrayList<>();
        // Dispatch in MinFragment uses these labels, not the numeric ids. For example, 商品资料 is the
        // case that opens InformationActivity.
        items.add(new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏"));
        items.add(new MenuItem(1, R.drawable.icon_about_menu_3, "我的资产"));
        items.add(new MenuItem(2, R.drawable.icon_about_menu_4, "积分订单"));
        items.add(new MenuItem(3, R.drawable.icon_about_menu_5, "我的求购"));
        items.add(new MenuItem(4, R.drawable.icon_about_menu_13, "我的资质"));
        items.add(new MenuItem(5, R.drawable.icon_about_menu_19, "商品资料"));
        return items;
    }

    public static List<MenuItem> getMinBut() {
        List<MenuItem> items = new ArrayList<>();
        // These labels must match the cases of the bottom-menu switch in MinFragment, or a tap
        // does nothing.
        items.add(new MenuItem(0, R.drawable.icon_about_menu_6, "切换会员"));
        items.add(new MenuItem(1, R.drawable.icon_about_menu_7, "帮助中心"));
        items.add(new MenuItem(2, R.drawable.icon_about_menu_14, "反馈"));
        items.add(new MenuItem(3, R.drawable.icon_about_setting, "设置"));
        return items;
    }
}
