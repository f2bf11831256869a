package vip.lskdb.www.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

    /**
     * Loads the image at url synchronously, through the image loader's caches.
     */
    public static Bitmap getBitmap(String url) {
        return ImageLoader.getInstance().loadImageSync(url);
    }
}
