/*
 * Lifecycle contract shared by the bridges that BridgeGroup initialises and releases together.
 */
package vip.lskdb.www.bridge;

import android.content.Context;

public interface BridgeComponent {

    void init(Context context);

    void release();

}
