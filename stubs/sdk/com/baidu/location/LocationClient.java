// Stand-in for the Baidu location SDK (com.baidu.location, not served by a registry). There is no positioning here:
// start() takes the fix from the system property "stub.location" = "lat,lng[,province,city,district,street,number]"
// (read at each delivery) and delivers it to the registered listeners on the main thread, once, or again at each
// scan span of the option (1000 ms or more) while started; with the property unset or unreadable it delivers a
// failed fix, as a real client does when it gets none. stop() cancels the deliveries to come.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;
    private int scanSpan;
    /** Delivers the fix; while started it comes again at each scan span. */
    private final Runnable delivery = new Runnable() {
        @Override
        public void run() {
            if (scanSpan >= 1000) {
                main.postDelayed(this, scanSpan);
            }
            BDLocation fix = readFix(System.getProperty("stub.location"));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        scanSpan = option.scanSpan;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        main.removeCallbacks(delivery);
        main.post(delivery);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(delivery);
    }

    private static BDLocation readFix(String setting) {
        if (setting != null) {
            String[] fields = setting.split(",", -1);
            try {
                String[] parts = new String[Math.max(0, fields.length - 2)];
                System.arraycopy(fields, 2, parts, 0, parts.length);
                return new BDLocation(161, Double.parseDouble(fields[0].trim()), Double.parseDouble(fields[1].trim()), parts);
            } catch (RuntimeException e) {
                // An unreadable setting counts as no fix.
            }
        }
        return new BDLocation(62, Double.MIN_VALUE, Double.MIN_VALUE, new String[0]);
    }
}
