/*
 * Runs file downloads from a bound service. A client binds, reaches the service through
 * DownloadBinder, and calls startDownload with a DownloadInfo. Each download is a DownloadTask, an
 * AsyncTask that streams the URL to a file on a background thread. The task reports start,
 * percentage progress and the outcome to the info's listener on the main thread. The service keeps
 * started tasks in a list so that cancelDownload can find one by URL, and a task removes itself
 * from that list when it ends.
 */
package vip.lskdb.www.appupdate;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import vip.lskdb.www.common.file.FileUtils;
import vip.lskdb.www.utils.StoragePaths;

public class DownloadService extends Service {
    /**
     * Tasks started and not yet ended or cancelled; the list is created in onCreate.
     */
    private ArrayList<DownloadTask> tasks;
    private DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {

        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tasks = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * AsyncTask runs onPreExecute, and so listener.onStart, inside execute, before the task is
     * added to tasks.
     */
    public void startDownload(DownloadInfo info) {
        DownloadTask task = new DownloadTask(info);
        task.execute();
        tasks.add(task);
    }

    /**
     * Stops only the first task whose URL equals url, and info.url of each task checked must be
     * non-null. The loop breaks right after remove, so the list is not iterated after it has
     * changed. The task only sets its flag, so it still ends through onPostExecute, which reports
     * onCancel.
     */
    public void cancelDownload(String url) {
        for (DownloadTask task : tasks) {
            if (task.info.url.equals(url)) {
                task.cancel();
                tasks.remove(task);
                break;
            }
        }
    }

    private class DownloadTask extends AsyncTask<String, Integer, Integer> {
        public DownloadInfo info;
        /**
         * Written by cancel on the caller's thread and read by the download loop on the worker
         * thread, hence volatile.
         */
        public volatile boolean cancelled = false;
        public boolean running = false;
        private int progress = 0;

        public DownloadTask(DownloadInfo downloadInfo) {
            info = downloadInfo;
        }

        public void cancel() {
            cancelled = true;
            running = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (info.listener != null) {
                // Progress is reported as a percentage, so the total passed to onStart is 100
                // rather than a byte count.
                info.listener.onStart(100, info.url);
            }
        }

        @Override
        protected Integer doInBackground(String... strings) {
            InputStream server = null;
            OutputStream local = null;
            running = true;
            try {
                URL url = new URL(info.url);
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(10000);
                server = new BufferedInputStream(connection.getInputStream());
                // With overwrite, StoragePaths.APP_DIR is created and info.path is opened as a
                // full file path. Otherwise info.path is a file name inside app-private storage:
                // Context.openFileOutput rejects names containing a path separator, and
                // MODE_PRIVATE replaces any existing file.
                if (info.overwrite) {
                    FileUtils.createDir(StoragePaths.APP_DIR);
                    FileUtils.prepareFile(info.path);
                    local = new FileOutputStream(info.path);
                } else {
                    local = openFileOutput(info.path, MODE_PRIVATE);
                }
                // getContentLength returns -1 when the server sends no length; then no progress is
                // published, but the copy still runs.
                int total = connection.getContentLength();
                int finished = 0;
                byte[] buffer = new byte[32 * 1024];
                int readed;
                // read runs before the cancelled check, so after cancel one more chunk may be read
                // but not written. The loop ends at end of stream or on cancel, and either way the
                // method returns 1; onPostExecute tells the two apart by the cancelled flag.
                while ((readed = server.read(buffer)) > 0 && !cancelled) {
                    finished += readed;
                    local.write(buffer, 0, readed);
                    if (total > 0) {
                        // Example: 16384 of 65536 bytes gives 16384 * 100.0 / 65536 = 25. Float
                        // math keeps finished * 100 from overflowing an int on large files.
                        int progress = (int) (finished * 100.0f / total);
                        publishProgress(progress);
                    }
                }
                local.flush();
                server.close();
                local.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (server != null) {
                    try {
                        server.close();
                    } catch (IOException err) {
                        err.printStackTrace();
                    }
                }
                if (local != null) {
                    try {
                        local.close();
                    } catch (IOException err) {
                        err.printStackTrace();
                    }
                }
                running = false;
                return -2;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Any result other than 1 is reported as onFailed(-3); the -2 code is not passed on.
            if (integer == 1) {
                if (info.listener != null) {
                    if (cancelled) {
                        info.listener.onCancel(info);
                    } else {
                        info.listener.onComplete(info);
                    }
                }
            } else {
                if (info.listener != null) {
                    info.listener.onFailed(-3);
                }
            }
            running = false;
            // If cancelDownload has already removed this task, this remove finds nothing and
            // leaves the list unchanged.
            tasks.remove(this);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int progress = values[0];
            if (info.listener != null) {
                info.listener.onProgress(progress);
            }
        }
    }
}
