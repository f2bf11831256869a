/*
 * Fixed paths under the external storage root: ygy plus its app and cache subdirectories, computed
 * once at class load.
 */
package vip.lskdb.www.utils;

import android.os.Environment;

public class StoragePaths {
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/ygy/";
    public static final String APP_DIR = ROOT_DIR + "app/";
    public static final String CACHE_DIR = ROOT_DIR + "cache/";
}
