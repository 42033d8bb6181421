/*
 * Shows a list of MqrqussList entries as a marquee that flips one item at a time, or hides the
 * whole view when there are none. iniView looks up the MarqueeView, and setData then builds an
 * XComplexView factory over the list, hands it to that view and starts flipping, so iniView must
 * run before setData. Flipping stops whenever the view stops being visible, and starts again
 * when it is shown.
 */
package com.brivivan.tr.main.page_home.home.view.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.tools.ListUtils;

import java.util.List;

public class XHomeMarqueeView extends BaseXViewGroup {

    /**
     * Null until iniView runs, which is why onVisibilityChanged checks it before use.
     */
    public MarqueeView<LinearLayout, MqrqussList> simpleMarqueeView;
    private ImageView qree_img;

    public XHomeMarqueeView(Context context) {
        super(context);
    }

    public XHomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_xmarquee;
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = findViewById(R.id.simpleMarqueeView);
        qree_img = findViewById(R.id.qree_img);
    }

    public void setData(List<MqrqussList> dataList) {
        // An empty or null list hides the view and leaves any running marquee untouched.
        if (ListUtils.isEmpty(dataList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        initMarqueeView(dataList);
    }


    private void initMarqueeView(List<MqrqussList> dataList) {
        // A new factory is built on every setData call and replaces the previous one on the
        // marquee view.
        MarqueeFactory<LinearLayout, MqrqussList> simpleMF = new XComplexView(getContext());
        simpleMF.setData(dataList);
        // Items are given a click listener that does nothing on click.
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, MqrqussList>() {
            @Override
            public void onItemClickListener(LinearLayout holder, MqrqussList data, int position) {
            }
        });
        // Each item enters from the bottom and leaves through the top.
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(simpleMF);
        simpleMarqueeView.startFlipping();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility can change before iniView has found the marquee view, so a null field is
        // skipped.
        if (simpleMarqueeView == null) {
            return;
        }
        // Flipping stops while the view is hidden and starts again once it is shown
        if (visibility != View.VISIBLE) {
            simpleMarqueeView.stopFlipping();
        } else if (isShown()) {
            simpleMarqueeView.startFlipping();
        }
    }


}
