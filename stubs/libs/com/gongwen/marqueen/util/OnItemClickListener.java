/*
 * Stand-in replacement for marqueelibrary's OnItemClickListener, written from the app's callers:
 * a tap on a marquee item, with its data and position.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V view, E data, int position);
}
