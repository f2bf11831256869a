/*
 * Carries out the permission action by opening this app's system details screen, where the user
 * can change permissions. The screen is launched for a result from the Activity or Fragment the
 * request was built with.
 */
package vip.lskdb.www.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import vip.lskdb.www.utils.permission.callback.PermissionAction;

/**
 * 用于打开设置页面
 */
public class SettingsIntentRequest implements PermissionAction {

    private Object object;
    private int requestCode;

    public SettingsIntentRequest(@NonNull Object object, int requestCode) {
        this.object = object;
        this.requestCode = requestCode;

    }

    @Override
    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // getContext throws for any target that is not an Activity or one of the two Fragment
        // types.
        Uri uri = Uri.fromParts("package", PermissionContext.getContext(object).getPackageName(), null);
        intent.setData(uri);
        // Starting for a result returns control to the target's onActivityResult with this
        // requestCode.
        startSettingsActivity(object,intent,requestCode);
    }

    @Override
    public void cancel() {

    }

    private static void startSettingsActivity(Object object,Intent intent, int requestCode){
        // Tests the same three target types as PermissionContext; any other type launches nothing.
        if (object instanceof Activity){
            ((Activity) object).startActivityForResult(intent, requestCode);
        }else if(object instanceof Fragment){
            ((Fragment) object).startActivityForResult(intent, requestCode);
        }else if(object instanceof android.app.Fragment){
            ((android.app.Fragment) object).startActivityForResult(intent, requestCode);
        }
    }
}
