/*
 * Stand-in replacement for the com.enjoy.xbase library's ERR, written from the app's callers: why a
 * request failed (HTTP status, or -1 for a transport or parse failure) and its message.
 */
package com.enjoy.xbase.qk.bean;

public class ERR {

    public final int code;
    public final String message;

    public ERR(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
