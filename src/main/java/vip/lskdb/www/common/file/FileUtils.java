package vip.lskdb.www.common.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 目录与文件的准备
 */
public class FileUtils {

    public static String getStorageRoot(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Creates the directory and its parents if missing; returns the path as given.
     */
    public static String createDir(String path) {
        new File(path).mkdirs();
        return path;
    }

    /**
     * Makes sure the parent directory of the file exists.
     */
    public static void prepareFile(String path) {
        new File(path).getParentFile().mkdirs();
    }
}
