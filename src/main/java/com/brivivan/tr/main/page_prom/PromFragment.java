/*
 * The promotion tab (促销活动) of the main screen: the promotion page from
 * promotion/ad/adPromotion: a notice line (alert), the promotion banners, the entry tiles and one
 * link per promotion section, which opens that section's goods list (newCategoryLabelId).
 * Banners and tiles open their targets through SkipTools. Pull-to-refresh reloads the page; the
 * bottom bar may also hand fresh data in through setData.
 */
package com.brivivan.tr.main.page_prom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.bean.PromItem;
import com.brivivan.tr.main.page_home.home.bean.PromTitleBean;
import com.brivivan.tr.main.page_home.home.view.HomeBannerView;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeAdcAdapter;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeCommTopAdapter;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.SkipTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PromFragment extends BaseXFragment {
    private SmartRefreshLayout prom_refresh;
    private TextView prom_alert;
    private HomeBannerView prom_banner_view;
    private HomeAdcAdapter entryAdapter;
    private HomeCommTopAdapter infoAdapter;
    /**
     * The last page shown or handed in. Both click listeners index its promotionalEntry and
     * promotionalInfo by adapter position, so it must be the same object whose lists fill the
     * adapters.
     */
    private PromItem promItem;

    /**
     * The arguments bundle is empty; the page content comes later from the request or from
     * setData.
     */
    public static PromFragment newInstance() {
        Bundle args = new Bundle();
        PromFragment fragment = new PromFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_prom;
    }

    @Override
    protected void initView() {
        super.initView();
        prom_refresh = findViewById(R.id.prom_refresh);
        // Only pull-to-refresh is used: the whole page loads at once, with no paging.
        prom_refresh.setEnableLoadMore(false);
        prom_alert = findViewById(R.id.prom_alert);
        prom_banner_view = findViewById(R.id.prom_banner_view);

        // Both adapters start empty and are filled by setData. Nested scrolling is turned off on
        // both lists so they scroll with the surrounding layout.
        entryAdapter = new HomeAdcAdapter(new ArrayList<>());
        RecyclerView prom_entry_re = findViewById(R.id.prom_entry_re);
        // Entry tiles are laid out three per row.
        prom_entry_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        prom_entry_re.setNestedScrollingEnabled(false);
        prom_entry_re.setAdapter(entryAdapter);

        // Section links reuse the banner-title adapter: setData turns each PromTitleBean into a
        // HomeBanner that carries only its name.
        infoAdapter = new HomeCommTopAdapter(new ArrayList<>());
        RecyclerView prom_info_re = findViewById(R.id.prom_info_re);
        prom_info_re.setLayoutManager(new LinearLayoutManager(getContext()));
        prom_info_re.setNestedScrollingEnabled(false);
        prom_info_re.setAdapter(infoAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        prom_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getProm();
            }
        });
        entryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps directly onto promotionalEntry because setData hands that same
                // list to entryAdapter.
                SkipTools.newSkipAdv(getContext(), promItem.promotionalEntry.get(position));
            }
        });
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position matches promotionalInfo because setData builds one title per
                // section in the same order; the section's label id makes the goods list show only
                // that section.
                PromTitleBean bean = promItem.promotionalInfo.get(position);
                GoodsWords words = new GoodsWords();
                words.title = bean.name;
                words.newCategoryLabelId = bean.newCategoryLabelId;
                GoodsListActivity.start(getContext(), bean.name, words);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Data handed in through setData before the views existed is shown at once, then replaced
        // when the request below answers.
        if (promItem != null) {
            setData(promItem);
        }
        getProm();
    }

    //获取促销页数据
    private void getProm() {
        // Both success and failure call finishRefresh, so the pull indicator stops either way.
        CommonApi.buildadPromotionByApp().submit(new RequestBack<ResponseData<PromItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PromItem> data) {
                prom_refresh.finishRefresh();
                // A non-200 code keeps the page already shown and displays the server message; a
                // 200 with null content is ignored by setData.
                if (data.getCode() == 200) {
                    setData(data.getContent());
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                prom_refresh.finishRefresh();
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Shows a promotion page; before the views exist it is only kept for initData.
     */
    public void setData(PromItem item) {
        // Null is ignored, so an empty answer does not clear what is on screen.
        if (item == null) {
            return;
        }
        promItem = item;
        // The banner view stands in for all views here: null means initView has not run yet, so
        // the item is only stored and initData shows it later.
        if (prom_banner_view == null) {
            return;
        }
        prom_alert.setText(item.alert);
        prom_alert.setVisibility(TextUtils.isEmpty(item.alert) ? View.GONE : View.VISIBLE);
        // A null or empty banner list hides the banner view instead of giving it no data.
        if (ListUtils.isEmpty(item.promotionalBanner)) {
            prom_banner_view.setVisibility(View.GONE);
        } else {
            prom_banner_view.setAdvDatas(item.promotionalBanner);
        }
        // Entries go in as the very list that the entry click handler indexes.
        entryAdapter.setNewData(item.promotionalEntry);
        // For example, sections named A and B become two HomeBanner titles, A and B. A null
        // promotionalInfo gives an empty list, which clears the old links.
        List<HomeBanner> titles = new ArrayList<>();
        if (item.promotionalInfo != null) {
            for (PromTitleBean bean : item.promotionalInfo) {
                HomeBanner title = new HomeBanner();
                title.name = bean.name;
                titles.add(title);
            }
        }
        infoAdapter.setNewData(titles);
    }
}
