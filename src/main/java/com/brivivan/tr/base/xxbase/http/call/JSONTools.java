/*
 * JSON helpers on Gson: an object to JSON text, JSON text to an object of a given type (a Class
 * or a TypeToken's generic type), and one model to another of the same shape by a JSON round
 * trip.
 */
package com.brivivan.tr.base.xxbase.http.call;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JSONTools {

    private static final Gson GSON = new Gson();

    public static String toJSON(Object o) {
        return GSON.toJson(o);
    }

    /**
     * Parse errors are thrown to the caller.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Copies the fields that a and cls share by name; null when a cannot be converted.
     */
    public static <B> B modelAconvertoB(Object a, Class<B> cls) {
        try {
            return GSON.fromJson(GSON.toJson(a), cls);
        } catch (Exception e) {
            return null;
        }
    }
}
