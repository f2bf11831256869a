/*
 * Pairs an EventType with an untyped payload, both set once in the constructor; a reader must cast
 * data itself.
 */
package vip.lskdb.www.bean.local;

import vip.lskdb.www.event.EventType;

/**
 * EventBus 事件：类型 + 数据
 */
public class EventObj {

    private EventType event;
    private Object data;

    public EventObj(EventType event, Object data) {
        this.event = event;
        this.data = data;
    }

    public EventType getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
