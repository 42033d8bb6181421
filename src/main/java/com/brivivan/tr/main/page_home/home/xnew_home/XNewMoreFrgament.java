/*
 * Shows a goods list for one HomeBanner passed in through the fragment arguments. onCreate reads
 * the banner back, initData gives it to XMoreListView, and child taps on a list row either open
 * the goods item or add it.
 */
package com.brivivan.tr.main.page_home.home.xnew_home;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.XMoreListView;
import com.brivivan.tr.tools.item.GoodsItemGo;

public class XNewMoreFrgament extends BaseXFragment {

    private HomeBanner nav;

    /**
     * The banner is stored as a Serializable under "HomeNav", the same key onCreate reads.
     */
    public static XNewMoreFrgament newInstance(HomeBanner nav) {
        Bundle args = new Bundle();
        args.putSerializable("HomeNav", nav);
        XNewMoreFrgament fragment = new XNewMoreFrgament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, nav stays null and null is what initData passes on.
        if (args != null) {
            nav = (HomeBanner) args.getSerializable("HomeNav");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_xmore_new;
    }

    private XMoreListView more_list_view;

    @Override
    protected void initView() {
        super.initView();
        more_list_view = findViewById(R.id.more_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        more_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the row by position in the adapter's data and casts it to Goods, so the
                // list must hold Goods.
                Goods item = (Goods) more_list_view.getAdapter().getData().get(position);
                // Taps on child views other than these two ids do nothing.
                switch (view.getId()) {
                    case R.id.regm_lyout:
                        GoodsItemGo.goods_start(getContext(), item);
                        break;
                    case R.id.regm_add:
                        GoodsItemGo.goods_add(getContext(), item);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        more_list_view.setData(nav);
    }
}
