// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by a registry). No push service is reachable
// here: registering and binding an account send nothing, and no register result arrives. deliver plays the push
// service handing a message (or the tap on its notification) to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void deliver(Context context, MiPushMessage message, boolean clicked) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("message", message).putExtra("clicked", clicked));
    }
}
