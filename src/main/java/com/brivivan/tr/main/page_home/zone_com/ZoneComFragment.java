/*
 * Shows the combination list on a background tinted with the color given to newInstance, and
 * handles the buttons on each row. newInstance stores the color in the arguments, initCreate reads
 * it back, and initView finds the list, starts its load and applies the color. Row taps step the
 * bundle's count within minimum and maximum, open XInputNumPop for typed input, add the bundle to
 * the cart, or share it to WeChat with a bitmap loaded by Glide. Each count change mutates the
 * ComBean in the adapter's data and calls notifyDataSetChanged so ZoneComAdapter redraws the
 * counter and icons.
 */
package com.brivivan.tr.main.page_home.zone_com;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_home.combination.ComBean;
import com.brivivan.tr.tools.OnAppListener;
import com.brivivan.tr.tools.ShareInvoiceUtils;
import com.brivivan.tr.tools.ToastUtils;

public class ZoneComFragment extends ZoneBaseFragment {

    public static ZoneComFragment newInstance(String color) {
        Bundle args = new Bundle();
        args.putSerializable("color",color);

        ZoneComFragment fragment = new ZoneComFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private LinearLayout view_zcom_lyout;

    private String color;
    private ZoneComListView view_zcom_list;


    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        Bundle bundle=getArguments();
        // Without arguments, color stays null and initView skips the tint.
        if(bundle!=null){
            color=(String) bundle.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zcom_lyout=findViewById(R.id.view_zcom_lyout);
        view_zcom_list=findViewById(R.id.view_zcom_list);
        view_zcom_list.refreshLoading();
        if(!TextUtils.isEmpty(color)){
            // Color.parseColor throws on a malformed string, so the argument must be a valid color
            // string such as the one ZoneComActivity passes.
            view_zcom_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zcom_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bound ComBean by position from the list view's adapter data.
                ComBean item=(ComBean) view_zcom_list.getAdapter().getData().get(position);

                switch (view.getId()){
                    case R.id.re_zcom_remove:
                        // Decrements only above minimum. At minimum the count is clamped and the
                        // limit shown, so minimum 2 with num 2 stays 2.
                        if(item.num>item.minimum){
                            item.num=item.num-1;
                        }else{
                            item.num=item.minimum;
                            ToastUtils.show("最少购买"+item.minimum+"份");
                        }
                        view_zcom_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zcom_add:
                        // The mirror of remove: at or above maximum the count is clamped and the
                        // limit toasted; otherwise it goes up by one.
                        if(item.num>=item.maximum){
                            item.num=item.maximum;
                            ToastUtils.show("最多购买"+item.maximum+"份");
                        }else{
                            item.num=item.num+1;
                        }
                        view_zcom_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zcom_edt:
                        // The popup opens at the current count with a step of 1.
                        XInputNumPop popu=new XInputNumPop(getContext(),item.num,1);
                        popu.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int what, Object... args) {
                               String num=(String)args[0];
                               // Parsing then truncating to int drops decimals, so "3.7" becomes
                               // 3. The checks below then clamp it: with minimum 2 and maximum 10,
                               // 0 becomes 2 and 15 becomes 10, each with a toast.
                               int inNum=(int)Double.parseDouble(num);
                                if(inNum<item.minimum){
                                    inNum=item.minimum;
                                    ToastUtils.show("最少购买"+item.minimum+"份");
                                }
                               if(inNum>item.maximum){
                                   inNum=item.maximum;
                                   ToastUtils.show("最多购买"+item.maximum+"份");
                               }
                               item.num=inNum;
                                view_zcom_list.getAdapter().notifyDataSetChanged();
                            }
                        });
                        popu.show();
                        break;
                    case R.id.re_zcom_ok:
                        addCart(item);
                        break;
                    case R.id.re_zcom_fx:

                        // Loads the share image as a Bitmap with the application context. The
                        // share call runs only once the bitmap is ready.
                        Glide.with(MyApp.getInstance())
                                .asBitmap()
                                .load(R.drawable.icon_zoomcom_fx)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        ShareInvoiceUtils.shareWXWeb(getContext(),"YOUR_WECHAT_APP_ID",
                                                "http://appweb.shop.example/#/shareCommpack",
                                                item.name,item.mark,resource
                                        );
                                    }
                                });
                        break;
                }
            }
        });

    }

    /**
     * Sends the bundle id and its current count to the cart API. The loading view stays up until
     * either callback hides it. Code 200 shows a success toast; other codes show the server
     * message, and a failed request shows a network error.
     */
    private void addCart(ComBean comBean){
        showLoadingView();
        CommonApi.buildAddCartApi(comBean.id, comBean.num, 9).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {}
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                hideLoadingView();
                if(stringResponseData.getCode()==200){
                    CmToast.showLong(getContext(),"添加成功");
                }else{
                    CmToast.showLong(getContext(),stringResponseData.getMessage());
                }
            }
            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(),"加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com;
    }
}
