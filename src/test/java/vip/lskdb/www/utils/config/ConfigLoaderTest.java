/*
 * Checks that ConfigLoader.loadConfig picks the env asset from the stored setting and sets the
 * base URL read from it, both as the second value of its result and for AppConfig.getBaseUrl.
 */
package vip.lskdb.www.utils.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vip.lskdb.www.utils.AppPrefs;

/** The base URL comes from the env asset named by the env setting (default env_online.xml). */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test public void defaultEnvIsOnline() {
        assertEquals("http://127.0.0.1:18080/online/", ConfigLoader.loadConfig(context, context.getAssets()).getSecond());
        assertEquals("http://127.0.0.1:18080/online/", AppConfig.getBaseUrl());
    }

    @Test public void chosenEnvSetsItsBaseUrl() {
        // The setting must be stored before loadConfig, which reads it to choose the asset.
        AppPrefs.setEnvSetting(context, "env_test_1.xml");
        ConfigLoader.loadConfig(context, context.getAssets());
        assertEquals("http://127.0.0.1:18080/test_1/", AppConfig.getBaseUrl());
    }
}
