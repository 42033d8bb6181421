/*
 * Shows a titled goods carousel whose background image and color come from a HomeXActTitle. The
 * view starts hidden and becomes visible only when setData receives a non-empty goods list.
 * setBanner regroups the goods into pages for the Banner, and each page is drawn by
 * ZxListBannerAdapter. The title row and every goods cell open the same special-district list
 * screen.
 */
package com.brivivan.tr.main.page_home.home.view.zx_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.BannerZxBean;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;
import com.brivivan.tr.tools.Tools;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeZxView extends BaseXViewGroup {
    public HomeZxView(Context context) {
        super(context);
    }

    public HomeZxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeZxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeZxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_zx;
    }

    @Override
    public void iniView() {
        super.iniView();

        view_zx_title = findViewById(R.id.view_zx_title);
        view_zx_banner = findViewById(R.id.view_zx_banner);
        view_zx_right = findViewById(R.id.view_zx_right);
        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);

        // The view stays hidden until setData gets usable data, so an empty block never occupies
        // space on the home page.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zx_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SkipTools.skipNotif(getContext(), 5, "/specialDistrictList?id=31");
            }
        });
    }

    private TextView view_zx_title;
    private Banner view_zx_banner;
    private LinearLayout view_zx_right;
    private ImageView actview_img;
    private FrameLayout actview_bg;

    private HomeXActTitle zx_item;

    /**
     * Stores the item, rebuilds the banner pages, then applies the title, backdrop image and
     * tinted background. Call it again with null or an empty list to hide the view.
     */
    public void setData(HomeXActTitle item) {
        try {
            if (item == null || ListUtils.isEmpty(item.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            this.zx_item = item;
            setBanner(zx_item.list);
            view_zx_title.setText(this.zx_item.title);

            ImgDown.load_null_750(actview_img, item.img_backdrop);
            actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_act_10dp, item.color_backdrop));
        } catch (Exception ex) {
            setVisibility(GONE);
        }
    }

    /**
     * Each sublist returned by ListUtils.splitList(list, 4) becomes one BannerZxBean page, which
     * matches the four-column grid each page uses. A new adapter is set on every call, so old
     * pages are replaced rather than merged.
     */
    private void setBanner(List<HomeXGoods> list) {
        List<List<HomeXGoods>> lists = ListUtils.splitList(list, 4);
        List<BannerZxBean> dt = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            dt.add(new BannerZxBean(lists.get(i)));
        }
        ZxListBannerAdapter zxListBannerAdapter = new ZxListBannerAdapter(dt);
        view_zx_banner.setAdapter(zxListBannerAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Pages auto-advance every 5000 ms. Turning off the intercept lets touch events pass to
        // the parent scrolling container.
        view_zx_banner.setLoopTime(5000);
        view_zx_banner.setIntercept(false);
    }
}
