/*
 * Callbacks that DownloadService invokes on the main thread as a download starts, advances,
 * finishes, is cancelled or fails.
 */
package vip.lskdb.www.appupdate;

public interface DownloadListener {

    public void onStart(int total, String url);

    public void onProgress(int progress);

    public void onComplete(DownloadInfo info);

    public void onCancel(DownloadInfo info);

    public void onFailed(int reason);
}
