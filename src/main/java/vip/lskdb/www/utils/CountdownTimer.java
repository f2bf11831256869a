/*
 * Abstract countdown that calls onTick about every countDownInterval milliseconds and calls
 * onFinish when the time is up, driven by messages posted to a Handler. start fixes an end time on
 * the elapsed-realtime clock and posts the first message. Each handled message reschedules the
 * next one until the remaining time runs out, or until cancel removes pending messages and sets
 * the cancelled flag. The Handler is bound to the Looper of the thread that creates the timer, so
 * the callbacks run on that thread.
 */
package vip.lskdb.www.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer{
    private long stopTimeMillis;
    private long millisInFuture;
    private long countDownInterval;
    private boolean cancelled = false;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                // When less than one interval remains, no tick is sent; the handler waits out the
                // remainder and then finishes.
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    // Example with a 1000 ms interval: if onTick took 2300 ms, delay starts at
                    // -1300 and becomes 700 after two additions, skipping the missed ticks.
                    final long lastTickTime = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long delay = lastTickTime + countDownInterval - SystemClock.elapsedRealtime();
                    // special case: user's onTick took more than countDownInterval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownInterval;
                    if (!cancelled) sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final void cancel() {
        handler.removeMessages(1);
        cancelled = true;
    }

    public final synchronized CountdownTimer start() {
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(1));
            cancelled = false;
        }
        return this;
    }
}
