// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by a registry): takes the SDK's logger.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    public static void setLogger(Context context, LoggerInterface logger) {
    }
}
