/*
 * Shows an update dialog built from an UpdateBean passed in the intent. It downloads the package
 * through a bound DownloadService and opens the system installer when the download completes. When
 * is_force equals "1", the close icon is hidden, and leaving through cancel, completion or failure
 * kills the whole process. For an optional update, these exits instead open login when the user is
 * logged out, and then finish. The bind preference "0" sends the close icon, cancel and failure
 * paths to GuideActivity. The service bound in initViews is released in onDestroy.
 */
package vip.lskdb.www.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;
import java.util.List;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.appupdate.DownloadInfo;
import vip.lskdb.www.appupdate.DownloadListener;
import vip.lskdb.www.appupdate.DownloadService;
import vip.lskdb.www.appupdate.DownloadServiceConnection;
import vip.lskdb.www.bean.response.mine.UpdateBean;
import vip.lskdb.www.ui.activity.home.GuideActivity;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StoragePaths;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.progressview.NumberProgressBar;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;

public class UpdateAcitivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.msg_dialog_btn_cancel) ImageView mMsgDialogBtnCancel;
    @BindView(R.id.msg_dlg_title) TextView mMsgDlgTitle;
    @BindView(R.id.msg_dlg_content) HtmlTextView mMsgDlgContent;
    @BindView(R.id.ll_content) LinearLayout mLlContent;
    @BindView(R.id.ll_custom_dialog) LinearLayout mLlCustomDialog;
    @BindView(R.id.number_progress_bar) NumberProgressBar mNumberProgressBar;
    @BindView(R.id.cancel) TextView mCancel;
    @BindView(R.id.rl_download_view) LinearLayout mRlDownloadView;
    @BindView(R.id.stv_update_button) SuperTextView mStvUpdateButton;
    /**
     * Read in initViews from the "extra_online_upgrade" extra, and every later handler
     * dereferences it, so the screen requires that extra.
     */
    private UpdateBean updateBean;
    private DownloadService downloadService;
    /**
     * Downloads are written to StoragePaths.APP_DIR plus this name. The installer later opens that
     * same path, taken from DownloadInfo.path.
     */
    private String apkFileName = "ygy.apk";

    @Override public void initViews() {
        getToolbar().setVisibility(View.GONE);
        updateBean = (UpdateBean) getIntent().getSerializableExtra("extra_online_upgrade");
        mRlDownloadView.setVisibility(View.GONE);
        mMsgDlgContent.setHtml(updateBean.change_log);
        setBelowToolbarVisible(false);
        // 绑定服务
        Intent intent = new Intent(this, DownloadService.class);
        // Binding is asynchronous. downloadService stays null until onServiceConnected runs, so a
        // tap on update before then does nothing.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        if(updateBean.is_force.equals("1")){
            mMsgDialogBtnCancel.setVisibility(View.GONE);
        }else {
            mMsgDialogBtnCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to cancelUpdate and returns true, so the default back handling does not also
        // run. In a forced update, back therefore ends the process.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                cancelUpdate();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in initViews and uses the same connection object.
        unbindService(serviceConnection);
    }

    @Override public void initListeners() {
        mMsgDialogBtnCancel.setOnClickListener(this);
        mStvUpdateButton.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override public void initData() {

    }

    @Override protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_dialog_btn_cancel:
                // When bind is "0" this goes straight to GuideActivity without a login check.
                // Otherwise it opens login only when logged out. Unlike cancelUpdate, it neither
                // cancels a download nor kills the process.
                if(AppPrefs.getBind(this).equals("0")) {
                    Intent intent = new Intent(this,GuideActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    if (!AppPrefs.isLogin(UpdateAcitivity.this)) {
                        PageNavigator.openLogin(UpdateAcitivity.this);
                    }
                    finish();
                }
                break;
            case R.id.stv_update_button:
                // Starts a download only once the service is connected. The listener below
                // switches the dialog to the progress view when the download starts.
                if (downloadService != null) {
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.url = updateBean.android_dlurl;
                    downloadInfo.path = StoragePaths.APP_DIR + apkFileName;
                    downloadInfo.listener = downloadListener;
                    serviceConnection.getService().startDownload(downloadInfo);
                }
                break;
            case R.id.cancel:
                cancelUpdate();
                break;
        }
    }

    private void cancelUpdate() {
        // GuideActivity is started for bind "0" even in the forced case, just before the process
        // is killed.
        if(AppPrefs.getBind(this).equals("0")) {
            Intent intent = new Intent(this,GuideActivity.class);
            startActivity(intent);
        }
        // 服务可能尚未连接
        if (downloadService != null) {
            // Cancels by URL, the same value given as DownloadInfo.url when the download started.
            downloadService.cancelDownload(updateBean.android_dlurl);
        }
        if(updateBean.is_force.equals("1")){
            killAllProcesses();
        }else {
            if (!AppPrefs.isLogin(UpdateAcitivity.this)) {
                PageNavigator.openLogin(UpdateAcitivity.this);
            }
            finish();
        }
    }

    /**
     * 关闭所有Activity并杀掉当前进程
     */
    private void killAllProcesses() {
        // Walks the application's activity list from last to first, finishing each one, then
        // clears the list and kills this process. With a null or empty list it kills the process
        // directly.
        List<Activity> activities = GonaApplication.getInstance().getActivities();
        if (null != activities && !activities.isEmpty()) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                activity.finish();
            }
            GonaApplication.getInstance().getActivities().clear();
            Process.killProcess(Process.myPid());
        } else {
            Process.killProcess(Process.myPid());
        }
    }


    /**
     * Field initializers run at construction, before initViews, so this connection and
     * downloadListener exist by the time bindService and startDownload use them.
     */
    private DownloadServiceConnection serviceConnection = new DownloadServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            super.onServiceConnected(name, service);
            downloadService = getService();
        }
    };

    // 下载状态监听
    DownloadListener downloadListener = new DownloadListener() {
        // Hides the message panel and shows the progress bar, reset to 0.
        @Override public void onStart(int downId, String fileName) {
            mLlCustomDialog.setVisibility(View.GONE);
            mRlDownloadView.setVisibility(View.VISIBLE);
            mNumberProgressBar.setProgress(0);
        }

        @Override public void onProgress(int progress) {
            mNumberProgressBar.setProgress(progress);
        }

        @Override public void onCancel(DownloadInfo downloadInfo) {

        }

        @Override public void onComplete(DownloadInfo downloadInfo) {
            // The installer intent is sent first, and it carries FLAG_ACTIVITY_NEW_TASK. In a
            // forced update the process is then killed.
            installApk(UpdateAcitivity.this, downloadInfo.path);
            if(updateBean.is_force.equals("1")){
                killAllProcesses();
            }else {
                if (!AppPrefs.isLogin(UpdateAcitivity.this)) {
                    PageNavigator.openLogin(UpdateAcitivity.this);
                }
                finish();
            }
        }

        @Override public void onFailed(int errorCode) {
            // Follows the same exit rules as cancelUpdate, but without a cancelDownload call.
            if(AppPrefs.getBind(UpdateAcitivity.this).equals("0")) {
                Intent intent = new Intent(UpdateAcitivity.this,GuideActivity.class);
                startActivity(intent);
            }
            if(updateBean.is_force.equals("1")){
                killAllProcesses();
            }else {
                if (!AppPrefs.isLogin(UpdateAcitivity.this)) {
                    PageNavigator.openLogin(UpdateAcitivity.this);
                }
                finish();
            }
        }
    };

    private void installApk(Context context, String apkFilePath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri apkFileUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkFileUri = FileProvider.getUriForFile(context, "vip.lskdb.www.fileprovider", new File(apkFilePath));

            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
        } else {
            // Below N, a plain file URI is accepted.
            apkFileUri = Uri.fromFile(new File(apkFilePath));

            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
        }

        context.startActivity(install);
    }
}
