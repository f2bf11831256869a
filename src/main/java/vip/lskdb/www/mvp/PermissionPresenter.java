package vip.lskdb.www.mvp;

import java.util.List;

import vip.lskdb.www.mvp.contract.PlainCallback;
import vip.lskdb.www.utils.permission.PermissionHelper.PermissionCallbacks;

/**
 * Both permission callbacks are empty, so a grant or a denial causes no view change.
 */
public class PermissionPresenter extends BasePresenter<PlainCallback> implements PermissionCallbacks {

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
    }
}
