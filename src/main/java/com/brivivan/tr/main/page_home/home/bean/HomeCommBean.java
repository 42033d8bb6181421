/*
 * Wraps a list of HomeCommList, a class that itself declares no fields.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class HomeCommBean {
    public List<HomeCommList> list;
}
