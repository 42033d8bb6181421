/*
 * Binds OrderSureActivity's 26 fields to the views of activity_order_sure, and its two click
 * methods: tv_sure_submit calls toSubmit, and the nine ids of @OnClick (tv_sure_submit among them)
 * call onViewClicked. findRequiredViewAsType fails if a view is missing or has another type. unbind
 * nulls target first, so a second call throws IllegalStateException, then clears the fields and
 * removes the listeners.
 */
package com.brivivan.tr.module.place;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.brivivan.tr.R;
import com.brivivan.tr.module.place.view.SureListGiftView;
import com.brivivan.tr.module.place.view.SureZpView;

/**
 * Each click view gets its own listener, and each listener captures the final target.
 */
public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind treats null as the sign that the bindings
   * are already cleared.
   */
  private OrderSureActivity target;

  /**
   * Holds the nine click views in ids order, so unbind detaches exactly the listeners it set.
   */
  private View[] clickViews;

  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set. If it
    // is not, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up in source. Views bound both as fields and as click views, such as
   * tv_btn_open or tv_sure_submit, are the same objects found twice.
   */
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.ivHelpPost = Utils.findRequiredViewAsType(source, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvBtnOpen = Utils.findRequiredViewAsType(source, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.ivHelpInvoice = Utils.findRequiredViewAsType(source, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tv_youhui_lyout = Utils.findRequiredViewAsType(source, R.id.tv_youhui_lyout, "field 'tv_youhui_lyout'", LinearLayout.class);
    // The same view is also among the click ids below, so the field and the submit click refer to
    // one TextView.
    target.tvSureSubmit = Utils.findRequiredViewAsType(source, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
    target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.sure_zp_view = Utils.findRequiredViewAsType(source, R.id.sure_zp_view, "field 'sure_zp_view'", SureZpView.class);
    target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);

    // The nine ids of onViewClicked's @OnClick, in the same order.
    int[] ids = {R.id.tv_btn_open, R.id.iv_help_invoice, R.id.iv_help_post, R.id.iv_btn_back, R.id.iv_btn_more,
        R.id.tv_invoice, R.id.tv_sure_submit, R.id.tv_pay_type, R.id.tv_youhui_lyout};
    // One slot per id. iv_btn_back is bound only here and has no field.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // A missing click view fails here, while the binding is being built, rather than when it is
      // tapped.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // ButterKnife's debouncing listener drops a repeat tap that comes before the earlier tap has
      // been handled, then calls doClick.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Only tv_sure_submit triggers both calls, toSubmit first and then onViewClicked. A tap
          // on tv_invoice, for example, reaches onViewClicked alone.
          if (view.getId() == R.id.tv_sure_submit) {
            target.toSubmit();
          }
          target.onViewClicked(view);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Keeps a local reference so the fields can still be cleared after this.target has been set to
    // null.
    OrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it no longer holds the views of this layout.
    target.ivAds = null;
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPost = null;
    target.ivHelpPost = null;
    target.llRecommend = null;
    target.tvBtnOpen = null;
    target.llPriceContent = null;
    target.tvPriceSum = null;
    target.tvPriceYh = null;
    target.tvPaySum = null;
    target.tvInvoice = null;
    target.ivHelpInvoice = null;
    target.tvPayType = null;
    target.tvYouhui = null;
    target.tv_youhui_lyout = null;
    target.tvSureSubmit = null;
    target.llPostInfo = null;
    target.tvPostInfo = null;
    target.vLoad = null;
    target.sure_zp_view = null;
    target.sure_gift_view = null;
    target.etRecommend = null;
    target.etRemark = null;

    // clickViews was filled in the constructor, and unbind runs past the null check only once, so
    // here it is always the full array.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped along with the listeners, so the binding holds none of the views.
    clickViews = null;
  }
}
