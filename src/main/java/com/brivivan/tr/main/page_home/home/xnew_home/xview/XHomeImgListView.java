/*
 * Two-column grid of HomeBanner images; tapping an item opens that banner's target. iniCreate
 * builds the adapter over an empty list, iniView attaches it to the RecyclerView and hides the
 * view, and setData swaps in new items or hides the view when there are none.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.xnew_home.adapter.XHomeImgListAdapter;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

public class XHomeImgListView extends BaseXViewGroup {
    public XHomeImgListView(Context context) {
        super(context);
    }

    public XHomeImgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeImgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeImgListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_listimg;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        imgList = new ArrayList<>();
        imgListAdapter = new XHomeImgListAdapter(imgList);
    }

    private RecyclerView view_ilist_re;

    @Override
    public void iniView() {
        super.iniView();
        view_ilist_re = findViewById(R.id.view_ilist_re);
        view_ilist_re.setAdapter(imgListAdapter);
        // Two spans match XHomeImgListAdapter, which sizes each image from half the screen width.
        view_ilist_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so that the grid moves with its enclosing page instead of
        // scrolling on its own.
        view_ilist_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        imgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from imgList, which setData sets to the same list it hands to the adapter,
                // so the position matches the tapped cell.
                HomeBanner banner = imgList.get(position);
                SkipTools.newSkipAdv(getContext(), banner);
            }
        });
    }

    private XHomeImgListAdapter imgListAdapter;
    private List<HomeBanner> imgList;

    public void setData(List<HomeBanner> trItems) {
        if (ListUtils.isEmpty(trItems)) {
            setVisibility(GONE);
            return;
        }
        // imgList is pointed at the caller's list itself, not a copy, so the click handler looks
        // items up in the caller's list. An empty input leaves the previous items in place and
        // only hides the view.
        imgList = trItems;
        imgListAdapter.setNewData(imgList);
        setVisibility(VISIBLE);
    }
}
