/*
 * The JSON envelope of every reply read through StringCallBack: code (200 = ok), message and the
 * content of type T.
 */
package com.brivivan.tr.base.xxbase.http.bean;

public class HttpRoot<T> {
    public int code;
    public String message;
    public T content;
}
