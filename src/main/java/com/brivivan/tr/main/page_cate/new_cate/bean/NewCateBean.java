package com.brivivan.tr.main.page_cate.new_cate.bean;

/**
 * A goods category, as handed to the goods list's filter drawer (no field is read yet).
 */
public class NewCateBean {
}
