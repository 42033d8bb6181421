/*
 * One cell of the "mine" menu grids (MinCenAdapter, MinButAdapter): an id, the icon drawable and
 * the label that MinFragment switches on.
 */
package com.brivivan.tr.main.page_min.min.bean;

public class MenuItem {

    public int id;
    public int icon;
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }
}
