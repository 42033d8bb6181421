/*
 * Scrolling text line of the old home page: one line per HomeBanner name (index_content), flipping
 * from bottom to top; a tap opens that banner through SkipTools. Hidden while there is nothing to
 * show. start() resumes flipping, e.g. when the home page is shown again.
 */
package com.brivivan.tr.main.page_home.home.view.quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.SkipTools;

import java.util.List;

/**
 * simpleMarqueeView is looked up once in iniView, and each setData gives it a new factory built
 * from that list.
 */
public class HomeNewMarqueeView extends BaseXViewGroup {
    private MarqueeView<TextView, HomeBanner> simpleMarqueeView;

    public HomeNewMarqueeView(Context context) {
        super(context);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Lines come in from the bottom and leave at the top.
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        // Hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<TextView, HomeBanner>() {
            @Override
            public void onItemClickListener(TextView holder, HomeBanner data, int position) {
                // target_type 0 or absent means the line is not clickable.
                if (data.target_type != null) {
                    SkipTools.newSkipAdv(getContext(), data);
                }
            }
        });
    }

    public void setData(List<HomeBanner> list) {
        if (ListUtils.isEmpty(list)) {
            // Flipping is stopped before hiding, so the old lines do not keep animating while
            // hidden.
            simpleMarqueeView.stopFlipping();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        MarqueeFactory<TextView, HomeBanner> factory = new MarqueeFactory<TextView, HomeBanner>(getContext()) {
            @Override
            protected TextView generateMarqueeItemView(HomeBanner data) {
                TextView textView = new TextView(mContext);
                textView.setText(data.name);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(mContext.getResources().getColor(R.color.C2));
                return textView;
            }
        };
        // The list goes into the factory, which the marquee then uses as the source of its lines.
        factory.setData(list);
        simpleMarqueeView.setMarqueeFactory(factory);
        start();
    }

    /**
     * 重新开始滚动
     */
    public void start() {
        // Flips only with two or more lines, so a single line stays still; the null check covers a
        // call made before iniView.
        if (simpleMarqueeView != null && simpleMarqueeView.getChildCount() > 1) {
            simpleMarqueeView.startFlipping();
        }
    }
}
