/*
 * The order confirmation computed by the server from the chosen cart goods: the goods, the gift
 * offers of full-amount promotions, and the money detail (amounts, invoice, payment and discount
 * methods, whole-order gifts). It travels as an intent extra, so it and all it holds are
 * Serializable; choiceGoods is attached by the app (the goods the confirmation was asked for).
 */
package com.brivivan.tr.bean.common;

import com.brivivan.tr.main.page_cart.bean.ChoiceGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaceSureData implements Serializable {
    private List<PlaceGoods> list = new ArrayList<>();
    private List<FullGift> full_combination_gift = new ArrayList<>();
    private Amount moneyDetail;
    private List<ChoiceGoods> choiceGoods;

    public List<PlaceGoods> getList() {
        return list;
    }

    public List<FullGift> getFull_combination_gift() {
        return full_combination_gift;
    }

    public Amount getMoneyDetail() {
        return moneyDetail;
    }

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }

    /** One goods line of the order. */
    public static class PlaceGoods implements Serializable {
        public String name;
        public String img;
        public String specification;
        public String manufacturerName;
        public String unit;
        public String price;
        public double number;
    }

    /** A gift (赠品) and how many are given. */
    public static class Gift implements Serializable {
        public int id;
        public String name;
        public double number;
    }

    /** A full-amount gift promotion the order reaches, with the gifts to choose from. */
    public static class FullGift implements Serializable {
        public int id;
        public String name;
        public String describe;
        public List<Gift> gifts = new ArrayList<>();
    }

    public static class Invoice implements Serializable {
        public int id;
        public String name;
    }

    public static class Amount implements Serializable {
        private double totalAmount;
        private double couponAmount;
        private double preferentialAmount;
        private double combinationSaleAmount;
        private double discountAmount;
        private double goldCoinAmount;
        private double redPacketAmount;
        private double hongbaoAmount;
        private double debitAmount;
        private double accountAmount;
        private double creditAmount;
        private double freightAmount;
        private double payAmount;
        /** Invoice id fixed by the server, -1 = the user chooses. */
        private int invoice = -1;
        private List<Invoice> invoiceList = new ArrayList<>();
        private String msg;
        private int paymentMethod = -1;
        private List<Integer> paymentMethodList = new ArrayList<>();
        private int discountMethod;
        private List<Integer> discountMethodList = new ArrayList<>();
        private List<Gift> complete_order_gifts = new ArrayList<>();

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public double getPreferentialAmount() {
            return preferentialAmount;
        }

        public double getCombinationSaleAmount() {
            return combinationSaleAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public double getGoldCoinAmount() {
            return goldCoinAmount;
        }

        public double getRedPacketAmount() {
            return redPacketAmount;
        }

        public double getHongbaoAmount() {
            return hongbaoAmount;
        }

        public double getDebitAmount() {
            return debitAmount;
        }

        public double getAccountAmount() {
            return accountAmount;
        }

        public double getCreditAmount() {
            return creditAmount;
        }

        public double getFreightAmount() {
            return freightAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public int getInvoice() {
            return invoice;
        }

        public List<Invoice> getInvoiceList() {
            return invoiceList;
        }

        public String getMsg() {
            return msg;
        }

        public int getPaymentMethod() {
            return paymentMethod;
        }

        public List<Integer> getPaymentMethodList() {
            return paymentMethodList;
        }

        public int getDiscountMethod() {
            return discountMethod;
        }

        public List<Integer> getDiscountMethodList() {
            return discountMethodList;
        }

        public List<Gift> getComplete_order_gifts() {
            return complete_order_gifts;
        }
    }
}
