/*
 * Pairs a name with a position key string and has no logic.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class OtherPosition {

    public String name;
    public String position;

}
