/*
 * Static entry points for runtime permissions: checking a single grant, testing rationale state
 * through PermissionContext, sorting a request's results into granted or denied callbacks, and
 * building request, dialog and settings objects.
 */
package vip.lskdb.www.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.utils.permission.callback.PermissionAction;
import vip.lskdb.www.utils.permission.callback.PermissionCallbacks;

public class PermissionHelper {

    /**
     * 通过判断系统版本和判断当前有没有系统权限
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String perm) {
        // On versions below M every permission counts as granted; otherwise the platform check
        // alone decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, perm)
                == PackageManager.PERMISSION_GRANTED;
    }

    // 任一权限无需显示授权说明时返回 true
    public static boolean lacksPermissions(@NonNull Activity activity, @NonNull List<String> perms) {
        // An empty list returns false. Example: for [A, B] where A needs a rationale and B does
        // not, the loop passes A and returns true at B. Below M a rationale is never needed, so
        // any non-empty list returns true.
        for (String perm : perms) {
            if (!PermissionContext.shouldShowRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as the Activity overload, with a support Fragment as the target.
     */
    public static boolean lacksPermissions(@NonNull Fragment fragment, @NonNull List<String> perms) {
        for (String perm : perms) {
            if (!PermissionContext.shouldShowRationale(fragment, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 全部授权时回调已授权的权限，否则回调被拒绝的权限
     */
    public static void dispatchPermissionResult(int requestCode, @NonNull String[] permissions
            , int[] grantResults, @NonNull PermissionCallbacks callbacks) {
        // grantResults is read in step with permissions, so it must be at least as long; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        List<String> perms = new ArrayList<>();
        List<String> denyPermissions = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                perms.add(permissions[i]);
            } else {
                denyPermissions.add(permissions[i]);
            }
        }

        // Only one callback fires, and any denial suppresses onPermissionsGranted. Example:
        // results GRANTED, DENIED call onPermissionsDenied with just the second permission. An
        // empty request calls onPermissionsGranted with an empty list.
        if (denyPermissions.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, perms);
        } else {
            callbacks.onPermissionsDenied(requestCode, denyPermissions);
        }
    }

    public static void requestPermissions(@NonNull Activity activity, int requestCode, @NonNull String... permissions) {
        new PermissionRequest(activity).setRequestCode(requestCode).setPermissions(permissions)
                .request();
    }

    public static RationaleDialog createRationaleDialog(@NonNull Context context, @NonNull PermissionAction callbacks) {
        return new RationaleDialog(context, callbacks);
    }

    /**
     * Builds the same RationaleDialog as createRationaleDialog; the callbacks alone decide what
     * its buttons do.
     */
    public static RationaleDialog createSettingsDialog(@NonNull Context context, @NonNull PermissionAction callbacks) {
        return new RationaleDialog(context, callbacks);
    }

    public static PermissionSettingsRequest createSettingsRequest(@NonNull Activity target, int requestCode) {
        // Binds a SettingsIntentRequest to the activity, whose openSettings launches the app
        // details screen for a result with requestCode.
        return new PermissionSettingsRequest(target, new SettingsIntentRequest(target, requestCode));
    }

    public static PermissionSettingsRequest createRequest(@NonNull Activity target, SettingsIntentRequest request) {
        return new PermissionSettingsRequest(target, request);
    }

}
