/*
 * Handler that forwards each message to a callback held only through a weak reference. Once the
 * callback is garbage-collected, or while enabled is false, messages are dropped without notice.
 */
package vip.lskdb.www.ui.assist;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * WeakHandler用于防止Handler内存泄漏
 * */
public class WeakHandler extends Handler{

    private WeakReference<MessageCallback> listenerRef;
    private boolean enabled = true;

    /**
     * The implicit no-argument Handler constructor binds to the current thread's Looper and throws
     * if that thread has none.
     */
    public WeakHandler(MessageCallback listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        if(listenerRef != null && listenerRef.get() != null && enabled){
            listenerRef.get().onMessage(msg);
        }
    }


    public interface MessageCallback {
        void onMessage(Message msg);
    }

}
