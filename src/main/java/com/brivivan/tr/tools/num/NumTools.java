/*
 * The quantity rules of a goods (IGood). Quantities start at the minimum purchase (one step when
 * there is none) and go up and down by the step (stepValue, else the middle package) from there;
 * the highest allowed quantity is the last such value within the purchase limit and the stock
 * (a stock of 0 or less counts as unknown). Each computation returns the quantity to use and
 * toasts why it differs from the one asked for.
 */
package com.brivivan.tr.tools.num;

import android.content.Context;

import com.brivivan.tr.bean.goods.IGood;
import com.brivivan.tr.tools.Tools;
import com.enjoy.xbase.ui.other.CmToast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumTools {

    private static final double EPS = 1e-6;

    public static class ComNum {
        public double num;

        public ComNum(double num) {
            this.num = BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        public String getStringNum() {
            return Tools.subZeroAndDot(num);
        }
    }

    /** The step by which the quantity goes up and down. */
    public static double getChangeNum(IGood good) {
        return good.stepValue() > 0 ? good.stepValue() : good.getMiddleNum();
    }

    /** The first quantity offered: the minimum purchase, else one step (whole units). */
    public static int getInMinNum(IGood good) {
        return (int) Math.ceil(start(good) - EPS);
    }

    private static double start(IGood good) {
        return good.getMinNum() > 0 ? good.getMinNum() : getChangeNum(good);
    }

    /** The highest quantity allowed by the purchase limit and the stock. */
    public static double getTopNum(IGood good) {
        double up = good.getMaxNum();
        if (good.getStockNum() > 0) up = Math.min(up, good.getStockNum());
        double start = start(good), step = getChangeNum(good);
        if (up < start) return up;
        return start + Math.floor((up - start) / step + EPS) * step;
    }

    /** The next allowed quantity above current. */
    public static ComNum computerAdd(Context context, IGood good, double current) {
        double start = start(good), step = getChangeNum(good), top = getTopNum(good);
        double next = current < start - EPS ? start : start + Math.floor((current - start) / step + EPS) * step + step;
        if (next > top + EPS) {
            toastTop(context, good, top);
            next = Math.min(current, top);
        }
        return new ComNum(next);
    }

    /** The next allowed quantity below current, never below the minimum purchase. */
    public static ComNum computerMinus(Context context, IGood good, double current) {
        double start = start(good), step = getChangeNum(good), top = getTopNum(good);
        double next = current > top + EPS ? top : start + Math.ceil((current - start) / step - EPS) * step - step;
        if (next < start - EPS) {
            if (current <= start + EPS) toast(context, "最少购买" + Tools.subZeroAndDot(start) + unit(good));
            next = start;
        }
        return new ComNum(next);
    }

    /** The allowed quantity for a typed one: at least the minimum, on a step, within the top. */
    public static ComNum computerNum(Context context, IGood good, double typed) {
        double start = start(good), step = getChangeNum(good), top = getTopNum(good);
        double num;
        if (typed < start - EPS) {
            num = start;
            toast(context, "最少购买" + Tools.subZeroAndDot(start) + unit(good));
        } else {
            num = start + Math.ceil((typed - start) / step - EPS) * step;
            if (Math.abs(num - typed) > EPS) {
                toast(context, "购买数量须按" + Tools.subZeroAndDot(step) + "递增,已调整为" + Tools.subZeroAndDot(num));
            }
        }
        if (num > top + EPS) {
            toastTop(context, good, top);
            num = top;
        }
        return new ComNum(num);
    }

    private static void toastTop(Context context, IGood good, double top) {
        if (top <= 0) {
            toast(context, "该商品可购买数量已达上限");
        } else if (good.getStockNum() > 0 && good.getStockNum() < good.getMaxNum()) {
            toast(context, "库存不足,最多可购买" + Tools.subZeroAndDot(top) + unit(good));
        } else {
            toast(context, "限购" + Tools.subZeroAndDot(top) + unit(good));
        }
    }

    private static String unit(IGood good) {
        return good.getUnit() == null ? "" : good.getUnit();
    }

    private static void toast(Context context, String msg) {
        if (context != null) CmToast.showShort(context, msg);
    }
}
