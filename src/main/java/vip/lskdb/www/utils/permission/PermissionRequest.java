/*
 * Builder that gathers an activity, a request code and permission names, then hands them to
 * ActivityCompat.requestPermissions in one call. Both setters should run before request, since the
 * code otherwise stays 0 and the permissions null.
 */
package vip.lskdb.www.utils.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * 向系统申请权限，结果回到 activity 的 onRequestPermissionsResult
 */
public class PermissionRequest {

    private Activity activity;
    private int requestCode;
    private String[] permissions;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        // This call returns at once. The request code comes back with the user's answer so the
        // activity can match it.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
