/*
 * Keeps the server base address and a second address in static fields shared by the whole process;
 * until setBaseUrl runs, getBaseUrl returns the built-in default.
 */
package vip.lskdb.www.utils.config;

public class AppConfig {

    //默认域名
    private static String baseUrl = "http://server.example";

    //第二域名，默认为空
    private static String secondaryUrl = "";

    /**
     * 设置域名
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * 获取这个App的baseUrl，也就是将要使用的服务器
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 设置第二域名。
     */
    public static void setSecondaryUrl(String url) {
        // Stores whatever is passed, including null or an empty string, with no checks.
        secondaryUrl = url;
    }


}
