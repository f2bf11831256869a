/*
 * Checks the JSON envelope ApiManager builds by sending real requests to a LoopbackServer and
 * reading what it recorded. setUp seeds the uuid, device id and token that the header and
 * signature draw on. It then starts a fresh server for each test, which points the app's base URL
 * and HTTP client at itself; tearDown stops it. The local hmac helper recomputes the signature on
 * its own, so each test can compare the signed field with HmacSHA1 over a canonical string keyed
 * by the device id. Callbacks append to events, so the order and content of the results can be
 * asserted after server.await.
 */
package vip.lskdb.www.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.bean.response.mine.UploadResp;
import vip.lskdb.www.bridge.BridgeRegistry;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.PrefsStore;

/** The request envelope as it reaches a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every callback writes one line here, so the whole outcome is compared as one string, e.g.
     * "[ok 1/4/60]".
     */
    private final List<String> events = new ArrayList<>();
    private LoopbackServer server;

    @Before public void setUp() throws Exception {
        // The static context and the prefs below must be in place before any request is built,
        // because the header's uuid and token are checked against these values.
        GonaApplication.appContext = context;
        PrefsStore.putString(context, "uuid", "uuid-1");
        // The device id is also the HMAC key: hmac below uses the same string.
        AppPrefs.setDeviceId(context, "demo-device-id");
        AppPrefs.setGlobalDeviceToken("token-1");
        BridgeRegistry.init(context);
        // Created last; its constructor redirects the base URL and client, so it must exist before
        // ApiManager sends anything.
        server = new LoopbackServer();
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * Base64 of HmacSHA1 over base, keyed with the device id set in setUp. The base is the method,
     * the percent-encoded path "/" (%2F) and the params joined by "&", e.g.
     * POST&%2F&_=<ts>&mobile=13800000000.
     */
    private static String hmac(String base) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("demo-device-id".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
    }

    @Test public void envelopeCarriesHeaderParamsAndSignature() throws Exception {
        // ret is itself a JSON string inside result, and the reply carries a signed value that the
        // client checks; HttpBridgeTest shows a mismatch ends in onError instead of onSuccess.
        server.response = "{\"result\":{\"err\":\"\",\"msg\":\"\",\"ret\":\"{\\\"sms_id\\\":\\\"1\\\",\\\"length\\\":\\\"4\\\","
                + "\\\"period\\\":\\\"60\\\"}\"},\"signed\":\"Tp1+oLuAwfpkscCr2TqnbxjGyYs=\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000000");
        // requestSmsSend returns at once; the callbacks fire later on the main looper, which
        // server.await runs.
        ApiManager.getInstance().requestSmsSend(context, "sms.captcha.sendcode", params, new JsonCallback<SmsSendResp>() {
            @Override protected void onSuccess(SmsSendResp r) {
                events.add("ok " + r.sms_id + "/" + r.length + "/" + r.period);
            }

            @Override public void onError(Call call, Exception e, int id, String message, int code) {
                events.add("error " + message);
            }

            @Override public void onBefore(Request request, int id) {
            }

            @Override public void onAfter(int id) {
            }
        });
        // await(1) waits for one recorded request and no running OkHttp calls, then idles the main
        // looper, so onSuccess has run before events is read.
        server.await(1);

        assertEquals("[ok 1/4/60]", events.toString());
        assertEquals("POST", server.method);
        JSONObject body = new JSONObject(server.bodies.get(0));
        JSONObject header = body.getJSONObject("header");
        assertEquals("sms.captcha.sendcode", header.getString("api"));
        assertEquals("uuid-1", header.getString("uuid"));
        assertEquals("token-1", header.getString("token"));
        assertEquals("android", header.getString("os"));
        assertEquals("1", header.getString("build"));
        assertEquals("1.0.0", header.getString("version"));
        assertEquals("lskdb", header.getString("packageId"));
        // No zone_id key may appear in the header for this request.
        assertFalse(header.has("zone_id"));
        JSONObject sent = body.getJSONObject("params");
        assertEquals("13800000000", sent.getString("mobile"));
        // "_" is a millisecond timestamp added to the params. It must lie within a minute of now,
        // and it enters the signature base, so the expected signature is rebuilt from the ts
        // actually sent.
        String ts = sent.getString("_");
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(ts)) < 60000);
        assertEquals(hmac("POST&%2F&_=" + ts + "&mobile=13800000000"), body.getString("signed"));
    }

    @Test public void uploadSendsTheSameEnvelopeAndReportsProgress() throws Exception {
        server.response = "{\"result\":{\"err\":\"\",\"msg\":\"\",\"ret\":\"{}\"},\"signed\":\"aC7up+PhmsumXe6imEgOFizAkVI=\"}";
        Map<String, Object> params = new HashMap<>();
        // file travels as a plain string param next to group, and both enter the signature base
        // after "_".
        params.put("file", "QUJD");
        params.put("group", "product");
        ApiManager.getInstance().uploadFile(context, "common.file.upload", "/tmp/a.jpg", params, new JsonCallback<UploadResp>() {
            @Override protected void onSuccess(UploadResp r) {
                events.add("ok");
            }

            @Override public void onProgress(float progress, long total, int id) {
                // Only the final callback at 1f is recorded, so the assertion does not depend on
                // how many partial updates arrive.
                if (progress == 1f) events.add("progress " + total);
            }

            @Override public void onError(Call call, Exception e, int id, String message, int code) {
                events.add("error " + message);
            }

            @Override public void onBefore(Request request, int id) {
            }

            @Override public void onAfter(int id) {
            }
        });
        server.await(1);

        String sent = server.bodies.get(0);
        // The total reported at 100% must equal the UTF-8 byte length of the body the server
        // received, and the progress entry must come before ok.
        assertEquals("[progress " + sent.getBytes(StandardCharsets.UTF_8).length + ", ok]", events.toString());
        assertEquals("POST", server.method);
        JSONObject body = new JSONObject(sent);
        assertEquals("common.file.upload", body.getJSONObject("header").getString("api"));
        String ts = body.getJSONObject("params").getString("_");
        assertEquals(hmac("POST&%2F&_=" + ts + "&file=QUJD&group=product"), body.getString("signed"));
    }
}
