/*
 * Floating ad at the right edge of the old home page (position indexPopupRight). setImg loads the
 * banner image, a tap opens the banner through SkipTools, and the close icon hides the ad. It
 * starts hidden; isVis shows or hides it.
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

public class HomeDfcView extends BaseXViewGroup {
    private ImageView dfc_img;
    /**
     * The banner last given to setImg; null before that, when a tap on the image does nothing.
     */
    private HomeBanner banner;

    public HomeDfcView(Context context) {
        super(context);
    }

    public HomeDfcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDfcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeDfcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_dfc;
    }

    @Override
    public void iniView() {
        super.iniView();
        dfc_img = findViewById(R.id.dfc_img);
        // Stays hidden even after setImg; the host shows it with isVis(true).
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        dfc_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A banner without target_type has nowhere to go, so the tap is ignored.
                if (banner != null && banner.target_type != null) {
                    SkipTools.newSkipAdv(getContext(), banner);
                }
            }
        });
        findViewById(R.id.dfc_clear).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closing only hides the view; the banner is kept, so isVis(true) shows the same
                // ad again.
                isVis(false);
            }
        });
    }

    public void isVis(boolean isShow) {
        setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * banner must not be null, since its img is read at once; the image is loaded but visibility
     * is left unchanged.
     */
    public void setImg(HomeBanner banner) {
        this.banner = banner;
        ImgDown.load_null(dfc_img, banner.img);
    }
}
