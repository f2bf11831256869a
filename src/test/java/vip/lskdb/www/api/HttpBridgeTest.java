/*
 * Exercises how HttpBridge handles replies. Each test makes the LoopbackServer answer with a
 * chosen body and checks which callback fired, with what message and code, or which screen opened.
 * post builds the result/signed JSON and leaves out ret or signed when they are null. postRaw
 * sends it as the reply to one HttpBridge.post from a plain Activity and waits for that request.
 * The server and events persist across calls within a test, so postRaw waits for bodies.size()+1
 * and each call finishes before the next starts.
 */
package vip.lskdb.www.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.bridge.BridgeRegistry;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.AppPrefs;

/**
 * HttpBridge's handling of a response over a real OkHttp call to a loopback server. Signatures
 * are for key demo-device-id, worked out by hand (python).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpBridgeTest {

    private final List<String> events = new ArrayList<>();
    /**
     * onBefore records the request tag: a plain post from this activity shows up as "Activity" and
     * postWithTag shows its own tag. onAfter is not recorded, so events shows only the before, ok
     * and error steps.
     */
    private final JsonCallback<SmsSendResp> callback = new JsonCallback<SmsSendResp>() {
        @Override protected void onSuccess(SmsSendResp r) {
            events.add("ok " + r.sms_id + "/" + r.length + "/" + r.period);
        }

        @Override public void onError(Call call, Exception e, int id, String message, int code) {
            events.add("error " + message + " " + code);
        }

        @Override public void onBefore(Request request, int id) {
            events.add("before " + request.tag());
        }

        @Override public void onAfter(int id) {
        }
    };
    private LoopbackServer server;
    private Activity activity;

    @Before public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.setDeviceId(context, "demo-device-id");
        BridgeRegistry.init(context);
        // A started plain Activity serves as the caller, so the screens HttpBridge starts can be
        // read back through shadowOf(activity).
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Created after the device id is set; its constructor points the app's base URL and HTTP
        // client at it.
        server = new LoopbackServer();
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * A null ret or signed leaves the key out, so missing fields are covered as well as empty
     * ones.
     */
    private void post(String err, String msg, String ret, String signed) throws Exception {
        JSONObject result = new JSONObject().put("err", err).put("msg", msg);
        if (ret != null) result.put("ret", ret);
        JSONObject body = new JSONObject().put("result", result);
        if (signed != null) body.put("signed", signed);
        postRaw(body.toString());
    }

    private void postRaw(String response) throws Exception {
        server.response = response;
        // n counts this request on top of those already answered in the test, so await cannot
        // return on an earlier one.
        int n = server.bodies.size() + 1;
        // The request body is just "{}": only the reply matters here.
        HttpBridge.getInstance().post(activity, "{}", callback);
        server.await(n);
    }

    @Test public void signedSuccessReachesOnSuccess() throws Exception {
        post("", "", "{\"sms_id\":\"1\",\"length\":\"4\",\"period\":\"60\"}", "Tp1+oLuAwfpkscCr2TqnbxjGyYs=");
        assertEquals("[before Activity, ok 1/4/60]", events.toString());
        assertEquals("POST", server.method);
        // The body goes out as JSON in UTF-8, exactly as passed in.
        assertEquals("application/json; charset=utf-8", server.contentType);
        assertEquals("{}", server.bodies.get(0));
    }

    @Test public void wrongSignatureIsAnError() throws Exception {
        // The same ret with a different signed value fails the check: onError gets the fixed
        // message and code -1.
        post("", "", "{\"sms_id\":\"1\",\"length\":\"4\",\"period\":\"60\"}", "JXYK6MhbKRWTl/+lNXsj7VDS54U=");
        assertEquals("[before Activity, error 客户端signed验证失败 -1]", events.toString());
    }

    @Test public void emptyOrMissingRetIsEmptyData() throws Exception {
        // An empty ret, an absent ret and an empty body all give the same empty-data error with
        // code -1.
        post("", "", "", "JXYK6MhbKRWTl/+lNXsj7VDS54U=");
        post("", "", null, "JXYK6MhbKRWTl/+lNXsj7VDS54U=");
        postRaw("");
        assertEquals("[before Activity, error 服务器返回数据为空 -1, before Activity, error 服务器返回数据为空 -1,"
                + " before Activity, error 服务器返回数据为空 -1]", events.toString());
    }

    @Test public void otherErrorsReportMsgAndCodeOnlyWhenMsgIsSet() throws Exception {
        // err 7003 with a msg reaches onError as that msg and code 7003. err 500 with an empty msg
        // produces no callback after onBefore. A reply without signed gives the signature error,
        // and a body without result gives the JSON parse error.
        post("7003", "已注册", null, "SNzvYNg7IuU+lRUptOIhH5neQuM=");
        post("500", "", null, "DriuBNFXA8Z7FEIMtM8eKBmYhH0=");
        post("", "", null, null); // unsigned
        postRaw("{}"); // no result
        assertEquals("[before Activity, error 已注册 7003, before Activity, before Activity, error 客户端signed验证失败 -1,"
                + " before Activity, error json解析失败 -1]", events.toString());
    }

    @Test public void aTaggedCallThatFindsNoServerIsAnError() throws Exception {
        // Stopping the server first makes the connection fail; await(0) only waits for the OkHttp
        // call to end and then idles the looper.
        server.stop();
        HttpBridge.getInstance().postWithTag(activity, "{}", "cart", callback);
        server.await(0);
        assertEquals("before cart", events.get(0));
        // The message starts with the exception's text, e.g. "java.net.ConnectException: ...", and
        // the code appended last is -1.
        assertTrue(events.get(1), events.get(1).startsWith("error java.net.ConnectException") && events.get(1).endsWith(" -1"));
    }

    @Test public void redirect302OpensTheUrl() throws Exception {
        // err 302 with a redirect in ret produces no callback after onBefore; a BrowserActivity is
        // started instead.
        post("302", "", "{\"redirect\":\"http://example.invalid/page\"}", "awJCH5qSe/J3I5tZ266Z2GjvjEE=");
        assertEquals("[before Activity]", events.toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("vip.lskdb.www.ui.activity.BrowserActivity", next.getComponent().getClassName());
    }

    @Test public void unauthorized401OpensLogin() throws Exception {
        // err 401 starts LoginActivity and nothing else: the second read of the queue is null.
        post("401", "", null, "taf0IuNXwu7+3Di9OgW0+g7YN9A=");
        assertEquals("[before Activity]", events.toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("vip.lskdb.www.ui.activity.mine.LoginActivity", next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
