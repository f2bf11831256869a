// Stand-in for the Umeng push SDK (com.umeng.message, not served by a registry). No push service is reachable here,
// so registration reports a failure. deliver plays the push service: it hands a message's JSON to the service class
// the app set, in the intent's "body" extra, as the SDK does.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private Class<? extends UmengMessageService> serviceClass;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void onAppStart() {
    }

    public static void deliver(Context context, String messageJson) {
        context.startService(new Intent(context, INSTANCE.serviceClass).putExtra("body", messageJson));
    }
}
