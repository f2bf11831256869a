/*
 * Runs an in-process HTTP server on a free loopback port that the tests reach through the app's
 * own client. Its constructor points AppConfig's base URL and HttpManager's client at it, so it
 * must be created before the code under test sends, and each new instance replaces the previous
 * target. Tests set response before a call and read method, contentType and bodies afterwards.
 * await bridges the server thread and the Robolectric main looper.
 */
package vip.lskdb.www.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import vip.lskdb.www.core.http.HttpManager;
import vip.lskdb.www.utils.config.AppConfig;

/** Test server on 127.0.0.1: records each request and answers HTTP 200 with {@link #response}. */
class LoopbackServer {
    /**
     * The handler writes from the server's thread while the test thread reads, hence the
     * CopyOnWriteArrayList and the volatile fields.
     */
    final List<String> bodies = new CopyOnWriteArrayList<>();
    volatile String method, contentType, response = "";
    private final HttpServer server;
    private final OkHttpClient client = new OkHttpClient();

    LoopbackServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = response.getBytes(StandardCharsets.UTF_8);
            // In HttpServer a length of 0 means a chunked body of any size, so an empty reply uses
            // -1, meaning no body.
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        AppConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/online/");
        // This client is installed so that await can ask its dispatcher whether calls are still
        // running.
        HttpManager.setClient(client);
    }

    /** Waits until n requests were answered and their callbacks posted, then runs the main looper. */
    void await(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The request count alone is not enough, because the callback is posted after the call
        // ends. The loop gives up after 10 s without failing and leaves the asserts to report.
        while ((bodies.size() < n || client.dispatcher().runningCallsCount() > 0) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Callbacks posted to the main looper only run once the test idles it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stop() {
        server.stop(0);
    }
}
