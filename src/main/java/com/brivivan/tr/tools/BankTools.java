/*
 * Money texts: showRmbMoney gives "¥" and two decimals, showMoney the two-decimal amount alone.
 * A text amount that is not a number is shown as it is (null as "").
 */
package com.brivivan.tr.tools;

import java.util.Locale;

public class BankTools {

    public static String showRmbMoney(double money) {
        return "¥" + showMoney(money);
    }

    public static String showRmbMoney(String money) {
        try {
            return showRmbMoney(Double.parseDouble(money.trim()));
        } catch (Exception e) {
            return money == null ? "" : money;
        }
    }

    public static String showMoney(double money) {
        return String.format(Locale.CHINA, "%.2f", money);
    }

    public static String showMoney(String money) {
        try {
            return showMoney(Double.parseDouble(money.trim()));
        } catch (Exception e) {
            return money == null ? "" : money;
        }
    }
}
