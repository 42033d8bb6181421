/*
 * JSON body of the goods request: the zone entries plus the paging values.
 */
package com.brivivan.tr.main.page_home.clinic_list.bean;

import java.util.List;

public class PostListInfo {
    public List<PostData> data;
    public int pageNumber;
    public int pageSize;
}
