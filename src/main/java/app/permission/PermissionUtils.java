package app.permission;

import android.app.Activity;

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
            final int STORAGE_SW_REQUEST = 105;
            final int STORAGE_S_REQUEST = 106;
            int readPermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");

            if (readPermission != 0) {
                permission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                if (permission != 0) {
                    String[] permissions;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                        permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                        ActivityCompat.requestPermissions(activity, permissions, STORAGE_SW_REQUEST);
                    } else {
                        permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                        ActivityCompat.requestPermissions(activity, permissions, STORAGE_SW_REQUEST);
                    }
                }
            } else {
                readPermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                if (readPermission != 0) {
                    permission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                    if (permission != 0) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, STORAGE_SW_REQUEST);
                            return;
                        }
                    }

                } else {
                    readPermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (readPermission != 0) {
                        permission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (permission != 0) {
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
                        readPermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (readPermission != 0) {
                            permission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                            if (permission != 0) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, STORAGE_S_REQUEST);
                                    return;
                                }
                            }

                        } else {
                            onGranted.invoke(true);
                        }
                    }
                }
            }

        } else {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }
}
