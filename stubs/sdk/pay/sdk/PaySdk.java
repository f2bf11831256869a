// Stand-in for the payment SDK that the pay page (PayPrepareActivity) hands an order to; the tree
// names none and no registry serves one. It takes the pay request of order.user.pay and, once the
// user is done in its own pay screen, answers through the caller's handler as the page reads it:
// message 1 with the raw result "resultStatus={…};memo={…};result={…}" (PayResultParser). It
// answers unpaid (6001) unless a test's own call to answerNextPaid() made the next answer paid (9000).
package pay.sdk;

import android.content.Context;
import android.os.Handler;

public final class PaySdk {
    /** How long the user spends in the SDK's pay screen. */
    public static final long PAY_SCREEN_MS = 2000;
    private static boolean nextPaid;

    /** Whether this device can pay through the SDK: the stand-in always can. */
    public static boolean isSupported(Context context) {
        return true;
    }

    public static void answerNextPaid() {
        nextPaid = true;
    }

    public static void pay(String request, Handler handler) {
        String status = nextPaid ? "9000" : "6001";
        nextPaid = false;
        handler.sendMessageDelayed(handler.obtainMessage(1, "resultStatus={" + status + "};memo={};result={" + request + "}"), PAY_SCREEN_MS);
    }
}
