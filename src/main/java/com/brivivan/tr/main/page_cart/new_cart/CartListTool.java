/*
 * Keeps the cart rows in one static list shared with whichever CartListView is registered, and
 * sends every cart request through CommonApi. load rebuilds the rows with valid lines first and
 * invalid lines after, then hands them to the view. updateNum and upCheck redraw at once, then
 * roll back or reload if the server refuses. clearItem only fires GET_CARTNUM so that the reload
 * rebuilds the rows. The getters filter rows by type and tick state and turn them into request
 * bodies or totals. load, updateNum and upCheck use view without a null check, so setView must
 * come first.
 */
package com.brivivan.tr.main.page_cart.new_cart;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_cart.bean.BaseCartBean;
import com.brivivan.tr.main.page_cart.bean.CartGoods;
import com.brivivan.tr.main.page_cart.bean.CartPrice;
import com.brivivan.tr.main.page_cart.bean.CheckGoods;
import com.brivivan.tr.main.page_cart.bean.ChoiceGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart model behind CartListView: it holds the rows of the list (valid goods first, then the
 * invalid ones) and loads, re-counts, ticks, deletes and collects cart lines through CommonApi.
 * Pt = 普通 (valid, tickable) lines, Sx = 失效 (invalid) lines, Ok/Check = the ticked valid lines.
 */
public class CartListTool {
    /**
     * Static, so a cart shown on two screens shares one model; CartListView.onWindowFocusChanged
     * switches this to the list in front.
     */
    private static CartListView view;
    private static final List<BaseCartBean> list = new ArrayList<>();

    public static void setView(CartListView cartListView) {
        view = cartListView;
    }

    static CartListView getView() {
        return view;
    }

    public static List<BaseCartBean> getList() {
        return list;
    }

    //加载购物车
    static void load() {
        CommonApi.buildCartApi().submit(new RequestBack<ResponseData<List<CartGoods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<CartGoods>> data) {
                // Only code 200 replaces the rows; on any other code or on failure the old rows
                // stay, and showList still runs so the loading state ends.
                if (data.getCode() == 200) {
                    setGoods(data.getContent());
                } else {
                    toast(data.getMessage());
                }
                view.showList();
            }

            @Override
            public void onFailed(ERR err) {
                toast("购物车获取失败,请检查网络是否通畅");
                view.showList();
            }
        });
    }

    private static void setGoods(List<CartGoods> goods) {
        // Cleared before the null check, so a null content empties the cart rather than keeping
        // stale rows.
        list.clear();
        if (goods == null) return;
        List<BaseCartBean> sx = new ArrayList<>();
        for (CartGoods item : goods) {
            item.setCartTempNumber(item.getCartNumber());
            if (item.isInvalid()) {
                // sx.isEmpty() is true only for the first invalid line, so just that row gets
                // title = true and carries the invalid section's header.
                sx.add(new BaseCartBean(BaseCartBean.TYPE_SX, sx.isEmpty(), item));
            } else {
                list.add(new BaseCartBean(BaseCartBean.TYPE_GOODS, false, item));
            }
        }
        // Appending the invalid rows after the loop keeps every valid row ahead of them whatever
        // order the server uses.
        list.addAll(sx);
    }

    //修改数量: cartTempNumber is sent, and kept as cartNumber once the server accepts it
    public static void updateNum(CartGoods goods) {
        // Redraws before the request, so the new count and totals (which use cartTempNumber) show
        // at once while the server is asked.
        view.upView();
        CommonApi.buildUpdateCartGNumApi(goods, goods.getCartTempNumber()).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() == 200) {
                    // Accepted: cartNumber catches up with the count on screen, so later
                    // ChoiceGoods carry the new quantity.
                    goods.setCartNumber(goods.getCartTempNumber());
                } else {
                    toast(data.getMessage());
                    // Refused: the on-screen count goes back to the server value, and the
                    // following upView redraws it.
                    goods.setCartTempNumber(goods.getCartNumber());
                }
                view.upView();
            }

            @Override
            public void onFailed(ERR err) {
                toast("修改失败,请检查网络是否通畅");
                goods.setCartTempNumber(goods.getCartNumber());
                view.upView();
            }
        });
    }

    //删除
    public static void clearItem(List<ChoiceGoods> goods) {
        CommonApi.buildDellCartGoodsApi(goods).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() == 200) {
                    // Rows are not removed here; the event makes each registered CartListView
                    // reload, and setGoods rebuilds the list from the server.
                    MyEvent.sendEvent(EventCode.GET_CARTNUM);//购物车变化: the list reloads on it
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                toast("删除失败,请检查网络是否通畅");
            }
        });
    }

    //选中状态同步到服务器; the screen shows it at once, a refused change reloads the cart
    public static void upCheck(List<CheckGoods> checks) {
        // The tick change is already in the CartGoods objects, so this redraw shows it before the
        // server answers.
        view.upView();
        CommonApi.buildUpdateSelect(checks).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() != 200) {
                    toast(data.getMessage());
                    // The local ticks no longer match the server, so the view reloads the whole
                    // cart to restore the server's state.
                    view.refresh();
                }
            }

            @Override
            public void onFailed(ERR err) {
                toast("提交失败,请检查网络是否通畅");
                view.refresh();
            }
        });
    }

    //选中商品加入收藏: goods lines only, a pack (basketType 9) is no goods
    public static void addCollect() {
        List<Integer> ids = new ArrayList<>();
        for (CartGoods goods : getCheckList()) {
            // Ids are still gathered from every ticked line, but those with basket type 9 are
            // skipped.
            if (goods.getBasketType() != 9) ids.add(goods.getId());
        }
        // Nothing to send when no goods line is ticked, so no request and no toast.
        if (ids.isEmpty()) return;
        CommonApi.buildGoodsCollectApi(1, 1, ids, null).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                toast(data.getCode() == 200 ? "收藏成功" : data.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                toast("收藏失败,请检查网络是否通畅");
            }
        });
    }

    public static List<CartGoods> getPtList() {
        return getGoods(BaseCartBean.TYPE_GOODS, false);
    }

    public static List<CartGoods> getSxList() {
        return getGoods(BaseCartBean.TYPE_SX, false);
    }

    public static List<CartGoods> getCheckList() {
        return getGoods(BaseCartBean.TYPE_GOODS, true);
    }

    private static List<CartGoods> getGoods(int type, boolean checked) {
        List<CartGoods> goods = new ArrayList<>();
        for (BaseCartBean bean : list) {
            // Every row built by setGoods wraps a CartGoods, so the cast holds for any row in the
            // list.
            CartGoods item = (CartGoods) bean.baseBean;
            // With checked false the tick test is skipped, so getPtList and getSxList return all
            // lines of their type.
            if (bean.type == type && (!checked || item.getSelection() == 1)) goods.add(item);
        }
        return goods;
    }

    public static boolean isCheckAll() {
        List<CartGoods> pt = getPtList();
        // An empty cart reports false, so select-all is not shown as ticked when there is nothing
        // to tick.
        return !pt.isEmpty() && getCheckList().size() == pt.size();
    }

    public static List<ChoiceGoods> getOkList() {
        return toChoice(getCheckList());
    }

    public static List<ChoiceGoods> getClearList() {
        // Same content as getOkList: the ticked valid lines at their server quantity.
        return toChoice(getCheckList());
    }

    public static List<ChoiceGoods> getClearSXList() {
        return toChoice(getSxList());
    }

    private static List<ChoiceGoods> toChoice(List<CartGoods> goods) {
        List<ChoiceGoods> choice = new ArrayList<>();
        for (CartGoods item : goods) {
            choice.add(new ChoiceGoods(item));
        }
        return choice;
    }

    public static List<CheckGoods> getUpCheckList() {
        List<CheckGoods> checks = new ArrayList<>();
        // Sends the tick state of every valid line, ticked or not; invalid lines are never
        // included.
        for (CartGoods item : getPtList()) {
            checks.add(new CheckGoods(item.getId(), item.getBasketType(), item.getSelection()));
        }
        return checks;
    }

    //选中商品合计
    public static CartPrice getAllPrice() {
        CartPrice cartPrice = new CartPrice();
        for (CartGoods item : getCheckList()) {
            // Uses cartTempNumber, so the totals follow a count still being sent; getCouponPrice
            // already falls back to the selling price.
            cartPrice.price += item.getSellingPrice() * item.getCartTempNumber();
            cartPrice.couPrice += item.getCouponPrice() * item.getCartTempNumber();
        }
        // Rounds to cents to drop float noise: 0.1 × 3 sums to 0.30000000000000004, and × 100
        // rounds to 30, giving 0.3.
        cartPrice.price = Math.round(cartPrice.price * 100) / 100.0;
        cartPrice.couPrice = Math.round(cartPrice.couPrice * 100) / 100.0;
        return cartPrice;
    }

    private static void toast(String msg) {
        // With no view registered, messages are dropped instead of shown.
        if (view != null) CmToast.showLong(view.getContext(), msg);
    }
}
