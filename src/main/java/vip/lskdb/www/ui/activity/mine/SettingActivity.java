/*
 * Drives the settings screen. It shows the app version, an About entry that opens a web page, a
 * logout entry visible only to logged-in users, and a text entry for choosing one of several
 * environment config files. initViews creates a LogoutPresenter and attaches this activity to it,
 * and the logout confirmation calls presenter.logout. The ViewRefreshCallback methods at the end
 * are this screen's side of that exchange: they hide loading, show errors or restart the app.
 * Choosing an environment resets local state, stores the chosen file name in preferences and ends
 * the process.
 */
package vip.lskdb.www.ui.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.mvp.LogoutPresenter;
import vip.lskdb.www.mvp.contract.ViewRefreshCallback;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.DeviceInfo;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.MineMenuItem;

public class SettingActivity extends BaseActivity implements View.OnClickListener, ViewRefreshCallback {


    @BindView(R.id.mmi_about)
    MineMenuItem mMmiAbout;
    @BindView(R.id.mmi_login_out)
    MineMenuItem mMmiLoginOut;
    @BindView(R.id.iv_logo_below)
    ImageView mIvLogoBelow;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.settings_switch_env)
    TextView mSettingSwitchEnv;

    /**
     * Created anew on each logout tap; the callbacks below use it to close the dialog.
     */
    private CustomDialog loginOutDialog;

    /**
     * Created and attached in initViews; the click handlers and callbacks all use this instance.
     */
    private LogoutPresenter presenter;


    /**
     * Launches the screen with no extras, so it needs no arguments.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);

        context.startActivity(starter);
    }


    @Override
    public void initViews() {
        setTitle(getString(R.string.setting_title));
        // The presenter is handed this activity through attachView, and logout later runs on this
        // same instance.
        presenter = new LogoutPresenter(true);
        presenter.attachView(this);
        mMmiAbout.setIconAndTitle(R.mipmap.ic_about_hqq, R.string.setting_about_hqq);
        mMmiLoginOut.setIconAndTitle(R.mipmap.ic_login_out, R.string.setting_login_out);
        // Prefixes the version name with V; for example, a version of 1.2.0 shows as V1.2.0.
        mTvVersionCode.setText("V" + DeviceInfo.getAppVersion(this));
        // Login state is read once at setup, so the logout entry, and with it the logout dialog,
        // is reachable only if the user was logged in when the screen was created.
        if (AppPrefs.isLogin(this)) {
            mMmiLoginOut.setVisibility(View.VISIBLE);
        } else {
            mMmiLoginOut.setVisibility(View.GONE);
        }
        initPresenter();
    }

    private void initPresenter() {
    }


    @Override
    public void initListeners() {
        mMmiAbout.setOnClickListener(this);
        mMmiLoginOut.setOnClickListener(this);
        mSettingSwitchEnv.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_setting_layout;
    }


    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through and do nothing.
        switch (view.getId()) {
            case R.id.mmi_about:
                showAbout();
                break;
            case R.id.mmi_login_out:
                showLoginOutDialog();
                break;
            case R.id.settings_switch_env:
                showEnvSwitchDialog();
                break;
        }
    }

    /**
     * Uses a plain platform AlertDialog list; picking an entry switches at once, with no
     * confirmation step.
     */
    private void showEnvSwitchDialog() {
        // The tapped position in env_switch_env_array is passed on as the case index. The array
        // order must match the cases in switchEnvironment.
        new AlertDialog.Builder(this).setItems(R.array.env_switch_env_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switchEnvironment(which);
            }
        }).create().show();
    }

    // Stores the chosen environment config, then closes all activities and kills the process.
    private void switchEnvironment(int which) {
        // The reset runs before the new value is written, so whatever it clears cannot remove the
        // setting stored below.
        AppUtils.resetLocalState(this);
        // which is the list position: the third entry gives 2 and stores env_alpha.xml. A position
        // above 8 leaves the stored setting unchanged, yet local state is still reset and the
        // process still killed.
        switch (which) {
            case 0:
                AppPrefs.setEnvSetting(this, "env_test.xml");
                break;
            case 1:
                AppPrefs.setEnvSetting(this, "env_dev.xml");
                break;
            case 2:
                AppPrefs.setEnvSetting(this, "env_alpha.xml");
                break;
            case 3:
                AppPrefs.setEnvSetting(this, "env_bravo.xml");
                break;
            case 4:
                AppPrefs.setEnvSetting(this, "env_charlie.xml");
                break;
            case 5:
                AppPrefs.setEnvSetting(this, "env_delta.xml");
                break;
            case 6:
                AppPrefs.setEnvSetting(this, "env_echo.xml");
                break;
            case 7:
                AppPrefs.setEnvSetting(this, "env_foxtrot.xml");
                break;
            case 8:
                AppPrefs.setEnvSetting(this, "env_test_1.xml");
                break;
            default:
                break;

        }

        ((GonaApplication) getApplication()).finishAllActivities();
        finish();
        // Killing the process after finishing the activities means no in-memory state built for
        // the previous environment survives.
        android.os.Process.killProcess(android.os.Process.myPid());


    }

    private void showAbout() {
        // Passes the setting_protocol_about string and the about URL stored in AppPrefs to the
        // in-app web view.
        PageNavigator.openWebView(this, getString(R.string.setting_protocol_about), AppPrefs.getAboutUsUrl(this));
    }

    private void showLoginOutDialog() {
        // Builds the dialog with an empty title and yes/no buttons. The positive handler only
        // starts logout and does not dismiss the dialog itself; showError and onRefresh close it.
        loginOutDialog = DialogFactory.createNormalDialog(this, "",
                getString(R.string.setting_login_out_message),
              "是", "否",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.logout(SettingActivity.this);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginOutDialog.dismiss();
                    }
                });
        loginOutDialog.show();
    }

    @Override
    public void showError(String msg, int errorCode) {
        hideLoading();
        loginOutDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    /**
     * Like showError, this dismisses loginOutDialog, so both assume showLoginOutDialog created it,
     * as happens when they follow a logout started from that dialog.
     */
    @Override
    public void onRefresh() {
        loginOutDialog.dismiss();
        AppUtils.restartApp(this);
    }


}
