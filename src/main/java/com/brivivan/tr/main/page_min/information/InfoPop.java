/*
 * Popup listing the downloadable documents for one product. The first data argument must be a
 * List<InfoPopBean>. iniCreateData takes that list and builds the adapter, initView attaches the
 * adapter to the RecyclerView, and initListener wires the item taps. Tapping an entry with a url
 * opens it through ShareInvoiceUtils.loadPdf and closes the popup, while entries without a url
 * ignore the tap.
 */
package com.brivivan.tr.main.page_min.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.tools.ShareInvoiceUtils;

import java.util.List;

public class InfoPop extends BaseXPopup {

    private List<InfoPopBean> popList ;
    private InfoPopAdapter adapter;
    private RecyclerView pop_info_re;

    public InfoPop(Context context, Object... datas) {
        // The 1 and the data varargs are handed to BaseXPopup unchanged.
        super(context, 1, datas);
    }

    @Override
    public void iniCreateData(Object... datas) {
        super.iniCreateData(datas);
        // Unchecked cast of the first argument: a non-list value throws ClassCastException here,
        // and an empty datas array throws ArrayIndexOutOfBoundsException.
        popList = (List<InfoPopBean>) datas[0];
        adapter = new InfoPopAdapter(popList);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_info_re = findViewById(R.id.pop_info_re);
        // The adapter is created in iniCreateData, and initListener dereferences it, so that call
        // must have run before this one.
        pop_info_re.setAdapter(adapter);
        pop_info_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // popList is the same list that backs the adapter, so position picks the entry the
                // user actually tapped.
                InfoPopBean item = popList.get(position);
                if (!TextUtils.isEmpty(item.url)) {
                    ShareInvoiceUtils.loadPdf(getContext(), item.url, item.name);
                    hide();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_info;
    }
}
