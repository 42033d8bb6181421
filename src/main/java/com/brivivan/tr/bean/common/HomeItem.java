/*
 * One ad or activity picture: the image shown and where a tap leads (targetType 1/4 web url,
 * 2 goods id, 3 url holds GoodsWords JSON, 5 native path with params), see SkipTools.skipAdv.
 */
package com.brivivan.tr.bean.common;

public class HomeItem {
    private int id;
    private String name;
    public String img;
    private String url;
    private String params;
    private int targetType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public int getTargetType() {
        return targetType;
    }
}
