/*
 * One flash-sale goods entry sent with CommonApi.buildSeckillStockApi; nothing in the app fills it yet.
 */
package com.brivivan.tr.bean.common;

public class FlashGoods {
}
