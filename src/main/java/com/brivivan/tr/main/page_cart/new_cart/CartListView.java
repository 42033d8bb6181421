/*
 * Shows the cart rows of CartListTool and keeps the fragment's total and select-all state in step
 * with them. The list that gains window focus registers itself with the shared CartListTool and
 * reloads. A load goes through httpRequestData to CartListTool.load, which calls back showList.
 * Count and tick edits call back upView to redraw and recompute the totals. While the view is
 * attached it listens for GET_CARTNUM and reloads the cart whenever the cart changes elsewhere.
 */
package com.brivivan.tr.main.page_cart.new_cart;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MsgEvent;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.main.page_cart.bean.BaseCartBean;
import com.brivivan.tr.main.page_cart.bean.CartGoods;
import com.brivivan.tr.main.page_home.currency.GoodsTabsView;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.Tools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The cart list: rows of CartListTool.getList(), loaded through CartListTool. After every change it
 * redraws the rows and gives the fragment the new total and select-all state. A cart change
 * (EventCode.GET_CARTNUM) reloads it.
 */
public class CartListView extends BaseLitsViewGroup {

    /**
     * Optional; when null, upView still redraws the rows but skips the price and select-all
     * updates.
     */
    private NewCartFragment fragment;

    public CartListView(Context context) {
        super(context);
    }

    public CartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setFragment(NewCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new BaseQuickAdapter<BaseCartBean, BaseViewHolder>(R.layout.item_cart_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, BaseCartBean item) {
                // Each row wraps a CartGoods; the type only switches the layout between valid and
                // invalid lines.
                CartGoods goods = (CartGoods) item.baseBean;
                boolean sx = item.type == BaseCartBean.TYPE_SX;
                // Only the first invalid row has title set, so the section header appears once
                // above the invalid lines.
                helper.setGone(R.id.ll_sx_title, item.title);
                // Invalid lines lose their checkbox and quantity controls and show the invalid
                // marker instead, so they cannot be ticked or recounted.
                helper.setVisible(R.id.check_0, !sx);
                helper.setGone(R.id.ll_num, !sx);
                helper.setGone(R.id.tv_sx, sx);
                helper.setImageResource(R.id.check_0, goods.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
                ImgDown.loadGoods(helper.getView(R.id.iv_img), goods.getImg());
                helper.setText(R.id.tv_name, goods.getName());
                helper.setText(R.id.tv_spec, goods.getManufacturerName() + "  " + goods.getSpecification());
                // When the price is not enabled the fixed text "审核中" replaces the amount.
                helper.setText(R.id.tv_price, goods.isPriceEnable() ? BankTools.showRmbMoney(goods.getSellingPrice()) : "审核中");
                // Shows cartTempNumber, not cartNumber, so a count being sent appears at once and
                // reverts if CartListTool rolls it back.
                helper.setText(R.id.et_num_in, Tools.subZeroAndDot(goods.getCartTempNumber()));
                ((GoodsTabsView) helper.getView(R.id.gtv_tabs)).setTabs(goods);
                helper.addOnClickListener(R.id.et_num_in, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.tv_btn_clear, R.id.check_0, R.id.ll_item);
            }
        };
    }

    @Override
    protected void httpRequestData(int page) {
        // The page number is ignored: every load fetches the whole cart in one call.
        CartListTool.load();
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    //首次加载: starts from an empty list with the loading cover
    public void refreshNullLoading() {
        // Empties both the shared rows and the adapter before the loading cover, so no earlier
        // cart shows under it.
        CartListTool.getList().clear();
        getAdapter().setNewData(new ArrayList<>());
        refreshLoading();
    }

    void showList() {
        hideLoading();
        // Hands the adapter a copy, so setGoods clearing and refilling the shared list on the next
        // load does not change the adapter's rows until showList runs again.
        simpleRequestData(new ArrayList<>(CartListTool.getList()), 0, 0);
        upView();
    }

    void upView() {
        // Rows share their CartGoods objects with CartListTool, so a plain notify shows changed
        // ticks and counts.
        getAdapter().notifyDataSetChanged();
        if (fragment != null) {
            fragment.setPrice(CartListTool.getAllPrice());
            fragment.getIsCheck();
        }
    }

    /**
     * The cart may show in two screens (main tab, CartActivity) over one CartListTool: the list whose
     * screen comes back to the front takes the tool over again and reloads.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Reacts only on gaining focus while another list (or none) holds the tool, so a focus
        // change within the same screen does not reload.
        if (hasWindowFocus && CartListTool.getView() != this) {
            CartListTool.setView(this);
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // Any other event action is ignored.
        if (event.action == EventCode.GET_CARTNUM) refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment and is undone on detach, so a list that has left the
        // window gets no reload events.
        MyEvent.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyEvent.unregister(this);
    }
}
