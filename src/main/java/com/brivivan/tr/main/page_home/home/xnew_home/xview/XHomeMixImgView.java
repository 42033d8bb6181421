/*
 * Single full-width promotional image that opens its HomeBanner target when tapped. iniView sizes
 * the image and hides the view, and initListener attaches a NoDoubleClickListener to the image.
 * setData shows the first banner of the list, or hides the view when ListUtils.isEmpty reports the
 * list empty.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

import java.util.List;

public class XHomeMixImgView extends BaseXViewGroup {
    public XHomeMixImgView(Context context) {
        super(context);
    }

    public XHomeMixImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeMixImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeMixImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_miximg;
    }

    private ImageView view_mimg_img;

    @Override
    public void iniView() {
        super.iniView();

        view_mimg_img = findViewById(R.id.view_mimg_img);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = view_mimg_img.getLayoutParams();
        // The image is 13% as tall as the screen width minus 20dp. For example, 1080px with 20dp
        // as 60px gives 1020 * 0.13 = 132.6, which truncates to 132px.
        layoutParams.height = (int) ((dm.widthPixels - DisplayUtil.dip2px(getContext(), 20)) * 0.13);
        view_mimg_img.setLayoutParams(layoutParams);

        setVisibility(GONE);

    }

    @Override
    protected void initListener() {
        super.initListener();
        view_mimg_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uses the banner stored by the most recent non-empty setData. Before that imgBean
                // is null, but the view stays GONE until then, so no tap can reach the image.
                SkipTools.newSkipAdv(getContext(), imgBean);
            }
        });
    }

    private HomeBanner imgBean;

    public void setData(List<HomeBanner> trItems) {
        if (ListUtils.isEmpty(trItems)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the first item is shown and kept for the click; any further items in the list are
        // ignored. An empty list hides the view but keeps the previous imgBean.
        imgBean = trItems.get(0);
        ImgDown.load_null(view_mimg_img, imgBean.img);
    }
}
