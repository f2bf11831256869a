/*
 * Implements PermissionCallbacks with empty handlers, so permission results routed here, granted
 * or denied, trigger no action and the view is never called.
 */
package vip.lskdb.www.mvp;

import java.util.List;

import vip.lskdb.www.mvp.contract.PlainCallback;
import vip.lskdb.www.utils.permission.callback.PermissionCallbacks;

public class PermissionPresenter extends BasePresenter<PlainCallback> implements PermissionCallbacks {

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
