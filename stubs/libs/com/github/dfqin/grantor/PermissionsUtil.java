/*
 * Stand-in replacement for the grantor library's PermissionsUtil (com.github.dfqin.grantor),
 * written from the app's callers, on androidx. Permissions already held are reported granted at
 * once. Otherwise a FragmentActivity asks the user through a headless fragment's activity-result
 * request; any other context reports the missing permissions denied.
 */
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionsUtil {

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.permissionGranted(permissions);
        } else if (context instanceof FragmentActivity) {
            Asker asker = new Asker();
            asker.listener = listener;
            asker.permissions = permissions;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(asker, null)
                    .commitAllowingStateLoss();
        } else {
            listener.permissionDenied(missing.toArray(new String[0]));
        }
    }

    /** Asks once when created, reports the answer and removes itself. */
    public static class Asker extends Fragment {

        PermissionListener listener;
        String[] permissions;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        if (listener == null) return;
                        List<String> denied = new ArrayList<>();
                        for (String permission : permissions) {
                            if (!Boolean.TRUE.equals(result.get(permission))) denied.add(permission);
                        }
                        if (denied.isEmpty()) {
                            listener.permissionGranted(permissions);
                        } else {
                            listener.permissionDenied(denied.toArray(new String[0]));
                        }
                        getParentFragmentManager().beginTransaction().remove(Asker.this).commitAllowingStateLoss();
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system without its request: nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }
    }
}
