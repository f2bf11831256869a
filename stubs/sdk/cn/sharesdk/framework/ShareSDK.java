// Stand-in for ShareSDK (cn.sharesdk, not served by a registry): looks a share platform up by name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
