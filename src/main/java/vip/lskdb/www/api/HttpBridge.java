/*
 * Sends requests to the configured base URL through HttpManager and turns each reply into a
 * JSONEntity for a JsonCallback. The post, postWithTag and get methods relay the before, after and
 * error events to the callback and pass every success response through handleResponse.
 * handleResponse delivers the entity only when the reply has a result object and a signed string,
 * and a signature computed locally from the result's err, msg and ret equals that string; every
 * other outcome reaches callback.onError with code -1. The instance is fetched from BridgeRegistry
 * under the HTTP key.
 */
package vip.lskdb.www.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.bean.JSONEntity;
import vip.lskdb.www.bridge.BridgeComponent;
import vip.lskdb.www.bridge.BridgeRegistry;
import vip.lskdb.www.core.http.HttpManager;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.callback.StringCallback;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.event.ErrorMessages;
import vip.lskdb.www.utils.SignUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.config.AppConfig;

/**
 * 网络请求--post请求
 */
public class HttpBridge implements BridgeComponent {

    /**
     * Required by BridgeComponent; this bridge has no fields, so both hooks do nothing.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void release() {

    }

    /**
     * Passes the tag to HttpManager; post uses an Activity's simple class name as its request tag.
     */
    public void register(Object tag) {
        HttpManager.getInstance().register(tag);
    }


    /**
     * Throws NullPointerException if BridgeRegistry.init has not run; it returns the instance
     * created by the latest init.
     */
    public static HttpBridge getInstance() {
        return BridgeRegistry.getBridge("vip.lskdb.www.HTTP");
    }

    /**
     * The tag is the calling Activity's simple class name, or an empty string for any other
     * Context, such as an Application.
     */
    public void post(final Context context, String path, final JsonCallback callback) {
        String tag = "";
        if (context instanceof Activity) {
            tag = ((Activity) context).getClass().getSimpleName();
        }
        HttpManager.post().url(AppConfig.getBaseUrl())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .path(path)
                .tag(tag)
                .build().enqueue(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        callback.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        callback.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancellation is recognised only by the exception's exact toString text
                        // and is logged with the request id instead of reaching the callback.
                        if (e.toString().equals("java.io.IOException: Canceled")) {
                            Logger2.d("okhttp-cancel", id + "");
                        } else {
                            callback.onError(call, e, id, e.toString(), -1);
                        }
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        handleResponse(context, response, id, callback);
                    }
                });
    }

    /**
     * Same flow as post, except the caller supplies the request tag.
     */
    public void postWithTag(final Context context, String path, String tag, final JsonCallback callback) {
        HttpManager.post().url(AppConfig.getBaseUrl())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .path(path)
                .tag(tag)
                .build().enqueue(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        callback.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        callback.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancellation is only logged. Every other error reaches the callback
                        // with code -1.
                        if (e.toString().equals("java.io.IOException: Canceled")) {
                            Logger2.d("okhttp-cancel", e.toString());
                        } else {
                            callback.onError(call, e, id, e.toString(), -1);
                        }
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        handleResponse(context, response, id, callback);
                    }
                });
    }



    /**
     * Unlike the post methods, get sets no tag, forwards progress events, and sends every error,
     * cancellation included, to the callback with code -1.
     */
    public void get(final Context context, String path, final JsonCallback callback) {
        HttpManager.get().url(AppConfig.getBaseUrl())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .path(path)
                .build().enqueue(new StringCallback() {


                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        callback.onBefore(request, id);

                    }

                    @Override
                    public void onAfter(int id) {

                        super.onAfter(id);
                        callback.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id, e.toString(), -1);
                    }

                    @Override
                    public void onProgress(float progress, long total, int id) {
                        callback.onProgress(progress, total, id);
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        Logger2.d("response====", response);

                        handleResponse(context, response, id, callback);
                    }
                });
    }

    /**
     * Errors raised here pass null for call and exception, with a message from ErrorMessages: an
     * empty body gives serverEmptyData, a body that is not JSON or lacks a result object gives
     * jsonParseFailed, and a missing signed field or a mismatched signature gives
     * signVerifyFailed.
     */
    private void handleResponse(final Context context, String response, int id, final JsonCallback callback) {
        if (!StringUtils.isEmpty(response)) {
            try {
                // 解析返回值到通用实体
                JSONEntity jsonEntity = parseEntity(response);
                // 解析取源签名
                JsonObject responseJson = JsonUtil.parseJsonObject(response);
                // result_build is only logged and takes no part in the check.
                if (responseJson.has("result_build")) {
                    Logger2.d("signedLog服务器返回的源签名===", responseJson.get("result_build").getAsString());
                }
                // 开启签名校验
                if (responseJson.has("result") && responseJson.has("signed")) {
                    // 校验签名
                    boolean verified = verifySignature(context, responseJson.get("result").getAsJsonObject(), responseJson.get("signed").getAsString());
                    // 如果校验成功往下走,如果校验失败就提示错误头部校验失败
                    if (verified) {
                        // The entity was parsed before the check, but the callback sees it only
                        // once the signature matches.
                        callback.handleResponse(context, jsonEntity, id);
                    } else {
                        callback.onError(null, null, id, ErrorMessages.signVerifyFailed, -1);
                    }
                } else {
                    callback.onError(null, null, id, ErrorMessages.signVerifyFailed, -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(null, null, id, ErrorMessages.jsonParseFailed, -1);
            }
        } else {
            callback.onError(null, null, id, ErrorMessages.serverEmptyData, -1);
        }
    }


    /**
     * optString turns numbers into their text, and a field that is missing or JSON null leaves the
     * entity's field untouched; getJSONObject throws JSONException when result is missing or not
     * an object.
     */
    private JSONEntity parseEntity(String response) throws JSONException {

        JSONObject object = new JSONObject(response);

        JSONObject errObj = object.getJSONObject("result");

        JSONEntity jsonEntity = new JSONEntity();

        if (!errObj.isNull("err")) {

            jsonEntity.err = errObj.optString("err");
        }

        if (!errObj.isNull("msg")) {

            jsonEntity.msg = errObj.optString("msg");
        }
        if (!errObj.isNull("ret")) {

            jsonEntity.ret = errObj.optString("ret");
        }

        return jsonEntity;
    }

    /**
     * 校验签名
     *
     * @param context
     * @param paramsJsonObject
     * @param serverSigned
     * @return
     */
    private boolean verifySignature(Context context, JsonObject paramsJsonObject, String serverSigned) {

        // Both err and msg must be present and non-null; otherwise verification fails without
        // signing.
        if (!paramsJsonObject.has("err") || paramsJsonObject.get("err").isJsonNull()
                || !paramsJsonObject.has("msg") || paramsJsonObject.get("msg").isJsonNull()) {
            return false;
        }
        Map<String, Object> signParams = buildSignParams(paramsJsonObject);
        // 加签结果
        String signed = SignUtils.signParams(context, signParams);

        Logger2.d("signedLog解析服务器获取的签名====", signed);
        Logger2.d("signedLog服务器返回的签名====", serverSigned);


        // The comparison is exact and case-sensitive.
        if (signed.equals(serverSigned)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 构造源签名
     *
     * @param jsonObject
     * @return
     */
    private Map<String, Object> buildSignParams(JsonObject jsonObject) {

        // A TreeMap keeps keys sorted as err, msg, ret, so SignUtils receives them in a fixed
        // order whatever order the server used.
        Map<String, Object> paramsMap = new TreeMap<>();

        String err = jsonObject.get("err").getAsString();
        String msg = jsonObject.get("msg").getAsString();
        String ret = null;

        if (jsonObject.has("ret")) {
            ret = jsonObject.get("ret").getAsString();
        }

        paramsMap.put("err", err);
        paramsMap.put("msg", msg);

        // ret is signed only when present and non-empty; for example, err 0, msg ok and an empty
        // ret sign only err and msg.
        if (!StringUtils.isEmpty(ret)) {
            paramsMap.put("ret", ret);
        }

        return paramsMap;
    }
}
