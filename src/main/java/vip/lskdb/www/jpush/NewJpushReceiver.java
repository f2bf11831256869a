/*
 * Subclasses JPushMessageReceiver and overrides nothing, so SDK defaults apply.
 */
package vip.lskdb.www.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class NewJpushReceiver extends JPushMessageReceiver {
}
