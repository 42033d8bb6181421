/*
 * Marquee factory of XHomeMarqueeView: one item_home_quee line per order-broadcast entry.
 */
package com.brivivan.tr.main.page_home.home.view.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.gongwen.marqueen.MarqueeFactory;

/**
 * The three fields of MqrqussList are copied into three TextViews; a null field shows as empty
 * text.
 */
public class XComplexView extends MarqueeFactory<LinearLayout, MqrqussList> {

    public XComplexView(Context context) {
        super(context);
    }

    @Override
    public LinearLayout generateMarqueeItemView(MqrqussList data) {
        // Inflated without a parent, so the marquee lays out each line itself.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_home_quee, null);
        ((TextView) view.findViewById(R.id.quee_name)).setText(data.name);
        ((TextView) view.findViewById(R.id.quee_content)).setText(data.content);
        ((TextView) view.findViewById(R.id.quee_time)).setText(data.time);
        return view;
    }
}
