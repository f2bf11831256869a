/*
 * Accepts an Activity, a support Fragment or a platform Fragment as a plain Object and routes it
 * to the API each type needs. Callers can therefore hold any of the three targets without
 * branching themselves.
 */
package vip.lskdb.www.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public class PermissionContext {

    /**
     * A fragment yields its host activity, which getActivity returns as null while the fragment is
     * detached. Any other type throws IllegalArgumentException, and a null object throws
     * NullPointerException from getClass.
     */
    static Context getContext(Object object) {
        Context context;
        if (object instanceof Activity){
            context = (Activity) object;
        }else if(object instanceof Fragment){
            context = ((Fragment) object).getActivity();
        }else if(object instanceof android.app.Fragment){
            context = ((android.app.Fragment) object).getActivity();
        }else {
            throw new IllegalArgumentException("The "+ object.getClass().getName()+" is not support.");
        }
        return context;
    }

    static boolean shouldShowRationale(Object target, String... permissions) {
        // Before Android M permissions are granted at install time, so no rationale is ever
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // Returns true as soon as any one permission needs a rationale. A target of an
        // unrecognised type is skipped for every permission and yields false.
        for (String perm : permissions) {
            if (target instanceof Activity) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, perm)) {
                    return true;
                }
            } else if (target instanceof Fragment) {
                if (((Fragment) target).shouldShowRequestPermissionRationale(perm)) {
                    return true;
                }
            } else if (target instanceof android.app.Fragment) {
                if (((android.app.Fragment) target).shouldShowRequestPermissionRationale(perm)) {
                    return true;
                }
            }
        }

        return false;
    }
}
