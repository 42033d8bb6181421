/*
 * One entry of a goods' browse history (浏览记录): who viewed it and when.
 */
package com.brivivan.tr.bean.goods_del;

public class GdelLsjl {
    public String name;
    public String createTime;
}
