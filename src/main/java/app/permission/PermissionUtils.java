package app.permission;

import android.app.Activity;

import n.f;
import n.h.b.c;

/**
 * Requests runtime storage permission
 */
public final class PermissionUtils {

    public static final void checkStoragePermission(Activity activity, n.h.a.a_2<? super Boolean, f> onGranted) {
        int permission;
        if (activity != null) {
            final int STORAGE_SW_REQUEST = 105;
            final int STORAGE_S_REQUEST = 106;
            int readPermission = l.h.c.a_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE");

            if (readPermission != 0) {
                permission = l.h.c.a_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE");
                if (permission != 0) {
                    String[] permissions;
                    if (l.h.b.a_2.e(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                        permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                        l.h.b.a_2.d(activity, permissions, STORAGE_SW_REQUEST);
                    } else {
                        permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                        l.h.b.a_2.d(activity, permissions, STORAGE_SW_REQUEST);
                    }
                }
            } else {
                readPermission = l.h.c.a_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE");
                if (readPermission != 0) {
                    permission = l.h.c.a_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE");
                    if (permission != 0) {
                        if (!l.h.b.a_2.e(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                            l.h.b.a_2.d(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, STORAGE_SW_REQUEST);
                            return;
                        }
                    }

                } else {
                    readPermission = l.h.c.a_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (readPermission != 0) {
                        permission = l.h.c.a_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (permission != 0) {
                            String[] permissions;
                            if (l.h.b.a_2.e(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                                l.h.b.a_2.d(activity, permissions, STORAGE_S_REQUEST);
                            } else {
                                permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                                l.h.b.a_2.d(activity, permissions, STORAGE_S_REQUEST);
                            }
                        }
                    } else {
                        readPermission = l.h.c.a_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (readPermission != 0) {
                            permission = l.h.c.a_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                            if (permission != 0) {
                                if (!l.h.b.a_2.e(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    l.h.b.a_2.d(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, STORAGE_S_REQUEST);
                                    return;
                                }
                            }

                        } else {
                            onGranted.c(true);
                        }
                    }
                }
            }

        } else {
            c.e("activity");
        }
    }
}
