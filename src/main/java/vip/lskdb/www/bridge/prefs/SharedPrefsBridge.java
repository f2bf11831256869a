/*
 * Holds the Context given to init; release keeps it, and no other member reads it.
 */
package vip.lskdb.www.bridge.prefs;

import android.content.Context;

import vip.lskdb.www.bridge.BridgeComponent;

public class SharedPrefsBridge implements BridgeComponent {

    private Context appContext;

    @Override
    public void init(Context context) {
        this.appContext = context;
    }

    @Override
    public void release() {

    }

}
