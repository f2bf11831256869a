/*
 * Crash screen built on BaseActivity's lifecycle hooks. initViews looks up the two panels and
 * builds a text block of package, device, OS and app version lines, followed by the stack trace
 * passed in the launching intent, then calls showStackTrace. That method hides the debug panel,
 * shows the exception panel with a fixed crash message, and wires the reboot button to finish the
 * activity. initData only sets the title, and initListeners is empty.
 */
package vip.lskdb.www.crash;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.DeviceInfo;

public class BugReportActivity extends BaseActivity {

    private LinearLayout debugInfoLayout;
    private RelativeLayout exceptionInfoLayout;
    private TextView rebootButton;


    /**
     * Relies on initViews having assigned both layout fields first; called before that, it would
     * dereference null.
     */
    private void showStackTrace(String text) {
        debugInfoLayout.setVisibility(View.GONE);
        exceptionInfoLayout.setVisibility(View.VISIBLE);

        rebootButton = (TextView) findViewById(R.id.btn_app_reboot);
        ((TextView)findViewById(R.id.crash_text)).setText(R.string.label_error_app_crash);

        rebootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeReport();
            }
        });

    }

    private void closeReport(){
        finish();
    }

    @Override
    public void initViews() {
        debugInfoLayout = (LinearLayout)findViewById(R.id.debug_info);
        exceptionInfoLayout = (RelativeLayout)findViewById(R.id.exception_info);

        // Each entry is key:value ending in a newline, so the stack trace extra follows the
        // Version_Name line; a missing extra appends the text null.
        String deviceInfo = "";
        deviceInfo +="Package:" + this.getPackageName() + "\n";
        deviceInfo +="Model:" + Build.MODEL + "\n";
        deviceInfo +="Device:" + Build.DEVICE + "\n";
        deviceInfo +="Product:" + Build.PRODUCT + "\n";
        deviceInfo +="Manufacturer:" + Build.MANUFACTURER + "\n";
        deviceInfo +="OS_Version:" + Build.VERSION.RELEASE + "\n";

        deviceInfo +="Version_Code:" + DeviceInfo.getVersionCode(this) + "\n";
        deviceInfo +="Version_Name:" + DeviceInfo.getAppVersion(this) + "\n";

        showStackTrace(deviceInfo + this.getIntent().getStringExtra("fbreader.stacktrace"));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        setTitleResId(R.string.ac_bug_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bug_report_view;
    }

}
