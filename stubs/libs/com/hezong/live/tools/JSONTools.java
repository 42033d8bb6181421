/*
 * Stand-in replacement for the com.hezong.live library's JSONTools, written from the app's
 * callers: an object as JSON text (Gson).
 */
package com.hezong.live.tools;

import com.google.gson.Gson;

public class JSONTools {

    public static String toJSON(Object object) {
        return new Gson().toJson(object);
    }
}
