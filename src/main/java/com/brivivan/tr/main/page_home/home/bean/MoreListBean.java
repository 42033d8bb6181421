/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class MoreListBean {
}
