/*
 * The coupon-claim centre under its second name: NewCartFragment's "前往领券中心" button starts it,
 * and start forwards to the one screen in module.coupon that the routing tools also open.
 */
package com.brivivan.tr.main.page_min.coupon;

import android.content.Context;

public class CouponActivity extends com.brivivan.tr.module.coupon.CouponActivity {

    public static void start(Context context) {
        com.brivivan.tr.module.coupon.CouponActivity.start(context);
    }
}
