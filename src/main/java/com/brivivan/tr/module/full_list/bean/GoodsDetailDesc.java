/*
 * A serializable pair of a name string and a value string.
 */
package com.brivivan.tr.module.full_list.bean;

import java.io.Serializable;

public class GoodsDetailDesc implements Serializable {

    public String name;
    public String value;

}
