/*
 * Builds a title row for each full-amount gift promotion and a tappable row for each of its gifts,
 * marking the chosen gift with a filled dot and color C1. setData merges default choices into the
 * choice map and redraws. A tap updates the map and redraws everything. getStateList reads the map
 * in the order of the current promotions.
 */
package com.brivivan.tr.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.common.PlaceSureData;
import com.brivivan.tr.module.place.bean.GiftPost;
import com.brivivan.tr.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The full-amount gift promotions the order reaches, each with its gifts to choose one from (the
 * first by default). A choice is kept by promotion id when the order is recalculated; getStateList
 * gives the choices to send.
 */
public class SureListGiftView extends BaseXViewGroup {

    private LinearLayout gift_content;
    /**
     * Null until the first setData. getStateList checks for this; showGifts is only reached after
     * setData has set it.
     */
    private List<PlaceSureData.FullGift> fullGifts;
    /**
     * Maps promotion id to chosen gift id. It is created once and kept across setData calls, which
     * is how earlier choices survive a recalculation.
     */
    private Map<Integer, Integer> choice;

    public SureListGiftView(Context context) {
        super(context);
    }

    public SureListGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sure_list_gift;
    }

    @Override
    public void iniView() {
        super.iniView();
        gift_content = findViewById(R.id.gift_content);
        // Hidden until setData brings at least one promotion.
        setVisibility(GONE);
    }

    public void setData(List<PlaceSureData.FullGift> list) {
        fullGifts = list == null ? new ArrayList<>() : list;
        if (choice == null) choice = new HashMap<>();
        for (PlaceSureData.FullGift full : fullGifts) {
            // A default is written only when the promotion has no choice yet. For example,
            // promotion 7 with gifts 11 and 12 gets 7→11; after a tap on 12 it keeps 7→12 on the
            // next setData. A promotion with no gifts gets no entry.
            if (!choice.containsKey(full.id) && !full.gifts.isEmpty()) choice.put(full.id, full.gifts.get(0).id);
        }
        showGifts();
    }

    private void showGifts() {
        // Rows are rebuilt from scratch, so a redraw after a tap leaves no duplicates.
        gift_content.removeAllViews();
        setVisibility(fullGifts.isEmpty() ? GONE : VISIBLE);
        for (PlaceSureData.FullGift full : fullGifts) {
            TextView title = (TextView) inflate(getContext(), R.layout.item_sure_gift, null);
            title.setText(full.name + (full.describe == null ? "" : "  " + full.describe));
            title.setTextColor(getResources().getColor(R.color.C2));
            gift_content.addView(title);
            for (PlaceSureData.Gift gift : full.gifts) {
                TextView row = (TextView) inflate(getContext(), R.layout.item_sure_gift, null);
                // The null check comes first because a promotion without an entry has no chosen
                // gift.
                boolean chosen = choice.get(full.id) != null && choice.get(full.id) == gift.id;
                row.setText((chosen ? "● " : "○ ") + gift.name + "  ×" + Tools.subZeroAndDot(gift.number));
                row.setTextColor(getResources().getColor(chosen ? R.color.C1 : R.color.C3));
                row.setOnClickListener(v -> {
                    // The lambda captures this promotion and gift, so each row writes its own pair
                    // into the map and then redraws.
                    choice.put(full.id, gift.id);
                    showGifts();
                });
                gift_content.addView(row);
            }
        }
    }

    public List<GiftPost> getStateList() {
        List<GiftPost> list = new ArrayList<>();
        // Before any setData there is nothing to send.
        if (fullGifts == null) return list;
        for (PlaceSureData.FullGift full : fullGifts) {
            // One GiftPost per current promotion that has a choice. Map entries for promotions no
            // longer listed are not sent.
            if (choice.get(full.id) != null) list.add(new GiftPost(full.id, choice.get(full.id)));
        }
        return list;
    }
}
