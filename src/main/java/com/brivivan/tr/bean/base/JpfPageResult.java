/*
 * A page of results whose rows are in "data".
 */
package com.brivivan.tr.bean.base;

import java.util.ArrayList;
import java.util.List;

public class JpfPageResult<T> {
    private List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }
}
