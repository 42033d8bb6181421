/*
 * Stand-in replacement for the com.enjoy.xbase library's ILoadRefresh, written from the app's
 * callers: retry asked from DefaultLoadView's failed state.
 */
package com.enjoy.xbase.ui.load;

public interface ILoadRefresh {
    void onRefresh();
}
