/*
 * Implements BridgeComponent with init and release methods that do nothing.
 */
package vip.lskdb.www.init;

import android.content.Context;

import vip.lskdb.www.bridge.BridgeComponent;

public class Initializer implements BridgeComponent {

    @Override
    public void init(Context context) {

    }

    @Override
    public void release() {

    }
}
