/*
 * Opens the asset file named by the current environment setting, parses it into a pair of
 * addresses and pushes them into AppConfig. The second element becomes the base address and the
 * first becomes the secondary one. Any failure is printed and swallowed, so the method then
 * returns null.
 */
package vip.lskdb.www.utils.config;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.StringPair;

/**
 * 从 assets 中读取配置文件，并提取其中的服务器地址
 */
public class ConfigLoader {

    public static StringPair loadConfig(Context context, AssetManager assets) {

        StringPair sp = null;

        InputStream ins = null;
        try {
            // 打开配置文件
            ins = assets.open(AppPrefs.getEnvSetting(context));

            ConfigParser parser = new ConfigParser();

            sp = parser.parse(ins);

            // A null element leaves the matching AppConfig value unchanged, so the defaults
            // survive. A null pair throws here and is caught below, so nothing is applied.
            if (sp.getSecond() != null) {
                AppConfig.setBaseUrl(sp.getSecond());
            }

            if (sp.getFirst() != null) {
                AppConfig.setSecondaryUrl(sp.getFirst());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when parsing throws; ins stays null if
            // open itself failed.
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sp;
    }

}
