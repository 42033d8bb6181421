/*
 * Lists the gifts of the whole order in zp_content, one item_sure_gift text row per gift showing
 * its name and number. Each setData clears the old rows and rebuilds them, so the view always
 * matches the last list given.
 */
package com.brivivan.tr.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.common.PlaceSureData;
import com.brivivan.tr.tools.Tools;

import java.util.List;

/**
 * 赠品 of the whole order, one line each; hidden when there are none.
 */
public class SureZpView extends BaseXViewGroup {

    private LinearLayout zp_content;

    public SureZpView(Context context) {
        super(context);
    }

    public SureZpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureZpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureZpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sure_zp;
    }

    @Override
    public void iniView() {
        super.iniView();
        zp_content = findViewById(R.id.zp_content);
        // Stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    public void setData(List<PlaceSureData.Gift> gifts) {
        // Old rows are cleared before anything else, so a null or empty list also leaves the view
        // with no rows.
        zp_content.removeAllViews();
        setVisibility(gifts == null || gifts.isEmpty() ? GONE : VISIBLE);
        // A null list returns here after being hidden. An empty list skips the loop and adds
        // nothing.
        if (gifts == null) return;
        for (PlaceSureData.Gift gift : gifts) {
            TextView row = (TextView) inflate(getContext(), R.layout.item_sure_gift, null);
            // The number goes through subZeroAndDot, the same way as in the other gift rows.
            row.setText(gift.name + "  ×" + Tools.subZeroAndDot(gift.number));
            zp_content.addView(row);
        }
    }
}
