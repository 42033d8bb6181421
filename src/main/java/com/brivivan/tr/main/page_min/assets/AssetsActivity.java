/*
 * Assets screen that only sets its title text and supplies activity_assets as its layout; no tabs,
 * pager or fragments are set up here.
 */
package com.brivivan.tr.main.page_min.assets;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.main.page_home.home.view.adapter.InnerPagerAdapter;

import java.util.ArrayList;

public class AssetsActivity extends BaseXActivity {
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;
    private SlidingTabLayout simple_sliding_tab;
    private ViewPager pager;
    private InnerPagerAdapter pagerAdapter;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的资产");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets;
    }
}
