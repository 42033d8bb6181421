/*
 * Callbacks by which views, popups and requests report back to their host: a code and values.
 */
package com.brivivan.tr.tools;

public interface OnAppListener {

    interface OnViewChangeListener {
        void onCallback(int code, Object... values);
    }

    interface OnHttpListener {
        void onCallback(int code, Object... values);
    }
}
