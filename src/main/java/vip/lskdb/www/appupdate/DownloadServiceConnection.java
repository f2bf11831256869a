/*
 * Keeps the binder handed over when a client binds DownloadService, so the client can reach the
 * service instance through getService.
 */
package vip.lskdb.www.appupdate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DownloadServiceConnection implements ServiceConnection {

    private DownloadService.DownloadBinder binder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = (DownloadService.DownloadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    /**
     * binder is set only in onServiceConnected, so this works only after the connection has been
     * made.
     */
    public DownloadService getService() {
        return binder.getService();
    }
}
