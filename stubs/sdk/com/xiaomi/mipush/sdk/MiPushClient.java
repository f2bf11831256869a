// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by a registry). No push service is reachable
// here: registering and binding an account send nothing, and no register result arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }
}
