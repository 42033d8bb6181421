/*
 * One home navigation entry as the home data lists it; nothing in the app reads its fields yet.
 */
package com.brivivan.tr.bean.common;

public class HomeNav {
}
