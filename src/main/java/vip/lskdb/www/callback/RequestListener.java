/*
 * Error and lifecycle callbacks for a request; onError adds a display message and a numeric error
 * code to the Call and exception, which JsonCallback passes as null.
 */
package vip.lskdb.www.callback;

import okhttp3.Call;
import okhttp3.Request;

public interface RequestListener {

    void onError(Call call, Exception e, int id, String message, int errorCode);

    void onBefore(Request request, int id);

    void onAfter(int id);

}
