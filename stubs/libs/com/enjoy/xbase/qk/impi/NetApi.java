/*
 * Stand-in replacement for the com.enjoy.xbase library's NetApi, written from the app's callers:
 * a built request that submit sends, reporting to the RequestBack.
 */
package com.enjoy.xbase.qk.impi;

public interface NetApi {

    <T> void submit(RequestBack<T> back);
}
