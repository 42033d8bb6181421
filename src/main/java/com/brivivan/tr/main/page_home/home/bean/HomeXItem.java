/*
 * Groups the home page's activity sections, each a HomeXActTitle that is null when its section is
 * absent.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class HomeXItem {
    public HomeXActTitle jingpinProduct;
    public HomeXActTitle hotProduct;
    public HomeXActTitle promotional;
    public HomeXActTitle flashSaleData;//整体框背景图片
    public HomeXActTitle groupPurchaseData;//整体框背景图片
    public HomeXActTitle gift;//整体框背景图片
    public HomeXActTitle specialFlash;//整体框背景图片
}
