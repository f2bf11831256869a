/*
 * Reports whether external storage is mounted and, if so, supplies the cache root from
 * StoragePaths.CACHE_DIR; FileCache uses both to choose where its files go.
 */
package vip.lskdb.www.utils.cache;

import android.content.Context;
import android.os.Environment;

import vip.lskdb.www.utils.StoragePaths;

public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getCacheRoot(Context context) {

        if (isExternalStorageMounted()) {

            return StoragePaths.CACHE_DIR;
        } else {

            return "";
        }
    }
}
