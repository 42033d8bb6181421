/*
 * Activity section holding a title, a time window, backdrop styling, a tap target and goods. The
 * times and now stay unparsed strings, so any comparison between them is up to the caller.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class HomeXActTitle {
    public String title;
    public String startTime;
    public String endTime;
    public String now;
    public String img;
    public String img_backdrop;
    public String color_backdrop;
    public String url;
    public int target_type;
    public List<HomeXGoods> list;
}
