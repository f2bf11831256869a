// Stand-in for ShareSDK (cn.sharesdk, not served by a registry): the name of the WeChat moments platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
