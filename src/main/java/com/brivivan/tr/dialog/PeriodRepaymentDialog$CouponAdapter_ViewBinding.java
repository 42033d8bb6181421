/*
 * Puts a DebouncingOnClickListener on the tv_btn_receive view that forwards clicks to
 * CouponAdapter.onViewClicked, and keeps the view in view7f0807eb so unbind can remove that
 * listener. Because unbind nulls target, a second call throws IllegalStateException.
 */
package com.brivivan.tr.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivan.tr.R;

public class PeriodRepaymentDialog$CouponAdapter_ViewBinding implements Unbinder {
  private PeriodRepaymentDialog.CouponAdapter target;

  private View view7f0807eb;

  public PeriodRepaymentDialog$CouponAdapter_ViewBinding(final PeriodRepaymentDialog.CouponAdapter target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_receive, "method 'onViewClicked'");
    view7f0807eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0807eb.setOnClickListener(null);
    view7f0807eb = null;
  }
}
