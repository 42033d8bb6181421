/*
 * The server's reply envelope {code, message, content} as parsed for CommonModel requests;
 * code 200 is success.
 */
package com.brivivan.tr.bean.base;

public class ResponseData<T> {
    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
