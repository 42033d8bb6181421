/*
 * One goods category as the home "more" data lists it; nothing in the app reads its fields yet.
 */
package com.brivivan.tr.bean;

public class CateBean {
}
