/*
 * Abstract handler for an OkHttp Response: subclasses turn the response into T in parseResponse
 * and receive the outcome through onSuccess or onError. onBefore, onAfter and onProgress are
 * optional hooks that do nothing by default, and validateResponse decides whether a response
 * counts as successful.
 */
package vip.lskdb.www.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /**
     * Raw-typed no-op instance: parseResponse yields null, and the success and error handlers
     * ignore their arguments.
     */
    public static Callback DEFAULT = new Callback() {

        @Override
        public Object parseResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onSuccess(Object data, int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }
    };

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void onProgress(float progress, long total, int id) {

    }

    /**
     * By default only 2xx status codes pass, as Response.isSuccessful defines; override this to
     * accept others.
     */
    public boolean validateResponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract void onSuccess(T data, int id);


    public abstract void onError(Call call, Exception e, int id);

    public abstract T parseResponse(Response response, int id) throws Exception;

}
