/*
 * Lays out the home page's top image block: two stacked images on the left and, on the right,
 * either a rotating banner or a single image. iniCreate prepares the lists and hides the view.
 * initListener finds the child views, sets up the banner's indicator, loop interval and rounded
 * corners, and sizes the container from the screen width. setData then decides what each slot
 * shows from a NewHomeItem and sends taps to SkipTools.newSkipAdv with the matching HomeBanner.
 * The whole block stays hidden when all three lists are empty.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.bean.NewHomeItem;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeImageAdapter;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部图片区域
 */
public class XHomeTopImgView extends BaseXViewGroup {


    private LinearLayout view_timg_lyout;
    private ImageView view_timg_img1;
    private ImageView view_timg_img2;
    private Banner view_timg_banner;
    private ImageView view_timg_banner_img;


    public XHomeTopImgView(@NonNull Context context) {
        super(context);
    }

    public XHomeTopImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeTopImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeTopImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //----------------------------------------------------------------------------------------------
    private List<String> imgList;
    /**
     * itemList holds the right-side HomeBanner entries, and imgList holds their img strings at the
     * same indexes, so a banner position maps back to its entry.
     */
    private List<HomeBanner> itemList;
    //生命周期
    @Override
    public void iniCreate(@NonNull Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // Stays hidden until setData finds at least one non-empty list.
        setVisibility(GONE);
    }

    //初始化监听
    @Override
    protected void initListener() {
        super.initListener();
        // The child views are looked up here, so every field below is only set once initListener
        // has run.
        view_timg_lyout = findViewById(R.id.view_timg_lyout);
        view_timg_img1 = findViewById(R.id.view_timg_img1);
        view_timg_img2 = findViewById(R.id.view_timg_img2);
        view_timg_banner = findViewById(R.id.view_timg_banner);
        view_timg_banner_img = findViewById(R.id.view_timg_banner_img);
        // Circle indicator dots, with the banner advancing automatically every 5000 ms.
        view_timg_banner.setIndicator(new CircleIndicator(getContext()));
        //设置自动轮播间隔
        view_timg_banner.setLoopTime(5000);
        //设置圆角
        view_timg_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The 5 dp corner radius is converted to pixels each time the outline is asked
                // for, and uses the banner's current width and height.
                int rd = DisplayUtil.dip2px(getContext(),5);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), rd);
            }
        });
        // Without clipping, the outline would only shape shadows and the banner content would keep
        // square corners.
        view_timg_banner.setClipToOutline(true);


        DisplayMetrics displayMetrics =  getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = view_timg_lyout.getLayoutParams();
        // Width is the screen width minus 20 dp. For example, if 20 dp converts to 60 px on a 1080
        // px screen, the width is 1020 px.
        layoutParams.width = (displayMetrics.widthPixels - DisplayUtil.dip2px(getContext(),20));
        // Height is 57% of the width, truncated to an int: 1020 × 0.57 = 581.4, which becomes 581
        // px.
        layoutParams.height = (int) (layoutParams.width*0.57);
        view_timg_lyout.setLayoutParams(layoutParams);
    }


    /**
     * Replaced with a new adapter each time setData finds more than one right-side image.
     */
    private HomeImageAdapter imageAdapter;
    //设置图片数据
    public void setData(NewHomeItem homeItem){
        // The block shows if any of the three lists has content, and homeItem must not be null. An
        // empty left slot is made INVISIBLE, not GONE, so it keeps its space and the other left
        // image does not move.
        if(!ListUtils.isEmpty(homeItem.indexCentreRight) || !ListUtils.isEmpty(homeItem.indexCentreLeftAbove) || !ListUtils.isEmpty(homeItem.indexCentreLeftBelow) ){
            setVisibility(VISIBLE);
            //左上
            if(ListUtils.isEmpty(homeItem.indexCentreLeftAbove))
                view_timg_img1.setVisibility(INVISIBLE);
            else{
                // Only the first entry of indexCentreLeftAbove is shown, and that same entry is
                // used for the tap.
                ImgDown.load_null(view_timg_img1,homeItem.indexCentreLeftAbove.get(0).img);
                view_timg_img1.setVisibility(VISIBLE);
                view_timg_img1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The listener captures homeItem, so a tap uses the item from the latest
                        // setData call that set this listener.
                        SkipTools.newSkipAdv(getContext(),homeItem.indexCentreLeftAbove.get(0));
                    }
                });
            }
            //左下
            if(ListUtils.isEmpty(homeItem.indexCentreLeftBelow))
                view_timg_img2.setVisibility(INVISIBLE);
            else{
                // Same rule as the upper image: only the first entry of indexCentreLeftBelow is
                // shown and used for the tap.
                ImgDown.load_null(view_timg_img2,homeItem.indexCentreLeftBelow.get(0).img);
                view_timg_img2.setVisibility(VISIBLE);
                view_timg_img2.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        SkipTools.newSkipAdv(getContext(),homeItem.indexCentreLeftBelow.get(0));
                    }
                });
            }
            //右边
            if(ListUtils.isEmpty(homeItem.indexCentreRight)){
                // With no right-side entries, the banner leaves the layout, while the single-image
                // view turns INVISIBLE and still holds its space.
                view_timg_banner.setVisibility(GONE);
                view_timg_banner_img.setVisibility(INVISIBLE);
            }else{
                //更新数据
                itemList.clear();
                imgList.clear();
                // Both lists are cleared and refilled in place, so listeners from earlier calls
                // that read itemList see the current entries.
                itemList.addAll(homeItem.indexCentreRight);
                for(int x = 0; x < itemList.size(); x++){
                    imgList.add(itemList.get(x).img);
                }
                // Two or more images use the rotating banner, and exactly one uses the plain image
                // view. For example, 3 entries give a 3-page banner, while 1 entry gives a single
                // ImageView.
                if(imgList.size() > 1){
                    //轮播图
                    view_timg_banner.setVisibility(VISIBLE);
                    view_timg_banner_img.setVisibility(GONE);
                    imageAdapter = new HomeImageAdapter(imgList);
                    // getContext() is cast to LifecycleOwner, so this view must sit in a context
                    // that implements it, or a ClassCastException is thrown.
                    view_timg_banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
                    view_timg_banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // position indexes itemList, which lines up with imgList, the list the
                            // adapter shows.
                            SkipTools.newSkipAdv(getContext(),itemList.get(position));
                        }
                    });
                    //设置indicaotr样式
                    view_timg_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(),6),DisplayUtil.dip2px(getContext(),6));
                    // Indicator dots are 6 dp wide in both states and 6 dp apart, and the selected
                    // dot is colored R.color.C1.
                    view_timg_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
                    view_timg_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
                    view_timg_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(),6));
                }else{
                    //单张图片
                    view_timg_banner.setVisibility(GONE);
                    view_timg_banner_img.setVisibility(VISIBLE);
                    // imgList has exactly one element here, so get(0) is always in range.
                    ImgDown.load_null(view_timg_banner_img,imgList.get(0));
                    view_timg_banner_img.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // Taps go to the only right-side entry.
                            SkipTools.newSkipAdv(getContext(),itemList.get(0));
                        }
                    });
                }
            }
        }else
            //都空了
            setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds the container, the two left images, the banner and the
        // single right image.
        return R.layout.view_home_topimg;
    }
}
