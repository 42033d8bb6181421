/*
 * Holds a single flag saying whether something exists.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class OCheckBean {
    public boolean exists;
}
