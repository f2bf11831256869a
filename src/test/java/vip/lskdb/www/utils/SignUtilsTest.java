/*
 * Pins signParams to fixed signatures, so any change to the string it signs or to the key it picks
 * shows up. The key is the device id stored through AppPrefs, or the stored uuid when there is no
 * device id, and the same id gives the same signature either way.
 */
package vip.lskdb.www.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request signature; expected values are HMAC-SHA1/Base64 worked out by hand (python). */
@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Pairs alternating key and value arguments; an odd count throws
     * ArrayIndexOutOfBoundsException. A null value stays in the map for the signer to skip.
     */
    private static Map<String, Object> params(String... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    @Test public void signsSortedEncodedParamsWithIssuedDeviceId() {
        // The stored device id is the signing key for all three values below.
        AppPrefs.setDeviceId(context, "demo-device-id");
        // POST&%2F&_=1700000000000&mobile=13800000000
        assertEquals("CvQxo4RLVYD9wB9QOjZdrKjWce0=",
                SignUtils.signParams(context, params("mobile", "13800000000", "_", "1700000000000")));
        // POST&%2F&_=1700000000000&keyword=%E7%89%9B%E5%A5%B6%201%2A~ ; null values are skipped
        assertEquals("xZ5eni9yXdZ4RqJZiO9GhtgbyY8=",
                SignUtils.signParams(context, params("keyword", "牛奶 1*~", "_", "1700000000000", "none", null)));
        // one entry: POST&%2F&_=1700000000000
        assertEquals("L7vZ/pSOq5gHyIjwVuLuokNLRC4=", SignUtils.signParams(context, params("_", "1700000000000")));
    }

    @Test public void keyIsTheUuidUntilTheServerIssuesADeviceId() {
        // Only the uuid preference is written, so with no device id the signer falls back to it
        // and gives the first signature of the other test.
        PrefsStore.putString(context, "uuid", "demo-device-id");
        assertEquals("demo-device-id", DeviceInfo.getUuid(context));
        assertEquals("CvQxo4RLVYD9wB9QOjZdrKjWce0=",
                SignUtils.signParams(context, params("mobile", "13800000000", "_", "1700000000000")));
    }
}
