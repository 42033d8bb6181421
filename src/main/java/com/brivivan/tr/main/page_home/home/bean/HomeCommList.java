/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class HomeCommList {
}
