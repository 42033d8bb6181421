/*
 * Holds the tab label TextView found in an item view and sets its text, size, selected state and
 * bold look.
 */
package com.brivivan.tr.tools;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;

public class TabView {

    TextView tvTabName;

    public TabView(View itemView) {
        tvTabName = itemView.findViewById(R.id.tv_tab_name);
    }

    public void setText(String text) {
        tvTabName.setText(text);
    }

    public void setTextSize(int size) {
        tvTabName.setTextSize(size);
    }

    /**
     * Bold is simulated through the paint's fake-bold flag rather than a bold typeface.
     */
    public void setSelectedOrBold(boolean selected, boolean bold) {
        tvTabName.setSelected(selected);
        TextPaint tp = tvTabName.getPaint();
        tp.setFakeBoldText(bold);
    }

}
