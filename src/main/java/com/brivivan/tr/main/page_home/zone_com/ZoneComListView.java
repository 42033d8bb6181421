/*
 * A paged, refreshable list of combination bundles with a search header. httpRequestData fetches
 * one page for the current keyword. On success it sets each bundle's count to its minimum, adds
 * the header if none is present, and passes the list and page numbers to simpleRequestData. The
 * header's search button stores the trimmed input in keyWords and calls refreshLoading, so the
 * following requests use it. The remaining overrides supply the header, footer and loading colors,
 * a ZoneComAdapter, and the refresh, load-more and error flags.
 */
package com.brivivan.tr.main.page_home.zone_com;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.bean.XPageList;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_home.combination.ComBean;
import com.brivivan.tr.tools.KeyBoardUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

import java.util.ArrayList;

public class ZoneComListView extends BaseLitsViewGroup {

    public ZoneComListView(Context context) {
        super(context);
    }

    public ZoneComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneComListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setfooter_color() {
        // The header and footer use the same color string as ZoneComActivity.
        return Color.parseColor("#FA735D");
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setHeander_color() {
        return Color.parseColor("#FA735D");
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty. ZoneComFragment reaches this adapter through getAdapter() to attach its
        // child-click listener.
        return new ZoneComAdapter(new ArrayList<>());
    }


    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    /**
     * The search keyword sent with every page request. It stays empty until the header's search
     * button sets it.
     */
    private String keyWords="";
    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildCombinationList(page,keyWords).submit(new RequestBack<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> result) {
                hideLoading();
                if(result.getCode()==200){
                    // Each fetched bundle starts at its minimum count, matching the floor the
                    // fragment enforces. For example, minimum 3 shows 3 with a grey minus icon.
                    for(int i=0;i<result.getContent().list.size();i++){
                        result.getContent().list.get(i).num=result.getContent().list.get(i).minimum;
                    }

                    // The header is added only while the adapter has none, so later pages and
                    // refreshes don't stack extra search bars.
                    if(getAdapter().getHeaderLayoutCount()==0){
                        getAdapter().addHeaderView(getTopView());
                    }

                    simpleRequestData(
                            result.getContent().list
                            ,result.getContent().current_page
                            ,result.getContent().last_page
                    );
                }else{
                    // A non-200 code passes an empty list with page numbers 0 and toasts the
                    // server message.
                    simpleRequestData(new ArrayList<>(),0,0);
                    ToastUtils.show(result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only hides loading and shows a toast. simpleRequestData is not
                // called.
                hideLoading();
                CmToast.showLong(getContext(),"获取失败,请检查网络");
            }
        });
    }

    public View getTopView(){
        // Inflated without a parent so the adapter can attach it as the list header.
        View view=inflate(getContext(),R.layout.view_zone_com_top,null);
        EditText zone_com_edt=view.findViewById(R.id.zone_com_edt);//输入框
        TextView zone_com_ok=view.findViewById(R.id.zone_com_ok);//检索

        zone_com_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideSoftKeyboard(getContext(),zone_com_edt);
                String input=zone_com_edt.getText().toString().trim();
                // Blank input sends an empty keyword rather than keeping the previous one.
                if(TextUtils.isEmpty(input)){
                    input="";
                }
                keyWords=input;
                // Reloads the list so the new keyword takes effect.
                refreshLoading();
            }
        });
        return view;
    }
}
