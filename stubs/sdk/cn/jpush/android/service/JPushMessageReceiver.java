// Stand-in for the JPush SDK (cn.jpush.android, not served by a registry): the SDK's receiver base class; with no
// push service here it receives nothing to handle.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
