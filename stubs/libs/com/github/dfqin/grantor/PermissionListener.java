/*
 * Stand-in replacement for the grantor library's PermissionListener (com.github.dfqin.grantor),
 * written from the app's callers: granted with all the asked permissions, or denied with those
 * refused.
 */
package com.github.dfqin.grantor;

public interface PermissionListener {
    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
