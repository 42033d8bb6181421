/*
 * Name and download url for one document. A null or empty url marks the entry as not downloadable,
 * both in its tint and in tap handling.
 */
package com.brivivan.tr.main.page_min.information;

public class InfoPopBean {
    public String name;
    public String url;
}
