/*
 * Wires CouponViewHolder's tvTime and tvPrice to the tv_time and tv_price views of the item view
 * when ButterKnife.bind runs. findRequiredViewAsType fails if a view is missing or has another
 * type. unbind nulls the target reference first, so a second call throws IllegalStateException,
 * and then it clears both fields.
 */
package com.brivivan.tr.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivan.tr.R;

public class PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target;

  public PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding(
      PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPrice = null;
  }
}
