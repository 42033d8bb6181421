/*
 * Declares an empty bean class with no fields or methods.
 */
package com.brivivan.tr.main.page_home.zone_com;

public class ZComListBean {
}
