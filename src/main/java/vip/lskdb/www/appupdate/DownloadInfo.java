/*
 * Carries one download's source URL, target path, listener and overwrite choice for
 * DownloadService.
 */
package vip.lskdb.www.appupdate;

public class DownloadInfo {
    public String url;
    public String path;
    public DownloadListener listener;
    public boolean overwrite = true;
}
