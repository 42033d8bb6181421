/*
 * Declares no fields or methods, so it carries no data.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class BhListMxBean {
}
