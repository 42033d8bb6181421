/*
 * Lists repayment instalments in a dialog, one row per CreditList showing its due date and its
 * amount formatted by BankTools.showRmbMoney. The list passed to the constructor is kept by
 * reference and read directly by the adapter that initWidget attaches to a vertical RecyclerView.
 * Both the close button and the OK button simply dismiss the dialog.
 */
package com.brivivan.tr.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.dialog.BaseDialog;
import com.brivivan.tr.R;
import com.brivivan.tr.module.means.fragment.bean.CreditList;
import com.brivivan.tr.tools.BankTools;

import java.util.List;

public class PeriodRepaymentDialog extends BaseDialog implements View.OnClickListener {
    private Activity context;
    /**
     * Must be non-null, because getItemCount calls size() on it directly. Nothing here notifies
     * the adapter, so edits made after display do not reach the RecyclerView.
     */
    private List<CreditList> creditListList;
    private RecyclerView reCoupon;
    private CouponAdapter adapter;

    public PeriodRepaymentDialog(Activity context, List<CreditList> creditListList) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.creditListList = creditListList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_period;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.tv_btn_ok).setOnClickListener(this);
        reCoupon = findViewById(R.id.rv_coupon);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reCoupon.setLayoutManager(manager);
        adapter = new CouponAdapter();
        reCoupon.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.tv_btn_ok:
                dismiss();
                break;

        }
    }

    /**
     * One row per list element. Position n binds element n, and rows are inflated from
     * item_dialog_period with the dialog's Activity.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_period, parent, false));
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            holder.bindData(creditListList.get(position));
        }

        @Override
        public int getItemCount() {
            return creditListList.size();
        }


        class CouponViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_price)
            TextView tvPrice;


            CreditList repaymentItem;


            public CouponViewHolder(View itemView) {
                super(itemView);
                // Fills tvTime and tvPrice from the inflated item view. bindData depends on this
                // having run.
                ButterKnife.bind(this, itemView);
            }

            /**
             * The time text is repaymentDate followed by a due-before suffix, and the amount text
             * is whatever showRmbMoney returns for repaymentAmount.
             */
            public void bindData(CreditList repaymentItem) {
                this.repaymentItem = repaymentItem;
                tvTime.setText(repaymentItem.repaymentDate + "前应还");
                tvPrice.setText(BankTools.showRmbMoney(repaymentItem.repaymentAmount));

            }

        }


        @OnClick(R.id.tv_btn_receive)
        public void onViewClicked() {

        }
    }
}
