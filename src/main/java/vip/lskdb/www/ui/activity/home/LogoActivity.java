/*
 * Shows a splash image while asking for storage and coarse location permissions, then closes
 * itself with RESULT_OK after a countdown. The permission answer is forwarded to PermissionHelper,
 * which reports back through onPermissionsGranted or onPermissionsDenied. Both start the same
 * one-second ticks, and granting also starts location. Each tick posts message 2 to assistHelper;
 * onMessage lowers countdown and either schedules the next tick or sends message 1, which finishes
 * with a slide animation.
 */
package vip.lskdb.www.ui.activity.home;

import android.Manifest;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.List;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.permission.callback.PermissionCallbacks;
import vip.lskdb.www.utils.permission.PermissionHelper;
import vip.lskdb.www.utils.AppUtils;

public class LogoActivity extends BaseActivity implements PermissionCallbacks {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    private final int permissionRequestCode = 4100;
    /**
     * Ticks left before closing. Starting at 3, the count drops to 2 after 1 s, to 1 after 2 s and
     * to 0 after 3 s, so the screen closes about 3 s after the permission answer.
     */
    private int countdown = 3;
    /**
     * Sends message 2 rather than changing countdown itself, so every countdown change happens in
     * onMessage.
     */
    private Runnable delayedJump = new Runnable() {
        @Override
        public void run() {
            assistHelper.sendEmptyMessage(2);
        }
    };

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        requestStartupPermissions();
    }


    /**
     * 启动：权限检测
     */
    private void requestStartupPermissions() {
        PermissionHelper.requestPermissions(this, 4098,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppUtils.getChannel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_logo_layout;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        GonaApplication.locationClient.startLocation();
        assistHelper.postDelayed(delayedJump, 1000);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        assistHelper.postDelayed(delayedJump, 1000);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the system answer so PermissionHelper can call onPermissionsGranted or
        // onPermissionsDenied; the countdown only starts from those two methods.
        PermissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Clears any queued close message so finish runs once.
                assistHelper.removeMessages(1);
                setResult(RESULT_OK);
                finish();
                // Called right after finish to replace the default exit transition.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case 2:
                countdown -= 1;
                if (countdown == 0) {
                    assistHelper.sendEmptyMessage(1);
                } else {
                    assistHelper.postDelayed(delayedJump, 1000);
                }
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

}
