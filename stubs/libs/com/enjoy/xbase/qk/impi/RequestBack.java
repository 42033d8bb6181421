/*
 * Stand-in replacement for the com.enjoy.xbase library's RequestBack, written from the app's
 * callers. Implemented anonymously as new RequestBack<X>() {...}: X is read from that class's
 * generic interface and the reply is parsed into it. All three methods run on the main thread.
 */
package com.enjoy.xbase.qk.impi;

import com.enjoy.xbase.qk.bean.ERR;

public interface RequestBack<T> {

    void onStart();

    void onSuccess(T t);

    void onFailed(ERR err);
}
