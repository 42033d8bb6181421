/*
 * Fetches the activity page data and shows it as a two-column grid, with an optional banner header
 * above it. One call to the activity API returns a map of named units. The first item of the
 * "activityBannerTwo" unit becomes the header. The items of the "activityPicList" unit are handed
 * to the base list handling. Loading is hidden on every success or failure, so the spinner never
 * stays up after a response.
 */
package com.brivivan.tr.module.fixed_act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.bean.common.HomeUnit;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FixedListView extends BaseLitsViewGroup {
    public FixedListView(Context context) {
        super(context);
    }

    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixedListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; rows arrive later through simpleRequestData.
        return new FixedAdapter(new ArrayList<HomeItem>());
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        // Two columns per grid row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }


    @Override
    protected void httpRequestData(final int pageIndex) {
        CommonApi.buildActApi().submit(new RequestBack<ResponseData<LinkedHashMap<String, HomeUnit>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LinkedHashMap<String, HomeUnit>> resp) {
                hideLoading();
                // Any code other than 200 leaves the list and the header as they were.
                if (resp.getCode() == 200) {
                    HomeUnit top = resp.getContent().get("activityBannerTwo");
                    HomeUnit main = resp.getContent().get("activityPicList");
                    // The header is added only when none exists yet, so a refresh reuses the first
                    // banner and does not stack a second copy above the grid.
                    if (getAdapter().getHeaderLayoutCount() == 0) {
                        // With no banner items, no header is added, and the next response will try
                        // again.
                        if (!ListUtils.isEmpty(top.getItems())) {
                            HomeItem head = top.getItems().get(0);
                            getAdapter().addHeaderView(getTopView(head));
                        }
                    }
                    // The list is filled with the items of the main unit only; the banner items
                    // are never placed in the grid.
                    simpleRequestData(main.getItems(), 0, 0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }


    /**
     * Builds the header view for one banner item: its image is loaded from item.img, and a click
     * opens the item through SkipTools.skipAdv.
     */
    private View getTopView(final HomeItem item) {
        View v = inflate(getContext(), R.layout.re_fixed_top, null);
        ImageView img = v.findViewById(R.id.re_top_img);
        ImgDown.load(img, item.img);
        // Clicks are handled in onNoDoubleClick rather than onClick.
        img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipAdv(getContext(), item);
            }
        });
        return v;
    }
}
