/*
 * Checks storage permissions in two steps, read access first and then write access, and calls
 * onGranted with true only when both are already granted. When one is missing, it asks the system
 * for that single permission and returns without calling onGranted. Read requests use code 105 and
 * write requests use code 106, and the answer arrives through the activity's permission result
 * callback. Because a missing read permission stops the method before the write step, a further
 * call is needed to reach it. A null activity makes the Kotlin null check throw.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Requests runtime storage permission
 */
public final class PermissionUtils {

    public static final void checkStoragePermission(Activity activity, Function1<? super Boolean, Unit> onGranted) {
        int permission;
        if (activity != null) {
            // These codes come back with the permission result, so they tell a read request apart
            // from a write request.
            final int STORAGE_SW_REQUEST = 105;
            final int STORAGE_S_REQUEST = 106;
            int checkResult = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");

            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                permission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions;
                    // Both branches make the same request, so whether a rationale should be shown
                    // does not change what happens here.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                        permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                        ActivityCompat.requestPermissions(activity, permissions, STORAGE_SW_REQUEST);
                    } else {
                        permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                        ActivityCompat.requestPermissions(activity, permissions, STORAGE_SW_REQUEST);
                    }
                }
            } else {
                // Read access is known to be granted in this branch, so this check passes and
                // control goes on to the write check below.
                checkResult = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    permission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, STORAGE_SW_REQUEST);
                            return;
                        }
                    }

                } else {
                    // Reached only with read access granted; write access is then checked the same
                    // way, with code 106.
                    checkResult = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (checkResult != PackageManager.PERMISSION_GRANTED) {
                        permission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions;
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                                ActivityCompat.requestPermissions(activity, permissions, STORAGE_S_REQUEST);
                            } else {
                                permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                                ActivityCompat.requestPermissions(activity, permissions, STORAGE_S_REQUEST);
                            }
                        }
                    } else {
                        // Same reasoning as for read: write access is already granted here, so the
                        // else branch runs and onGranted receives true.
                        checkResult = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (checkResult != PackageManager.PERMISSION_GRANTED) {
                            permission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, STORAGE_S_REQUEST);
                                    return;
                                }
                            }

                        } else {
                            // The only call of onGranted; it never receives false.
                            onGranted.invoke(true);
                        }
                    }
                }
            }

        } else {
            // Throws for the null activity, so nothing is requested.
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }
}
