/*
 * Fragment that fetches a goods item's instruction leaflet by goodsId and draws it as name/value
 * rows. initData sends the request while descList is still null and otherwise redraws from the
 * held list, so a rebuilt view shows the data without asking the server again. A code 200 response
 * stores the list and draws it only if the view still exists; any other code shows the server's
 * message and a failure shows a network toast.
 */
package com.brivivan.tr.module.goods.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.module.full_list.bean.GoodsDetailDesc;
import com.brivivan.tr.tools.ListUtils;

import java.util.List;

/**
 * 详情 tab of the goods detail: the instruction leaflet (说明书), one row per item.
 */
public class DetailFragment extends BaseXFragment {

    private int goodsId;
    private List<GoodsDetailDesc> descList;
    private LinearLayout df_content;
    private TextView df_empty;

    public static DetailFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is not made through newInstance,
        // goodsId stays 0 and that is the id requested.
        if (getArguments() != null) goodsId = getArguments().getInt("goodsId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_sms;
    }

    @Override
    protected void initView() {
        super.initView();
        df_content = findViewById(R.id.df_content);
        df_empty = findViewById(R.id.df_empty);
    }

    @Override
    protected void initData() {
        super.initData();
        if (descList == null) getSms(); else showSms();
    }

    private void getSms() {
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<List<GoodsDetailDesc>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<GoodsDetailDesc>> data) {
                if (data.getCode() == 200) {
                    descList = data.getContent();
                    // getView() is null once the view is destroyed; the list is still kept, so the
                    // next initData can draw it.
                    if (getView() != null) showSms();
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "说明书获取失败,请检查网络是否通畅");
            }
        });
    }

    private void showSms() {
        // Removes the rows of an earlier draw so that redrawing from the held list does not add
        // them twice.
        df_content.removeAllViews();
        // A null list and an empty list both show the empty text; for null the return below then
        // leaves no rows at all.
        df_empty.setVisibility(ListUtils.isEmpty(descList) ? View.VISIBLE : View.GONE);
        if (descList == null) return;
        for (GoodsDetailDesc desc : descList) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_sms, df_content, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(desc.name);
            ((TextView) row.findViewById(R.id.tv_value)).setText(desc.value);
            df_content.addView(row);
        }
    }
}
