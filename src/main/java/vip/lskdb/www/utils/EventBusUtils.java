/*
 * Thin wrappers over the default EventBus instance, so all subscribers and posters here share one
 * bus; pair each register with an unregister.
 */
package vip.lskdb.www.utils;

import org.greenrobot.eventbus.EventBus;

import vip.lskdb.www.bean.local.EventObj;

public class EventBusUtils {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(EventObj event){
        EventBus.getDefault().post(event);
    }
}
