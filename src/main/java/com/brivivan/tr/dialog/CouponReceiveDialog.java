/*
 * Lists the coupons the user can still claim; a row's button claims that coupon (CommonApi
 * buildCouponreceiveApi) and then shows it as claimed. The host reloads its coupon hint when the
 * dialog closes.
 */
package com.brivivan.tr.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.CouponItem;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.dialog.BaseDialog;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The given list is shown as it is, and claiming a coupon changes its item in place, so the
 * caller's list also sees the new receiveStatus.
 */
public class CouponReceiveDialog extends BaseDialog {

    private final List<CouponItem> list;
    private CouponAdapter adapter;

    public CouponReceiveDialog(Activity activity, List<CouponItem> list) {
        super(activity, R.style.dialog_common_down);
        // A null list becomes an empty one, so the adapter and the empty-view check in initData
        // never deal with null.
        this.list = list == null ? new ArrayList<CouponItem>() : list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_receive;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.cr_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rv = findViewById(R.id.cr_list);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter(list);
        rv.setAdapter(adapter);
        // position comes from the adapter, which holds this same list, so it indexes list
        // directly; only a status 0 coupon sends a request.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                CouponItem item = list.get(position);
                if (item.receiveStatus == 0) receive(item, position);
            }
        });
    }

    @Override
    protected void initData() {
        // The empty hint is set once from the list as given; claiming never removes rows, so the
        // hint need not change later.
        findViewById(R.id.cr_empty).setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
    }

    private void receive(final CouponItem item, final int position) {
        // The coupon id goes to the server as text, and item and position are final so the
        // callback can update that row.
        CommonApi.buildCouponreceiveApi(String.valueOf(item.id)).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                // Only code 200 counts as claimed: the item is set to status 1 and just its row is
                // redrawn, which disables its button; any other code shows the server's message
                // and leaves the coupon claimable.
                if (data.getCode() == 200) {
                    item.receiveStatus = 1;
                    adapter.notifyItemChanged(position);
                    ToastUtils.show("领取成功");
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
            }
        });
    }

    private static class CouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

        CouponAdapter(List<CouponItem> data) {
            super(R.layout.item_coupon_receive, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponItem item) {
            // Registers the button for the child-click listener set in initWidget; without this,
            // taps on the button would not reach that listener.
            helper.addOnClickListener(R.id.cr_item_btn);
            // A null denomination shows only the currency sign, and null dates show as empty text
            // around the range word.
            helper.setText(R.id.cr_item_money, "¥" + (item.denomination == null ? "" : item.denomination));
            helper.setText(R.id.cr_item_name, item.name);
            helper.setText(R.id.cr_item_condition, item.useCondition);
            helper.setText(R.id.cr_item_date, (item.useStartDate == null ? "" : item.useStartDate) + " 至 "
                    + (item.useEndDate == null ? "" : item.useEndDate));
            TextView btn = helper.getView(R.id.cr_item_btn);
            // Status 0 shows the claim text, enabled, on C1; status 1 shows claimed and any other
            // value shows sold out, both disabled on C4.
            btn.setText(item.receiveStatus == 0 ? "立即领取" : item.receiveStatus == 1 ? "已领取" : "已抢完");
            btn.setEnabled(item.receiveStatus == 0);
            btn.setBackgroundResource(item.receiveStatus == 0 ? R.color.C1 : R.color.C4);
        }
    }
}
