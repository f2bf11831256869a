package vip.lskdb.www.utils;

import org.greenrobot.eventbus.c;

import vip.lskdb.www.bean.local.EventObj;

/**
 * Callers go through these three static methods rather than touching the bus class directly.
 */
public class EventBusUtils {
    public static void register(Object subscriber) {
        c.a().a(subscriber);
    }

    public static void unregister(Object subscriber) {
        c.a().b(subscriber);
    }

    public static void postEvent(EventObj event){
        c.a().c(event);
    }
}
