/*
 * Builds the app's folder paths under the storage root from FileUtils, and on init asks FileUtils
 * to create the image, update and cache folders.
 */
package vip.lskdb.www.bridge.file;

import android.content.Context;

import java.io.File;

import vip.lskdb.www.bridge.BridgeComponent;
import vip.lskdb.www.common.file.FileUtils;

public class FileStorageBridge implements BridgeComponent {



    private static String appFolder = "ygy";
    private static String imageFolder = "image";
    private static String headFolder = "head";
    private static String cacheFolder = "cache";
    private static String updateFolder = "update";

    @Override
    public void init(Context context) {
        initDirs(context);
    }

    @Override
    public void release() {

    }

    private void initDirs(Context context){
        getImagePath(context);
        getUpdatePath(context);
        getCachePath(context);
    }



    /**
     * Paths end with a separator so that subfolder names append directly; with root R the image
     * path is R/ygy/image/.
     */
    public String getRootPath(Context context){
        return FileUtils.getStorageRoot(context) + File.separator + appFolder + File.separator;
    }

    /**
     * Each getter passes the path to FileUtils.createDir on every call and returns what createDir
     * returns.
     */
    public String getImagePath(Context context){
        return FileUtils.createDir(getRootPath(context) + imageFolder + File.separator);
    }

    public String getUpdatePath(Context context){
        return FileUtils.createDir(getRootPath(context) + updateFolder + File.separator);
    }

    public String getCachePath(Context context){
        return FileUtils.createDir(getRootPath(context) + cacheFolder + File.separator);
    }

}
