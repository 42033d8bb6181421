/*
 * Binds each HomeDiyTitle section of the home recommendation list. Each section gets a tinted
 * background with a backdrop image sized to it, an optional title row, an optional banner, and a
 * row of at most three goods cards. Each part is shown or hidden by whether its data is empty. The
 * "more" row and the banner both open item.url through SkipTools.skipNotif with the section's
 * target_type. Goods cards are inflated by hand from re_reco_items and sized after the row has a
 * width; tapping a card opens GoodsDetailActivity.
 */
package com.brivivan.tr.main.page_home.home.view.reco_one_list;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.badge.DisplayUtil;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeDiyTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;
import com.brivivan.tr.tools.Tools;

import java.util.List;

public class HomeRecoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {
    public HomeRecoAdapter(List<HomeDiyTitle> listUrl) {
        super(R.layout.view_reco_item, listUrl);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDiyTitle item) {

        FrameLayout actview_bg = helper.getView(R.id.actview_bg);
        ImageView actview_img = helper.getView(R.id.actview_img);
        actview_bg.setBackground(Tools.setActColor(mContext, R.drawable.icon_radius_home_ibg, item.color_backdrop));

        // The frame has no size until layout. The listener removes itself on its first call, so it
        // runs once per bind and copies the measured size onto the image.
        actview_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                actview_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int width = actview_bg.getWidth();
                final int height = actview_bg.getHeight();

                FrameLayout.LayoutParams layU = (FrameLayout.LayoutParams) actview_img.getLayoutParams();
                layU.width = width;
                layU.height = height;
                actview_img.setLayoutParams(layU);

                // The backdrop is loaded only after the image has the frame's size.
                ImgDown.load_null(actview_img, item.img_backdrop);
            }
        });

        // In BaseQuickAdapter, setGone(id, true) shows the view. So a non-empty name shows the
        // title together with reco_txt and reco_right, and an empty name hides all three.
        if (!TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.reco_title, item.name);
            helper.setGone(R.id.reco_title, true);
            helper.setGone(R.id.reco_txt, true);
            helper.setGone(R.id.reco_right, true);
        } else {
            helper.setGone(R.id.reco_title, false);
            helper.setGone(R.id.reco_txt, false);
            helper.setGone(R.id.reco_right, false);
        }

        if (TextUtils.isEmpty(item.img)) {
            helper.setGone(R.id.reco_banner, false);
        } else {
            helper.setGone(R.id.reco_banner, true);
            setBanner(helper, item);
        }


        if (ListUtils.isEmpty(item.list)) {
            helper.setGone(R.id.reco_lyout, false);
        } else {
            helper.setGone(R.id.reco_lyout, true);
            setList(helper, item.list);
        }


        LinearLayout recoMore = helper.getView(R.id.reco_more);
        recoMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(mContext, item.target_type, item.url);
            }
        });

    }

    private void setBanner(BaseViewHolder helper, HomeDiyTitle item) {
        ImageView img = helper.getView(R.id.reco_banner);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lay = img.getLayoutParams();
        // The banner height is 30% of the screen width minus 40dp. For example, at 1080px wide and
        // density 3: (1080 − 120) × 0.3 = 288px.
        lay.height = (int) ((dm.widthPixels - DisplayUtil.dp2px(getContext(), 40)) * 0.3);
        img.setLayoutParams(lay);
        ImgDown.loadBanner(img, item.img);
        img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(getContext(), item.target_type, item.url);
            }
        });
    }

    private void setList(BaseViewHolder helper, List<HomeXGoods> list) {
        // Only the first three goods are shown. subList is a view of the section's own list, not a
        // copy.
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }
        final LinearLayout reco_lyout = helper.getView(R.id.reco_lyout);
        final List<HomeXGoods> finalList = list;
        // Posting delays the work until the row has been laid out, so getWidth returns a real
        // width.
        reco_lyout.post(new Runnable() {
            @Override
            public void run() {
                // A recycled holder may still hold cards from an earlier section, so they are
                // cleared before adding new ones.
                reco_lyout.removeAllViews();
                for (int i = 0; i < finalList.size(); i++) {
                    // Three equal slots share the row width minus 10dp. For example, 990px at
                    // density 3: (990 − 30) / 3 = 320px per card, even when fewer than three goods
                    // are present.
                    int iWith = (reco_lyout.getWidth() - DisplayUtil.dp2px(getContext(), 10)) / 3;
                    reco_lyout.addView(getView(finalList.get(i), iWith));
                }
            }
        });
    }

    private View getView(HomeXGoods homeXGoods, int iWith) {
        final View mView = View.inflate(getContext(), R.layout.re_reco_items, null);
        LinearLayout re_rco_root = mView.findViewById(R.id.re_rco_root);
        ImageView pic = mView.findViewById(R.id.re_rco_img);
        TextView re_rco_name = mView.findViewById(R.id.re_rco_name);
        TextView re_rco_des = mView.findViewById(R.id.re_rco_des);
        TextView re_rco_price = mView.findViewById(R.id.re_rco_price);
        TextView re_rco_price_0 = mView.findViewById(R.id.re_rco_price_0);
        re_rco_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An id of 0 shows a toast instead of opening the detail screen.
                if (homeXGoods.id == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                } else {
                    GoodsDetailActivity.start(mContext, homeXGoods.id);
                }
            }
        });
        LogUtils.e(iWith);
        ViewGroup.LayoutParams lay = re_rco_root.getLayoutParams();
        lay.width = iWith;
        re_rco_root.setLayoutParams(lay);

        ImgDown.load(pic, homeXGoods.pic);
        re_rco_name.setText(homeXGoods.name);
        re_rco_des.setText(homeXGoods.specification);
        double price = 0d;
        double price_0 = 0d;
        // If a string fails to parse, the values keep whatever was set before the failure. If
        // price fails, both stay 0. If only crossed_price fails, price is kept and price_0 stays
        // 0.
        try {
            price = Double.parseDouble(homeXGoods.price);
            price_0 = Double.parseDouble(homeXGoods.crossed_price);
        } catch (Exception e) {

        }
        // When the price is not enabled, a fixed status text replaces the amount.
        if (homeXGoods.priceEnable) {
            re_rco_price.setText(BankTools.showRmbMoney(price));
        } else {
            re_rco_price.setText("审核中");
        }
        // The struck-through original price shows only when the price is enabled, above 0.009, and
        // below the crossed price. For example, "9.90" with "12.00" shows 12.00 struck through,
        // while "12.00" with "9.90" hides it.
        if (homeXGoods.priceEnable && price > 0.009 && price_0 > price) {
            // crossed-out original price
            re_rco_price_0.setText(BankTools.showRmbMoney(price_0));
            re_rco_price_0.getPaint().setStrikeThruText(true);
            re_rco_price_0.setVisibility(View.VISIBLE);
        } else {
            re_rco_price_0.setVisibility(View.GONE);
        }
        return mView;
    }
}
