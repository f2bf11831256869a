/*
 * Gathers app-wide helpers: touch listeners that tint a pressed view, a builder for a sorted,
 * percent-encoded parameter string used as a signing base, channel lookup, manifest meta-data
 * reads, dialing, local state reset and going home. getChannel first scans the installed APK for a
 * channel marker entry and falls back to the MOB_CHANNEL meta-data only through
 * getMetaDataOrDefault, which turns getMetaData's exceptions into a default. The two touch
 * listeners are shared static instances holding only constant matrices, so one listener can be
 * attached to many views at once.
 */
package vip.lskdb.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.utils.cache.FileCache;

public class AppUtils {
    /**
     * Darkens a view while pressed: ACTION_DOWN subtracts 50 from each red, green and blue
     * channel, and ACTION_UP or ACTION_CANCEL puts back the identity matrix, so a cancelled
     * gesture does not leave the view dark.
     */
    public static final View.OnTouchListener DARKEN_TOUCH_LISTENER = new View.OnTouchListener() {
        // A 4x5 color matrix in row order; the fifth column is an offset added to each channel, so
        // a pixel of (200, 120, 30) becomes (150, 70, 0) after clamping at zero.
        public final float[] darkenMatrix = {
                1f, 0f, 0f, 0f, -50f,
                0f, 1f, 0f, 0f, -50f,
                0f, 0f, 1f, 0f, -50f,
                0f, 0f, 0f, 1f, 0f
        };
        public final float[] identityMatrix = {
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v instanceof ImageView) {
                    ImageView imageView = ((ImageView) v);
                    imageView.setColorFilter(new ColorMatrixColorFilter(darkenMatrix));
                } else {
                    // For views other than ImageView the filter goes on the background drawable,
                    // which is set again so the view redraws with it; this branch needs the view
                    // to have a background drawable.
                    v.getBackground().setColorFilter(new ColorMatrixColorFilter(darkenMatrix));
                    v.setBackgroundDrawable(v.getBackground());
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (v instanceof ImageView) {
                    ImageView imageView = ((ImageView) v);
                    imageView.setColorFilter(new ColorMatrixColorFilter(identityMatrix));
                } else {
                    v.getBackground().setColorFilter(new ColorMatrixColorFilter(identityMatrix));
                    v.setBackgroundDrawable(v.getBackground());
                }
            }
            // Returning false leaves the event unconsumed, so the view's own click and press
            // handling still runs after the tint changes.
            return false;
        }
    };

    /**
     * Works like DARKEN_TOUCH_LISTENER but adds 50 to each color channel, clamped at 255, so the
     * pressed view brightens instead.
     */
    public static final View.OnTouchListener BRIGHTEN_TOUCH_LISTENER = new View.OnTouchListener() {
        public final float[] brightenMatrix = {
                1f, 0f, 0f, 0f, 50f,
                0f, 1f, 0f, 0f, 50f,
                0f, 0f, 1f, 0f, 50f,
                0f, 0f, 0f, 1f, 0f
        };
        public final float[] identityMatrix = {
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v instanceof ImageView) {
                    ImageView imageView = (ImageView) v;
                    imageView.setDrawingCacheEnabled(true);
                    imageView.setColorFilter(new ColorMatrixColorFilter(brightenMatrix));
                } else {
                    v.getBackground().setColorFilter(new ColorMatrixColorFilter(brightenMatrix));
                    v.setBackgroundDrawable(v.getBackground());
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (v instanceof ImageView) {
                    ImageView imageView = (ImageView) v;
                    imageView.setColorFilter(new ColorMatrixColorFilter(identityMatrix));
                } else {
                    v.getBackground().setColorFilter(new ColorMatrixColorFilter(identityMatrix));
                    v.setBackgroundDrawable(v.getBackground());
                }
            }
            return false;
        }
    };

    /* 根据参数组合请求字符串
     * @param map 参数列表
     * @param needSort 是否进行参数排序
     */
    public static String buildSignBaseString(Map<String, Object> map, boolean needSort) {
        // The result is POST&%2F& followed by key=value pairs joined by &; a null map gives an
        // empty string, while an empty map gives POST&%2F because the trailing & is stripped
        // below.
        if (map == null) {
            return "";
        }
        StringBuffer str = new StringBuffer();
        str.append("POST&%2F&");
        List<String> keys = new ArrayList<String>(map.keySet());
        if (needSort) {
            // Sorting by natural String order makes the result independent of the map's iteration
            // order, e.g. {b=2, a=1} yields POST&%2F&a=1&b=2.
            Collections.sort(keys); // 按字母排序
        }
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // Entries with a null value are left out entirely rather than sent as an empty value.
            if (map.get(key) == null)
                continue;
            String value = map.get(key).toString();
            try {
                // URLEncoder does form encoding, and the three replacements turn it into percent
                // encoding: * (left bare by URLEncoder) becomes %2A, a space encoded as + becomes
                // %20, and ~ is restored from %7E, so "a b*~" ends as a%20b%2A~. Keys are appended
                // without encoding.
                String autoEncodedValue = URLEncoder.encode(value, "UTF-8");
                autoEncodedValue = autoEncodedValue.replace("*", "%2A"); // 符号*为特殊字符
                autoEncodedValue = autoEncodedValue.replace("+", "%20"); // 符号+为特殊字符
                autoEncodedValue = autoEncodedValue.replace("%7E", "~"); // ~是特殊字符
                str.append(key + "=" + autoEncodedValue);
                str.append("&");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        String stmp = str.toString();
        if (stmp.endsWith("&")) {
            stmp = stmp.substring(0, stmp.lastIndexOf("&")); // 去掉最后一个&
        }
        return stmp;
    }

    public static String getChannel(Context context) {
        // The APK marker takes precedence, and the manifest meta-data is read only when the marker
        // is missing or has nothing after its first underscore; Default is the last resort, so
        // trim never sees null.
        String channel = readChannelFromApk(context);
        if (StringUtils.isEmpty(channel)) {
            channel = getMetaDataOrDefault(context, "MOB_CHANNEL", "Default");
        }
        return channel.trim();
    }

    private static String readChannelFromApk(Context context) {
        String channel = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        // APK文件本身是zip格式，所以用zip的方式读取其中的条目
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> enumeration = zipfile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) enumeration.nextElement();
                // Only the first entry whose name starts with META-INF/uuchannel is used, and its
                // full name, directory included, is kept for parsing below.
                if (entry.getName().startsWith("META-INF/uuchannel")) {
                    channel = entry.getName();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The channel is everything after the first underscore of the entry name, so
        // META-INF/uuchannel_abc gives abc and META-INF/uuchannel_a_b gives a_b. With no match, a
        // read failure or no text after the underscore, split yields one element and the result is
        // empty.
        String[] array = channel.split("_");
        if (array != null && array.length >= 2) {
            channel = channel.substring(array[0].length() + 1);
        } else {
            channel = "";
        }
        return channel;
    }

    public static String getMetaDataOrDefault(Context context, String metaDataName, String defaultValue) {
        String metaData;
        try {
            // getMetaData reports both an unknown package and an absent key as RuntimeException;
            // catching it here turns either case into defaultValue.
            metaData = getMetaData(context, metaDataName);
        } catch (RuntimeException e) {
            metaData = null;
        }
        if (metaData != null) {
            return metaData;
        }
        return defaultValue;
    }

    public static String getMetaData(Context context, String metaDataName) {
        PackageManager packageManager = context.getPackageManager();
        Object value;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any meta-data type is accepted and turned into text with toString, so an integer
            // value of 5 comes back as "5".
            value = (applicationInfo != null && applicationInfo.metaData != null) ? applicationInfo.metaData.get(metaDataName) : null;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        if (value == null) {
            throw new RuntimeException("The name '" + metaDataName + "' is not defined in the manifest file's meta data.");
        }
        return value.toString();
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialIntent);
    }

    public static void resetLocalState(Context context) {
        // Clears both the saved preferences and the file cache, so a later start finds no data in
        // either store.
        AppPrefs.clearAll(context);
        FileCache<String> fileCache = new FileCache<String>(context);
        fileCache.clearAll();
    }

    public static void goHome(Activity activity, GoHomeBean bean) {
        // The GOTO_HOME_PAGE event carrying bean is posted before the application is asked to
        // finish its other activities.
        EventBusUtils.postEvent(new EventObj(EventType.GOTO_HOME_PAGE, bean));
        ((GonaApplication) activity.getApplication()).finishOtherActivities();
    }

    public static void restartApp(Context context) {
        // Within this method, restarting means opening the login page through PageNavigator and
        // nothing more.
        PageNavigator.openLogin(context);
    }
}
