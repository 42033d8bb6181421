/*
 * Stand-in replacement for the com.enjoy.xbase library's CommitLock, written from the app's
 * callers: getCommitLock() takes the lock (false when it is already held), setCommitUnLock()
 * releases it.
 */
package com.enjoy.xbase.tools;

public class CommitLock {

    private boolean locked;

    public synchronized boolean getCommitLock() {
        if (locked) return false;
        locked = true;
        return true;
    }

    public synchronized void setCommitUnLock() {
        locked = false;
    }
}
