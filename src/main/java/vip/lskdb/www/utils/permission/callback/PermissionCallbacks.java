/*
 * Receives the result of a permission request, split into granted and denied permission names,
 * each tagged with the request code it answers.
 */
package vip.lskdb.www.utils.permission.callback;

import java.util.List;

/**
 * 权限申请结果，由 PermissionHelper.dispatchPermissionResult 回调
 */
public interface PermissionCallbacks {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
