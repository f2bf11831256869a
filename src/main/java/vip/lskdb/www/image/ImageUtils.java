/*
 * Image helpers. load and loadWithPlaceholder build an ImageRequest and hand it to the ImageLoader
 * singleton. The remaining methods decode a local file at reduced size and can encode it as Base64
 * JPEG. compressToBase64 calls decodeSampled, which reads the image bounds, picks a sample size
 * with calculateInSampleSize and decodes through decodeFileWithRetry.
 */
package vip.lskdb.www.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.utils.StringUtils;

public class ImageUtils {

    /**
     * 基本加载方式
     *
     * @param context
     * @param imageView
     * @param url       这里可接收http和本地路径
     */
    public static void load(Context context, ImageView imageView, String url) {
        // Only the URL and target are set, so the builder's default placeholder resource applies.
        ImageRequest request = new ImageRequest.ImageRequestBuilder().setUrl(url).setTarget(imageView).build();
        ImageLoader.getInstance().load(context, request);
    }

    /**
     * 传入失败的占位图
     *
     * @param context
     * @param imageView
     * @param placeholder
     * @param url
     */
    public static void loadWithPlaceholder(Context context, ImageView imageView, int placeholder, String url) {
        ImageRequest request = new ImageRequest.ImageRequestBuilder().setUrl(url).setTarget(imageView).setPlaceholderRes(placeholder).build();
        ImageLoader.getInstance().load(context, request);
    }

    /**
     * 本地图片压缩
     * @param picPath 路径
     * @param width   目标宽
     * @param hight   目标高
     * @return 返回64的字符串
     */
    public static String compressToBase64(String picPath, int width, int hight){
        // Stays null when the path is empty or decoding yields no bitmap, so callers get null
        // rather than an empty string.
        String base64 = null;
        //压缩
        Bitmap b = decodeSampled(picPath, width, hight);
        if (b != null) {
            //将bitmap转成base64
            ByteArrayOutputStream ba = new ByteArrayOutputStream();
            // JPEG at quality 80 of 100; Base64.DEFAULT breaks the output into lines, so the
            // returned text contains newlines.
            b.compress(Bitmap.CompressFormat.JPEG, 80, ba);
            byte[] bt = ba.toByteArray();
            base64 = Base64.encodeToString(bt, Base64.DEFAULT);
        }
        return base64;
    }

    public static Bitmap decodeFileWithRetry(String pathName, BitmapFactory.Options options) {

        // 解码时如出现 OOM，则增大采样率后重试
        try {
            String imagePathlocalBitmapPath = pathName;
            Logger2.d("imagePathlocalBitmapPath=====",imagePathlocalBitmapPath);
            return BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            // options belongs to the caller, so each retry's larger inSampleSize stays in that
            // object; e.g. a start of 4 that runs out of memory twice ends up decoding at 6.
            options.inSampleSize++;
            return decodeFileWithRetry(pathName, options);
        }

    }

    public static Bitmap decodeSampled(String pathName, int reqWidth, int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds true, decodeFile only fills outWidth and outHeight and returns
        // no bitmap, so the size is read without allocating pixels.
        options.inJustDecodeBounds = true;
        // An empty path returns null before any decoding.
        if (!StringUtils.isEmpty(pathName)) {

            BitmapFactory.decodeFile(pathName, options);
            // 调用上面定义的方法计算inSampleSize值
            options.inSampleSize = calculateInSampleSize(options, reqWidth,
                    reqHeight);
        } else {
            return null;
        }
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decodeFileWithRetry(pathName, options);

        return bitmap;

    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // If the image already fits in both dimensions, the size stays 1, which means full
        // resolution. Otherwise each ratio is rounded to the nearest integer. E.g. a 4000 wide by
        // 3000 high image with a 480 by 800 target gives widthRatio round(8.33)=8 and heightRatio
        // round(3.75)=4, so 4 is used. Rounding can also give 1, e.g. for a ratio of 1.4.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
